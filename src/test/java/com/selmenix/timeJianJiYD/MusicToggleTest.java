/*
 * Checks that the menu's sound button flips SoundClock.isLock and, with it, menu music 1. With
 * sound left off, the intro plays neither its first line's effect nor any of music tracks 1 to 3.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;

import xixi.avg.MyMenu;
import xixi.utlis.SoundClock;

public class MusicToggleTest extends GameTest {

	@Test
	public void musicOffSilencesMusicAndEffectsAndOnPlaysMenuMusicAgain() throws Exception {
		start(null);
		toMenu();
		assertTrue(musicPlaying(1));
		host.tap(765, 35);
		assertTrue(SoundClock.isLock);
		assertFalse(musicPlaying(1));
		host.tap(765, 35);
		assertFalse(SoundClock.isLock);
		assertTrue(musicPlaying(1));
		// Three taps leave sound off, which is the state the intro below is checked in.
		host.tap(765, 35);
		assertTrue(SoundClock.isLock);

		// The intro's first line of dialogue plays its sound effect only while sound is on.
		host.tap(474, 362);
		assertTrue(host.waitFor(() -> field(MyScene.menu, "animation") != null
				&& (Boolean) field(field(field(MyScene.menu, "animation"), "talk1"), "isEndHead"), 30000));
		// The extra 500 gives the line's effect time to have played, had sound been on.
		host.run(500);
		assertFalse(shadowOf((SoundPool) field(MyMenu.mp, "pool")).wasResourcePlayed(R.raw.a4));
		assertFalse(musicPlaying(1) || musicPlaying(2) || musicPlaying(3));
	}
}
