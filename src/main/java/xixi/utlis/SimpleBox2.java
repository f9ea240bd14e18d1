package xixi.utlis;

/**
 * Step generator: each transd call returns the base plus the current speed of its axis, then
 * moves that speed by the axis' rate (up when grow is true, down when false).
 */
public class SimpleBox2 {

	private float speedX, speedY;
	private float nowX, nowY;
	private float chageX, chageY;
	/** 第二组: its current value starts at 0 */
	private float now2X;
	private float chage2X, chage2Y;

	public void setSpeed(float x, float y) {
		speedX = x;
		speedY = y;
		replace();
	}

	public void setChageSp(float x, float y) {
		chageX = x;
		chageY = y;
	}

	public void setChageSp2(float x, float y) {
		chage2X = x;
		chage2Y = y;
	}

	/** Back to the state of a new object. */
	public void init() {
		speedX = speedY = 0;
		chageX = chageY = 0;
		chage2X = chage2Y = 0;
		replace();
	}

	/** The current speeds back to the start speeds; the rates stay. */
	public void replace() {
		nowX = speedX;
		nowY = speedY;
		now2X = 0;
	}

	public float transdBox(float base, boolean grow) {
		float v = base + nowX;
		nowX += grow ? chageX : -chageX;
		return v;
	}

	public float transdBoy(float base, boolean grow) {
		float v = base + nowY;
		nowY += grow ? chageY : -chageY;
		return v;
	}

	public float transdBox1(float base, boolean grow) {
		float v = base + now2X;
		now2X += grow ? chage2X : -chage2X;
		return v;
	}
}
