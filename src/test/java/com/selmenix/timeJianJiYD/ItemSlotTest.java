package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.Prop;
import xixi.avg.add.PropU;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;
import xixi.avg.npc.NpcAction;

/**
 * Slot 1 throws the held item (the Taoist: up, then down onto its mark), slot 2 drinks the
 * potion, and a broken crate drops a pick-up that fills a slot or heals at once.
 */
public class ItemSlotTest extends GameTest {

	@Test
	public void throwDrinkAndPickUp() throws Exception {
		GameData d = saved(1);
		d.atkProp = 3; // the Taoist in slot 1
		d.resProp = 1; // an HP potion in slot 2
		start(d);
		toPlay();
		// The saved codes show in the HUD as other numbers: atkProp 3 becomes Prop1 6 and resProp
		// 1 becomes Prop2 4. The HUD takes them up only after play starts, hence the wait.
		assertTrue(host.waitFor(() -> MyScreen.Prop1 == 6 && MyScreen.Prop2 == 4, 20000));

		// The shop's close hands the held items back: the Taoist keeps its own frames.
		Prop p = HeroPlayer.ps[0];
		BitmapsSprite s = field(p, "sp");
		toShop();
		host.tap(710, 160);
		assertFalse(MyScreen.shop.getShow());
		assertSame(field(Prop.class, "tProp"), s.getT());

		// Slot 1: the hero throws, the Taoist flies up at least 40, comes down and lands on the
		// mark set at the throw.
		host.tap(370, 30);
		// Action 17 is the throw. At once the slot empties to -1 and the saved item is cleared to
		// 0.
		assertEquals(17, action());
		assertEquals(-1, MyScreen.Prop1);
		assertEquals(0, MyScene.data.atkProp);
		float tx = field(p, "propx"), ty = field(p, "propy"), y0 = ty - 100; // it starts 100 above
		// The highest point seen is the smallest y, since y grows downward. It is tracked for as
		// long as the prop shows.
		float[] top = { s.getY() };
		assertTrue(host.watch(() -> {
			top[0] = Math.min(top[0], s.getY());
			return (Boolean) field(p, "isShow");
		}, 5000));
		// For example, with the mark at ty 300 it starts at 200, so its peak must reach 160 or
		// above.
		assertTrue(top[0] <= y0 - 40);
		assertTrue(ty > top[0] + 40);
		assertEquals(tx, s.getX(), 0.01);
		assertEquals(ty, s.getY(), 0.01);
		// The throw must finish before slot 2 is used.
		assertTrue(host.waitFor(() -> !(Boolean) field(p, "isBegin"), 5000));

		// Slot 2: the HP potion, after 大招 has cost 50 HP.
		bigMove();
		// HP must first be below its maximum, or the potion could not raise it.
		float hp = HeroData.heroHp;
		host.tap(440, 30);
		assertTrue(HeroData.heroHp > hp);
		assertEquals(-1, MyScreen.Prop2);
		assertEquals(0, MyScene.data.resProp);

		// The crate: broken by an attack, it drops a pick-up where it stood.
		bigMove();
		// A second 大招 before the crate leaves room for an HP pick-up to heal too.
		NpcAction crate = MyScreen.npc[0];
		assertTrue(approach(crate, 15000));
		// The attack is repeated on every poll until isProp shows the crate has dropped its
		// pick-up.
		assertTrue(host.waitFor(() -> {
			host.tap(750, 430);
			return (Boolean) field(crate, "isProp");
		}, 8000));
		PropU u = field(crate, "prop");
		byte type = field(u, "type");
		float hp2 = HeroData.heroHp, mp2 = HeroData.heroMp;
		walkOnto(field(field(u, "ss"), "R"), u);
		// Type 1 heals, type 2 gives at least 20 MP, and types 3 to 5 fill slot 1 with codes 6 to
		// 8. Any other type would index outside the array.
		if (type == 1) {
			assertTrue(HeroData.heroHp > hp2);
		} else if (type == 2) {
			assertTrue(HeroData.heroMp >= mp2 + 20);
		} else {
			int slot = new int[] { 6, 7, 8 }[type - 3];
			assertTrue("type " + type, host.waitFor(() -> MyScreen.Prop1 == slot, 5000));
		}
	}

	/** 大招, which costs 50 HP, played to its end. */
	private void bigMove() {
		float hp = HeroData.heroHp;
		// Tapped on every poll until action 6 starts, then waited out so the hero is free for the
		// next step.
		assertTrue(host.waitFor(() -> {
			host.tap(670, 350);
			return action() == 6;
		}, 3000));
		assertTrue(HeroData.heroHp < hp);
		assertTrue(host.waitFor(() -> action() != 6, 5000));
	}

	/** Walks the hero's feet onto r until the pick-up u is taken. */
	private void walkOnto(RectF r, PropU u) {
		assertTrue(host.waitFor(() -> {
			if ((Boolean) field(u, "isPick")) {
				return true;
			}
			HeroPlayer h = hero();
			// The target is the feet (leg_y) 10 above the rectangle's bottom.
			float dx = r.centerX() - h.center_x, dy = r.bottom - 10 - h.leg_y;
			// Vertical first: while dy is more than 6 off, way 0 goes up and 1 goes down. After
			// that, 2 goes left and 3 goes right.
			int way = Math.abs(dy) > 6 ? (dy < 0 ? 0 : 1) : (dx < 0 ? 2 : 3);
			// Short 50 ms pushes, so the direction is chosen again from where the hero now stands.
			host.touch(MotionEvent.ACTION_DOWN, ZONES[way][0], ZONES[way][1]);
			host.run(50);
			host.touch(MotionEvent.ACTION_UP, ZONES[way][0], ZONES[way][1]);
			return (Boolean) field(u, "isPick");
		}, 15000));
	}
}
