/*
 * Opens the title menu, taps the about button and checks that its panel (menuSU[3]) shows, and
 * that a tap elsewhere hides it and leaves MyMenu.isDialog false.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyMenu;
import xixi.avg.SimpleSprite;

public class AboutTest extends GameTest {

	@Test
	public void aboutOpensAndAnyReleaseClosesIt() throws Exception {
		start(null);
		toMenu();
		SimpleSprite about = ((SimpleSprite[]) field(MyMenu.class, "menuSU"))[3];
		host.tap(480, 230);
		assertTrue(about.isShow());
		host.tap(100, 100);
		assertFalse(about.isShow());
		assertFalse((Boolean) field(MyMenu.class, "isDialog"));
	}
}
