/*
 * Keeps a static two-slot texture array that is created on the first textInit call, which does not
 * use its canvas argument. setPos places the first texture at a point passed through
 * PointF.getX/getY.
 */
package xixi.avg.effect;

import android.graphics.Canvas;

import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;

public class OnDownClick {
	private static TextTureSp[] textures;

	public static void textInit(Canvas batch) {
		if (textures == null) {
			textures = new TextTureSpUp[2];
		}
	}

	public static void setPos(float x, float y) {
		textures[0].setPointF1_(PointF.getX(x), PointF.getY(y));
	}
}
