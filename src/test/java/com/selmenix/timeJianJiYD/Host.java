package com.selmenix.timeJianJiYD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part that Robolectric leaves undone: it starts the manifest's launcher activity,
 * calls surfaceCreated, hands the game a canvas each frame as MyGameCanvas.draw prepares the
 * surface's, idles the main looper and delivers touches and Back. Coordinates are the 800x480
 * design space.
 */
public class Host {

	public final ActivityController<? extends Activity> controller;
	public final AAndroidLibgdxActivity activity;
	public final MyGameCanvas view;
	public final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private int toastsSeen;
	private AlertDialog dialogSeen;

	public Host() throws Exception {
		// Robolectric's MediaPlayer plays a source only once told what it holds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The launcher activity comes from the manifest, so tests follow whatever Launch declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup();
		activity = (AAndroidLibgdxActivity) controller.get();
		// The game's view is the first child of the content view.
		view = (MyGameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Called by hand, since no real surface is ever created here.
		view.surfaceCreated(view.getHolder());
	}

	/** One frame: the surface's canvas, black and scaled to the design space, painted by the game. */
	public void frame() {
		Canvas c = new Canvas(screen);
		c.drawColor(Color.BLACK);
		// The scale is undone by restore, so each frame starts from an unscaled canvas.
		c.save();
		// The same scale MyGameCanvas.draw applies. At SCREEN_WIDTH 800 it is 1.
		c.scale(MyGameCanvas.SCREEN_WIDTH / 800f, MyGameCanvas.SCREEN_HEIGHT / 480f);
		// Paints only while the game runs, so nothing is drawn after its threads end.
		if (MyGameCanvas.isRunning) {
			view.paint(c);
		}
		c.restore();
		// Runs posted UI work such as toasts and dialogs in step with frames.
		shadowOf(Looper.getMainLooper()).idle();
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Logs each toast shown since the last frame.
		for (; toastsSeen < shown.size(); toastsSeen++) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Logs each new dialog once.
		if (dialog != dialogSeen && dialog != null && dialog.isShowing()) {
			dialogSeen = dialog;
			System.out.println("dialog: " + shadowOf(dialog).getMessage());
		}
		// 16 ms gives about 60 frames a second.
		sleep(16);
	}

	/** Frames for ms milliseconds of wall-clock time. */
	public void run(long ms) {
		// Wall-clock time, so the number of frames depends on the machine's speed.
		long end = System.nanoTime() + ms * 1000000L;
		while (System.nanoTime() < end) {
			frame();
		}
	}

	/** Frames until the condition holds, at most ms milliseconds; returns the condition. */
	public boolean waitFor(BooleanSupplier condition, long ms) {
		return until(condition, ms, this::frame);
	}

	/**
	 * Checks the condition about every millisecond, drawing nothing, at most ms milliseconds;
	 * returns the condition. For a state that may last less than a busy machine takes to draw.
	 */
	public boolean watch(BooleanSupplier condition, long ms) {
		return until(condition, ms, () -> LockSupport.parkNanos(1000000L));
	}

	/** Takes a step until the condition holds, at most ms milliseconds; returns the condition. */
	private static boolean until(BooleanSupplier condition, long ms, Runnable step) {
		long end = System.nanoTime() + ms * 1000000L;
		// The condition is checked before any step, so one that already holds returns without a
		// frame.
		while (!condition.getAsBoolean()) {
			// Returns false only after the deadline has passed with the condition still false.
			if (System.nanoTime() > end) {
				return false;
			}
			step.run();
		}
		return true;
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Design coordinates are scaled to screen pixels, the inverse of frame's canvas scale.
		// With SCREEN_WIDTH 1600, x 400 becomes 800.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * MyGameCanvas.SCREEN_WIDTH / 800f,
				y * MyGameCanvas.SCREEN_HEIGHT / 480f, 0);
		view.dispatchTouchEvent(e);
		// The event is dispatched synchronously, so it can go back to the pool at once.
		e.recycle();
		// One frame, so the game reacts before the next input.
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		// Both down and up, as a real key press sends.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Presses the showing dialog's button: DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	public void press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			// Fails at once rather than clicking a null dialog.
			throw new IllegalStateException("no dialog is showing");
		}
		dialog.getButton(button).performClick();
		frame();
	}

	/** The app goes to the background, as Android takes it there: onPause, onStop, surface gone. */
	public void pause() {
		// onPause comes before onStop, and the surface goes after both.
		controller.pause().stop();
		view.surfaceDestroyed(view.getHolder());
		frame();
	}

	/** The app comes back: onRestart, onStart, onResume, and a new surface. */
	public void resume() {
		// restart runs onRestart and onStart before resume.
		controller.restart().resume();
		view.surfaceCreated(view.getHolder());
		frame();
	}

	/** Writes what the screen shows to target/screens/NAME.png. */
	public void shot(String name) throws Exception {
		// The path is relative to the working directory.
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The surface as Android's behaves for the game's render thread: lockCanvas waits for the next
	 * frame under the surface's lock, then gives no canvas (frame() paints in its place).
	 * Robolectric's returns at once, so that thread would spin and never see another thread's
	 * writes. Registered in robolectric.properties.
	 */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		private final SurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public synchronized Canvas lockCanvas() {
				// 16 ms paces the render thread at frame()'s rate rather than letting it spin.
				sleep(16);
				return null;
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, so the calling thread's loop still sees the
			// interrupt, for example when destroy ends it.
			Thread.currentThread().interrupt();
		}
	}
}
