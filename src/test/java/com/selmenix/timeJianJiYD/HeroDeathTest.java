/*
 * Drains the hero's HP to zero and waits for the fail state with the revive pack (packType 3)
 * shown. An unpaid revive leaves him at 0 HP with the pack still open. The other button then
 * closes the pack and returns to the menu.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xixi.avg.HeroPlayer;
import xixi.avg.MyMenu;
import xixi.avg.data.HeroData;

public class HeroDeathTest extends GameTest {

	@Test
	public void reviveIsBilledUnpaidAndNoReturnsToTheMenu() throws Exception {
		start(saved(1));
		toPlay();
		// The last blow, as an enemy's hit deals it.
		HeroData.changeHp(-(int) HeroData.heroHp);
		assertTrue(host.waitFor(() -> HeroPlayer.isFail && MyMenu.packType == 3, 10000));
		host.tap(510, 380);
		host.run(300);
		assertEquals("购买道具取消！", ShadowToast.getTextOfLatestToast());
		assertFalse(AAndroidLibgdxActivity.isPay);
		assertTrue(HeroPlayer.isFail);
		assertEquals(0f, HeroData.heroHp, 0f);
		assertEquals(3, MyMenu.packType);
		host.tap(340, 380);
		assertEquals(0, MyMenu.packType);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.MENU, 5000));
	}
}
