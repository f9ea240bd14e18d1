package com.selmenix.timeJianJiYD;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import android.content.DialogInterface;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does and plays the input in the system property "play", e.g.
 * mvn -q test -Dtest=Launch -Dplay="wait 2000; tap 400 240; wait 4000; shot menu".
 * Steps: wait MS, tap X Y, down X Y, up X Y, back, shot NAME (target/screens/NAME.png), ok and
 * cancel (the showing dialog's buttons), pause and resume (the app to the background and back).
 * The preferences "zdfm" (the saved game) are kept in target/zdfm.xml between runs, as a device
 * keeps them; a game's end of the process ends the run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void play() throws Exception {
		// The app's data directory does not outlast a run, so the kept save is copied in before
		// the Host starts the game.
		File kept = new File("target/zdfm.xml");
		File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/zdfm.xml");
		if (kept.exists()) {
			prefs.getParentFile().mkdirs();
			Files.copy(kept.toPath(), prefs.toPath(), REPLACE_EXISTING);
		}
		Host host = new Host();
		// A SecurityException with exit.status set means the game ended its process. Any other
		// SecurityException is rethrown.
		try (GameTest.ExitTrap exit = new GameTest.ExitTrap()) {
			// Without the property the run only waits 2000 ms. A blank step between semicolons is
			// rejected as unknown.
			for (String step : System.getProperty("play", "wait 2000").split(";")) {
				try {
					step(host, step.trim().split("\\s+"));
				} catch (SecurityException e) {
					if (exit.status == null) {
						throw e;
					}
				}
				// Copied back after every step, so the save survives even when a later step ends
				// the process.
				if (prefs.exists()) {
					Files.copy(prefs.toPath(), kept.toPath(), REPLACE_EXISTING);
				}
				if (exit.status != null) {
					System.out.println("exit: " + exit.status);
					return;
				}
			}
		}
	}

	/**
	 * w[0] names the step. A missing number fails the parse or the index.
	 */
	private static void step(Host host, String[] w) throws Exception {
		switch (w[0]) {
		case "wait":
			host.run(Long.parseLong(w[1]));
			break;
		case "tap":
			host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "down":
			host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "up":
			host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "back":
			host.back();
			break;
		case "shot":
			host.shot(w[1]);
			break;
		case "ok":
			host.press(DialogInterface.BUTTON_POSITIVE);
			break;
		case "cancel":
			host.press(DialogInterface.BUTTON_NEGATIVE);
			break;
		case "pause":
			host.pause();
			break;
		case "resume":
			host.resume();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
		}
	}
}
