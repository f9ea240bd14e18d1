/*
 * Keeps a bitmap, its size in p and its top-left draw position in pf, and draws it by passing the
 * position and the size times w, h to Utils.Brush. Most position setters take y measured up from
 * the bottom of a 480-high design space and convert it to a top-edge y.
 */
package xixi.avg.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import xixi.utlis.Utils;

public class TTextSp {

	Bitmap t;
	Point p;
	PointF pf;

	public TTextSp(Bitmap t) {
		this.t = t;
		p = new Point(t.getWidth(), t.getHeight());
		pf = new PointF(0, 0);
		// A 100-high bitmap lands at y 380, with its bottom on the design bottom.
		setPointF_(0, (480 - p.y));
	}

	public TTextSp(Bitmap t, float x, float y) {
		this.t = t;
		p = new Point(t.getWidth(), t.getHeight());
		pf = new PointF(x, y);
	}

	public TTextSp(Bitmap t, float x, float y, int type) {
		this.t = t;
		p = new Point(t.getWidth(), t.getHeight());
		pf = new PointF(x, y);
	}

	public TTextSp(TTextSp ts) {
		this.t = ts.t;
		p = new Point(t.getWidth(), t.getHeight());
		pf = new PointF(ts.pf.x, ts.pf.y);
	}

	public TTextSp(TTextSp ts, float x, float y) {
		this.t = ts.t;
		p = new Point(t.getWidth(), t.getHeight());
		pf = new PointF(x, 480 - y);
	}

	public TTextSp(TTextSp ts, float x, float y, int type) {
		this.t = ts.t;
		p = new Point(t.getWidth(), t.getHeight());
		// Unlike the overload without type, this also subtracts the height, so y marks the
		// bitmap's bottom edge.
		pf = new PointF(x, (480 - y - p.y));
	}

	public void setTextTureSp(Bitmap t) {
		this.t = t;
	}

	public void replace() {
		setPointF_(0, (480 - p.y));
	}

	public void setPointF_(float x, float y) {
		pf.setXY(x, y);
	}

	public void setPointF1_(float x, float y) {
		pf.setX_(x);
		// Height 100 and y 20 give pf.y 480 - 100 - 20 = 360.
		pf.setY_(480 - p.y - y);
	}

	public void setPoint(int x, int y) {
		p.setXY(x, y);
	}

	/**
	 * 绘制非动画
	 * 
	 * @param g
	 * @param w
	 * @param h
	 */
	public void drawTextureInit(Canvas g, float w, float h) {
		if (g != null) {
			Utils.Brush(g, null, pf.x, pf.y, p.x * w, p.y * h, 0, 0, t, 0);
		}

	}

	public final int getWH(boolean isw) {
		return isw ? p.x : p.y;
	}

	public final float getX() {
		return pf.x;
	}

	public final Bitmap getT() {
		return t;
	}

	public final float getY(float y) {
		return 480 - pf.y - y;
	}

	public void dispose() {
		// The object cannot be drawn or moved afterwards: the bitmap is recycled and pf and p are
		// null.
		t.recycle();
		pf = null;
		p = null;
	}

	public void setPointFA(float x, float y) {
		pf.setXY(x, -y + 480 - p.y);
	}

	public void setPointFA_(float x, float y) {
		pf.setXY(x, -y + 480 - p.y);
	}

	private float sx = 1, sy = 1;

	public void setSprint(float r, float g, float b, float a) {
	}

	public void setAlpha(float alpha) {
	}

	public void setScale(float x, float y) {
		sx = x;
		sy = y;
		// Height 100 at scale 2 gives y 480 - 200 = 280.
		setPointF_(0, 480 - p.y * sy);
	}

	public void setScale(float x) {
		sy = x;
		sx = x;
		setPointF_(0, 480 - p.y * sy);
	}

	public void setSize(float w, float h) {
		p.setXY((int) w, (int) h);
		setPointF_(0, (480 - p.y));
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
