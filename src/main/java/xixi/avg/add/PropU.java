/*
 * Collectible prop that draws a copy of MyScreen.sp_[9 + type] until the hero touches it. A touch
 * calls isHit, which starts the MyScreen.pick animation, and then deal or deal1 advances that
 * animation on each tick. Its last frame removes the prop and sets HeroPlayer.ps[0].isEnd2. All
 * live props sit in a static list, so dealReplace can rebuild their sprites from the current
 * templates while keeping their positions.
 */
package xixi.avg.add;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.SSprite;
import xixi.avg.SimpleSprite;
import xixi.avg.npc.NpcAction;

/**
 * A prop pickup; every live instance is kept in a static list until it is dismissed.
 */
public class PropU extends NpcAction {
	public static final byte PROP1 = 1;
	public static final byte PROP2 = 2;
	public static final byte PROP3 = 3;
	public static final byte PROP4 = 4;
	public static final byte PROP5 = 5;

	float x, y;
	private boolean isDiss, isPick;
	private BitmapsSprite bs = new BitmapsSprite();
	private byte type;
	private static final ArrayList<PropU> list = new ArrayList<PropU>();

	public PropU() {

	}

	public void setData(byte type) {
		this.type = type;
	}

	private SimpleSprite ss;

	public PropU(byte type, float x, float y) {
		this.type = type;
		// Type 0 copies the template's rectangle and shares its texture; for example, PROP1 uses
		// MyScreen.sp_[10].
		ss = new SSprite(MyScreen.sp_[9 + type], 0);
		ss.setIsShow(true);
		ss.setPositionS(x, y);
		this.x = ss.getX();
		this.y = ss.getY();
		ss.setOnClick(MyScreen.sp_[9 + type].getClick());
		list.add(this);
		// Rebuilds every listed prop, including this one, so this ss is replaced right away.
		dealReplace();
	}

	public static void dealReplace() {
		for (PropU u : list) {
			u.ss = new SSprite(MyScreen.sp_[9 + u.type], 0);
			u.ss.setOnClick(MyScreen.sp_[9 + u.type].getClick());
			// u.y is stored negated, so it is negated back for the screen rectangle.
			u.ss.setPosition(u.x, -u.y);
		}
	}

	@Override
	public void setDie(boolean isDie) {
	}

	@Override
	public void draw(Canvas batch) {
		if (isDiss) {
			return;
		}
		if (isPick) {
			bs.paint(batch);
		} else {
			if (ss == null) {
				return;
			}
			// Kept current so that a later dealReplace puts a moved prop back where it is now.
			x = ss.getX();
			y = ss.getY();
			ss.drawSprite(batch);
		}

	}

	@Override
	public void setMove(float x, float y) {
		ss.move(x, y);
	}

	@Override
	public void deal() {
		if (isDiss) {
			return;
		}
		if (isPick) {
			bs.NextFrame();
			if (bs.isLastFrame()) {
				list.remove(this);
				isDiss = true;
				HeroPlayer.ps[0].isEnd2 = true;
				switch (type) {
				case PROP1:

				case PROP2:

				case PROP3:

					break;
				}
			}
		}
	}

	/**
	 * Variant of deal that also sets the HUD's second slot once the pick animation ends.
	 */
	public void deal1() {
		if (isDiss) {
			return;
		}
		if (isPick) {
			bs.NextFrame();
			if (bs.isLastFrame()) {
				list.remove(this);
				HeroPlayer.ps[0].isEnd2 = true;
				isDiss = true;
				switch (type) {
				case PROP1:
					// PROP1 sets Prop2 to 4 and PROP2 sets it to 5; other types leave Prop2
					// unchanged.
					MyScreen.Prop2 = 4;
					break;
				case PROP2:
					MyScreen.Prop2 = 5;
					break;
				case PROP3:

					break;
				}
			}
		}
	}

	public void isHit(HeroPlayer hero) {
		if (isPick) {
			return;
		}
		RectF R = hero.getHeroRectF();
		// Tests the prop against a strip that spans the hero rectangle's width and runs from the
		// shadow's top down to leg_y.
		if (ss.isSprite(new RectF(R.left, hero.getHeroShadow().top, R.right,
				hero.leg_y))) {
			bs.setFrame(0);
			isDiss = false;
			bs.setFrameSequence(MyScreen.pick, null);
			// When addType returns false, the prop fires its click listener with true and is
			// dismissed at once.
			if (HeroPlayer.ps[0].addType(type)) {
				bs.setPosition(310, -34);
			} else {
				bs.setPosition(385, -34);
				ss.onClick(true);
				list.remove(this);
				isDiss = true;
			}
			isPick = true;
			MyScreen.playPropSound(0);
		}
	}

	/**
	 * Forces a pick without a collision test; addType's result is ignored and the animation always
	 * starts at (310, -34).
	 */
	public void isHit() {
		isDiss = false;
		bs.setFrame(0);
		bs.setFrameSequence(MyScreen.pick, null);
		if (HeroPlayer.ps != null) {
			HeroPlayer.ps[0].addType(type);
		}
		bs.setPosition(310, -34);
		isPick = true;
	}

	/**
	 * Starts the pick animation at (385, -34) without adding the type to the hero and without
	 * leaving the list.
	 */
	public void isHit1() {
		isDiss = false;
		bs.setFrame(0);
		bs.setFrameSequence(MyScreen.pick, null);
		bs.setPosition(385, -34);
		isPick = true;
	}

	@Override
	public void initSound() {

	}

	@Override
	public void playSound(int p) {

	}

}
