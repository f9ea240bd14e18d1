package xixi.utlis;

/**
 * Step generator: each transd call returns the base plus the current speed of its axis, then
 * moves that speed by the axis' rate (up when grow is true, down when false).
 */
public class SimpleBox2 {

	private float speedX, speedY;
	private float nowX, nowY;
	private float changeX, changeY;
	/** 第二组: its current value starts at 0 */
	private float now2X;
	private float change2X, change2Y;

	public void setSpeed(float x, float y) {
		speedX = x;
		speedY = y;
		// Setting the start speeds also resets the current ones, so the next calls start from the
		// new speeds.
		replace();
	}

	public void setChangeSp(float x, float y) {
		changeX = x;
		changeY = y;
	}

	public void setChangeSp2(float x, float y) {
		change2X = x;
		change2Y = y;
	}

	/** Back to the state of a new object. */
	public void init() {
		speedX = speedY = 0;
		changeX = changeY = 0;
		change2X = change2Y = 0;
		replace();
	}

	/** The current speeds back to the start speeds; the rates stay. */
	public void replace() {
		nowX = speedX;
		nowY = speedY;
		// The second group has no start speed, so it always restarts at 0.
		now2X = 0;
	}

	/**
	 * The value is taken before the step. With speed 2, rate 1, grow true and base 10, the calls
	 * return 12, 13, 14.
	 */
	public float nextX(float base, boolean grow) {
		float v = base + nowX;
		// With grow false and a positive rate, the speed falls and can go below zero.
		nowX += grow ? changeX : -changeX;
		return v;
	}

	public float nextY(float base, boolean grow) {
		float v = base + nowY;
		nowY += grow ? changeY : -changeY;
		return v;
	}

	public float nextX2(float base, boolean grow) {
		float v = base + now2X;
		now2X += grow ? change2X : -change2X;
		return v;
	}
}
