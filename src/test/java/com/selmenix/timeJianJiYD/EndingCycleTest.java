package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.data.HeroData;
import xixi.avg.effect.GameEnd;
import xixi.avg.effect.TalkEff;
import xixi.avg.npc.NpcAction;

public class EndingCycleTest extends GameTest {

	@Test
	public void theNextCyclesLevel4PlaysItsStoryIntoTheEndingAgain() throws Exception {
		start(saved(4));
		toPlay();
		GameEnd first = toTheEnding(true);
		assertTrue(host.waitFor(() -> MyScreen.isPass, 20000));
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow(), 10000));
		host.tap(710, 160);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 30000));
		assertEquals(1, MyScene.data.onPass);
		// The next cycle's level 4, as a game saved there would continue.
		MyScene.data.pass = 4;
		toPlay();
		GameEnd second = toTheEnding(false);
		assertNotSame(first, second);
		assertTrue(host.waitFor(() -> MyScreen.isPass, 20000));
	}

	/**
	 * Plays level 4 from its start to its ending: both layers, the opening story, the fight and
	 * the closing story. With skip, Back skips both stories at once; without, the opening is
	 * skipped once its dialogue has moved on and the closing plays out.
	 */
	private GameEnd toTheEnding(boolean skip) {
		walkUntil(() -> MyScreen.isInPass4);
		assertTrue(host.waitFor(() -> MyScreen.pass4On == 1 && !MyScreen.isInPass4, 20000));
		walkUntil(() -> MyScreen.isStory == 1);
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		if (!skip) {
			assertTrue(host.waitFor(() -> TalkEff.talkCount >= 2, 20000));
		}
		host.back();
		assertEquals(0, MyScreen.isStory);
		assertTrue(host.waitFor(() -> {
			fightBosses();
			return storyState() == 3;
		}, 60000));
		if (skip) {
			host.back();
		} else {
			assertTrue(host.waitFor(() -> TalkEff.talkCount == 10, 30000));
		}
		assertTrue(host.waitFor(() -> StoryEff.isGameEnd && StoryEff.end != null, 10000));
		return StoryEff.end;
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
