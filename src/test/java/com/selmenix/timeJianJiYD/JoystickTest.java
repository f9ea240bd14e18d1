package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MapAbout;

/**
 * Once the first enemies of the screen are beaten the map opens, and the next ones wait until it
 * scrolls: on the cleared screen the joystick walks the hero in 8 directions, and walking right
 * past x 300 scrolls the map instead of moving the hero.
 */
public class JoystickTest extends GameTest {

	/**
	 * The expected sign of x and y for each joystick zone. It follows ZONES' order: up, down,
	 * left, right, then up-left, up-right, down-left, down-right.
	 */
	private static final int[][] WAY = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 }, { -1, -1 }, { 1, -1 },
			{ -1, 1 }, { 1, 1 } };

	@Test
	public void walksEightWaysAndScrollsPast300() throws Exception {
		start(saved(1));
		toPlay();

		// The map stays put (mapMax 800) until the screen's enemies are beaten twice over.
		assertEquals(800, (int) field(MapAbout.class, "mapMax"));
		assertTrue(host.waitFor(() -> {
			clearEnemies();
			return (Integer) field(MapAbout.class, "mapMax") > 800;
		}, 20000));

		// Where the hero stands (center_x and leg_y follow it only on his animation's frames).
		BitmapsSprite s = hero().getSprite();
		for (int i : new int[] { 3, 2, 0, 1, 5, 6, 4, 7 }) {
			float x = s.getX(), y = s.getY();
			host.touch(MotionEvent.ACTION_DOWN, ZONES[i][0], ZONES[i][1]);
			// A moving axis must go at least 12 across or 4 down or up in the expected direction.
			// An axis that should stay put is checked after the release, to within 0.1.
			assertTrue("zone " + i, host.waitFor(() -> moved(s.getX() - x, WAY[i][0], 12)
					&& moved(s.getY() - y, WAY[i][1], 4), 3000));
			host.touch(MotionEvent.ACTION_UP, ZONES[i][0], ZONES[i][1]);
			if (WAY[i][0] == 0) {
				assertEquals(x, s.getX(), 0.1);
			}
			if (WAY[i][1] == 0) {
				assertEquals(y, s.getY(), 0.1);
			}
		}

		// Holding right: once map3_x turns negative the map is scrolling, and the hero's center
		// stays near x 300.
		host.touch(MotionEvent.ACTION_DOWN, ZONES[3][0], ZONES[3][1]);
		assertTrue(host.waitFor(() -> MapAbout.map3_x < 0, 10000));
		HeroPlayer h = hero();
		assertTrue(h.center_x + 25 > 300);
		float x = h.center_x;
		assertTrue(host.waitFor(() -> MapAbout.map3_x <= -30, 5000));
		assertEquals(x, h.center_x, 12); // the map moved, the hero did not
		host.touch(MotionEvent.ACTION_UP, ZONES[3][0], ZONES[3][1]);
	}

	/**
	 * True when the axis should not move, or when d has gone at least by in the direction of way's
	 * sign.
	 */
	private static boolean moved(float d, int way, float by) {
		return way == 0 || d * way >= by;
	}
}
