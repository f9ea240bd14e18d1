package com.selmenix.timeJianJiYD;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** The view that MyGameCanvas hands GS_PLAY to, through MyGameCanvas.sv. */
public interface SnakeView {

	/**
	 * Paints the play state onto the canvas it is handed.
	 */
	void draw(Canvas canvas);

	void deal();

	/**
	 * Takes the touch events that MyGameCanvas passes on during GS_PLAY.
	 */
	void onDown(MotionEvent e);

	void exitGame();
}
