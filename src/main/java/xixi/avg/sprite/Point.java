package xixi.avg.sprite;

/** Integer size or position, as TTextSp keeps the drawn size. */
public class Point {

	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Sets both values in one call, so one instance can be reused.
	 */
	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
