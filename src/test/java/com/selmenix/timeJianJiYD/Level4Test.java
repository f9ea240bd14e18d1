package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;
import xixi.avg.data.save.GameSave;
import xixi.avg.npc.Boss3;
import xixi.avg.npc.Boss4;
import xixi.avg.npc.NpcAction;

public class Level4Test extends GameTest {

	@Test
	public void secondLayerLastBossesEndingAndNextCycle() throws Exception {
		start(saved(4));
		toPlay();
		// The first layer ends once its enemies are down and the hero walks past its end.
		walkUntil(() -> MyScreen.isInPass4);
		assertTrue(MyScreen.isOne);
		assertTrue(host.waitFor(() -> MyScreen.pass4On == 1 && !MyScreen.isInPass4, 20000));
		walkUntil(() -> MyScreen.isStory == 1);
		assertTrue(MyScreen.boss1 instanceof Boss3);
		assertTrue(MyScreen.boss2 instanceof Boss4);
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		host.back();
		assertEquals(0, MyScreen.isStory);
		// Both bosses must fall before the closing story starts.
		assertTrue(host.waitFor(() -> {
			fightBosses();
			return storyState() == 3;
		}, 60000));
		// The closing story plays out into the ending, which clears the level when it is over.
		assertTrue(host.waitFor(() -> StoryEff.end != null, 30000));
		assertTrue(host.waitFor(() -> MyScreen.isPass, 20000));
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow(), 10000));
		host.tap(710, 160);
		// The next cycle: level 1 again, one cycle further, back at the menu.
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 30000));
		GameData saved = GameSave.readData();
		assertEquals(1, saved.pass);
		assertEquals(1, saved.onPass);
		toPlay();
		assertEquals(1, MyScene.data.pass);
		assertEquals(1, MyScene.data.onPass);
		assertEquals(0, MyScreen.pass4On);
		assertTrue(host.waitFor(() -> MyScreen.npc != null, 20000));
		assertNotNull(field(MyScreen.class, "hero"));
	}

	/** Walks right until done holds, felling the enemies on the way as they appear. */
	private void walkUntil(java.util.function.BooleanSupplier done) {
		assertTrue(host.waitFor(() -> MyScreen.npc != null
				&& (Float) field(MyScreen.class, "alpha") == 2.0f, 20000));
		host.touch(MotionEvent.ACTION_DOWN, 175, 335);
		assertTrue(host.waitFor(() -> {
			clearEnemies();
			return done.getAsBoolean();
		}, 60000));
		host.touch(MotionEvent.ACTION_UP, 175, 335);
	}

	/** The playing story's state (2 opening, 3 closing), or 0 while none plays. */
	private static int storyState() {
		return (Boolean) field(StoryEff.class, "isPlay") ? (Byte) field(StoryEff.class, "playState") : 0;
	}

	/** Fells the enemies in play (not the bosses) as their own death does, and heals the hero. */
	private static void clearEnemies() {
		HeroData.chageHp(999999);
		NpcAction[] npc = MyScreen.npc;
		for (int i = 3; i < npc.length; i++) {
			NpcAction n = npc[i];
			if (!n.isPlay() && !n.isDie() && (n.npcName < 8 || n.npcName > 12)) {
				n.setDie(true);
				n.setIsPlay(true);
			}
		}
	}

	/** One round of the fight: bosses at 1 HP, the hero steps toward the nearest and attacks. */
	private void fightBosses() {
		clearEnemies();
		float x = ((HeroPlayer) field(MyScreen.class, "hero")).getHeroRectF().centerX();
		float dx = Float.MAX_VALUE;
		for (NpcAction n : MyScreen.npc) {
			if (n.npcName >= 8 && n.npcName <= 12 && !n.isDie()) {
				if (n.grade.Hp > 1) {
					n.grade.changeHp(1 - n.grade.Hp);
				}
				if (Math.abs(n.center_x - x) < Math.abs(dx)) {
					dx = n.center_x - x;
				}
			}
		}
		if (dx != Float.MAX_VALUE) {
			float jx = dx < 0 ? 35 : 175;
			host.touch(MotionEvent.ACTION_DOWN, jx, 335);
			host.run(Math.abs(dx) > 150 ? 300 : 60);
			host.touch(MotionEvent.ACTION_UP, jx, 335);
		}
		host.touch(MotionEvent.ACTION_DOWN, 760, 430);
		host.run(150);
		host.touch(MotionEvent.ACTION_UP, 760, 430);
	}
}
