package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.effect.GameEnd;
import xixi.avg.effect.TalkEff;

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
}
