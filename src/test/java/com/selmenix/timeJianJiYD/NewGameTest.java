/*
 * Starts from a game saved at level 3 and checks that New Game asks first. Cancel keeps the same
 * data object; OK replaces it with new data at level 1 whose helpPass is false. The intro then
 * plays its first line's effect and music 2. Once sprite 19, its skip button, shows, a tap on it
 * loads level 1, where the tutorial's counter starts.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;

import xixi.avg.MyMenu;
import xixi.avg.SimpleSprite;
import xixi.avg.data.GameData;
import xixi.avg.effect.HelpPass;

public class NewGameTest extends GameTest {

	@Test
	public void newGameAsksOverASaveThenPlaysTheIntroAndLoadsLevelOneWithTheTutorial() throws Exception {
		start(saved(3));
		toMenu();
		SimpleSprite[] buttons = field(MyMenu.class, "menuSU");
		GameData old = MyScene.data;
		host.tap(474, 362);
		assertTrue(buttons[4].isShow());
		host.tap(500, 320); // Cancel
		assertFalse(buttons[4].isShow());
		// assertSame, not equals: cancel must leave the very same object in place.
		assertSame(old, MyScene.data);

		host.tap(474, 362);
		host.tap(297, 320); // OK
		assertNotSame(old, MyScene.data);
		assertEquals(1, MyScene.data.pass);
		assertFalse(MyScene.data.helpPass);

		// The intro's first line of dialogue plays its sound effect.
		assertTrue(host.waitFor(() -> MyMenu.mp != null && field(MyScene.menu, "animation") != null
				&& shadowOf((SoundPool) field(MyMenu.mp, "pool")).wasResourcePlayed(R.raw.a4), 30000));
		assertTrue(musicPlaying(2));
		SimpleSprite skip = ((SimpleSprite[]) field(field(MyScene.menu, "animation"), "sprites"))[19];
		assertTrue(host.waitFor(skip::isShow, 30000));
		host.tap(720, 35);
		assertTrue(MyMenu.isLoading);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.PLAY, 60000));
		assertEquals(1, MyScene.data.pass);
		assertTrue(host.waitFor(() -> (Integer) field(HelpPass.class, "count") >= 0, 20000));
	}
}
