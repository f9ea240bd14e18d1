/*
 * Help opens from (740, 230) and sets isDrawHelp. A tap elsewhere clears it, and so does Back. The
 * last tap checks that help still opens after Back has closed it.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest extends GameTest {

	@Test
	public void helpOpensAndAReleaseOrBackClosesIt() throws Exception {
		start(null);
		toMenu();
		host.tap(740, 230);
		assertTrue((Boolean) field(MyScene.menu, "isDrawHelp"));
		host.tap(100, 100);
		assertFalse((Boolean) field(MyScene.menu, "isDrawHelp"));

		host.tap(740, 230);
		assertTrue((Boolean) field(MyScene.menu, "isDrawHelp"));
		host.back();
		assertFalse((Boolean) field(MyScene.menu, "isDrawHelp"));
		host.tap(740, 230);
		assertTrue((Boolean) field(MyScene.menu, "isDrawHelp"));
	}
}
