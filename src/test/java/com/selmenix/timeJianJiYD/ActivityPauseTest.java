package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;

public class ActivityPauseTest extends GameTest {

	@Test
	public void pausingTheActivityPausesTheGameUntilThePlayerResumes() throws Exception {
		start(saved(1));
		toPlay();
		// Track 6 plays during the level. It starts some frames after play begins, so this waits
		// for it.
		assertTrue(host.waitFor(() -> musicPlaying(6), 5000));
		host.pause();
		assertTrue(MyScreen.isPause);
		assertFalse(musicPlaying(6));
		host.resume();
		// Coming back does not unpause by itself. The game stays paused until the resume button is
		// pressed.
		host.run(500);
		assertTrue(MyScreen.isPause);
		host.tap(540, 340); // resume
		assertFalse(MyScreen.isPause);
		assertTrue(musicPlaying(6));

		// Destroyed in the background, as Android may do: the game's threads end with it, and a
		// new activity in the same process runs the game again from its title.
		Thread render = field(host.view, "thread"), logic = field(host.view, "thDeal");
		// Pause first, so the surface is gone before destroy, in the order Android uses.
		host.pause();
		host.controller.destroy();
		assertFalse(render.isAlive() || logic.isAlive());
		start(null);
		toMenu();
	}
}
