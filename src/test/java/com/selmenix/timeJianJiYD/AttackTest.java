package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.BitmapsSprite;
import xixi.avg.data.HeroData;
import xixi.avg.npc.NpcAction;

/** Attack: a 3-hit combo on an enemy in reach; jump; the sword skill 剑气 and 大招. */
public class AttackTest extends GameTest {

	@Test
	public void comboJumpSwordAndBigMove() throws Exception {
		start(saved(1));
		toPlay();

		// Each swing that lands opens the next: 2, then 13, then 14.
		for (byte swing : new byte[] { 2, 13, 14 }) {
			// A fresh enemy for each swing, since the last one may have died.
			NpcAction n = inReach();
			float hp = n.grade.Hp;
			assertTrue("swing " + swing, press(750, 430, swing));
			assertTrue("swing " + swing, host.waitFor(() -> n.grade.Hp < hp, 2000));
			// The next press comes only once this swing has ended.
			assertTrue(host.waitFor(() -> action() != swing, 3000));
		}

		// Jump: up about 90 and back down where it started.
		BitmapsSprite s = hero().getSprite();
		float y = s.getY();
		assertTrue(press(760, 330, (byte) 1));
		// The peak of the jump may last less than one frame on a busy machine, so this uses watch
		// rather than waitFor.
		assertTrue(host.watch(() -> s.getY() <= y - 80, 2000));
		assertTrue(host.waitFor(() -> action() != 1, 3000));
		assertEquals(y, s.getY(), 0.1);

		// 剑气 takes 180 power.
		NpcAction n = inReach();
		// Read before the press, so the cost is the difference.
		float hp = n.grade.Hp, pp = HeroData.heroUpPom;
		assertTrue(press(650, 440, (byte) 3));
		assertEquals(pp - 180, HeroData.heroUpPom, 10); // hits landing give a little back
		assertTrue(host.waitFor(() -> n.grade.Hp < hp || n.isDie(), 3000));
		assertTrue(host.waitFor(() -> action() != 3, 3000));

		// 大招 takes 50 HP.
		NpcAction m = inReach();
		float mhp = m.grade.Hp, heroHp = HeroData.heroHp;
		assertTrue(press(670, 350, (byte) 6));
		assertEquals(heroHp - 50, HeroData.heroHp, 5); // HP slowly comes back
		assertTrue(host.waitFor(() -> m.grade.Hp < mhp || m.isDie(), 3000));
	}

	/** Presses a button until the hero takes the action (a hit taken blocks it for a moment). */
	private boolean press(float x, float y, byte action) {
		return host.waitFor(() -> {
			host.tap(x, y);
			return action() == action;
		}, 3000);
	}
}
