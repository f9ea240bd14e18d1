package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import xixi.avg.MyScreen;
import xixi.avg.add.Action;
import xixi.avg.npc.NpcAction;
import xixi.utlis.SoundClock;

/** Pause from the HUD or Back: the game stands still; resume, sound toggle, return to menu. */
public class PauseTest extends GameTest {

	@Test
	public void pauseResumeSoundAndReturnToMenu() throws Exception {
		start(saved(1));
		toPlay();

		host.tap(620, 35); // pause button
		assertTrue(MyScreen.isPause);
		// Every enemy's position as text, so any move by any of them shows as a difference.
		String still = positions();
		host.run(800);
		assertEquals(still, positions());
		// The scene is drawn by the feet's height, farthest first, so nearer figures stand over
		// farther ones: one frame sorts the figures from the order the level lists them in.
		int[] order = field(MyScreen.class, "listI");
		// listI is reset to the list order, so only the sort done in the next frame is checked.
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		host.frame();
		order = field(MyScreen.class, "listI");
		// listI indexes list followed by effList, so the two are joined in that order.
		List<Action> drawn = new ArrayList<>(MyScreen.list);
		drawn.addAll(MyScreen.effList);
		for (int i = 1; i < drawn.size(); i++) {
			// leg_y never falls along the draw order: the smallest feet height comes first.
			assertTrue(drawn.get(order[i - 1]).leg_y <= drawn.get(order[i]).leg_y);
		}

		// The pause menu's sound button. Two taps bring the state back.
		boolean sound = SoundClock.isLock;
		host.tap(420, 250);
		assertEquals(!sound, SoundClock.isLock);
		host.tap(420, 250);
		assertEquals(sound, SoundClock.isLock);

		host.tap(550, 340); // resume
		assertFalse(MyScreen.isPause);
		assertTrue(host.waitFor(() -> !positions().equals(still), 5000));

		// Back pauses just as the pause button does.
		host.back();
		assertTrue(MyScreen.isPause);
		host.tap(300, 340); // return to menu: asks first
		assertTrue((Boolean) field(MyScene.screen, "isReturnMenu"));
		host.tap(600, 240); // the right half says no
		assertFalse((Boolean) field(MyScene.screen, "isReturnMenu"));
		assertEquals(MenuHelp.PLAY, MyScene.MsState);
		host.tap(300, 340);
		host.tap(200, 240); // the left half says yes
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 5000));
		// Returning to the menu clears the pause flag.
		assertFalse(MyScreen.isPause);
	}

	/** Where the enemies in play stand. */
	private static String positions() {
		StringBuilder b = new StringBuilder();
		for (NpcAction n : MyScreen.npc) {
			b.append(n.center_x).append(',').append(n.leg_y).append(' ');
		}
		return b.toString();
	}
}
