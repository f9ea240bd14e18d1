/*
 * Pet that follows the hero. setSprite picks the animation and a random off-screen start, and draw
 * paints the pet, with a shadow for pets 2 and 3. deal moves the pet toward a target next to the
 * hero once every seven calls, using per-pet offsets that align each pet image with the hero.
 */
package xixi.avg.add;

import android.graphics.Canvas;
import android.graphics.RectF;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

// 宠物精灵

public class SimplePet {

	/**
	 * Step sizes: 5 pixels when the target is near, 14 (sx + 9) when it is farther away.
	 */
	private float sx = 5, sx2 = sx + 9;
	private int tickCount = 0;
	private final BitmapsSprite bs = new BitmapsSprite();
	private float w1 = 99, h1 = 71, w2 = 180 + 0, h2 = 180 + 2;
	/**
	 * Half the side of the square around the pet's head that decides between near and far.
	 */
	private static final float WIDTH = 100;
	final RectF pf = new RectF();

	public void setSprite(TextTureSp[] ts, int pet) {
		this.pet = pet;
		bs.setFrameSequence(ts);

		// Cases 2 and 3 start the pet above or below the screen; pets 1 and 2 use the narrower
		// range, so they enter only from the left or the right.
		int p = Utils.getRandom(0, 3);
		if (pet == 1 || pet == 2) {
			p = Utils.getRandom(0, 1);

		}
		switch (p) {
		case 0:
			bs.setPosition(-200, 200);
			bs.setTurn(false);
			break;
		case 1:
			bs.setPosition(1000, 200);
			bs.setTurn(true);
			break;
		case 2:
			bs.setPosition(400, -200);
			break;
		case 3:
			bs.setPosition(400, 600);
			break;
		}
	}
	private int pet;

	public void draw(Canvas batch) {
		if (bs == null)
			return;
		switch (pet) {
		case 2:
			MyScreen.petShader[0].drawTexture(batch, bs.getX(), bs.getY() + 45);
			break;
		case 3:
			MyScreen.petShader[1].drawTexture(batch, bs.getX(), bs.getY() + 45);
			break;
		}
		if (pet > 0 && pet <= 4) {
			bs.paint(batch);
		}
	}

	public void deal(HeroPlayer hero) {

		boolean isFrame = true;
		int fx = 0, fxr = 0, offY = 0, hx = 0;

		// Any other pet value keeps all offsets at 0.
		switch (pet) {
		case 1:
			offY = 0;
			hx = 12;
			fx = -10;
			fxr = 60;
			break;
		case 2:
			offY = 120;
			hx = 27;
			fx = -30;
			fxr = 75;
			break;
		case 3:
			offY = 120;
			hx = 22;
			fx = -20;
			fxr = 60;
			break;
		case 4:
			hx = 28;
			offY = 0;
			fx = -20;
			fxr = 30;
			break;
		}

		if (bs == null) {
			return;
		}

		// 每7次调用才移动一次
		if (tickCount++ == 6) {
			tickCount = 0;
		} else {
			return;
		}

		// Example for pet 2: bs at (300, 400) gives x = 330 and y = 280.
		float x = bs.getX() - fx;
		float y = bs.getY() - offY;

		BitmapsSprite heroSp = hero.getSprite();
		float hx_t = heroSp.getX(), hy_t = heroSp.getY();
		float head = x + hx;
		float heroCenterX = hero.center_x, headY = y + 36;
		// Continuing the example, head = 357 and headY = 316, so the near zone spans x 257 to 457
		// and y 216 to 416.
		pf.set(head - WIDTH, headY - WIDTH, head + WIDTH, headY + WIDTH);
		// In this branch the target is the hero sprite's origin; in the other branch it lies w2 +
		// fxr pixels to the right of it.
		if (!hero.isTurn()) {
			if (head < heroCenterX) {
				bs.setTurn(false);

			}
			if (x > hx_t) {
				if (pf.contains(hx_t, hy_t)) {
					if (x - sx > hx_t) {
						bs.move(-sx, 0);
					} else {
						// Within the near zone and less than one step away horizontally, the pet
						// stops and shows frame 0.
						isFrame = false;
					}
				} else {
					if (x - sx2 > hx_t) {
						bs.move(-sx2, 0);
					}
				}
			} else if (x < hx_t) {
				if (pf.contains(hx_t, hy_t)) {
					if (x + sx < hx_t) {
						bs.move(sx, 0);
					} else {
						isFrame = false;
					}
				} else {
					if (x + sx2 < hx_t) {
						bs.move(sx2, 0);
					}
				}
			}
			// Vertical checks never stop the animation; only the horizontal ones clear isFrame.
			if (y > hy_t) {
				if (pf.contains(hx_t, hy_t)) {
					if (y - sx > hy_t) {
						bs.move(0, -sx);
					}
				} else {
					if (y - sx2 > hy_t) {
						bs.move(0, -sx2);
					}
				}
			} else if (y < hy_t) {
				if (pf.contains(hx_t, hy_t)) {
					if (y + sx < hy_t) {
						bs.move(0, sx);
					}
				} else {
					if (y + sx2 < hy_t) {
						bs.move(0, sx2);
					}
				}
			}

		} else {
			// Example for pet 1 with the hero sprite at x 300: tempx = 180 + 300 + 60 = 540.
			float tempx = w2 + hx_t + fxr;
			if (x + hx > heroCenterX) {
				bs.setTurn(true);
			}
			if (x > tempx) {
				// Here the near-zone test uses the target point rather than the hero's origin.
				if (pf.contains(tempx, hy_t)) {
					if (x - sx > tempx) {
						bs.move(-sx, 0);
					} else {
						isFrame = false;
					}
				} else {
					if (x - sx2 > tempx) {
						bs.move(-sx2, 0);
					}
				}
			} else if (x < tempx) {
				if (pf.contains(tempx, hy_t)) {
					if (x + sx < tempx) {
						bs.move(sx, 0);
					} else {
						isFrame = false;
					}
				} else {
					if (x + sx2 < tempx) {
						bs.move(sx2, 0);
					}
				}
			}
			if (y > hy_t) {
				if (pf.contains(tempx, hy_t)) {
					if (y - sx > hy_t) {
						bs.move(0, -sx);
					}
				} else {

					if (y - sx2 > hy_t) {
						bs.move(0, -sx2);
					}
				}
			} else if (y < hy_t) {
				if (pf.contains(tempx, hy_t)) {
					if (y + sx < hy_t) {
						bs.move(0, sx);
					}
				} else {
					if (y + sx2 < hy_t) {
						bs.move(0, sx2);
					}
				}
			}
		}
		if (isFrame) {
			bs.NextFrame();
		} else {
			bs.setFrame(0);
		}

	}

	/**
	 * Shifts the pet at once, without the seven-call wait.
	 */
	public void dealMoveMap(float x, float y) {
		bs.move(x, y);
	}

}
