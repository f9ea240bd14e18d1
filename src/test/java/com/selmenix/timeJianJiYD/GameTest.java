package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertTrue;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import android.media.MediaPlayer;

import java.security.Permission;
import java.util.List;

import xixi.avg.MyScreen;
import xixi.avg.data.GameData;
import xixi.avg.shop.Shop;
import xixi.utlis.MusicPlay;

/**
 * Runs the game on a landscape 800x480 screen, as Launch does, and reads its state back. Each
 * test class runs in a JVM of its own: the game keeps its state in static fields and threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	protected Host host;

	/** Starts the activity, with saved as the saved game when it is not null. */
	protected void start(GameData saved) throws Exception {
		if (saved != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("zdfm", 0).edit()
					.putString("gamedata", saved.toString()).commit();
		}
		host = new Host();
	}

	/** A saved game past the tutorial, on the given level. */
	protected static GameData saved(int pass) {
		GameData d = new GameData();
		d.helpPass = true;
		d.pass = pass;
		return d;
	}

	/** A field of the game's, private or not; owner is an object or a class. */
	protected static <T> T field(Object owner, String name) {
		return owner instanceof Class ? ReflectionHelpers.getStaticField((Class<?>) owner, name)
				: ReflectionHelpers.getField(owner, name);
	}

	/** Presses the title once it is drawn and waits until the menu's buttons have faded in. */
	protected void toMenu() {
		assertTrue(host.waitFor(() -> (Boolean) field(MyScene.menu, "isShow"), 20000));
		host.tap(400, 240);
		assertTrue(host.waitFor(() -> (Byte) field(MyScene.menu, "menuType") == 1
				&& !MyScene.menu.isAnima, 20000));
	}

	/** From the title, continues the saved game and waits until its level is loaded. */
	protected void toPlay() {
		toMenu();
		host.tap(620, 360);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.PLAY
				&& field(MyScreen.class, "hero") != null, 60000));
	}

	/** Waits until play takes input, then opens the shop from the HUD. */
	protected void toShop() {
		assertTrue(host.waitFor(() -> (Float) field(MyScreen.class, "alpha") == 2.0f
				&& MyScreen.isStory != 1, 20000));
		host.tap(760, 40);
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow() && Shop.isEnding, 5000));
	}

	/** Whether MusicPlay's track n (0-based, in MyMenu.initAll's order) is playing. */
	protected static boolean musicPlaying(int n) {
		List<MediaPlayer> tracks = field(MusicPlay.class, "tracks");
		return tracks.get(n).isPlaying();
	}

	/**
	 * Turns the game's process end (System.exit) into a SecurityException that records the status,
	 * until closed.
	 */
	protected static final class ExitTrap extends SecurityManager implements AutoCloseable {
		public volatile Integer status;

		public ExitTrap() {
			System.setSecurityManager(this);
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("System.exit(" + status + ")");
		}

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void close() {
			System.setSecurityManager(null);
		}
	}
}
