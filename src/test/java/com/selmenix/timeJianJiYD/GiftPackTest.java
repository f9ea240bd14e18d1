/*
 * Opens the gift pack (packType 2) and presses buy. The purchase ends unpaid, shows the cancel
 * toast and leaves moods unchanged. A tap at (100, 50) then closes the pack, setting packType back
 * to 0.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xixi.avg.MyMenu;

public class GiftPackTest extends GameTest {

	@Test
	public void buyingThePackEndsUnpaid() throws Exception {
		start(null);
		toMenu();
		int moods = MyScene.data.moods;
		host.tap(620, 200);
		assertEquals(2, MyMenu.packType);
		host.tap(400, 380);
		host.run(300);
		assertFalse(AAndroidLibgdxActivity.isPay);
		assertEquals(moods, MyScene.data.moods);
		assertEquals("购买道具取消！", ShadowToast.getTextOfLatestToast());
		host.tap(100, 50);
		assertEquals(0, MyMenu.packType);
	}
}
