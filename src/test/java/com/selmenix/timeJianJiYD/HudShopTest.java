/*
 * Checks that a HUD tap opens the shop and halts play, that its back button closes it and play
 * runs again, and that the joystick then moves the hero.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;

public class HudShopTest extends GameTest {

	@Test
	public void shopOpensFromTheHudAndClosesBackToPlay() throws Exception {
		start(saved(1));
		toPlay();
		host.tap(720, 40);
		assertTrue(MyScreen.shop.getShow());
		assertFalse(MyScreen.isRun);
		host.tap(710, 160);
		assertFalse(MyScreen.shop.getShow());
		assertTrue(MyScreen.isRun);
		// Back in play, the joystick walks the hero again.
		HeroPlayer hero = hero();
		float x = hero.getHeroRectF().centerX();
		host.touch(MotionEvent.ACTION_DOWN, 175, 335);
		// A rise of more than 50 in centerX shows that input reaches the hero again, not only that
		// isRun was set.
		assertTrue(host.waitFor(() -> hero.getHeroRectF().centerX() > x + 50, 5000));
		host.touch(MotionEvent.ACTION_UP, 175, 335);
	}
}
