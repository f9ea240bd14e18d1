/*
 * Holds twelve x/y float pairs as public fields that callers read directly. Each setter writes
 * exactly one pair and nothing else, so the setters can run in any order.
 */
package xixi.utlis;

import xixi.avg.sprite.PointF;

/** Joystick knob and button positions: set..set7 copy a PointF, set8..set11 take two floats. */
public class PointFs {

	/**
	 * The unnumbered pair belongs to set and pair n to setn; each pair reads 0 until its setter
	 * first runs.
	 */
	public float x, y, x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7,
			x8, y8, x9, y9, x10, y10, x11, y11;

	/**
	 * Copies the two floats, so later changes to p do not reach this object.
	 */
	public void set(PointF p) {
		x = p.x;
		y = p.y;
	}

	public void set1(PointF p) {
		x1 = p.x;
		y1 = p.y;
	}

	public void set2(PointF p) {
		x2 = p.x;
		y2 = p.y;
	}

	public void set3(PointF p) {
		x3 = p.x;
		y3 = p.y;
	}

	public void set4(PointF p) {
		x4 = p.x;
		y4 = p.y;
	}

	public void set5(PointF p) {
		x5 = p.x;
		y5 = p.y;
	}

	public void set6(PointF p) {
		x6 = p.x;
		y6 = p.y;
	}

	public void set7(PointF p) {
		x7 = p.x;
		y7 = p.y;
	}

	public void set8(float x, float y) {
		x8 = x;
		y8 = y;
	}

	public void set9(float x, float y) {
		x9 = x;
		y9 = y;
	}

	public void set10(float x, float y) {
		x10 = x;
		y10 = y;
	}

	public void set11(float x, float y) {
		x11 = x;
		y11 = y;
	}
}
