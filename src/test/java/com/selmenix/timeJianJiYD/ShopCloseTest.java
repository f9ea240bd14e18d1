package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.shop.Shop;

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

	/** Waits until play takes input and opens the shop from the HUD. */
	private void toShop() {
		assertTrue(host.waitFor(() -> (Float) field(MyScreen.class, "alpha") == 2.0f
				&& MyScreen.isStory != 1, 20000));
		host.tap(760, 40);
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow() && Shop.isEnding, 5000));
	}
}
