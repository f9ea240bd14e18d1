/*
 * Static drawing helpers that draw lines and rectangles through one shared Paint, plus file-name
 * string constants.
 */
package xixi.avg.add;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageDraw {
	public static final String C1 = "sk1.png";
	public static final String C2 = "sk2.png";
	public static final String C3 = "sk3.png";
	public static final String C4 = "sk4.png";
	public static final String C5 = "sk5.png";
	public static final String C6 = "sk6.png";
	public static final String C7 = "sk7.png";
	/**
	 * Shared by every helper; each helper sets the color to red right before drawing, and because
	 * the Paint keeps its default fill style, rectangles come out solid.
	 */
	private static Paint paint = new Paint();

	public static void drawLine(Canvas canvas, float startX, float startY,
			int endX, int endY, String colorFormat) {
		paint.setColor(Color.RED);
		canvas.drawLine(startX, startY, endX, endY, paint);
	}

	public static final void drawRect(Canvas canvas, Rect r, String colorFormat) {
		paint.setColor(Color.RED);
		canvas.drawRect(r, paint);
	}

	public static final void drawRectF(Canvas canvas, RectF r,
			String colorFormat) {
		paint.setColor(Color.RED);
		canvas.drawRect(r, paint);

	}
}
