/*
 * Continuing from a level-3 save must land straight on level 3, with helpPass still true and
 * HelpPass.count at -1.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.effect.HelpPass;

public class ContinueTest extends GameTest {

	@Test
	public void continueLoadsStraightIntoTheSavedLevel() throws Exception {
		start(saved(3));
		toPlay();
		assertEquals(3, MyScene.data.pass);
		assertTrue(MyScene.data.helpPass);
		assertEquals(-1, (int) (Integer) field(HelpPass.class, "count"));
	}
}
