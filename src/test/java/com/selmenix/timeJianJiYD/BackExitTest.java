/*
 * Back toggles the menu's exit dialog (menuSU[1]) on and off. Cancel hides it without ending the
 * process, and OK ends it with status 1, which ExitTrap records.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xixi.avg.MyMenu;
import xixi.avg.SimpleSprite;

public class BackExitTest extends GameTest {

	@Test
	public void backTogglesTheExitDialogWhoseOkEndsTheProcess() throws Exception {
		start(null);
		toMenu();
		SimpleSprite exitDialog = ((SimpleSprite[]) field(MyMenu.class, "menuSU"))[1];
		host.back();
		assertTrue(exitDialog.isShow());
		host.back();
		assertFalse(exitDialog.isShow());

		try (ExitTrap exit = new ExitTrap()) {
			host.back();
			host.tap(496, 302); // cancel
			assertFalse(exitDialog.isShow());
			assertNull(exit.status);

			host.back();
			// The exit comes out of the tap as ExitTrap's SecurityException, so it is caught here
			// and the status is checked afterwards.
			try {
				host.tap(277, 302); // OK
			} catch (SecurityException ended) {
			}
			assertEquals(Integer.valueOf(1), exit.status);
		}
	}
}
