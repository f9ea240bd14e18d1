package xixi.avg.add;

import android.graphics.Canvas;

/**
 * volume is static and shared by every Action.
 */
public abstract class Action {

	public static float volume = 1.0f;
	public float leg_y,center_x;
	public abstract void deal();
	public abstract void draw(Canvas batch);
}
