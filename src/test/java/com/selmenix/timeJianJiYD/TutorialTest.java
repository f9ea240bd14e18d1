package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.data.save.GameSave;
import xixi.avg.effect.HelpPass;

/** The tutorial of a new game: each step waits for the input it asks for, and the end saves. */
public class TutorialTest extends GameTest {

	/** Where each waiting step of HelpPass is answered (steps 11 to 13 advance on their own). */
	private static final int[][] INPUT = { {}, {}, {}, { 95, 270 }, { 95, 450 }, { 35, 410 },
			{ 180, 410 }, { 750, 430 }, { 760, 330 }, { 670, 350 }, { 650, 440 }, {}, {}, {},
			{ 440, 30 }, { 370, 30 }, { 757, 127 }, { 757, 207 } };

	@Test
	public void stepsAdvanceOnTheirInputsAndTheEndIsSaved() throws Exception {
		start(null);
		newGame();
		assertTrue(host.waitFor(() -> step() == 0 && waiting(), 20000));
		host.tap(336, 265); // OK
		// Steps 0 to 2 take no input here; the OK tap above answers step 0.
		for (int s = 3; s < INPUT.length; s++) {
			if (INPUT[s].length == 0) {
				continue;
			}
			final int step = s;
			// The item slots fill after their pick-up animation.
			assertTrue("step " + s, host.waitFor(() -> step() == step && waiting()
					&& (step != 14 || MyScreen.Prop2 != -1) && (step != 15 || MyScreen.Prop1 != -1),
					15000));
			if (s == 3) {
				host.tap(750, 430); // attack is not what step 3 asks for
				// A wrong input must leave step 3 waiting.
				assertTrue(waiting());
			}
			host.touch(MotionEvent.ACTION_DOWN, INPUT[s][0], INPUT[s][1]);
			host.run(100);
			host.touch(MotionEvent.ACTION_UP, INPUT[s][0], INPUT[s][1]);
			// The release answers the step: waiting ends while the count stays at s.
			assertFalse("step " + s, waiting());
			assertEquals(s, step());
		}
		assertTrue(host.waitFor(() -> MyScene.data.helpPass, 20000));
		assertTrue(GameSave.readData().helpPass);
	}

	static int step() {
		// count is read from a static field of HelpPass by reflection.
		return (Integer) field(HelpPass.class, "count");
	}

	/** The current step waits for the player. */
	static boolean waiting() {
		return !(Boolean) field(HelpPass.class, "isStepDone");
	}
}
