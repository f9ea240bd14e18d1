package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.function.Predicate;

import xixi.avg.MyScreen;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;
import xixi.avg.effect.SkillEffect;
import xixi.avg.npc.NpcAction;

/** The MP skill works while MP is at least 20, the rage skill while power is full. */
public class SkillTest extends GameTest {

	@Test
	public void mpSkillAndRageSkill() throws Exception {
		GameData d = saved(1);
		d.resProp = 2; // an MP potion in slot 2
		start(d);
		toPlay();
		assertTrue(host.waitFor(() -> MyScreen.Prop2 == 5, 20000));

		// MP 0: the MP skill does nothing.
		assertTrue(HeroData.heroMp < 20);
		// A fresh level-1 save starts with MP below 20.
		host.tap(757, 127);
		assertFalse(SkillEffect.isBegin);
		host.tap(440, 30); // drink the MP potion
		assertTrue(HeroData.heroMp >= 20);
		assertEquals(-1, MyScreen.Prop2);

		// The MP skill strikes every enemy on the screen. The hero walks to its middle, so that
		// the enemies chasing him are on it, not at its edges.
		assertTrue(hold(3, () -> hero().center_x > 400, 10000));
		// Zone 3 (right) is held until the hero's center passes 400. Then enemies must be more
		// than 60 from either edge of the 800-wide screen.
		Predicate<NpcAction> onScreen = m -> m.center_x > 60 && m.center_x < 740;
		assertTrue(host.waitFor(() -> nearest(onScreen) != null, 15000));
		NpcAction n = nearest(onScreen);
		float hp = n.grade.Hp, mp = HeroData.heroMp;
		// Tapped on every poll until action 4, the MP skill, starts.
		assertTrue(host.waitFor(() -> {
			host.tap(757, 127);
			return action() == 4;
		}, 3000));
		// MP drops by 20, to within 1.
		assertEquals(mp - 20, HeroData.heroMp, 1);
		assertTrue(host.waitFor(() -> SkillEffect.isBegin, 2000)); // its fury effect
		assertTrue(host.waitFor(() -> n.grade.Hp < hp || n.isDie(), 5000));
		assertTrue(host.waitFor(() -> !SkillEffect.isBegin && action() != 4, 5000));

		// Full power: the rage skill, which empties it.
		assertTrue(HeroData.heroUpPom >= HeroData.HEROPOM);
		// The fighting above must have filled power to HEROPOM.
		NpcAction m = inReach();
		float mhp = m.grade.Hp;
		assertTrue(host.waitFor(() -> {
			host.tap(757, 207);
			return action() == 10;
		}, 3000));
		// Using it empties power to below 100.
		assertTrue(HeroData.heroUpPom < 100);
		assertTrue(host.waitFor(() -> m.grade.Hp < mhp || m.isDie(), 5000));
		assertTrue(host.waitFor(() -> action() != 10, 10000));
		// With power spent, a second tap does not start action 10.
		host.tap(757, 207); // power is no longer full
		assertTrue(action() != 10);
	}
}
