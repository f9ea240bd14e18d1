/*
 * Draws by saving the canvas, scaling it about a pivot, drawing the bitmap at tx, ty plus any
 * offset, then restoring, so scale and mirroring never carry into later drawing. isFlipped negates
 * the x scale; flip and flip_ pass a change down the t1 chain, and drawTexture(g, x, y) also draws
 * t1 when isAt is set. The Paint carries alpha, and setters taking a bottom-measured y convert it
 * with the 480 design height.
 */
package xixi.avg.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

/**
 * Bitmap sprite drawn with optional mirroring (isFlipped), scaling and alpha, and an optional linked
 * sprite t1 that is drawn and flipped along with it.
 */
public class TextTureSp {

	TextTureSp t1, t2;

	boolean isFlipped;

	Bitmap t;
	Matrix m = new Matrix();
	private Paint p = new Paint();
	public float tx = 0;
	public float ty = 0;

	private int tw = 0, th = 0;

	public TextTureSp(Bitmap t) {
		this.t = t;
		tw = t.getWidth();
		th = t.getHeight();
		tx = 0;
		ty = 0;
	}

	public TextTureSp(Bitmap t, float x, float y, int type) {
		this.t = t;
		tw = t.getWidth();
		th = t.getHeight();
		tx = x;
		ty = y;
	}

	public TextTureSp(TextTureSp ts) {
		this.t = ts.t;
		tx = ts.tx;
		ty = ts.ty;
		tw = t.getWidth();
		th = t.getHeight();
	}

	public TextTureSp(TextTureSp ts, float x, float y) {
		this.t = ts.t;
		tx = x;
		ty = th + y;
		tw = t.getWidth();
		th = t.getHeight();
	}

	public TextTureSp(TextTureSp ts, float x, float y, int type) {
		this.t = ts.t;
		tw = t.getWidth();
		th = t.getHeight();
		tx = x;
		ty = y;
	}

	public void set(TextTureSp t) {
		t1 = t;
	}

	public void setTextTureSp(Bitmap t) {
		if (t != null) {
			this.t = t;
			// A new bitmap always starts unflipped; tw, th and t1's flag are left as they were.
			isFlipped = false;
		} else {
			Log.e("重新构建图片图片失败", "setTextTureSp" + t);
		}
	}

	public void replace() {
	}

	public void setPointF_(float x, float y) {
		tx = x;
		ty = y;
	}

	public void setPointF1_(float x, float y) {
		tx = x;
		ty = 480 - th - y;
	}

	public void setPoint(int x, int y) {
		tw = x;
		th = y;
	}

	public void drawTexture(Canvas g) {
		if (g != null) {
			g.save();
			if (isFlipped) {
				// A negative x scale mirrors about the bitmap's centre, so it flips in place; tw /
				// 2 is integer division.
				g.scale(-sx, sy, tx + tw / 2, ty + th / 2);
			} else {
				g.scale(sx, sy, tx + tw / 2, ty + th / 2);
			}

			g.drawBitmap(t, tx, ty, p);
			g.restore();
		}
	}

	/**
	 * isAt gates drawing the linked t1 from drawTexture(g, x, y) only; the other draw methods
	 * ignore it.
	 */
	private boolean isAt;

	public void drawTexture(Canvas g, float x, float y) {

		if (g != null && t != null) {
			g.save();
			// isDrawC true pivots at the centre, false at the top-left corner.
			if (isDrawC) {
				if (isFlipped) {
					g.scale(-sx, sy, tx + x + tw / 2, ty + y + th / 2);
				} else {
					g.scale(sx, sy, tx + x + tw / 2, ty + y + th / 2);
				}
			} else {
				if (isFlipped) {
					g.scale(-sx, sy, tx + x, ty + y);
				} else {
					g.scale(sx, sy, tx + x, ty + y);
				}
			}
			g.drawBitmap(t, tx + x, ty + y, p);
			g.restore();
			// t1 gets the same offset, added to its own tx, ty.
			if (isAt && t1 != null) {
				t1.drawTexture(g, x, y);
			}
		}
	}

	public final static void setAtA(boolean isAt, TextTureSp[] t) {
		for (TextTureSp T : t) {
			// A null element throws NullPointerException.
			T.setAt(isAt);
		}
	}

	public boolean isAt() {
		return isAt;
	}

	public void setAt(boolean isAt) {
		this.isAt = isAt;
	}

	public void drawTexture(Canvas g, float x, float y, int w, int h) {

		if (w != tw || h != th) {
			// A size other than the bitmap's resets tx, ty to 0, 0 before drawing.
			setPointF_(0, 0);
		}

		if (g != null && t != null) {
			g.save();

			if (isFlipped) {
				// The + 0f forces float division: tw 100 and w 200 give scale 2.
				g.scale(-w / (tw + 0f), h / (th + 0f), tx + x, ty + y);
			} else {
				g.scale(w / (tw + 0f), h / (th + 0f), tx + x, ty + y);
			}
			g.drawBitmap(t, tx + x, ty + y, p);

			g.restore();
		}
	}

	private boolean isDrawC;

	public TextTureSp setIsDrawC(boolean isDrawc) {
		isDrawC = isDrawc;
		return this;
	}

	/**
	 * 绘制非动画
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void drawTexture_(Canvas g, float x, float y, int w, int h) {
		if (g != null && t != null) {
			g.save();

			if (w == tw && h == th) {
				// Here isDrawC means the reverse of drawTexture(g, x, y): true pivots at the
				// corner, false at the centre.
				if (isDrawC) {
					if (isFlipped) {
						g.scale(-sx, sy, tx + x, -y + ty);
					} else {
						g.scale(sx, sy, tx + x, -y + ty);
					}
				} else {
					if (isFlipped) {
						g.scale(-sx, sy, tx + x + tw / 2, -y + ty + th / 2);
					} else {
						g.scale(sx, sy, tx + x + tw / 2, -y + ty + th / 2);
					}
				}
			} else {
				if (isDrawC) {
					if (isFlipped) {
						g.scale(-w / (tw + 0f), h / (th + 0f), tx + x, -y + ty);
					} else {
						g.scale(w / (tw + 0f), h / (th + 0f), tx + x, -y + ty);
					}
				} else {
					if (isFlipped) {
						g.scale(-w / (tw + 0f), h / (th + 0f), tx + x + tw / 2, -y + ty + th / 2);
					} else {
						g.scale(w / (tw + 0f), h / (th + 0f), tx + x + tw / 2, -y + ty + th / 2);
					}
				}
			}

			// y is subtracted, so a larger y draws the sprite higher.
			g.drawBitmap(t, tx + x, -y + ty, p);
			g.restore();
		}
	}

	public void drawTexture(Canvas g, int w, int h) {
		if (w != tw || h != th) {
			setPointF_(0, 0);
		}
		if (g != null && t != null) {
			g.save();
			if (isFlipped) {
				g.scale(-w / (tw + 0f), h / (th + 0f), tx, ty);
			} else {
				g.scale(w / (tw + 0f), h / (th + 0f), tx, ty);
			}

			g.drawBitmap(t, tx, ty, p);
			g.restore();
		}
	}

	public final int getWH(boolean isw) {
		return isw ? tw : th;
	}

	public final float getX() {
		return tx;
	}

	public final Bitmap getT() {
		return t;
	}

	public final float getY(float y) {
		return 480 - ty - y;
	}

	public void dispose() {
		t.recycle();
	}

	public void setPointFA(float x, float y) {
		tx = x;
		// th 100 and y 50 give ty 480 - 50 - 100 = 330.
		ty = -y + 480 - th;
	}

	public void setPointFA_(float x, float y) {
		tx = x;
		ty = -y + 480 - th;
	}

	public void flip() {
		// The guard stops the cascade at a sprite that is already flipped, so its t1 is not
		// visited.
		if (!isFlipped) {
			isFlipped = true;
			if (t1 != null) {
				t1.flip();
			}
		}
	}

	public void flip_() {
		if (isFlipped) {
			isFlipped = false;
			if (t1 != null) {
				t1.flip_();
			}
		}
	}

	public void setSprint(float r, float g, float b, float a) {
		setAlpha(a);
	}

	public void setAlpha(float alpha) {
		// alpha runs from 0 to 1; 0.5 gives 127 after truncation.
		p.setAlpha((int) (255 * alpha));
	}

	private float sx = 1, sy = 1;

	public void setScale(float x, float y) {
		sx = x;
		sy = y;
		// th 100 at scale 2 gives ty 480 - 200 = 280.
		setPointF_(0, 480 - th * sy);
	}

	public void setScale(float x) {
		sy = x;
		sx = x;
		// Unlike setScale(x, y), this measures y from the bottom edge, so the offset is th * (sy -
		// 1): th 100 gives 100 at scale 2 and 0 at scale 1, where its sprite draws it.
		setPointF1_(0, 480 - th * sy);
	}

	public void setSize(float w, float h) {
		tw = (int) w;
		th = (int) h;
		// Anchors the new height to the design bottom: th 80 gives ty 400.
		setPointF_(0, (480 - th));
	}

	public void setSize1(float w, float h) {
	}

	public void setScale1(float x) {
		sy = x;
		sx = x;
	}

	public void setScale1(float x, float y) {
		sx = x;
		sy = y;
	}
}
