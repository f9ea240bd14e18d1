package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyScreen;
import xixi.avg.SimpleSprite;
import xixi.avg.data.GameData;
import xixi.avg.shop.Shop;

public class ShopPropsTest extends GameTest {

	@Test
	public void buyReplaceAndFallShort() throws Exception {
		GameData d = saved(1);
		d.moods = 700;
		start(d);
		toPlay();
		toShop();
		// The weapons tab, then back to the props tab.
		host.tap(76, 254);
		assertEquals(1, (byte) (Byte) field(MyScreen.shop, "pageState"));
		host.tap(76, 173);
		assertEquals(0, (byte) (Byte) field(MyScreen.shop, "pageState"));

		// The first item (100) opens its confirm and cancel; confirm buys it.
		host.tap(240, 200);
		// propS[0] and [1] are the confirm and cancel, and 330,300 confirms.
		SimpleSprite[] propS = field(Shop.class, "propS");
		assertTrue(propS[0].isShow() && propS[1].isShow());
		host.tap(330, 300);
		// 700 - 100 = 600, and the item's code is 5.
		assertEquals(5, MyScene.data.atkProp);
		assertEquals(600, MyScene.data.moods);
		assertFalse(propS[0].isShow());

		// The second item (150) is of the same kind: the replace dialog opens; yes replaces it.
		host.tap(370, 200);
		// The first confirm only opens change[2], charging nothing; the second confirm replaces
		// the item.
		host.tap(330, 300);
		SimpleSprite[] change = field(Shop.class, "change");
		assertTrue(change[2].isShow());
		assertEquals(600, MyScene.data.moods);
		host.tap(330, 300);
		assertFalse(change[2].isShow());
		assertEquals(3, MyScene.data.atkProp);
		// 600 - 150 = 450.
		assertEquals(450, MyScene.data.moods);

		// The fifth item (300) is a held item of the other kind.
		host.tap(240, 350);
		host.tap(330, 300);
		assertEquals(1, MyScene.data.resProp);
		// 450 - 300 = 150.
		assertEquals(150, MyScene.data.moods);

		// The sixth (200) is more than is left: the "not enough" tip shows and nothing changes.
		host.tap(370, 350);
		host.tap(330, 300);
		// moodShortTime other than -1 means the tip is showing.
		assertTrue((Integer) field(MyScreen.shop, "moodShortTime") != -1);
		assertEquals(1, MyScene.data.resProp);
		assertEquals(150, MyScene.data.moods);

		// Closing the shop puts both items in the HUD's slots.
		host.tap(710, 158);
		assertFalse(MyScreen.shop.getShow());
		// atkProp 3 shows in slot 1 as 6, and resProp 1 in slot 2 as 4.
		assertTrue(host.waitFor(() -> MyScreen.Prop1 == 6 && MyScreen.Prop2 == 4, 10000));
	}
}
