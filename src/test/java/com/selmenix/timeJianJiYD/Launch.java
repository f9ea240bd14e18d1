package com.selmenix.timeJianJiYD;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does and plays the input in the system property "play", e.g.
 * mvn -q test -Dtest=Launch -Dplay="wait 2000; tap 400 240; wait 4000; shot menu".
 * Steps: wait MS, tap X Y, down X Y, up X Y, back, shot NAME (target/screens/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		for (String step : System.getProperty("play", "wait 2000").split(";")) {
			String[] w = step.trim().split("\\s+");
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
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}
}
