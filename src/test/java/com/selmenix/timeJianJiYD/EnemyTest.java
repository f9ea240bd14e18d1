package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.add.Action;
import xixi.avg.data.HeroData;
import xixi.avg.effect.Effect1;
import xixi.avg.npc.NpcAction;

/**
 * Level 1's enemies come for the hero and hurt him; hit, they flinch and lose HP; killed, they
 * leave a soul orb that starts slow, speeds up, reaches the hero and adds moods.
 */
public class EnemyTest extends GameTest {

	@Test
	public void enemiesChaseHitGetHitDieAndLeaveSouls() throws Exception {
		start(saved(1));
		toPlay();

		// They start off screen and come to the hero, who stands still, into the reach of their
		// attack (its 140 px box meets his 50 px wide body), and hit him.
		HeroPlayer h = hero();
		NpcAction first = nearest();
		// 165 is the enemy's 140 px reach plus half the hero's 50 px width (25).
		assertTrue(Math.abs(first.center_x - h.center_x) > 165);
		assertTrue(host.waitFor(() -> Math.abs(nearest().center_x - h.center_x) < 165, 15000));
		// Any HP below 1500 shows that a hit has landed.
		assertTrue(host.waitFor(() -> HeroData.heroHp < 1500, 15000));

		// Hit until one dies; each blow that lands takes HP and makes it flinch (action 3).
		NpcAction n = nearest();
		boolean flinched = false;
		List<Action> orbs = new ArrayList<>(MyScreen.effList);
		long end = System.currentTimeMillis() + 30000;
		while (!n.isDie() && System.currentTimeMillis() < end) {
			// A snapshot taken before each blow, so the orb is the effect added after the killing
			// one.
			orbs = new ArrayList<>(MyScreen.effList);
			// Action 4 is dying, so the test waits it out rather than hitting.
			if ((Byte) field(n, "action") == 4) { // dying
				host.waitFor(n::isDie, 3000);
			} else if (approach(n, 5000)) {
				float hp = n.grade.Hp;
				host.tap(750, 430);
				if (host.waitFor(() -> n.grade.Hp < hp || n.isDie(), 700)) {
					// Actions 3 and above count as a flinch.
					flinched |= (Byte) field(n, "action") >= 3;
				}
				// The next tap waits until the hero is back at action 0 or 15, or the enemy has
				// died.
				host.waitFor(() -> action() == 0 || action() == 15 || n.isDie(), 1000);
			}
		}
		assertTrue(n.isDie());
		assertTrue(flinched);
		// isPlay true means out of play, as nearest() reads it.
		assertTrue(n.isPlay()); // out of play

		// Its soul orb flies to the hero, faster and faster, and adds moods.
		Effect1 orb = null;
		float far = 1e9f;
		for (Action a : MyScreen.effList) {
			float x = ((BitmapsSprite) field(a, "effectSprite")).getX()
					+ (Integer) field(a, "halfWidth");
			// The orb is the new effect nearest to where the enemy died.
			if (!orbs.contains(a) && Math.abs(x - n.center_x) < far) {
				orb = (Effect1) a;
				far = Math.abs(x - n.center_x);
			}
		}
		assertTrue(orb != null);
		Effect1 o = orb;
		BitmapsSprite s = field(o, "effectSprite");
		int moods = MyScene.data.moods;
		List<Float> steps = new ArrayList<>();
		// A one-element array, so the lambda can update the last position.
		float[] last = { s.getX() };
		assertTrue(host.watch(() -> {
			// Type 2 is the flight. Any other type ends the watch.
			if ((Byte) field(o, "type") != 2) {
				return true;
			}
			if (s.getX() != last[0]) {
				steps.add(Math.abs(s.getX() - last[0]));
				last[0] = s.getX();
			}
			return false;
		}, 15000));
		assertTrue(MyScene.data.moods >= moods + 16); // 16 a soul on level 1
		// The first step is under 3 px (it starts slow), and the last is more than 1 px longer
		// than the first.
		assertTrue(steps.toString(), steps.size() >= 3 && steps.get(0) < 3);
		assertTrue(steps.toString(), steps.get(steps.size() - 1) > steps.get(0) + 1);
	}
}
