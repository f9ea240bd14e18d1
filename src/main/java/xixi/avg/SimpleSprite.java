/*
 * Base 2D sprite made of a main texture t, optional extra textures ts, a hit rectangle R in screen
 * coordinates and draw coordinates x, y, where y is kept negated. Positioning methods update R and
 * either the texture's own point or x and y. Drawing uses x, y and the drawn size w1, h1
 * multiplied by scaleX and scaleY. Hit tests compare R with a rectangle or a converted point, and
 * the click hooks are empty here so subclasses can override them.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.RectF;

import xixi.avg.add.ImageDraw;
import xixi.avg.add.OnClickSsprite;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class SimpleSprite {

	// 控制是否显示
	boolean isShow = true;

	// 元素类型
	byte type;

	// 对应的纹理对象
	TextTureSp t;
	// 精灵的矩形
	RectF R;

	/**
	 * Natural width w and drawn width w1; setScale(float, float) and setWH change only w1 and h1.
	 */
	int w, w1;

	// 高度和缩放的高度
	int h, h1;

	// 锁定时保存的坐标
	private float savex, savey;
	/**
	 * Extra multipliers that drawSprite applies on top of w1 and h1; 1.0 draws at exactly w1 x h1.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private int id;

	// 锁定运动的左右
	private boolean isLockLr;

	private boolean isFirst = false;

	/**
	 * Draw coordinates passed to drawTexture_. The y value is stored negated by setPositionS,
	 * setPosition(x, y, rw, rh) and move.
	 */
	float x, y;

	/**
	 * Extra textures drawn at their own positions and scaled and disposed together with the
	 * sprite.
	 */
	TextTureSp[] ts;
	
	OnClickSsprite click;
	
	/**
	 * Makes a new TextTureSp from source.t at (x, y); the fields x and y stay 0 because
	 * setPosition(x, y) sets only the texture point and R.
	 */
	public SimpleSprite (SimpleSprite source,float x,float y){
		t=new TextTureSp(source.t, x, y);
		R = new RectF();
		setPosition(x, y);
		h1 = h = source.t.getWH(false);
		w1 = w = source.t.getWH(true);
	}
	/**
	 * Shares source.t. With type 1 the sprite gets its own R and stored coordinates. Otherwise it
	 * holds the same RectF object as source, so moving either sprite moves both, and x and y are
	 * ignored.
	 */
	public SimpleSprite (SimpleSprite source,float x,float y,int type){
		t=source.t;
		if(type==1){
			R = new RectF();
			setPositionS(x, y);
		}else{
			R=source.R;
			isShow=source.isShow;
			isFirst=source.isFirst;
		}
		h1 = h = t.getWH(false);
		w1 = w = t.getWH(true);
	}
	/**
	 * A null source leaves t null and w, h at 0. With type 1, setPositionS runs while x and y are
	 * still 0, so R starts at the origin, sized to the texture. Any other type copies R into a new
	 * RectF and copies position and sizes, while t and ts are shared with source.
	 */
	public SimpleSprite(SimpleSprite source,int type) {
		if(source==null){
			R = new RectF();
			t=null;
		}else if(type==1){
			t=source.t;
			R = new RectF();
			setPositionS(x, y);
			h1 = h = t.getWH(false);
			w1 = w = t.getWH(true);
		}else{
			R = new RectF(source.R.left,source.R.top,source.R.right,source.R.bottom);
			isShow=source.isShow;
			isFirst=source.isFirst;
			x=source.x;
			y=source.y;
			h = source.h;
			w = source.w;
			h1 = source.h1;
			w1 = source.w1;
			ts=source.ts;
			t=source.t;
		}
	}

	public SimpleSprite(TextTureSp t, float x, float y) {
		this.t = t;
		R = new RectF();
		setPosition(x, y);
		w1 = w = t.getWH(true);
		h1 = h = t.getWH(false);
	}

	public SimpleSprite(TextTureSp t, float x, float y, int type) {
		this.t = t;
		R = new RectF();
		setPositionS(x, y);
		w1 = w = t.getWH(true);
		h1 = h = t.getWH(false);
	}

	public void setIsFirst(boolean first){
		this.isFirst=first;
	}
	public void setTs(TextTureSp ...ts){
		this.ts=ts;
	}
	public void setTss(TextTureSp[]ts){
		this.ts=ts;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public TextTureSp getT() {
		return t;
	}

	/**
	 * 
	 * 设置2D纹理
	 * 
	 * @param texture
	 */
	public void setSprite(TextTureSp texture) {
		this.t = texture;
		// R is reset to the origin with the new texture's size, so a placed sprite must be
		// positioned again.
		R.set(0, 0, this.t.getWH(true), this.t.getWH(false));
		h1 = h = texture.getWH(false);
		w1 = w = texture.getWH(true);
	}
	/**
	 * 
	 * 替换2D纹理
	 * 
	 * @param texture
	 */
	public void reSprite(TextTureSp texture) {
		this.t=texture;
	}
	/**
	 * 
	 * 设置2D纹理所在坐标
	 * 
	 */
	public void setPosition(float x, float y) {

		// Sets the texture's point and R, but not the fields x and y that drawSprite uses.
		this.t.setPointF_(x, y);
		R.set(x, y, this.t.getWH(true) + x, this.t.getWH(false)
				+ y);

	}

	/**
	 * 
	 * 缩放纹理大小
	 * 
	 * @param sw
	 *            宽的缩放比例
	 * @param sh
	 *            高的缩放比例
	 */
	public void setScale(float sw, float sh) {

		// Example: w = 120 and sw = 0.5 give w1 = 60; the cast truncates, so sw = 0.33 gives 39.
		w1 = (int) (w * sw);
		h1 = (int) (h * sh);
	}

	public void setWH(int w, int h) {
		w1 = w;
		h1 = h;
	}

	public void setRect(float left, float top, float right, float bottom) {
		this.R.set(left, top, right, bottom);
	}

	/**
	 * 
	 * 设置2D纹理所在坐标,并创建矩形动态大小
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param widthLow
	 *            实体包装边界下限
	 * @param heightLow
	 *            实体包装边界下限
	 * @param widthHigh
	 *            实体包装边界上限
	 * @param heightHigh
	 *            实体包装边界上限
	 */

	public void setPosition(float x, float y, float widthLow, float heightLow,
			float widthHigh, float heightHigh) {

		this.t.setPointF_(x, y);
		// Example: x = 100, widthLow = 10 and widthHigh = 50 give R from 110 to 150 horizontally.
		R.set(x + widthLow, y + heightLow, x + widthHigh, y + heightHigh);

	}

	public void setPosition(float x, float y, int rw, int rh) {
		this.x = x;
		// The stored y is negated while R below uses y as given, the same as in setPositionS.
		this.y = -y;

		// Both natural and drawn size become rw and rh, whatever the texture's own size is.
		this.w = rw;
		this.h = rh;
		setWH(rw, rh);
		R.set(x, y, rw + x, rh + y);
	}
	public void setPositionS(float x, float y) {

		// Example: a 64x32 texture at (10, 20) gives R = (10, 20, 74, 52), x = 10 and y = -20.
		R.set(x, y, this.t.getWH(true) + x, this.t.getWH(false)
				+ y);
		this.x = x;
		this.y = -y;
	}
	/**
	 * Because y is kept negated, a positive yspeed lowers y, while R, in screen y, rises by it:
	 * both move down the screen.
	 */
	public void move(float xspeed, float yspeed) {
		this.x = this.x + xspeed;
		this.y = this.y - yspeed;
		R.set(R.left + xspeed, R.top + yspeed,
				R.right + xspeed, R.bottom + yspeed);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void lockMoveLR() {
		// A second call while locked keeps the first saved start point.
		if (!isLockLr) {
			savex = x;
			savey = y;
			isLockLr = true;
		}
	}

	/**
	 * 
	 * 获取锁定后左右移动是否达到限制
	 * 
	 * @param limtel
	 *            本次移动的距离
	 * @param maxl
	 *            允许移动的最大像素
	 * @param right
	 *            是否向右移动
	 * @return
	 */

	public boolean getLockMoveLR(float limtel, int maxl, boolean right) {
		if (!isLockLr) {
			return false;
		}
		if (right) {
			// Example: savex = 100, maxl = 50, x = 130 and limtel = 25 give 55 >= 50, so x snaps
			// to 150 and the lock is released.
			if ((x - savex + limtel) >= maxl) {
				x = savex + maxl;
				savex = 0;
				savey = 0;
				isLockLr = false;
				return true;
			}
		} else {
			// Moving left uses the same snap to savex + maxl; with maxl = -50, savex = 100, x = 70
			// and limtel = 25, the test gives -55 <= -50 and x becomes 50.
			if (x - limtel - savex <= maxl) {
				x = savex + maxl;
				savex = 0;
				savey = 0;
				isLockLr = false;
				return true;
			}
		}

		return false;
	}

	public void drawSprite(Canvas batch) {
		if (!isShow) {
			return;
		}
		// isFirst draws the main texture under the extra textures; otherwise the extras are drawn
		// first and t ends up on top.
		if(isFirst){
			if (t != null) {
				this.t.drawTexture_(batch, x, y, (int) (w1 * scaleX),
						(int) (h1 * scaleY));
			}
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.drawTexture(batch);
				}
			}
		}else{
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.drawTexture(batch);
				}
			}
			if (t != null) {
				this.t.drawTexture_(batch, x, y, (int) (w1 * scaleX),
						(int) (h1 * scaleY));
			}
		}
	}
	public void drawSprite(Canvas batch,String color) {
		if (!isShow) {
			return;
		}
		// R is painted first, so the sprite is drawn over its own hit area.
		ImageDraw.drawRectF(batch, R, color);
		drawSprite(batch);
	}

	public float getWidth() {
		return w;
	}

	public float getHeight() {
		return h;
	}

	/**
	 * Empty hooks that SSprite overrides to test hits and call the listener.
	 */
	public void hitSprite(float x, float y,byte type) {

	}

	public void hitSprite(RectF r) {

	}

	public void onClick(boolean isClick) {

	}

	public boolean isSprite(RectF rf) {
		return Utils.isRectF(R, rf);
	}

	public boolean isSprite(float x, float y) {
		// The point is converted by PointF.getX_ and getY_ before it is tested against R.
		return R.contains(PointF.getX_(x), PointF.getY_(y));
	}

	public void setOnClick(OnClickSsprite click){
		// A null listener is ignored, so this method cannot clear an existing one.
		if(click!=null){
			this.click=click;
		}
	}
	public OnClickSsprite getClick(){
		return this.click;
	}
	public void setIsShow(boolean show) {
		this.isShow = show;
	}

	public boolean isShow() {
		return isShow;
	}

	public byte getType() {
		return type;
	}

	/*
	 * 缩放所有图片
	 * */
	public void setScale(float sw, boolean isAll) {
		// scaleX and scaleY change even when isAll is false; isAll only adds passing the factor to
		// each extra texture's setScale1.
		this.scaleX = sw;
		this.scaleY = sw;
		if (isAll) {
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.setScale1(sw);
				}
			} else {
				return;
			}
		}else{
			return;
		}
	}
	public void setScale(float sw,float sh, boolean isAll) {
		this.scaleX = sw;
		this.scaleY = sh;
		if (isAll) {
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.setScale1(sw,sh);
				}
			} else {
				return;
			}
		}else{
			return;
		}
	}
	/*
	 * 缩放实际精灵图
	 * */
	public void setScale1(float sw, boolean isAll) {
		// Unlike setScale, this scales the textures themselves and leaves scaleX, scaleY, w1 and
		// h1 unchanged.
		this.t.setScale1(sw);
		if (isAll) {
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.setScale1(sw);
				}
			} else {
				return;
			}
		} else {
			return;
		}

	}
	public void setScale1(float sw,float sh, boolean isAll) {
		this.t.setScale1(sw,sh);
		if (isAll) {
			if (ts != null) {
				for (TextTureSp s : ts) {
					s.setScale1(sw,sh);
				}
			} else {
				return;
			}
		} else {
			return;
		}

	}
	public void setAlpha(float alpha){
		this.t.setAlpha(alpha);
	}
	public void dispose() {
		// t may be the same object held by a sprite built from this one, or by the sprite this one
		// was built from, so disposing it here disposes it for that sprite too.
		if (this.t != null) {
			this.t.dispose();
		}
		if (ts != null) {
			for (TextTureSp t : ts) {
				t.dispose();
			}
		}
	}
}
