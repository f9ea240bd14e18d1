package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.data.GameData;
import xixi.avg.data.save.GameSave;
import xixi.avg.effect.GameEnd;
import xixi.avg.effect.TalkEff;
import xixi.avg.npc.Boss3;
import xixi.avg.npc.Boss4;

/**
 * Level 4: the second layer, the last two bosses, the ending and the next cycle from level 1;
 * the next cycle's level 4 plays its story into the ending again.
 */
public class Level4Test extends GameTest {

	@Test
	public void secondLayerLastBossesEndingAndTheNextCycleEndsAgain() throws Exception {
		start(saved(4));
		toPlay();
		// The first pass skips both stories. The second lets the closing story play out.
		GameEnd first = toTheEnding(true);
		assertTrue(host.waitFor(() -> MyScreen.isPass, 20000));
		// The shop opens after the pass, and its back button starts the next cycle.
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow(), 10000));
		host.tap(710, 160);
		// The next cycle: level 1 again, one cycle further, back at the menu.
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 30000));
		GameData saved = GameSave.readData();
		// The save already holds level 1 and cycle 1 before play resumes.
		assertEquals(1, saved.pass);
		assertEquals(1, saved.onPass);
		toPlay();
		assertEquals(1, MyScene.data.pass);
		assertEquals(1, MyScene.data.onPass);
		// The second layer starts over in the new cycle.
		assertEquals(0, MyScreen.pass4On);

		// Back to the menu from pause, and on to the next cycle's level 4, as a game saved there
		// would continue: its story advances again and ends in the ending.
		host.tap(620, 35);
		// Pause, then return to menu, then the left half confirms.
		host.tap(300, 340);
		host.tap(200, 240);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 5000));
		// Set in memory only, so toPlay starts level 4 as a game saved there would.
		MyScene.data.pass = 4;
		toPlay();
		GameEnd second = toTheEnding(false);
		// The ending builds a new GameEnd each time it plays.
		assertNotSame(first, second);
		assertTrue(host.waitFor(() -> MyScreen.isPass, 20000));
	}

	/**
	 * Plays level 4 from its start to its ending: both layers, the opening story, the fight and
	 * the closing story. With skip, Back skips both stories at once; without, the opening is
	 * skipped once its dialogue has moved on and the closing plays out.
	 */
	private GameEnd toTheEnding(boolean skip) {
		// The first layer ends once its enemies are down and the hero walks past its end.
		walkUntil(() -> MyScreen.isInPass4);
		assertTrue(MyScreen.isOne);
		assertTrue(host.waitFor(() -> MyScreen.pass4On == 1 && !MyScreen.isInPass4, 20000));
		walkUntil(() -> MyScreen.isStory == 1);
		assertTrue(MyScreen.boss1 instanceof Boss3);
		assertTrue(MyScreen.boss2 instanceof Boss4);
		for (Object down : (Object[]) field(MyScreen.boss2, "npcDown")) {
			assertNotNull(down); // each frame of its knock-down
		}
		// Back skips the dialogue only once story state 2 is reached.
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		if (!skip) {
			assertTrue(host.waitFor(() -> TalkEff.talkCount >= 2, 20000));
		}
		host.back();
		assertEquals(0, MyScreen.isStory);
		// Both bosses must fall before the closing story starts.
		assertTrue(host.waitFor(() -> {
			fightBosses();
			return storyState() == 3;
		}, 60000));
		if (skip) {
			host.back();
		} else {
			// Left alone, the closing dialogue runs by itself up to talkCount 10.
			assertTrue(host.waitFor(() -> TalkEff.talkCount == 10, 30000));
		}
		// Both the flag and the GameEnd must be set before the GameEnd is returned.
		assertTrue(host.waitFor(() -> StoryEff.isGameEnd && StoryEff.end != null, 10000));
		return StoryEff.end;
	}
}
