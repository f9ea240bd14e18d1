package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.npc.NpcAction;

/**
 * Walking into an enemy grabs it, attack throws it: it is lifted, falls with growing steps and
 * lands on the hero's line on the frame of its thud. Thrown again, it falls from the same speeds.
 */
public class ThrowTest extends GameTest {

	@Test
	public void grabAndThrowTwice() throws Exception {
		start(saved(1));
		toPlay();
		NpcAction n = null;
		int hits = 0;
		// Two throws of the same enemy, unless the first kills it.
		for (int t = 0; t < 2; t++) {
			n = grab(n);
			// n is reassigned below, so the watch lambda needs this unchanging copy.
			NpcAction held = n;
			assertEquals(5, (byte) field(n, "action"));
			float line = hero().leg_y;
			host.tap(750, 430);
			// Read right after the tap: 17 is asserted once the throw is known to have happened,
			// and 11 or 12 counts as being hit.
			byte act = action();

			// The height of the thrown enemy on each frame of its fall, and whether another
			// enemy's hit made the hero let go before the throw released it.
			BitmapsSprite s = field(n, "npcBs");
			Map<Integer, Float> fall = new TreeMap<>();
			// An array so the lambda can set it.
			boolean[] hit = { act == 11 || act == 12 };
			boolean done = host.watch(() -> {
				byte a = (Byte) field(held, "action");
				int f = s.getFrame();
				float y = s.getY();
				if (a == 6 && f == s.getFrame()) { // y not read across a frame's change
					fall.put(f, y);
				}
				// A hit only counts before the first falling height is recorded; after that the
				// enemy is already released.
				hit[0] |= fall.isEmpty() && (action() == 11 || action() == 12);
				return a != 5 && a != 6;
			}, 5000);
			// No heights recorded means the throw never left the hands, so this grab is retried.
			if (hit[0] && fall.isEmpty()) {
				// Fails on the fifth hit in a row.
				assertTrue("hit at every grab", ++hits < 5);
				// The retry does not use up a throw.
				t--; // grab it again
				continue;
			}
			assertEquals(17, act);
			assertTrue(done);
			// Frame k falls 6 plus the start speed 12 plus 5 per frame before: 18, 23, 28 ...
			// (frame 0 may pass before the first look).
			assertEquals(fall.toString(), 23, fall.get(2) - fall.get(1), 0.01);
			assertEquals(fall.toString(), 28, fall.get(3) - fall.get(2), 0.01);
			float landed = fall.get(4); // frame 4 plays the thud
			// A full frame-4 step is 6 + 12 + 5*3 = 33, so reaching the line cuts this last step
			// short.
			assertTrue(fall.toString(), landed - fall.get(3) > 0 && landed - fall.get(3) <= 33);
			// From the thud on, the height stays put.
			for (Map.Entry<Integer, Float> e : fall.entrySet()) {
				if (e.getKey() >= 4) {
					assertEquals(landed, e.getValue(), 0.01);
				}
			}
			// The line is taken before the throw, so it is the hero's line then.
			assertEquals(line, n.leg_y, 0.01);
			if (n.isDie() || (Byte) field(n, "action") == 4) {
				n = null; // the throw killed it: grab another
			}
		}
	}

	/**
	 * Walks the hero into the legs of an enemy (want, if given) from its right until it is held.
	 * The joystick is held, not tapped: two quick presses the same way would make the hero run,
	 * and a running hero grabs nothing.
	 */
	private NpcAction grab(NpcAction want) {
		// Gives up after 60 seconds.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			HeroPlayer h = hero();
			// Ignores enemies near either edge.
			NpcAction n = want != null ? want : nearest(m -> m.center_x > 40 && m.center_x < 700);
			if (n == null) {
				host.run(100);
				continue;
			}
			NpcAction t = n;
			// The rows must first match within 5.
			float dy = n.leg_y - h.leg_y;
			if (n.center_x < 160) {
				// Lure it away from the left edge, or it is thrown off the screen.
				hold(3, () -> h.center_x > 400, 1500);
			} else if (Math.abs(dy) > 5) {
				hold(dy < 0 ? 0 : 1, () -> Math.abs(t.leg_y - h.leg_y) <= 5, 1000);
			} else if (n.center_x - h.center_x > -40) {
				hold(3, () -> h.center_x > t.center_x + 60, 1000); // get to its right
			} else {
				hold(2, () -> action() == 16 || h.center_x < t.center_x, 1500); // walk into it
			}
			if (action() == 16) {
				// catchIndex indexes MyScreen.npc.
				return MyScreen.npc[(Integer) field(h, "catchIndex")];
			}
			host.run(300); // let the press be forgotten
		}
		throw new AssertionError("nothing grabbed");
	}
}
