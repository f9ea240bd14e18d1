/*
 * Checks both ways out of the shop, its back button and the Back key. Each hides the shop and
 * restarts play, and Back leaves the game unpaused and in PLAY.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;

public class ShopCloseTest extends GameTest {

	@Test
	public void backButtonAndBackKeyReturnToPlay() throws Exception {
		start(saved(1));
		toPlay();
		toShop();
		assertFalse(MyScreen.isRun);
		host.tap(710, 158);
		assertFalse(MyScreen.shop.getShow());
		assertTrue(MyScreen.isRun);

		toShop();
		host.back();
		assertFalse(MyScreen.shop.getShow());
		assertTrue(MyScreen.isRun);
		assertFalse(MyScreen.isPause);
		assertTrue(MyScene.MsState == MenuHelp.PLAY);
	}
}
