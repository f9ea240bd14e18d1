package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MapAbout;
import xixi.avg.data.GameData;
import xixi.avg.npc.NpcAction;

/**
 * The joystick walks the hero in 8 directions; once the first enemies of the screen are beaten
 * the map opens, and walking right past x 300 scrolls it instead of moving the hero.
 */
public class JoystickTest extends GameTest {

	private static final int[][] WAY = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 }, { -1, -1 }, { 1, -1 },
			{ -1, 1 }, { 1, 1 } };

	@Test
	public void walksEightWaysAndScrollsPast300() throws Exception {
		GameData d = saved(1);
		d.weap5 = true;
		d.userWeap = 5; // a strong sword, so the first enemies fall fast
		start(d);
		toPlay();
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
			if (n != null && approach(n, 5000)) {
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
}
