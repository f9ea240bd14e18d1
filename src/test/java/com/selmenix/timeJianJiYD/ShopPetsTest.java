package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;

public class ShopPetsTest extends GameTest {

	@Test
	public void buyActivateAndUpgradePets() throws Exception {
		GameData d = saved(1);
		d.moods = 9100;
		d.pet1 = true;
		d.petNum = 1;
		start(d);
		toPlay();
		int atkWithPet1 = HeroData.heroAtkMin;

		// Pet 4's frame opens its buy dialog; yes buys it for 5000 and makes it the active pet.
		toPets();
		host.tap(620, 240);
		// viewLayer 1 is the buy dialog, 2 the upgrade dialog, and 0 none.
		assertEquals(1, (byte) (Byte) field(MyScreen.shop, "viewLayer"));
		host.tap(310, 350);
		assertTrue(MyScene.data.pet4);
		assertEquals(4, MyScene.data.petNum);
		// 9100 - 5000 = 4100.
		assertEquals(4100, MyScene.data.moods);
		close();
		assertEquals(4, (int) (Integer) field(HeroPlayer.pet, "pet"));
		// Attack is compared only after the close has put the pet in use.
		assertTrue(HeroData.heroAtkMin != atkWithPet1);
		// The pet comes in from off screen and follows the hero in play.
		BitmapsSprite pet = field(HeroPlayer.pet, "bs");
		BitmapsSprite hero = hero().getSprite();
		assertTrue(host.waitFor(() -> Math.abs(pet.getX() - hero.getX()) < 100
				&& Math.abs(pet.getY() - hero.getY()) < 100, 10000));

		// Each upgrade costs 1000 and raises pet 4's grade, and with it the hero's defence.
		int def = HeroData.def;
		for (int grade = 1; grade <= 3; grade++) {
			toPets();
			host.tap(400, 364);
			assertEquals(2, (byte) (Byte) field(MyScreen.shop, "viewLayer"));
			host.tap(310, 350);
			assertEquals(grade, MyScene.data.petNum4);
			// Grade 1 leaves 3100, grade 2 leaves 2100, grade 3 leaves 1100.
			assertEquals(4100 - grade * 1000, MyScene.data.moods);
			close();
			assertTrue(HeroData.def > def);
			def = HeroData.def;
		}

		// At grade 3 the upgrade button opens nothing; pet 1, already owned, is activated for free.
		toPets();
		host.tap(400, 364);
		// No dialog opens at grade 3, and the moods stay at 1100.
		assertEquals(0, (byte) (Byte) field(MyScreen.shop, "viewLayer"));
		host.tap(280, 240);
		host.tap(310, 350);
		assertEquals(1, MyScene.data.petNum);
		// Switching to an owned pet costs nothing.
		assertEquals(1100, MyScene.data.moods);
		close();
		assertEquals(1, (int) (Integer) field(HeroPlayer.pet, "pet"));
		assertEquals(atkWithPet1, HeroData.heroAtkMin);
	}

	/** Opens the shop from the HUD and picks the pets tab. */
	private void toPets() {
		toShop();
		host.tap(76, 335);
		// pageState 2 is the pets tab; 0 is props and 1 is weapons.
		assertEquals(2, (byte) (Byte) field(MyScreen.shop, "pageState"));
	}

	/** The shop's back button. */
	private void close() {
		host.tap(710, 158);
		assertFalse(MyScreen.shop.getShow());
	}
}
