package xixi.avg.add;

import android.graphics.Canvas;

/**
 * v is static and shared by every Action.
 */
public abstract class Action {

	public static float v = 1.0f;
	public float leg_y,center_x;
	public abstract void deal();
	public abstract void draw(Canvas batch);
}
