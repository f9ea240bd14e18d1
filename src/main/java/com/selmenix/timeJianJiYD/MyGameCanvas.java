/*
 * A SurfaceView that drives the game on two threads. The render thread (this Runnable) locks the
 * surface, scales it to an 800x480 design space and paints according to gameState. The logic
 * thread thDeal loops, calling the deal method for the same state. thDeal starts after the first
 * painted frame, and both loops end when isRunning turns false; ismove gates drawing and logic.
 * Touches go to the scene in GS_LOGO and to sv in GS_PLAY. Most fields are static and shared with
 * other classes.
 */
package com.selmenix.timeJianJiYD;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import xixi.avg.MyScreen;

public class MyGameCanvas extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {

	/**
	 * Raw display size in the current orientation, unlike MyGame's landscape-ordered values; draw
	 * scales by these values.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/** 运行 */
	public static volatile boolean isRunning;
	/** 允许运行 */
	public static boolean ismove = false;
	/**
	 * Stays true until this canvas draws its first frame, which then starts its logic thread
	 * exactly once.
	 */
	private boolean isFirst = true;
	/** 游戏状态 */
	public static byte gameState;
	public static Activity context;
	public static boolean isPause = false;
	private SurfaceHolder holder;
	/** The render thread, while the surface exists. */
	private volatile Thread thread;
	MyScene scene;
	/**
	 * Assigned outside this class; every use here checks it for null first.
	 */
	public static SnakeView sv;
	/**
	 * True until the first surfaceCreated. While it stays true, each render iteration sleeps 30
	 * ms, and afterwards frames run back to back.
	 */
	public static boolean isCome = true;

	public MyGameCanvas(Activity tcontext, Display d) {
		super(tcontext);
		setKeepScreenOn(true);
		context = tcontext;
		// Registers the surface callback, so the render thread starts in surfaceCreated rather
		// than here.
		init(d);
		
		scene = new MyScene();
		// Only sets isRunning and GS_LOGO; no thread is started here.
		startThread();

	}

	public void keyClick() {
		scene.keyClick(0);

	}

	public void init(Display d) {
		holder = this.getHolder();
		holder.addCallback(this);
		SCREEN_WIDTH = d.getWidth();
		SCREEN_HEIGHT = d.getHeight();
	}

	public void startThread() {
		isRunning = true;
		gameState = GameState.GS_LOGO;

	}

	protected void paint(Canvas canvas) {
		if (isFirst) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// States with no branch here, such as GS_FALSH, draw nothing over the black background.
		switch (gameState) {
		case GameState.GS_INIT:
			drawInit(canvas);
			break;
		case GameState.GS_LOGO:
			drawLogo(canvas);
			break;
		case GameState.GS_MAIN:
			drawMain(canvas);
			break;
		case GameState.GS_PLAY:
			drawPlay(canvas);
			break;
		case GameState.GS_PAUSE:
			drawPause(canvas);
			break;
		case GameState.GS_GAMEOVER:
			drawGameOver(canvas);
			break;

		case GameState.GS_EXITGAME:
			drawExitGame(canvas);
			break;
		}

		// The logic thread starts after the first frame has been drawn
		if (isFirst) {
			isFirst = false;
			// Starting here guarantees the scene has drawn once before deal runs; thDeal can only
			// be started once, which isFirst ensures.
			thDeal.start();
			ismove = true;
		}
	}

	/**
	 * Calls the deal method for the current gameState on its own thread, separate from drawing;
	 * nothing runs while ismove is false.
	 */
	private final Thread thDeal = new Thread() {
		@Override
		public void run() {
			while (isRunning) {
				if (ismove) {
					switch (gameState) {
					case GameState.GS_INIT:
						dealInit();
						break;
					case GameState.GS_LOGO:
						dealLogo();
						break;
					case GameState.GS_MAIN:
						dealMain();
						break;
					case GameState.GS_PLAY:
						dealPlay();
						break;
					case GameState.GS_PAUSE:
						dealPause();
						break;
					case GameState.GS_GAMEOVER:
						dealGameOver();
						break;
					case GameState.GS_EXITGAME:
						dealExitGame();
						break;
					}
				}

			}

		}
	};

	@Override
	public void run() {
		// Ends either when isRunning drops or when surfaceDestroyed clears or replaces thread.
		while (isRunning && thread == Thread.currentThread()) {
			if (isCome) {
				sleep(30);
			}
			if (ismove) {
				draw();
			}

			// Runs every iteration, even while ismove suppresses drawing.
			MyScreen.dealTCYX();
		}
	}

	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		handleTouch(e);
		return true;
	}

	private int downCount = 0;
	private int downAtk = 0;

	/**
	 * x and y are raw view pixels, not the scaled 800x480 units. For example, with a width of
	 * 1280, a first finger down at x = 600 is on the left half and sets downAtk = 1 and downCount
	 * = 0. Any unlisted action, such as ACTION_CANCEL, reaches the scene as a press (act 0) of
	 * pointer 0.
	 */
	public void handleTouch(MotionEvent e) {
		switch (gameState) {
		case GameState.GS_LOGO:
			byte act = 0;
			int pointer = 0;
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN: // 单指按下
				act = 0;
				pointer = 0;
				if (e.getX() <= SCREEN_WIDTH / 2) {
					downAtk = 1;
					downCount = 0;
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN: // 多指按下
				act = 0;
				pointer = 0;
				break;
			case MotionEvent.ACTION_POINTER_UP: // 多指松开
				act = 1;
				pointer = 0;
				break;
			case MotionEvent.ACTION_POINTER_2_DOWN:
				act = 0;
				pointer = 1;
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
				act = 1;
				pointer = 1;
				break;
			case MotionEvent.ACTION_POINTER_3_DOWN:
				act = 0;
				pointer = 2;
				break;
			case MotionEvent.ACTION_POINTER_3_UP:
				act = 1;
				pointer = 2;
				break;
			case MotionEvent.ACTION_UP: // 单指抬起
				act = 1;
				pointer = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				act = 2;
				break;
			}

			// pointer is the pointer index, 0 to 2; ACTION_MOVE keeps it at 0, so only the first
			// finger's movement is reported.
			scene.touch((int) e.getX(pointer), (int) e.getY(pointer), pointer, act);
			// Runs on the UI thread after each forwarded event.
			sleep(2);
			break;
		case GameState.GS_MAIN:

			break;
		case GameState.GS_PLAY:
			// The raw event is passed through, so sv must read the pointer data itself.
			if (sv != null) {
				sv.onDown(e);
			}
			break;

		}

	}

	public void draw() {
		// lockCanvas can return null while the surface is not ready, in which case the frame is
		// skipped.
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
			
			canvas.save();
			// A 1280x720 screen gives factors of 1.6 and 1.5, so paint works in 800x480 units.
			canvas.scale(SCREEN_WIDTH / 800f, SCREEN_HEIGHT / 480f);
			paint(canvas);
			canvas.restore();
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void setPause(boolean is) {
		// Only states above GS_LOGO can pause the logic and drawing.
		if (gameState > GameState.GS_LOGO) {
			ismove = is;
		}
	}

	void drawInit(Canvas canvas) {

	}

	void dealInit() {
		gameState = GameState.GS_LOGO;
	}

	void drawLogo(Canvas canvas) {
		scene.draw(canvas);
	}

	void dealLogo() {
		scene.deal();
	}

	void drawMain(Canvas canvas) {

	}

	void dealMain() {
	}

	void drawExitGame(Canvas canvas) {

	}

	/**
	 * Runs on thDeal; clearResource ends the process, so this loop never resumes.
	 */
	void dealExitGame() {
		isRunning = false;
		clearResource();
	}

	void drawPlay(Canvas canvas) {
		if (sv != null) {
			sv.draw(canvas);
		}

	}

	void dealPlay() {
		if (sv != null) {
			sv.deal();
		}

	}

	void drawPause(Canvas canvas) {

	}

	void dealPause() {

	}

	void drawGameOver(Canvas canvas) {

	}

	void dealGameOver() {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Keeps a single render thread; surfaceDestroyed nulls the field so the next surface
		// starts a fresh one.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		// Only the first surface creation enables movement and resumes the scene.
		if (isCome) {
			ismove = true;
			isCome = false;
			MyScene.setResume();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * The render thread ends before the surface goes; surfaceCreated starts a new one.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Thread t = thread;
		// Cleared before the join so that the loop check thread == currentThread fails. The join
		// then waits for the loop to end, so no frame locks the surface after it is gone.
		thread = null;
		join(t);
	}

	/**
	 * Ends the threads when the activity is destroyed; a new canvas starts its own.
	 */
	public void stopThread() {
		// Stops both loops; the joins block the caller until each thread returns, and a null
		// render thread is skipped.
		isRunning = false;
		join(thDeal);
		join(thread);
	}

	private static void join(Thread t) {
		try {
			if (t != null) {
				t.join();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared.
			Thread.currentThread().interrupt();
		}
	}

	public void clearResource() {
		// The process exits at the end of this method, so the cleanup only matters to sv.exitGame.
		gameState = GameState.GS_EXITGAME;
		if (sv != null) {
			sv.exitGame();
		}
		context = null;
		sv = null;
		System.gc();
		System.exit(0);
	}

}
