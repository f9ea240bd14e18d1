package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MapName;
import xixi.avg.MyScreen;
import xixi.avg.StoryEff;
import xixi.avg.data.HeroData;
import xixi.avg.data.save.GameSave;
import xixi.avg.effect.TalkEff;
import xixi.avg.npc.Boss1;
import xixi.avg.npc.NpcAction;

public class LevelEndTest extends GameTest {

	@Test
	public void bossStoryFightClosingShopAndNextLevel() throws Exception {
		start(saved(1));
		toPlay();
		assertTrue(host.waitFor(() -> MyScreen.npc != null
				&& (Float) field(MyScreen.class, "alpha") == 2.0f, 20000));
		// Walk right; the enemies on the way fall as they appear.
		host.touch(MotionEvent.ACTION_DOWN, 175, 335);
		assertTrue(host.waitFor(() -> {
			clearEnemies();
			return MyScreen.isStory == 1;
		}, 60000));
		host.touch(MotionEvent.ACTION_UP, 175, 335);
		assertTrue(MyScreen.boss1 instanceof Boss1);
		assertTrue(MyScreen.map3_x <= -1472);
		// The boss walks in, the dialogue starts, and Back skips it into the fight.
		assertTrue(host.waitFor(() -> storyState() == 2, 20000));
		host.back();
		assertEquals(0, MyScreen.isStory);
		assertEquals(5, TalkEff.talkCount);
		// The fight, helped along: the boss is left one hit from its end.
		assertTrue(host.waitFor(() -> {
			fightBosses();
			return storyState() == 3;
		}, 40000));
		assertEquals(1, MyScreen.isStory);
		// The closing story plays out by itself and clears the level.
		assertTrue(host.waitFor(() -> MyScreen.isPass, 40000));
		assertEquals(8, TalkEff.talkCount);
		// The shop opens by itself; its close loads level 2 with its name banner.
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow(), 10000));
		host.tap(710, 160);
		assertTrue(host.waitFor(() -> MyScene.data.pass == 2 && !MyScreen.isInPass4
				&& (Float) field(MyScreen.class, "alpha") == 2.0f, 30000));
		assertNotNull(field(MapName.class, "bit"));
		assertTrue((Integer) field(MapName.class, "count") >= 0);
		assertEquals(2, GameSave.readData().pass);
		assertTrue(host.waitFor(() -> (Integer) field(MapName.class, "count") == -1, 10000));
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

	/** One round of the fight: bosses at 1 HP, the hero steps toward one and attacks. */
	private void fightBosses() {
		clearEnemies();
		NpcAction target = null;
		for (NpcAction n : MyScreen.npc) {
			if (n.npcName >= 8 && n.npcName <= 12 && !n.isDie()) {
				if (n.grade.Hp > 1) {
					n.grade.changeHp(1 - n.grade.Hp);
				}
				target = n;
			}
		}
		if (target != null) {
			float dx = target.center_x
					- ((HeroPlayer) field(MyScreen.class, "hero")).getHeroRectF().centerX();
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
