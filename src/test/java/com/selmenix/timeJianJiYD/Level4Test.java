package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.data.GameData;
import xixi.avg.data.save.GameSave;
import xixi.avg.npc.Boss3;
import xixi.avg.npc.Boss4;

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
}
