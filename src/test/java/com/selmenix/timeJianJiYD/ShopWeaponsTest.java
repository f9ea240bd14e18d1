package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.SimpleSprite;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;
import xixi.avg.shop.Shop;

public class ShopWeaponsTest extends GameTest {

	@Test
	public void buyAndEquipWeapons() throws Exception {
		GameData d = saved(1);
		d.moods = 600;
		d.weap2 = true;
		start(d);
		toPlay();
		int atkMin = HeroData.heroAtkMin, atkMax = HeroData.heroAtkMax;
		toShop();
		host.tap(76, 254);
		assertEquals(1, (byte) (Byte) field(MyScreen.shop, "pageState"));
		// weap[12] and [14] show with the buy dialog, [13] and [15] with the use dialog, and [5]
		// once weapon 1 is bought.
		SimpleSprite[] weap = field(Shop.class, "weap");

		// Weapon 1 (500) is not owned: its buy dialog; a tap on its body leaves it open, and yes
		// buys and equips it.
		host.tap(242, 188);
		assertTrue(weap[12].isShow() && weap[14].isShow());
		// A tap inside the dialog but off its buttons does not close it.
		host.tap(430, 220);
		assertTrue(weap[12].isShow());
		host.tap(340, 300);
		assertTrue(MyScene.data.weap1);
		assertEquals(1, MyScene.data.userWeap);
		// 600 - 500 = 100.
		assertEquals(100, MyScene.data.moods);
		assertTrue(weap[5].isShow());

		// Weapon 3 (5000) is more than is left: the "not enough" tip, nothing bought.
		host.tap(431, 188);
		host.tap(340, 300);
		// moodShortTime other than -1 means the tip is showing.
		assertTrue((Integer) field(MyScreen.shop, "moodShortTime") != -1);
		assertFalse(MyScene.data.weap3);
		assertEquals(1, MyScene.data.userWeap);
		assertEquals(100, MyScene.data.moods);

		// Weapon 2 is owned: its use dialog; yes equips it for nothing.
		host.tap(338, 188);
		assertTrue(weap[13].isShow() && weap[15].isShow());
		host.tap(340, 300);
		assertEquals(2, MyScene.data.userWeap);
		assertEquals(100, MyScene.data.moods);

		// Back in play the hero fights with weapon 2's figures (+50 / +55 attack).
		host.tap(710, 158);
		assertFalse(MyScreen.shop.getShow());
		// Measured against the figures taken before the shop opened.
		assertEquals(atkMin + 50, HeroData.heroAtkMin);
		assertEquals(atkMax + 55, HeroData.heroAtkMax);
	}
}
