package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.data.save.GameSave;

/** Skip on the tutorial's first page ends it, and the end is saved. */
public class TutorialSkipTest extends GameTest {

	@Test
	public void skipEndsTheTutorial() throws Exception {
		start(null);
		newGame();
		assertTrue(host.waitFor(() -> TutorialTest.step() == 0 && TutorialTest.waiting(), 20000));
		// Checked before the tap, so the wait below shows that the skip set it.
		assertFalse(MyScene.data.helpPass);
		host.tap(520, 265); // Skip
		assertTrue(host.waitFor(() -> MyScene.data.helpPass, 10000));
		// Read back from the save, not from memory.
		assertTrue(GameSave.readData().helpPass);
	}
}
