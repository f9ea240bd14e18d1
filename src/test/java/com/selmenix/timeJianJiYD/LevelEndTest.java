package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MapName;
import xixi.avg.MyScreen;
import xixi.avg.data.save.GameSave;
import xixi.avg.effect.TalkEff;
import xixi.avg.data.HeroData;
import xixi.avg.npc.Boss1;
import xixi.avg.npc.Boss2;
import xixi.avg.npc.NpcAction;

public class LevelEndTest extends GameTest {

	@Test
	public void bossStoryFightClosingShopAndNextLevel() throws Exception {
		start(saved(1));
		toPlay();
		walkUntil(() -> MyScreen.isStory == 1);
		assertTrue(MyScreen.boss1 instanceof Boss1);
		// Level 1's story starts only after the map has scrolled at least 1472.
		assertTrue(MyScreen.map3_x <= -1472);
		// The boss walks in, the dialogue starts, and Back skips it into the fight.
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		host.back();
		assertEquals(0, MyScreen.isStory);
		// Skipping jumps talkCount to 5, the end of the opening dialogue.
		assertEquals(5, TalkEff.talkCount);
		// The fight, helped along: the boss is left one hit from its end.
		assertTrue(host.waitFor(() -> {
			fightBosses();
			return storyState() == 3;
		}, 40000));
		assertEquals(1, MyScreen.isStory);
		// The closing story plays out by itself and clears the level.
		assertTrue(host.waitFor(() -> MyScreen.isPass, 40000));
		// The closing dialogue ends at 8.
		assertEquals(8, TalkEff.talkCount);
		// The shop opens by itself; its close loads level 2 with its name banner.
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow(), 10000));
		// The level counts as loaded when pass is 2, the layer flag is off and alpha reaches 2.0.
		// The save holds 2 by then.
		host.tap(710, 160);
		assertTrue(host.waitFor(() -> MyScene.data.pass == 2 && !MyScreen.isInPass4
				&& (Float) field(MyScreen.class, "alpha") == 2.0f, 30000));
		assertNotNull(field(MapName.class, "bit"));
		// The name banner's count is 0 or more while it shows and -1 once it is gone.
		assertTrue((Integer) field(MapName.class, "count") >= 0);
		assertEquals(2, GameSave.readData().pass);
		assertTrue(host.waitFor(() -> (Integer) field(MapName.class, "count") == -1, 10000));

		// Level 2's boss, once past its story, swings again while the hero stays in its reach.
		walkUntil(() -> MyScreen.isStory == 1);
		NpcAction boss = MyScreen.boss1;
		assertTrue(boss instanceof Boss2);
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		host.back();
		assertTrue(host.waitFor(() -> {
			// HP is refilled on every poll, so the hero lives on in the boss's reach until
			// atkOnCount reaches 1.
			HeroData.changeHp(999999);
			return (Byte) field(boss, "atkOnCount") == 1;
		}, 60000));
	}
}
