/*
 * Runs a pickup that drifts toward the hero. setEff1 centres a sprite playing MyScreen.mood on a
 * point and starts the chase, and deal moves it one step every ninth call. On contact with the
 * hero it switches to the MyScreen.moodEff animation, adds moods, raises MP by 1 and calls
 * HeroPlayer.play(15). Once that animation reaches its last frame the state becomes TYPE4, which
 * neither draw nor deal handles, so it stops showing. bounds is a square around the sprite centre,
 * and the chase measures from it.
 */
package xixi.avg.effect;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.add.Action;
import xixi.avg.data.HeroData;
import xixi.utlis.SimpleBox2;
import xixi.utlis.Utils;

/*
 * 怒气咒语
 */
public class Effect1 extends Action {
	private int halfHeight, halfWidth;
	private final static int EFFWIDTH = 100;
	/**
	 * Starts at 0, which matches no case, so nothing is drawn or updated until setEff1 sets TYPE2.
	 */
	private byte type;
	private final static byte TYPE1 = 1;
	private final static byte TYPE2 = 2;
	private final static byte TYPE3 = 3;
	private final static byte TYPE4 = 4;
	private final BitmapsSprite effectSprite = new BitmapsSprite();
	private RectF bounds = new RectF();
	private HeroPlayer hero;// 英雄
	private final RectF hitRect = new RectF();// 碰撞框
	private final SimpleBox2 simBox = new SimpleBox2();// 动画快慢

	public Effect1(HeroPlayer hero) {
		this.hero = hero;
		simBox.setChangeSp2(0.51f, 0.51f);
	}

	@Override
	public void draw(Canvas c) {
		switch (type) {
		case TYPE2:
			if (effectSprite.getT() != MyScreen.mood) {
				effectSprite.setFrameSequence(MyScreen.mood);
			}
			effectSprite.paint(c);
			break;
		case TYPE3:

			if (effectSprite.getT() != MyScreen.moodEff) {
				effectSprite.setFrameSequence(MyScreen.moodEff);
			}
			effectSprite.paint(c);
			break;
		default:
			break;
		}

	}

	int bufferTime;

	@Override
	public void deal() {
		// Compares the value before the increment, so eight calls return early and the ninth
		// resets the counter and runs the step.
		if ((bufferTime++) == 8) {
			bufferTime = 0;
		} else {
			return;
		}
		switch (type) {
		case TYPE2:
			effectSprite.NextFrame();
			dealEffMove(hero.getHeroRectF());
			break;
		case TYPE3:

			if (effectSprite.isLastFrame()) {
				type = TYPE4;
			} else {
				effectSprite.NextFrame();
			}
			break;
		default:
			break;
		}
	}

	public void setMove(float x, float y) {
		effectSprite.move(x, y);
		float cx = effectSprite.getX();
		float cy = effectSprite.getY();
		// Keeps bounds a 200-by-200 square centred on the sprite: with the sprite at (100,50) and
		// half sizes 40 and 30, bounds runs from (40,-20) to (240,180).
		float left = halfWidth + cx - EFFWIDTH;
		float top = halfHeight + cy - EFFWIDTH;
		float right = halfWidth + cx + EFFWIDTH;
		float bottom = halfHeight + cy + EFFWIDTH;
		bounds.set(left, top, right, bottom);
	}

	private void dealEffMove(RectF heroRect) {
		float cx1 = heroRect.centerX();
		float cy1 = heroRect.centerY();
		float cx2 = bounds.centerX();
		float cy2 = bounds.centerY();
		// Contact is tested against this 30-by-52 box around the effect centre, which is much
		// smaller than bounds.
		hitRect.set(cx2 - 15, cy2 - 26, cx2 + 15, cy2 + 26);
		float x = cx2 - cx1;
		float y = cy2 - cy1;
		float w = simBox.nextX2(2, true);
		// Steps toward the hero on each axis, with the vertical step 0.3 of the horizontal one.
		// Effect centre (400,200) and hero centre (300,250) give x=100 and y=-50, so it moves left
		// by w and down by 0.3w.
		if (x > 0) {
			setMove(-w, 0);
		} else if (x < 0) {
			setMove(w, 0);
		}
		if (y > 0) {
			setMove(0, -0.3f * w);
		} else if (y < 0) {
			y = -y;
			System.out.println("h" + y);
			setMove(0, 0.3f * w);
		}
		// hitRect was set before this step's move, so contact is tested where the effect stood at
		// the start of the step.
		if (Utils.isRectF(hitRect, heroRect)) {
			effectSprite.setPosition(cx1 - 87, cy1 - 87);
			effectSprite.setFrameSequence(MyScreen.moodEff);
			type = TYPE3;
			MyScene.data.addMoods();
			HeroData.changeMp(1);
			HeroPlayer.play(15);
		}
	}

	public void setEff1(float x, float y) {
		effectSprite.setFrameSequence(MyScreen.mood);
		// Half sizes are read once from the mood sequence and reused by every later setMove.
		halfWidth = effectSprite.getWH(true) / 2;
		halfHeight = effectSprite.getWH(false) / 2;
		x -= halfWidth;
		y -= halfHeight;
		effectSprite.setPosition(x, y);
		float left = halfWidth + x - EFFWIDTH;
		float top = halfHeight + y - EFFWIDTH;
		float right = halfWidth + x + EFFWIDTH;
		float bottom = halfHeight + y + EFFWIDTH;
		bounds.set(left, top, right, bottom);
		type = TYPE2;
	}
}
