/*
 * Mutable float x, y pair, with static helpers that convert coordinates between a fixed 800 by 480
 * design space and the screen size in MyGame.
 */
package xixi.avg.sprite;

import com.selmenix.timeJianJiYD.MyGame;

public class PointF {

	public float x, y;

	public PointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static PointF of(float x, float y) {
		return new PointF(x, y);
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setY_(float y) {
		this.y = y;
	}

	public void setX_(float x) {
		this.x = x;
	}

	public final static float getX(float x) {
		// On a 1600-wide screen, x 400 becomes 1600 * 400 / 800 = 800; getX_ inverts this.
		return MyGame.SCREEN_W != 800 ? MyGame.SCREEN_W * x / 800 : x;
	}

	public final static float getY(float y) {
		return MyGame.SCREEN_H != 480 ? MyGame.SCREEN_H * y / 480 : y;
	}

	public final static float getX_(float x) {
		return MyGame.SCREEN_W != 800 ? 800 * x / MyGame.SCREEN_W : x;
	}

	public final static float getY_(float y) {
		return MyGame.SCREEN_H != 480 ? 480 * y / MyGame.SCREEN_H : y;
	}
}
