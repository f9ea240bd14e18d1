/*
 * Clickable sprite that adds visibility-aware hit tests to SimpleSprite. Each hit test's result is
 * forwarded to the OnClickSsprite listener. The constructors only pass through to the matching
 * SimpleSprite ones.
 */
package xixi.avg;

import android.graphics.RectF;

import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class SSprite extends SimpleSprite {

	public SSprite(SimpleSprite source, float x, float y) {
		super(source, x, y);
	}
	public SSprite(TextTureSp source, float x, float y) {
		super(source, x, y);
	}
	public SSprite(TextTureSp source, float x, float y, int type) {
		super(source, x, y,type);
	}

	private boolean isContain(float x1, float y1) {
		return R.contains(x1, y1);
	}
	public SSprite(SimpleSprite source,int type) {
		super(source, type);
	}
	public SSprite(SimpleSprite source, float x, float y,int type) {
		super(source, x, y,type);
	}
	@Override
	public void hitSprite(float x, float y,byte type) {
		// Hidden sprites skip both the type update and the listener call; the stored type is later
		// readable through getType.
		if (isShow) {
			this.type=type;
			// The listener is called on misses too, with false, so it sees every hit test while
			// the sprite is shown.
			onClick(isContain(PointF.getX_(x), PointF.getY_(y)));
		}
	}

	@Override
	public void hitSprite(RectF r) {
		if (isShow) {
			onClick(Utils.isRectF(R, r));
		}
	}

	@Override
	public void onClick(boolean isClick) {
		if (click != null) {
			click.onClick(isClick,this);
		}
	}

	@Override
	public boolean isSprite(RectF r) {
		return isShow ? Utils.isRectF(R, r) : false;
	}

	@Override
	public boolean isSprite(float x1, float y1) {
		return isShow ? R
				.contains(PointF.getX_(x1), PointF.getY_(y1)) : false;
	}
	@Override
	public void reSprite(TextTureSp texture) {
		this.t=texture;
	}

}
