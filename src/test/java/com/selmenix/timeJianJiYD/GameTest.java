package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game on a landscape 800x480 screen for each test; the game's state is read back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	protected Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	/** A field of the game's, private or not. */
	protected static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/** Presses the title once it is drawn and waits for the menu's buttons. */
	protected void toMenu() {
		assertTrue(host.waitFor(() -> (Boolean) field(MyScene.menu, "isShow"), 20000));
		host.tap(400, 240);
		assertTrue(host.waitFor(() -> (Byte) field(MyScene.menu, "menuType") == 1, 20000));
	}
}
