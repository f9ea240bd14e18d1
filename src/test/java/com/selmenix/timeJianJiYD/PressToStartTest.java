/*
 * Checks that the title waits at menuType 0 with no music until a tap. The tap starts music 1 and
 * moves menuType to 1 while alpha reaches 0.5.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PressToStartTest extends GameTest {

	@Test
	public void aReleaseOnTheTitlePlaysMenuMusicAndFadesTheButtonsIn() throws Exception {
		start(null);
		assertTrue(host.waitFor(() -> (Boolean) field(MyScene.menu, "isShow"), 20000));
		// The extra 500 shows that time alone neither starts the music nor changes menuType.
		host.run(500);
		assertEquals(0, (byte) (Byte) field(MyScene.menu, "menuType"));
		assertFalse(musicPlaying(1));
		host.tap(400, 240);
		assertTrue(musicPlaying(1));
		assertTrue(host.waitFor(() -> (Byte) field(MyScene.menu, "menuType") == 1, 20000));
		assertTrue((Float) field(MyScene.menu, "alpha") >= 0.5f);
	}
}
