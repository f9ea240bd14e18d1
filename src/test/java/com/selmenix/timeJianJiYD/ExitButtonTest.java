/*
 * Taps the menu's exit button, which shows an AlertDialog. Its negative button closes it and
 * leaves the activity running on the menu. Its positive button finishes the activity and exits
 * with status 0.
 */
package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitButtonTest extends GameTest {

	@Test
	public void exitAsksTheSdkCancelStaysConfirmEndsTheProcess() throws Exception {
		start(null);
		toMenu();
		host.tap(80, 425);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		host.press(DialogInterface.BUTTON_NEGATIVE);
		host.run(300);
		assertFalse(dialog.isShowing());
		assertFalse(host.activity.isFinishing());
		assertEquals(MenuHelp.MENU, MyScene.MsState);

		host.tap(80, 425);
		try (ExitTrap exit = new ExitTrap()) {
			// The exit raises ExitTrap's SecurityException out of the button click, and finishing
			// was already requested before it, as isFinishing shows.
			try {
				host.press(DialogInterface.BUTTON_POSITIVE);
			} catch (SecurityException ended) {
			}
			assertTrue(host.activity.isFinishing());
			assertEquals(Integer.valueOf(0), exit.status);
		}
	}
}
