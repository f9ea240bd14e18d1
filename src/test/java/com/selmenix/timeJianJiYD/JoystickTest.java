package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MapAbout;
import xixi.avg.MyScreen;
import xixi.avg.data.GameData;
import xixi.avg.npc.NpcAction;

/**
 * The joystick walks the hero in 8 directions; once the first enemies of the screen are beaten
 * the map opens, and walking right past x 300 scrolls it instead of moving the hero.
 */
public class JoystickTest extends GameTest {

	/** Joystick zones: up, down, left, right, up-left, up-right, down-left, down-right. */
	static final float[][] ZONES = { { 95, 270 }, { 95, 450 }, { 35, 410 }, { 180, 410 }, { 35, 280 },
			{ 180, 280 }, { 35, 455 }, { 180, 455 } };
	private static final int[][] WAY = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 }, { -1, -1 }, { 1, -1 },
			{ -1, 1 }, { 1, 1 } };

	@Test
	public void walksEightWaysAndScrollsPast300() throws Exception {
		GameData d = saved(1);
		d.weap5 = true;
		d.userWeap = 5; // a strong sword, so the first enemies fall fast
		start(d);
		toPlay();
		assertTrue(host.waitFor(() -> (Float) field(MyScreen.class, "alpha") == 2.0f
				&& hero().leg_y > 0, 20000));
		for (int i : new int[] { 3, 2, 0, 1, 5, 6, 4, 7 }) {
			HeroPlayer h = hero();
			float x = h.center_x, y = h.leg_y;
			host.touch(MotionEvent.ACTION_DOWN, ZONES[i][0], ZONES[i][1]);
			assertTrue("zone " + i, host.waitFor(() -> moved(h.center_x - x, WAY[i][0], 12)
					&& moved(h.leg_y - y, WAY[i][1], 4), 3000));
			host.touch(MotionEvent.ACTION_UP, ZONES[i][0], ZONES[i][1]);
			if (WAY[i][0] == 0) {
				assertEquals(x, h.center_x, 0.1);
			}
			if (WAY[i][1] == 0) {
				assertEquals(y, h.leg_y, 0.1);
			}
		}

		// The map stays put (mapMax 800) until the screen's enemies are beaten twice over.
		assertEquals(800, (int) field(MapAbout.class, "mapMax"));
		long end = System.currentTimeMillis() + 50000;
		while ((Integer) field(MapAbout.class, "mapMax") == 800 && System.currentTimeMillis() < end) {
			NpcAction n = nearest();
			if (n != null && approach(host, n, 5000)) {
				host.tap(750, 430);
				host.run(300);
			} else {
				host.run(100);
			}
		}
		assertTrue((Integer) field(MapAbout.class, "mapMax") > 800);

		host.touch(MotionEvent.ACTION_DOWN, ZONES[3][0], ZONES[3][1]);
		assertTrue(host.waitFor(() -> MapAbout.map3_x < 0, 10000));
		HeroPlayer h = hero();
		assertTrue(h.center_x + 25 > 300);
		float x = h.center_x;
		assertTrue(host.waitFor(() -> MapAbout.map3_x <= -30, 5000));
		assertEquals(x, h.center_x, 12); // the map moved, the hero did not
		host.touch(MotionEvent.ACTION_UP, ZONES[3][0], ZONES[3][1]);
	}

	private static boolean moved(float d, int way, float by) {
		return way == 0 || d * way >= by;
	}

	static HeroPlayer hero() {
		return field(MyScreen.class, "hero");
	}

	/** The enemy in play nearest the hero, or null. */
	static NpcAction nearest() {
		HeroPlayer h = hero();
		NpcAction best = null;
		for (int i = 3; i < MyScreen.npc.length; i++) {
			NpcAction n = MyScreen.npc[i];
			if (!n.isDie() && !n.isPlay() && (best == null
					|| Math.abs(n.center_x - h.center_x) < Math.abs(best.center_x - h.center_x))) {
				best = n;
			}
		}
		return best;
	}

	/**
	 * Walks the hero with short joystick presses until n is in reach of the attack: at its depth,
	 * 40 to 130 away, faced. False when n dies or ms runs out.
	 */
	static boolean approach(Host host, NpcAction n, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (n.isDie()) {
				return false;
			}
			HeroPlayer h = hero();
			float dx = n.getNpcRectF().centerX() - h.center_x, dy = n.leg_y - h.leg_y;
			boolean far = Math.abs(dx) > 130, deep = Math.abs(dy) > 8;
			boolean facing = dx < 0 == h.isTurn(), near = Math.abs(dx) < 40;
			if (!far && !deep && facing && !near) {
				return true;
			}
			int way;
			if (deep) {
				way = far ? (dx < 0 ? (dy < 0 ? 4 : 6) : (dy < 0 ? 5 : 7)) : (dy < 0 ? 0 : 1);
			} else {
				way = (dx < 0) != near ? 2 : 3; // toward it, or away when too close
			}
			host.touch(MotionEvent.ACTION_DOWN, ZONES[way][0], ZONES[way][1]);
			host.run(50);
			host.touch(MotionEvent.ACTION_UP, ZONES[way][0], ZONES[way][1]);
		}
		return false;
	}
}
