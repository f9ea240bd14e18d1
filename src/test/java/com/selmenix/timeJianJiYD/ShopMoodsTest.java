package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xixi.avg.MyScreen;
import xixi.avg.data.GameData;

public class ShopMoodsTest extends GameTest {

	@Test
	public void buyingMoodsEndsUnpaid() throws Exception {
		GameData d = saved(1);
		d.moods = 300;
		start(d);
		toPlay();
		toShop();
		host.tap(700, 90);
		// The release sends arg1 1 to the activity's handler, which asks billing; it answers unpaid.
		assertTrue(host.waitFor(() -> "购买道具取消！".equals(ShadowToast.getTextOfLatestToast()), 2000));
		// Unpaid: moods are unchanged and the shop is still open.
		assertEquals(300, MyScene.data.moods);
		assertTrue(MyScreen.shop.getShow());
	}
}
