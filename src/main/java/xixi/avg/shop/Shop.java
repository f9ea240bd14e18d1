/*
 * Runs an in-game shop with three pages (consumables, weapons and pets) where the player spends
 * the moods currency kept in MyScene.data to buy, equip or upgrade items. The sprite arrays are
 * static and are built by dealData on the first visible draw while Shop.shop is null. Until then
 * draw only loads and deal does nothing, because isEnding is still false. Touches enter through
 * shopTouch, which routes them by pageState and viewLayer either to sprite hit tests that report
 * back through onClick with an id, or to weapTouch and petTouch, which test positions directly.
 * deal advances animations and fades toasts, and draw renders the current page. Purchases write
 * straight into MyScene.data, and closing the shop passes the equipped pet to the hero and sets
 * MyScreen.isRun.
 */
package xixi.avg.shop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.SSprite;
import xixi.avg.SSpriteList;
import xixi.avg.SimpleSprite;
import xixi.avg.add.OnClickSsprite;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

public class Shop implements OnClickSsprite {
	/**
	 * Values for pageState. The tab sprites with ids 1, 2 and 3 switch between them in dealDownId.
	 */
	private final static byte PROP = 0;
	private final static byte WEAPON = 1;
	private final static byte PET = 2;

	private static boolean isBgain = false;
	/**
	 * Static and set by dealData once the sprites exist. draw renders and deal animates only after
	 * it is true.
	 */
	public static boolean isEnding;
	/**
	 * Gates draw, deal, shopTouch and setClick. clean clears it, and so do both close paths.
	 */
	private boolean isShow;
	// state
	private byte pageState = PROP;

	/**
	 * Extra layers: goodsViewImg is drawn over the consumables grid, and shopcommonViewImg over
	 * every page.
	 */
	private static SimpleSprite goodsViewImg[];
	private static SimpleSprite shopcommonViewImg[];

	/**
	 * Background, tab and back-button sprites, shared with shopS. The weapon and pet pages
	 * hit-test only this subset, and they handle their own grids by position in weapTouch and
	 * petTouch.
	 */
	private static SimpleSprite shop[];
	/**
	 * Pet page: 0 to 3 are the four pet slot frames, 4 to 7 alternate frames that the code only
	 * hides, and 8 is the upgrade button.
	 */
	private static SimpleSprite petS[];
	/**
	 * All 44 consumables-page sprites. 0 is the background, 1 to 3 the tab hit areas, and 4 to 9
	 * the tab images in normal/selected pairs. 10 and 12 to 18 are the item frames and 11 a second
	 * frame style. 19 to 25 are hidden frames, 26 to 33 the item icons, 34 and 35 the back button
	 * and its pressed look, and 36 to 43 hidden markers.
	 */
	private static SimpleSprite shopS[];
	/**
	 * Item dialogs in pairs. propS[2k] is the confirm button and propS[2k+1] the cancel button
	 * that carries item k's panel textures, for k from 0 to 7. propS[16] and propS[17] are the
	 * pressed overlays for confirm and cancel.
	 */
	private static SimpleSprite propS[];
	/**
	 * Replace dialog: 0 is confirm (id 100), 1 is cancel (id 101), 2 is the prompt, and 3 and 4
	 * are the pressed overlays of 0 and 1.
	 */
	private static SimpleSprite change[];
	/**
	 * Weapon page: 0 to 4 are the icons of unowned weapons and 5 to 9 the owned icons at the same
	 * spots. 10 and 11 are yes/no, 12 the buy panel, 13 the use panel, 14 to 18 the per-weapon
	 * details, and 19 and 20 the pressed yes/no.
	 */
	private static SimpleSprite weap[];
	/**
	 * Pet dialogs: 0 and 1 are yes/no, 2 the buy panel, 3 the full-grade badge, 4 the use panel, 5
	 * to 8 the per-pet details, 9 the upgrade prompt, 10 and 11 the pressed yes/no, and 12 the
	 * pressed upgrade button.
	 */
	private static SimpleSprite petS2[];
	private static SimpleSprite poetsViewImg[];
	private static SimpleSprite weapsViewImg[];
	/**
	 * Draw lists for the weapon and pet pages. dealData fills each with Shop.shop followed by that
	 * page's sprites.
	 */
	private SSpriteList listsp;
	private SSpriteList listPet;
	/**
	 * Animated moods icon in the header. dealData loads four frames into it, and deal advances it
	 * once per tick.
	 */
	private BitmapsSprite bs = new BitmapsSprite();
	/**
	 * Pet animations. deal advances only the one matching selectPet, and upPet snaps all four back
	 * to frame 1 on every release.
	 */
	private static BitmapsSprite bsPet1 = new BitmapsSprite();
	private static BitmapsSprite bsPet2 = new BitmapsSprite();
	private static BitmapsSprite bsPet3 = new BitmapsSprite();
	private static BitmapsSprite bsPet4 = new BitmapsSprite();

	/**
	 * Toast images for "not enough moods" and "purchase done". drawState draws both at 365,274,
	 * each with its own fading alpha.
	 */
	private static TextTureSp moodShort;
	private static TextTureSp buyOk;

	/**
	 * Index 1 marks the used upgrade potion on the consumables page, and index 2 is drawn on every
	 * page.
	 */
	private TextTureSp tXFP[];

	/**
	 * The same layer value serves every page. Tabs and the back button get hit tests only at layer
	 * 0, so a dialog must close before the page can change.
	 */
	private byte viewLayer;// 用于 0-选择 1 属性浏览 2-变幻页面
	/**
	 * Weapon 1 to 5 whose dialog is open. It is set back to 0 when the dialog closes, and any
	 * unmatched value makes upWeap's switch do nothing.
	 */
	private byte weapIndex = -1;
	/**
	 * Pet 1 to 4 under the finger or in an open dialog. It falls back to MyScene.data.petNum when
	 * a choice is cancelled, and dealFullGrade treats 0 as no pet.
	 */
	private int selectPet = -1;
	/**
	 * Item code waiting in the replace dialog. It uses the atkProp and resProp codes 1 to 6 that
	 * changePropM understands.
	 */
	private int changeProp = -1;
	private int moodShortTime = -1;
	/**
	 * Number of deal ticks a toast lasts. With alpha dropping by 0.1 per tick, a toast fades from
	 * 1 to about 0 over 10 ticks.
	 */
	private int MOODMAX = 10;
	private float alpha = 1;
	private int buyOkTime = -1;
	private float alpha1 = 1;
	/**
	 * When set, closing the shop also calls MyScreen.closeShop and clears this flag.
	 */
	public boolean isPassOpen;

	/**
	 * Hit area in PointF-converted coordinates. A touch with downEvent 1 inside it sends a message
	 * with arg1 1 to the activity handler and does not reach any shop sprite.
	 */
	private RectF rButH = new RectF(650, 50, 741, 150);

	/**
	 * Only hides the shop; the argument is not read. No sprite, layer or toast state is reset
	 * here, so those stay as the close path left them.
	 */
	public void clean(boolean type) {
		isShow = false;
	}

	private int frameCounter;

	/**
	 * dealDataWeap runs on every visible frame, so the weapon icons follow ownership even after
	 * dealHelp hides them. The first visible frame only builds the sprites through dealData and
	 * draws nothing.
	 */
	public void draw(Canvas canvas) {
		if (!isShow) {
			return;
		}

		dealDataWeap();
		if (isEnding) {
			drawState(canvas);
		} else {
			dealData(true);
		}
	}

	/**
	 * Order is page content, then the common header images, moods counter, toasts and tXFP[2]. The
	 * toasts are therefore drawn over any open dialog.
	 */
	private void drawState(Canvas canvas) {
		switch (pageState) {
		case PROP:
			drawProp(canvas);
			break;
		case WEAPON:
			drawWeap(canvas);
			break;
		case PET:
			drawPet(canvas);
			break;
		}

		for (SimpleSprite s : shopcommonViewImg) {
			s.drawSprite(canvas);
		}
		drawMoods(canvas);
		if (moodShortTime != -1) {
			moodShort.setAlpha(alpha);
			moodShort.drawTexture(canvas, 365, 274);
		}
		if (buyOkTime != -1) {
			buyOk.setAlpha(alpha1);
			buyOk.drawTexture(canvas, 365, 274);
		}
		tXFP[2].drawTexture(canvas);
	}

	/**
	 * Layering is grid, extra view images, prices, item dialogs, then the replace dialog, so each
	 * dialog covers the grid beneath it.
	 */
	private void drawProp(Canvas canvas) {
		for (SimpleSprite shopS : Shop.shopS) {

			shopS.drawSprite(canvas);
		}

		for (int i = 0; i < 8; i++) {
		}

		for (SimpleSprite s : goodsViewImg) {
			s.drawSprite(canvas);
		}
		drawPrice(canvas);

		for (SimpleSprite s : Shop.propS) {
			s.drawSprite(canvas);
		}

		for (SimpleSprite s : change) {
			s.drawSprite(canvas);
		}

		// 升级宝物
		if (MyScene.data.isUserUpGrade) {
			// Drawn once the upgrade potion has been used. From then on, box 18 no longer opens
			// its dialog in dealUpId.
			tXFP[1].drawTexture(canvas);
		}
	}

	/**
	 * listsp already holds Shop.shop, so the background, tabs and back button are drawn with the
	 * weapon sprites.
	 */
	private void drawWeap(Canvas canvas) {
		listsp.drawSprite(canvas);
	}

	/**
	 * Pet animations are drawn above the slot frames and below every dialog sprite in petS2.
	 */
	private void drawPet(Canvas canvas) {
		listPet.drawSprite(canvas);
		bsPet1.paint(canvas);
		bsPet2.paint(canvas);
		bsPet3.paint(canvas);
		bsPet4.paint(canvas);

		for (SimpleSprite s : petS2) {
			s.drawSprite(canvas);
		}

	}

	/**
	 * Draws the animated icon, then the current MyScene.data.moods as digits at 105,67.
	 */
	private void drawMoods(Canvas canvas) {
		bs.paint(canvas);
		MyScreen.drawNum(canvas, MyScene.data.moods, 105, 67, 17, 26, true,
				true);
	}

	public static Paint paint = new Paint();
	final int goodsNumColor = 0xFFF5F602;

	/**
	 * The eight prices fill two rows of four that share the price_X columns: j 0 to 3 at y 260,
	 * and j 4 to 7 at y 410 using column j - 4. For j = 5, price[5] is 200, drawn at x 377 and y
	 * 410. price repeats propPrice, so the shown and the charged values match only while both
	 * arrays agree.
	 */
	private void drawPrice(Canvas canvas) {
		for (int j = 0; j < 8; j++) {
			if (j <= 3) {
				Utils.drawLittleTextAlignTopCenter(price[j] + " | 魂魄", price_X[j],
						260, 18, canvas, paint, goodsNumColor);
			} else {
				Utils.drawLittleTextAlignTopCenter(price[j] + " | 魂魄",
						price_X[j - 4], 410, 18, canvas, paint, goodsNumColor);
			}
		}
	}

	/**
	 * Returns early until the shop is both shown and built. All animation and toast timing below
	 * moves only in ticks, not on every call.
	 */
	public void deal() {
		if (!isShow)
			return;
		if (!isEnding)
			return;
		// Post-increment compare: calls that see 0 to 9 just count up, and the call that sees 10
		// fires a tick and resets to 0. A tick therefore happens on every 11th call.
		if (frameCounter++ == 10) {
			frameCounter = 0;
			bs.NextFrame();
			switch (selectPet) {
			case 1:
				bsPet1.NextFrame();
				break;
			case 2:
				bsPet2.NextFrame();
				break;
			case 3:
				bsPet3.NextFrame();
				break;
			case 4:
				bsPet4.NextFrame();
				break;
			}
			// moodShortTime is the "not enough moods" toast and buyOkTime the success
			// toast. A value of -1 means hidden, and setting 0 restarts the fade at full alpha.
			if (moodShortTime != -1) {
				moodShortTime++;
				alpha -= 0.1f;
				if (moodShortTime >= MOODMAX) {
					moodShortTime = -1;
					alpha = 1;
				}
			}
			if (buyOkTime != -1) {
				buyOkTime++;
				alpha1 -= 0.1f;
				if (buyOkTime >= MOODMAX) {
					buyOkTime = -1;
					alpha1 = 1;
				}
			}
		}
	}

	public void disposeData() {
		clean(true);
	}

	/**
	 * Charged prices per consumable slot 0 to 7. Slots 0 to 3 set atkProp to 5, 3, 4 and 6, slots
	 * 4 and 5 set resProp to 1 and 2, slot 6 adds to attriNum, and slot 7 unlocks the upgrade
	 * potion.
	 */
	private final static int[] propPrice = new int[] { 100, 150, 300, 800, 300,
			200, 1000, 2000 };

	/**
	 * Indexed by weapon number minus one, so weapon 2 costs weapPrice[1], which is 1500.
	 */
	private final static int[] weapPrice = new int[] { 500, 1500, 5000, 15000,
			50000, };

	/**
	 * dealUpPet needs moods strictly above petPrice, while an upgrade needs moods of at least
	 * petGradePrice.
	 */
	private final static int[] petPrice = new int[] { 5000, 5000, 5000, 5000, };
	private final static int petGradePrice = 1000;

	int price[] = new int[] { 100, 150, 300, 800, 300, 200, 1000, 2000 };
	private final static int[] propX = new int[] { 216, 337, 455, 573, 216, 337, 450,
			573 };
	private final static int propy1 = 245;
	private final static int propy2 = 373;
	int price_X[] = new int[] { 241, 377, 505, 630 };

	/**
	 * Builds every static sprite, wires the click ids, loads the animations and then sets
	 * isEnding. It does this only while Shop.shop is null; a later call only sets isEnding. The
	 * init argument is not read.
	 */
	public void dealData(boolean init) {
		if (Shop.shop != null) {
			isEnding = true;
			return;
		}
		Utils.setFile("imgs/shop/");
		Shop.shop = new SimpleSprite[13];
		Shop.shopS = new SimpleSprite[44];
		Shop.shop[0] = Shop.shopS[0] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("sdbj.jpg")), 0, 0);
		// 物品title---------------------------------------------------------------------
		Shop.shop[1] = Shop.shopS[1] = new SSprite(new TextTureSp(
				Utils.getTosdcardImageFile("bj2"), -36, -31, 1), 76, 173,
				1);
		// These SSprite copies reuse shopS[1]'s texture at new positions. The three tab hit areas
		// get ids 1 to 3 in setClick.
		Shop.shop[2] = Shop.shopS[2] = new SSprite(Shop.shopS[1], 76, 254, 1);
		Shop.shop[3] = Shop.shopS[3] = new SSprite(Shop.shopS[1], 76, 335, 1);

		Shop.shop[4] = Shop.shopS[4] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("daoju2")), 66, 163);
		Shop.shop[5] = Shop.shopS[5] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("daoju")), 66, 163);
		Shop.shop[6] = Shop.shopS[6] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wuqi2")), 66, 244);
		Shop.shop[7] = Shop.shopS[7] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wuqi")), 66, 244);
		// Only the consumables tab starts selected. shopS[5], [7] and [9] are the selected
		// overlays that dealDownId swaps.
		Shop.shopS[7].setIsShow(false);

		Shop.shop[8] = Shop.shopS[8] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("congwu2")), 36, 305);
		Shop.shop[9] = Shop.shopS[9] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("congwu")), 36, 305);
		Shop.shopS[9].setIsShow(false);

		// 物品----------------------------------------------------------------------------
		Shop.shopS[10] = new SSprite(new TextTureSp(
				Utils.getTosdcardImageFile("kuang1")), 196, 155);
		// shopS[11] is also Shop.shop[10], so the weapon and pet pages draw it too. Its id 11
		// triggers nothing in dealUpId.
		Shop.shop[10] = Shop.shopS[11] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("kuang")), 145, 130);

		Shop.shopS[12] = new SSprite(Shop.shopS[10], 327, 165);
		Shop.shopS[13] = new SSprite(Shop.shopS[10], 455, 165);
		Shop.shopS[14] = new SSprite(Shop.shopS[10], 583, 165);
		Shop.shopS[15] = new SSprite(Shop.shopS[10], 196, 315);
		Shop.shopS[16] = new SSprite(Shop.shopS[10], 327, 315);
		Shop.shopS[17] = new SSprite(Shop.shopS[10], 455, 315);
		Shop.shopS[18] = new SSprite(Shop.shopS[10], 583, 315);
		Shop.shopS[19] = new SSprite(Shop.shopS[11], 317, 155);
		Shop.shopS[19].setIsShow(false);
		Shop.shopS[20] = new SSprite(Shop.shopS[11], 435, 155);
		Shop.shopS[20].setIsShow(false);

		Shop.shopS[21] = new SSprite(Shop.shopS[11], 553, 155);
		Shop.shopS[21].setIsShow(false);
		Shop.shopS[22] = new SSprite(Shop.shopS[11], 196, 283);
		Shop.shopS[22].setIsShow(false);
		Shop.shopS[23] = new SSprite(Shop.shopS[11], 317, 283);
		Shop.shopS[23].setIsShow(false);
		Shop.shopS[24] = new SSprite(Shop.shopS[11], 435, 283);
		Shop.shopS[24].setIsShow(false);

		Shop.shopS[25] = new SSprite(Shop.shopS[11], 553, 283);
		Shop.shopS[25].setIsShow(false);

		Shop.shopS[26] = new SimpleSprite(MyScreen.spProp[4], 196, 175);
		Shop.shopS[27] = new SimpleSprite(MyScreen.spProp[2], 327, 175);
		Shop.shopS[28] = new SimpleSprite(MyScreen.spProp[3], 455, 175);
		Shop.shopS[29] = new SimpleSprite(MyScreen.spProp[5], 583, 175);
		Shop.shopS[30] = new SimpleSprite(MyScreen.spProp[0], 196, 325);
		Shop.shopS[31] = new SimpleSprite(MyScreen.spProp[1], 327, 325);
		// 速行书
		Shop.shopS[32] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("suxingshu")), 455, 325);
		// 升级药
		Shop.shopS[33] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("shengjiyao")), 583, 325);
		// ------------------------------------------------------
		Shop.shop[11] = Shop.shopS[34] = new SSprite(new TextTureSp(
				Utils.getTosdcardImageFile("fanhui1")), 672, 105);
		// Pressed look of the back button. dealDownId shows it on a press, and it is hidden on
		// release or when the finger slides off.
		Shop.shop[12] = Shop.shopS[35] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("fanhui1")), 672, 105);
		Shop.shopS[35].setIsShow(false);
		Shop.shopS[36] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("d")), 186, 243);
		Shop.shopS[37] = new SimpleSprite(Shop.shopS[36], 307, 243);
		Shop.shopS[38] = new SimpleSprite(Shop.shopS[36], 425, 243);
		Shop.shopS[39] = new SimpleSprite(Shop.shopS[36], 543, 243);
		Shop.shopS[40] = new SimpleSprite(Shop.shopS[36], 186, 371);
		Shop.shopS[41] = new SimpleSprite(Shop.shopS[36], 307, 371);
		Shop.shopS[42] = new SimpleSprite(Shop.shopS[36], 425, 371);
		Shop.shopS[43] = new SimpleSprite(Shop.shopS[36], 543, 371);
		Shop.shopS[36].setIsShow(false);
		Shop.shopS[37].setIsShow(false);
		Shop.shopS[38].setIsShow(false);
		Shop.shopS[39].setIsShow(false);
		Shop.shopS[40].setIsShow(false);
		Shop.shopS[41].setIsShow(false);
		Shop.shopS[42].setIsShow(false);
		Shop.shopS[43].setIsShow(false);
		// propS
		TextTureSp lv = new TextTureSp(Utils.getTosdcardImageFile("lvdouz1"),
				275, 155, 1);
		TextTureSp gm = new TextTureSp(Utils.getTosdcardImageFile("goumaikuang"),
				275, 155, 1);
		TextTureSp g = new TextTureSp(Utils.getTosdcardImageFile("g"), 275,
				155, 1);
		TextTureSp x = new TextTureSp(Utils.getTosdcardImageFile("x"), 275,
				155, 1);

		// The eight item pairs are made by copying propS[0] and propS[1], then giving each odd
		// sprite its item's texture through setTs(gm, ...).
		Shop.propS = new SimpleSprite[18];
		Shop.propS[0] = new SSprite(g, 317, 284);
		Shop.propS[1] = new SSprite(x, 492, 284);
		Shop.propS[0].setRect(278, 274, 386, 331);
		Shop.propS[1].setRect(455, 274, 562, 331);
		Shop.propS[0].setIsShow(false);
		Shop.propS[1].setIsShow(false);

		Shop.propS[1].setTs(gm, lv);
		Shop.propS[1].setIsFirst(true);
		TextTureSp dp = new TextTureSp(Utils.getTosdcardImageFile("dupiliz2"),
				275, 155, 1);
		Shop.propS[2] = new SSprite(Shop.propS[0], 0);
		Shop.propS[3] = new SSprite(Shop.propS[1], 0);
		Shop.propS[3].setTs(gm, dp);

		TextTureSp gy = new TextTureSp(Utils.getTosdcardImageFile("guyingz3"),
				275, 155, 1);
		Shop.propS[4] = new SSprite(Shop.propS[0], 0);
		Shop.propS[5] = new SSprite(Shop.propS[1], 0);
		Shop.propS[5].setTs(gm, gy);
		TextTureSp mh = new TextTureSp(Utils.getTosdcardImageFile("molong4"),
				275, 155, 1);
		Shop.propS[6] = new SSprite(Shop.propS[0], 0);
		Shop.propS[7] = new SSprite(Shop.propS[1], 0);
		Shop.propS[7].setTs(gm, mh);
		TextTureSp j1 = new TextTureSp(Utils.getTosdcardImageFile("j1"), 275,
				155, 1);
		Shop.propS[8] = new SSprite(Shop.propS[0], 0);
		Shop.propS[9] = new SSprite(Shop.propS[1], 0);
		Shop.propS[9].setTs(gm, j1);
		TextTureSp j2 = new TextTureSp(Utils.getTosdcardImageFile("j2"), 275,
				155, 1);
		Shop.propS[10] = new SSprite(Shop.propS[0], 0);
		Shop.propS[11] = new SSprite(Shop.propS[1], 0);
		Shop.propS[11].setTs(gm, j2);
		TextTureSp j3 = new TextTureSp(Utils.getTosdcardImageFile("j3"), 275,
				155, 1);
		Shop.propS[12] = new SSprite(Shop.propS[0], 0);
		Shop.propS[13] = new SSprite(Shop.propS[1], 0);
		Shop.propS[13].setTs(gm, j3);
		TextTureSp j4 = new TextTureSp(Utils.getTosdcardImageFile("j4"), 275,
				155, 1);
		Shop.propS[14] = new SSprite(Shop.propS[0], 0);
		Shop.propS[15] = new SSprite(Shop.propS[1], 0);
		Shop.propS[15].setTs(gm, j4);
		// Pressed overlays. setClick still gives them ids 35 and 36, which dealUpId ignores
		// through its default return, so the dialog stays open.
		Shop.propS[16] = new SSprite(Shop.propS[0], 0);
		Shop.propS[17] = new SSprite(Shop.propS[1], 0);
		Shop.propS[17].setTss(null);
		// change
		Shop.change = new SimpleSprite[5];
		// The replace dialog reuses the confirm and cancel textures and rectangles of the item
		// dialogs, so it occupies the same spots.
		Shop.change[0] = new SSprite(g, 317, 284);
		Shop.change[1] = new SSprite(x, 492, 284);
		Shop.change[0].setRect(278, 274, 386, 331);
		Shop.change[1].setRect(455, 274, 562, 331);
		Shop.change[2] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("tsth")), 275, 155);

		Shop.change[3] = new SSprite(g, 317, 284);
		Shop.change[4] = new SSprite(x, 492, 284);
		for (int i = 0; i < change.length; i++) {
			change[i].setIsShow(false);
		}

		// 魂药
		TextTureSp tMood[] = new TextTureSp[4];
		// Four frames hun1 to hun4 for the header icon, all placed at 65,55.
		for (int i = 0; i < tMood.length; i++) {
			tMood[i] = new TextTureSp(Utils.getTosdcardImageFile("hun" + (i + 1)), 65,
					55, 1);
		}
		bs.setFrameSequence(tMood);
		// 初始化所有按钮id
		setClick();

		// weapon
		listsp = new SSpriteList(null, 0);
		Shop.weap = new SimpleSprite[21];
		// 初始武器
		Shop.weap[0] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("hui1")), 198, 143, 1);
		Shop.weap[1] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("hui2")), 293, 143, 1);
		Shop.weap[2] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("hui3")), 386, 143, 1);
		Shop.weap[3] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("hui4")), 482, 143, 1);
		Shop.weap[4] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("hui5")), 580, 143, 1);
		// 能显示的
		Shop.weap[5] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("w1")), 198, 143, 1);
		Shop.weap[6] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("w2")), 293, 143, 1);
		Shop.weap[7] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("w3")), 386, 143, 1);
		Shop.weap[8] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("w4")), 482, 143, 1);
		Shop.weap[9] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("w5")), 580, 143, 1);
		TextTureSp bai = new TextTureSp(
				Utils.getTosdcardImageFile("weishiyong"), 198, 143, 1);
		// Each owned icon gets a "not in use" texture as its second state. setUser switches the
		// equipped weapon off that state through setIsFirst(false).
		Shop.weap[5].setTs(bai);

		bai = new TextTureSp(bai, 293, 143, 1);
		Shop.weap[6].setTs(bai);
		bai = new TextTureSp(bai, 386, 143, 1);
		Shop.weap[7].setTs(bai);

		bai = new TextTureSp(bai, 482, 143, 1);
		Shop.weap[8].setTs(bai);
		bai = new TextTureSp(bai, 580, 143, 1);
		Shop.weap[9].setTs(bai);
		// isUser
		setUser();

		// Icons rest at 0.9 scale; downWeap grows the pressed one to 1, and upWeap shrinks all of
		// them back. Owned icons start hidden, and the dealDataWeap call below shows the ones
		// MyScene.data marks as owned.
		for (int i = 0; i < 10; i++) {
			Shop.weap[i].setScale(0.9f, true);
			if (i > 4) {
				Shop.weap[i].setIsShow(false);
			}
		}
		dealDataWeap();

		// 选择
		Shop.weap[10] = new SimpleSprite(new TextTureSp(Shop.propS[0].getT()),
				327, 280);
		// Yes/no reuse the textures of propS[0] and propS[1] but have their own hit rectangles for
		// the weapon dialog.
		Shop.weap[11] = new SimpleSprite(new TextTureSp(Shop.propS[1].getT()),
				516, 280);
		Shop.weap[10].setRect(293, 269, 397, 329);
		Shop.weap[11].setRect(474, 269, 569, 329);
		Shop.weap[12] = new SimpleSprite(new TextTureSp(gm, 0, 0), 293, 153);

		// 武器购买详细
		Shop.weap[14] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wj1")), 293, 153, 1);
		Shop.weap[15] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wj2")), 293, 153, 1);
		Shop.weap[16] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wj3")), 293, 153, 1);
		Shop.weap[17] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wj4")), 293, 153, 1);
		Shop.weap[18] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("wj5")), 293, 153, 1);
		Shop.weap[13] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("shiyongkuang")), 293, 153);

		Shop.weap[19] = new SimpleSprite(new TextTureSp(Shop.propS[0].getT()),
				327, 280);
		Shop.weap[20] = new SimpleSprite(new TextTureSp(Shop.propS[1].getT()),
				516, 280);
		Shop.weap[19].setIsShow(false);
		Shop.weap[20].setIsShow(false);
		// Every dialog part from index 10 onward starts hidden. upWeap opens only the pieces it
		// needs.
		for (int i = 10; i < weap.length; i++) {
			Shop.weap[i].setIsShow(false);
		}
		// Shop.shop goes in first so the background is drawn beneath the weapon icons.
		listsp.addSprite(Shop.shop);
		listsp.addSprite(Shop.weap);

		// -----------------pet
		listPet = new SSpriteList(null, 0);
		petS = new SimpleSprite[9];
		petS[0] = new SimpleSprite(shopS[10], 233, 197);
		petS[1] = new SimpleSprite(shopS[10], 348, 197);
		petS[2] = new SimpleSprite(shopS[10], 460, 197);
		petS[3] = new SimpleSprite(shopS[10], 572, 197);

		petS[4] = new SimpleSprite(shopS[11], 233, 197);
		petS[5] = new SimpleSprite(shopS[11], 348, 197);
		petS[6] = new SimpleSprite(shopS[11], 460, 197);
		petS[7] = new SimpleSprite(shopS[11], 572, 197);
		petS[8] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("kqsj")), 336, 339);

		petS2 = new SimpleSprite[13];

		// Pet yes/no and panels copy the weapon dialog sprites at pet-page positions, with their
		// own hit rectangles.
		petS2[0] = new SimpleSprite(weap[10], 302, 320);
		petS2[1] = new SimpleSprite(weap[11], 490, 320);
		petS2[0].setRect(269, 321, 365, 378);
		petS2[1].setRect(450, 321, 560, 378);
		petS2[2] = new SimpleSprite(weap[12], 269, 197);

		petS2[5] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("cwsx1")), 269, 197);
		petS2[6] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("cwsx2")), 269, 197);
		petS2[7] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("cwsx3")), 269, 197);
		petS2[8] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("cwsx4")), 269, 197);

		// Full-grade badge, placed over the upgrade button at 336,339.
		petS2[3] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("jbym")), 336, 339);

		petS2[4] = new SimpleSprite(weap[13], 269, 197);

		petS2[9] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("kqsj3")), 269, 197);
		petS2[10] = new SimpleSprite(weap[10], 302, 320);
		petS2[11] = new SimpleSprite(weap[11], 490, 320);
		petS2[12] = new SimpleSprite(new TextTureSp(
				Utils.getTosdcardImageFile("kqsj2")), 336, 339);

		// Alternate slot frames and every pet dialog part start hidden.
		for (int i = 4; i < 8; i++) {
			petS[i].setIsShow(false);
		}

		for (int i = 0; i < petS2.length; i++) {
			petS2[i].setIsShow(false);
		}

		tXFP = new TextTureSp[3];
		// 功能红泡
		tXFP[0] = new TextTureSp(Utils.getTosdcardImage("imgs/shop/xfp"));
		// Placed at the position of the upgrade potion box (553,283) so it overlays that slot.
		tXFP[1] = new TextTureSp(Utils.getTosdcardImage("imgs/shop/shengjiyao1"), 553, 283, 1);
		tXFP[2] = new TextTureSp(Utils.getTosdcardImage("imgs/shop/gmhp"), 630, 20, 1);

		// pet icon
		
		bsPet1.setFrameSequence(MyScreen.pet1);
		// All four pet animations start on frame 1, the same frame upPet restores after each
		// release.
		bsPet2.setFrameSequence(MyScreen.pet2);
		bsPet3.setFrameSequence(MyScreen.pet3);
		bsPet4.setFrameSequence(MyScreen.pet4);
		bsPet1.setPosition(263, 215);
		bsPet2.setPosition(366, 215);
		bsPet3.setPosition(482, 215);
		bsPet4.setPosition(586, 215);
		bsPet1.setFrame(1);
		bsPet2.setFrame(1);
		bsPet3.setFrame(1);
		bsPet4.setFrame(1);

		listPet.addSprite(Shop.shop);
		listPet.addSprite(petS);

		// selectPet must hold the equipped pet before dealFullGrade runs, so that the badge
		// reflects that pet.
		selectPet = MyScene.data.petNum;

		moodShort = new TextTureSpUp(Utils.getTosdcardImageFile("shbz"));
		buyOk = new TextTureSpUp(Utils.getTosdcardImageFile("gmcgl"));

		dealFullGrade();
		isBgain = false;
		isEnding = true;
		
		Shop.goodsViewImg = new SimpleSprite[2] ;
		Shop.goodsViewImg[0] = new SimpleSprite(Shop.shopS[10], 196, 165);
		Shop.goodsViewImg[1] = new SimpleSprite(MyScreen.spProp[4], 196, 175);

		Shop.shopcommonViewImg = new SimpleSprite[2] ;
		Shop.shopcommonViewImg[0] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("shop_title")), 270,
				20);
		Shop.shopcommonViewImg[1] = new SimpleSprite (new TextTureSp(Utils.getTosdcardImageFile("shuo_huokuang")), 50,
				50) ;
		
	}

	public void setWeap() {
		dealDataWeap();
	}

	/**
	 * Each of the five weapons shows one of its two icons: the grey one when not owned, the owned
	 * one otherwise. The null check lets draw call this before dealData has run.
	 */
	private void dealDataWeap() {
		if (Shop.weap != null) {
			Shop.weap[0].setIsShow(!MyScene.data.weap1);
			Shop.weap[5].setIsShow(MyScene.data.weap1);
			Shop.weap[1].setIsShow(!MyScene.data.weap2);
			Shop.weap[6].setIsShow(MyScene.data.weap2);
			Shop.weap[2].setIsShow(!MyScene.data.weap3);
			Shop.weap[7].setIsShow(MyScene.data.weap3);
			Shop.weap[3].setIsShow(!MyScene.data.weap4);
			Shop.weap[8].setIsShow(MyScene.data.weap4);
			Shop.weap[4].setIsShow(!MyScene.data.weap5);
			Shop.weap[9].setIsShow(MyScene.data.weap5);
		}
	}

	/**
	 * Does nothing while hidden or before shopS exists, so setShow(true) calls it again. Ids: 1 to
	 * 3 for the tabs, 4 for back, 10 to 18 for the item frames, 19 to 36 for propS, and 100 to 104
	 * for change. The prompt change[2] gets no listener. Every call also hides the replace dialog.
	 */
	private void setClick() {
		if (!isShow)
			return;

		if (Shop.shopS == null || Shop.shopS[1] == null)
			return;
		Shop.shopS[1].setId(1);
		Shop.shopS[2].setId(2);
		Shop.shopS[3].setId(3);
		Shop.shopS[34].setId(4);

		Shop.shopS[34].setOnClick(this);
		Shop.shopS[1].setOnClick(this);
		Shop.shopS[2].setOnClick(this);
		Shop.shopS[3].setOnClick(this);

		for (int i = 10; i < 19; i++) {
			Shop.shopS[i].setOnClick(this);
			Shop.shopS[i].setId(i);
		}

		for (int i = 0; i < Shop.propS.length; i++) {
			Shop.propS[i].setOnClick(this);
			Shop.propS[i].setId(i + 19);
		}

		for (int i = 0; i < Shop.change.length; i++) {
			Shop.change[i].setIsShow(false);
			if (i != 2) {
				Shop.change[i].setOnClick(this);
				Shop.change[i].setId(i + 100);
			}
		}
	}

	/**
	 * Entry point for raw touches. It either fires the rButH message or hands the touch to the
	 * sprites of the current page and layer.
	 */
	public void shopTouch(float x, float y, byte downEvent, int pointerId) {
		if (!isShow) {
			return;
		}
		if (downEvent == 1 && rButH.contains(PointF.getX_(x), PointF.getY_(y))) {
			Message message = new Message();
			message.arg1 = 1;
			AAndroidLibgdxActivity.hand.sendMessage(message);
			System.out.println("point" + pointerId);
		} else {

			// Only pointer 0 reaches the shop sprites; other pointers matter only through the
			// rButH check above.
			if (pointerId == 0 && shopS != null) {
				switch (pageState) {
				case PROP:
					// On the consumables page the active layer decides which array gets hit tests,
					// so only the topmost dialog reacts.
					if (viewLayer == 0) {
						for (SimpleSprite shopS : shopS) {
							if (shopS != null) {
								shopS.hitSprite(x, y, downEvent);
							}
						}
					} else if (viewLayer == 1) {
						for (SimpleSprite propS : propS) {
							if (propS != null) {
								propS.hitSprite(x, y, downEvent);
							}
						}
					} else if (viewLayer == 2) {
						for (SimpleSprite s : change) {
							if (s != null) {
								s.hitSprite(x, y, downEvent);
							}
						}
					}
					break;
				case WEAPON:
					if (viewLayer == 0) {
						for (SimpleSprite s : shop) {
							if (s != null) {
								s.hitSprite(x, y, downEvent);
							}
						}
					}
					// weapTouch runs on every layer after the shared sprites, so weapon dialogs
					// are handled here and not through onClick.
					weapTouch(x, y, downEvent);

					break;
				case PET:
					if (viewLayer == 0) {
						for (SimpleSprite s : shop) {
							if (s != null) {
								s.hitSprite(x, y, downEvent);
							}
						}
					}
					petTouch(x, y, downEvent);
					break;
				}
			}
		}
	}

	/**
	 * Moves are handled like presses, so dragging across slots changes the selection and the
	 * highlight until release.
	 */
	private void petTouch(float x, float y, byte downEvent) {
		switch (downEvent) {
		case ONDOWN:
			downPet(x, y);
			break;
		case ONUP:
			upPet(x, y);
			break;
		case ONMOVE:
			downPet(x, y);
			break;
		}
	}

	private void downPet(float x, float y) {
		// In both dialogs only the pressed looks of yes and no change; selectPet is left alone.
		if (viewLayer == 2) {
			if (petS2[0].isSprite(x, y)) {
				petS2[10].setIsShow(true);
			} else if (petS2[1].isSprite(x, y)) {
				petS2[11].setIsShow(true);
			} else {
				petS2[10].setIsShow(false);
				petS2[11].setIsShow(false);

			}
		} else if (viewLayer == 1) {
			if (petS2[0].isSprite(x, y)) {
				petS2[10].setIsShow(true);
			} else if (petS2[1].isSprite(x, y)) {
				petS2[11].setIsShow(true);
			} else {
				petS2[10].setIsShow(false);
				petS2[11].setIsShow(false);

			}
		} else if (petS[0].isSprite(x, y)) {
			// Pressing a slot chooses that pet. deal then animates it, and dealUpPet later acts on
			// this value.
			petS[5].setIsShow(false);
			petS[6].setIsShow(false);
			petS[7].setIsShow(false);
			selectPet = 1;
		} else if (petS[1].isSprite(x, y)) {
			petS[4].setIsShow(false);
			petS[6].setIsShow(false);
			petS[7].setIsShow(false);
			selectPet = 2;
		} else if (petS[2].isSprite(x, y)) {
			petS[5].setIsShow(false);
			petS[4].setIsShow(false);
			petS[7].setIsShow(false);
			selectPet = 3;
		} else if (petS[3].isSprite(x, y)) {
			petS[5].setIsShow(false);
			petS[6].setIsShow(false);
			petS[4].setIsShow(false);
			selectPet = 4;
		} else if (petS[8].isSprite(x, y)) {
			// The upgrade button always targets the equipped pet. Its pressed look appears only if
			// that pet can still be upgraded.
			selectPet = MyScene.data.petNum;
			if (!dealFullGrade()) {
				petS2[12].setIsShow(true);
			}
		}

	}

	/**
	 * Release handler for the pet page. It resets the animations and the pressed upgrade look
	 * first, then acts on the dialog or slot under the finger. dealFullGrade at the end keeps the
	 * badge in step with selectPet.
	 */
	private void upPet(float x, float y) {

		boolean opened = false;
		bsPet1.setFrame(1);
		bsPet2.setFrame(1);
		bsPet3.setFrame(1);
		bsPet4.setFrame(1);
		petS2[12].setIsShow(false);

		// In either dialog, yes or no hides all of petS2 and returns to the grid. A release
		// elsewhere keeps the dialog open.
		if (viewLayer == 2) {
			if (petS2[0].isSprite(x, y)) {
				for (int j = 0; j < petS2.length; j++) {
					petS2[j].setIsShow(false);
				}
				// Upgrade works on petNum, the equipped pet, not on selectPet.
				dealUpGrade();
				viewLayer = 0;
			} else if (petS2[1].isSprite(x, y)) {
				for (int j = 0; j < petS2.length; j++) {
					petS2[j].setIsShow(false);
				}
				selectPet = MyScene.data.petNum;
				viewLayer = 0;

			}
		} else if (viewLayer == 1) {
			if (petS2[0].isSprite(x, y)) {
				for (int j = 0; j < petS2.length; j++) {
					petS2[j].setIsShow(false);
				}
				dealUpPet();
				viewLayer = 0;
			} else if (petS2[1].isSprite(x, y)) {
				for (int j = 0; j < petS2.length; j++) {
					petS2[j].setIsShow(false);
				}
				selectPet = MyScene.data.petNum;
				viewLayer = 0;

			}
		} else {

			// index is the pet number 1 to 4 whose details were opened, and it stays 0 if no slot
			// was hit.
			int index = 0;
			if (petS[0].isSprite(x, y)) {
				petS2[5].setIsShow(true);
				opened = true;
				index = 1;
			} else if (petS[1].isSprite(x, y)) {
				petS2[6].setIsShow(true);
				opened = true;
				index = 2;

			} else if (petS[2].isSprite(x, y)) {
				petS2[7].setIsShow(true);
				opened = true;
				index = 3;

			} else if (petS[3].isSprite(x, y)) {
				petS2[8].setIsShow(true);
				opened = true;
				index = 4;

			} else if (petS[8].isSprite(x, y)) {
				// The upgrade prompt opens only for a pet below grade 3. selectPet was set to
				// petNum on the press, so this check is about the equipped pet.
				if (!dealFullGrade()) {
					petS2[9].setIsShow(true);
					petS2[0].setIsShow(true);
					petS2[1].setIsShow(true);
					viewLayer = 2;
				}
			}
			// Alternate frames petS[4] to petS[7] are cleared after every release on the grid.
			petS[7].setIsShow(false);
			petS[5].setIsShow(false);
			petS[6].setIsShow(false);
			petS[4].setIsShow(false);

			if (opened) {
				viewLayer = 1;
				dealDataPet(index);
				petS2[0].setIsShow(true);
				petS2[1].setIsShow(true);
			} else {
				// Any release that opens no detail dialog, including the upgrade button, restores
				// selectPet to the equipped pet.
				selectPet = MyScene.data.petNum;
			}
		}

		dealFullGrade();
	}

	/**
	 * Returns true when the pet in selectPet cannot be upgraded, and keeps the badge petS2[3] in
	 * step. 0 returns true with the badge hidden, and 1 to 4 return true only at grade 3. Any
	 * other value, such as -1, returns false and leaves the badge as it is. Example: selectPet 2
	 * with petNum2 at 3 shows the badge and returns true, so upPet skips the upgrade prompt.
	 */
	private boolean dealFullGrade() {
		switch (selectPet) {
		case 0:
			petS2[3].setIsShow(false);
			return true;
		case 1:
			if (MyScene.data.petNum1 == 3) {
				petS2[3].setIsShow(true);
				return true;
			} else {
				petS2[3].setIsShow(false);
			}
			break;
		case 2:
			if (MyScene.data.petNum2 == 3) {
				petS2[3].setIsShow(true);
				return true;
			} else {
				petS2[3].setIsShow(false);
			}
			break;
		case 3:
			if (MyScene.data.petNum3 == 3) {
				petS2[3].setIsShow(true);
				return true;
			} else {
				petS2[3].setIsShow(false);
			}
			break;
		case 4:
			if (MyScene.data.petNum4 == 3) {
				petS2[3].setIsShow(true);
				return true;
			} else {
				petS2[3].setIsShow(false);
			}
			break;
		}

		return false;
	}

	/**
	 * Raises the equipped pet's grade by one for petGradePrice while it is below 3. Example:
	 * petNum 2, petNum2 at 1 and 1200 moods give 200 moods, grade 2 and the success toast. With
	 * 900 moods only the shortage toast shows. At grade 3 or with petNum 0, nothing happens and no
	 * toast appears.
	 */
	private void dealUpGrade() {

		switch (MyScene.data.petNum) {
		case 1:
			if (MyScene.data.petNum1 < 3) {
				if (MyScene.data.moods >= petGradePrice) {
					MyScene.data.moods -= petGradePrice;
					MyScene.data.petNum1++;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
				}
			}

			break;
		case 2:
			if (MyScene.data.petNum2 < 3) {
				if (MyScene.data.moods >= petGradePrice) {
					MyScene.data.moods -= petGradePrice;
					MyScene.data.petNum2++;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
				}
			}

			break;
		case 3:
			if (MyScene.data.petNum3 < 3) {
				if (MyScene.data.moods >= petGradePrice) {
					MyScene.data.moods -= petGradePrice;
					MyScene.data.petNum3++;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
				}
			}

			break;
		case 4:
			if (MyScene.data.petNum4 < 3) {
				if (MyScene.data.moods >= petGradePrice) {
					MyScene.data.moods -= petGradePrice;
					MyScene.data.petNum4++;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
				}
			}

			break;
		}
	}

	/**
	 * Confirms the pet dialog for selectPet. An owned pet is only equipped, without a toast; an
	 * unowned one is bought for petPrice and equipped. With exactly 5000 moods pet 3 is refused:
	 * the shortage toast shows and selectPet falls back to petNum. With 5001 moods it is bought,
	 * leaving 1.
	 */
	private void dealUpPet() {
		switch (selectPet) {
		case 1:
			if (!MyScene.data.pet1) {
				if (MyScene.data.moods > petPrice[0]) {
					MyScene.data.moods -= petPrice[0];
					MyScene.data.pet1 = true;
					MyScene.data.petNum = 1;
					selectPet = 1;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
					selectPet = MyScene.data.petNum;
				}

			} else {
				MyScene.data.petNum = 1;
				selectPet = 1;
			}
			break;
		case 2:
			if (!MyScene.data.pet2) {
				if (MyScene.data.moods > petPrice[1]) {
					MyScene.data.moods -= petPrice[1];
					MyScene.data.pet2 = true;
					MyScene.data.petNum = 2;
					selectPet = 2;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
					selectPet = MyScene.data.petNum;
				}

			} else {
				MyScene.data.petNum = 2;
				selectPet = 2;
			}
			break;
		case 3:
			if (!MyScene.data.pet3) {
				if (MyScene.data.moods > petPrice[2]) {
					MyScene.data.moods -= petPrice[2];
					MyScene.data.pet3 = true;
					MyScene.data.petNum = 3;
					selectPet = 3;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
					selectPet = MyScene.data.petNum;
				}

			} else {
				MyScene.data.petNum = 3;
				selectPet = 3;
			}
			break;
		case 4:
			if (!MyScene.data.pet4) {
				if (MyScene.data.moods > petPrice[3]) {
					MyScene.data.moods -= petPrice[3];
					MyScene.data.pet4 = true;
					MyScene.data.petNum = 4;
					selectPet = 4;
					buyOkTime = 0;
					alpha1 = 1f;
				} else {
					moodShortTime = 0;
					alpha = 1f;
					selectPet = MyScene.data.petNum;
				}

			} else {
				MyScene.data.petNum = 4;
				selectPet = 4;
			}
			break;
		}

	}
	
	/**
	 * 领取第四个宠物
	 */
	public void setPet4(){
		// No moods are charged. Both petNum and selectPet become 4, so deal animates pet 4 and the
		// next close hands pet4 to the hero.
		MyScene.data.pet4 = true;
		MyScene.data.petNum = 4;
		selectPet = 4;
		buyOkTime = 0;
		alpha1 = 1f;
	}

	/**
	 * Shows the use panel petS2[4] if the given pet is owned, else the buy panel petS2[2]. The
	 * parameter shadows the field of the same name.
	 */
	private void dealDataPet(int selectPet) {

		switch (selectPet) {
		case 1:
			if (MyScene.data.pet1) {
				petS2[4].setIsShow(true);
			} else {
				petS2[2].setIsShow(true);
			}
			break;
		case 2:
			if (MyScene.data.pet2) {
				petS2[4].setIsShow(true);
			} else {
				petS2[2].setIsShow(true);
			}
			break;
		case 3:
			if (MyScene.data.pet3) {
				petS2[4].setIsShow(true);
			} else {
				petS2[2].setIsShow(true);
			}
			break;
		case 4:
			if (MyScene.data.pet4) {
				petS2[4].setIsShow(true);
			} else {
				petS2[2].setIsShow(true);
			}
			break;
		}

	}

	/**
	 * Same event dispatch as petTouch: moves are treated as presses.
	 */
	private void weapTouch(float x, float y, byte downEvent) {
		switch (downEvent) {
		case ONDOWN:
			downWeap(x, y);
			break;
		case ONUP:
			upWeap(x, y);
			break;
		case ONMOVE:
			downWeap(x, y);
			break;
		}
	}

	/**
	 * On layer 1, yes or no under the finger shows its pressed overlay, and touching elsewhere
	 * clears both. On the grid, the pressed weapon's visible icon grows to scale 1: the owned one
	 * if onDeal says so, else the grey one.
	 */
	private void downWeap(float x, float y) {
		if (viewLayer == 1) {
			if (weap[10].isSprite(x, y)) {
				weap[19].setIsShow(true);
			} else if (weap[11].isSprite(x, y)) {
				weap[20].setIsShow(true);
			} else {
				weap[19].setIsShow(false);
				weap[20].setIsShow(false);
			}
		} else {
			// Hit tests always use weap[0] to weap[4], which sit at the same positions as the
			// owned icons weap[5] to weap[9].
			if (weap[0].isSprite(x, y)) {
				if (onDeal(1)) {
					weap[5].setScale(1f, true);
				} else {
					weap[0].setScale(1f, true);
				}
			} else if (weap[1].isSprite(x, y)) {
				if (onDeal(2)) {
					weap[6].setScale(1f, true);
				} else {
					weap[1].setScale(1f, true);
				}
			} else if (weap[2].isSprite(x, y)) {
				if (onDeal(3)) {
					weap[7].setScale(1f, true);
				} else {
					weap[2].setScale(1f, true);
				}
			} else if (weap[3].isSprite(x, y)) {
				if (onDeal(4)) {
					weap[8].setScale(1f, true);
				} else {
					weap[3].setScale(1f, true);
				}
			} else if (weap[4].isSprite(x, y)) {
				if (onDeal(5)) {
					weap[9].setScale(1f, true);
				} else {
					weap[4].setScale(1f, true);
				}
			}
		}
	}

	/**
	 * On layer 1, "yes" equips an owned weapon or buys it (needing moods ≥ its weapPrice, where
	 * weapon 3 costs 5000). Both "yes" and "no" close the dialog. After any release on this layer,
	 * the icons are resynced; weapIndex is cleared once the dialog has closed.
	 */
	public void upWeap(float x, float y) {
		boolean opened = false;
		if (viewLayer == 1) {
			if (weap[10].isSprite(x, y)) {
				switch (weapIndex) {
				case 1:
					if (MyScene.data.weap1) {
						MyScene.data.userWeap = 1;
					} else {
						if (MyScene.data.moods >= weapPrice[0]) {
							MyScene.data.moods -= weapPrice[0];
							MyScene.data.weap1 = true;
							buyOkTime = 0;
							alpha1 = 1f;
							MyScene.data.userWeap = 1;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
					break;
				case 2:
					if (MyScene.data.weap2) {
						MyScene.data.userWeap = 2;
					} else {
						if (MyScene.data.moods >= weapPrice[1]) {
							MyScene.data.moods -= weapPrice[1];
							MyScene.data.weap2 = true;
							buyOkTime = 0;
							alpha1 = 1f;
							MyScene.data.userWeap = 2;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
					break;
				case 3:
					if (MyScene.data.weap3) {
						MyScene.data.userWeap = 3;
					} else {
						if (MyScene.data.moods >= weapPrice[2]) {
							MyScene.data.moods -= weapPrice[2];
							MyScene.data.weap3 = true;
							buyOkTime = 0;
							alpha1 = 1f;
							MyScene.data.userWeap = 3;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
					break;
				case 4:
					if (MyScene.data.weap4) {
						MyScene.data.userWeap = 4;
					} else {
						if (MyScene.data.moods >= weapPrice[3]) {
							MyScene.data.moods -= weapPrice[3];
							MyScene.data.weap4 = true;
							buyOkTime = 0;
							alpha1 = 1f;
							MyScene.data.userWeap = 4;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
					break;
				case 5:
					if (MyScene.data.weap5) {
						MyScene.data.userWeap = 5;
					} else {
						if (MyScene.data.moods >= weapPrice[4]) {
							MyScene.data.moods -= weapPrice[4];
							MyScene.data.weap5 = true;
							buyOkTime = 0;
							alpha1 = 1f;
							MyScene.data.userWeap = 5;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}

					break;
				}

				// A single sweep from index 10 hides yes/no, both panels, all details and the
				// pressed overlays.
				for (int j = 10; j < weap.length; j++) {
					weap[j].setIsShow(false);
				}
				viewLayer = 0;
			} else if (weap[11].isSprite(x, y)) {
				for (int j = 10; j < weap.length; j++) {
					weap[j].setIsShow(false);
				}
				viewLayer = 0;

			}
			setUser();
			dealDataWeap();
			if (viewLayer == 0)
				weapIndex = 0;
		} else {
			// A release on an icon opens that weapon's details and records its number for the yes
			// branch above.
			if (weap[0].isSprite(x, y)) {
				weap[14].setIsShow(true);
				opened = true;
				weapIndex = 1;
			} else if (weap[1].isSprite(x, y)) {
				weap[15].setIsShow(true);
				opened = true;
				weapIndex = 2;
			} else if (weap[2].isSprite(x, y)) {
				weap[16].setIsShow(true);
				opened = true;
				weapIndex = 3;
			} else if (weap[3].isSprite(x, y)) {
				weap[17].setIsShow(true);
				opened = true;
				weapIndex = 4;
			} else if (weap[4].isSprite(x, y)) {
				weap[18].setIsShow(true);
				opened = true;
				weapIndex = 5;
			}

			if (opened) {
				viewLayer = 1;
				// Owned weapons get the use panel (weap[13]) and others the buy panel (weap[12]).
				// In both cases yes is then handled by the layer 1 branch.
				if (onDeal(weapIndex)) {
					weap[13].setIsShow(true);
				} else {
					weap[12].setIsShow(true);
				}

				weap[10].setIsShow(true);
				weap[11].setIsShow(true);
			}

			// Every release on the grid returns all ten icons to the 0.9 rest scale, which undoes
			// downWeap's enlargement.
			weap[5].setScale(0.9f, true);
			weap[6].setScale(0.9f, true);
			weap[7].setScale(0.9f, true);
			weap[8].setScale(0.9f, true);
			weap[9].setScale(0.9f, true);

			weap[0].setScale(0.9f, true);
			weap[1].setScale(0.9f, true);
			weap[2].setScale(0.9f, true);
			weap[3].setScale(0.9f, true);
			weap[4].setScale(0.9f, true);
		}
	}
	
	/**
	 * Grants weapon 5 and equips it without charging moods. The owned icon follows on the next
	 * draw, and the in-use look changes the next time setUser runs.
	 */
	public void setWeap5(){
		MyScene.data.weap5 = true;
		buyOkTime = 0;
		alpha1 = 1f;
		MyScene.data.userWeap = 5;
	}

	/**
	 * userWeap 0 puts every owned icon in its not-in-use state. Values outside 0 to 5 leave all
	 * states as they were.
	 */
	private void setUser() {
		switch (MyScene.data.userWeap) {
		case 0:
			weap[5].setIsFirst(true);
			weap[6].setIsFirst(true);
			weap[7].setIsFirst(true);
			weap[8].setIsFirst(true);
			weap[9].setIsFirst(true);
			break;
		case 1:
			weap[5].setIsFirst(false);
			weap[6].setIsFirst(true);
			weap[7].setIsFirst(true);
			weap[8].setIsFirst(true);
			weap[9].setIsFirst(true);
			break;
		case 2:
			weap[5].setIsFirst(true);
			weap[6].setIsFirst(false);
			weap[7].setIsFirst(true);
			weap[8].setIsFirst(true);
			weap[9].setIsFirst(true);
			break;
		case 3:
			weap[5].setIsFirst(true);
			weap[6].setIsFirst(true);
			weap[7].setIsFirst(false);
			weap[8].setIsFirst(true);
			weap[9].setIsFirst(true);
			break;
		case 4:
			weap[5].setIsFirst(true);
			weap[6].setIsFirst(true);
			weap[7].setIsFirst(true);
			weap[8].setIsFirst(false);
			weap[9].setIsFirst(true);
			break;
		case 5:
			weap[5].setIsFirst(true);
			weap[6].setIsFirst(true);
			weap[7].setIsFirst(true);
			weap[8].setIsFirst(true);
			weap[9].setIsFirst(false);
			break;
		}

	}

	/**
	 * Returns whether weapon 1 to 5 is owned. Any other index, including the 0 that weapIndex
	 * holds after a dialog closes, gives false.
	 */
	private boolean onDeal(int index) {
		switch (index) {
		case 1:
			if (MyScene.data.weap1) {
				return true;
			}
			break;
		case 2:
			if (MyScene.data.weap2) {
				return true;
			}
			break;
		case 3:
			if (MyScene.data.weap3) {
				return true;
			}
			break;
		case 4:
			if (MyScene.data.weap4) {
				return true;
			}
			break;
		case 5:
			if (MyScene.data.weap5) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Sprites report here. When isClick is true, the event type picks the handler, and moves count
	 * as non-press downs, so they can set highlights but cannot switch tabs. When it is false,
	 * only pressed highlights are undone.
	 */
	@Override
	public void onClick(boolean isClick, SimpleSprite s) {
		if (isClick) {

			switch (s.getType()) {
			case ONDOWN:
				dealDownId(s.getId(), true);
				break;
			case ONUP:
				dealUpId(s.getId());
				break;
			case ONMOVE:
				dealDownId(s.getId(), false);
				break;
			}
		} else {// 重制
			// On the grid or an item dialog only a move clears highlights. In the replace dialog
			// any such report hides the pressed overlay of id 100 or 101.
			if (viewLayer != 2 && pageState == PROP) {
				if (s.getType() == ONMOVE) {
					dealMoveIdFalse(s.getId());
				}
			} else if (viewLayer == 2 && pageState == PROP) {
				switch (s.getId()) {
				case 100:
					Shop.change[3].setIsShow(false);
					break;
				case 101:
					Shop.change[4].setIsShow(false);
					break;
				}
			}
		}
	}

	// 手指扫过
	private void dealDownId(int id, boolean isDown) {

		// Handles presses and moves by sprite id. The isDown flag separates a real press from a
		// move.
		switch (id) {
		case 1:
			// Tabs switch only on a real press and only when not already selected. One of
			// shopS[5], [7] and [9] is kept shown, and it matches pageState.
			if (isDown && !Shop.shopS[5].isShow()) {
				Shop.shopS[5].setIsShow(true);
				Shop.shopS[7].setIsShow(false);
				Shop.shopS[9].setIsShow(false);
				pageState = PROP;
			}
			break;
		case 2:
			if (isDown && !Shop.shopS[7].isShow()) {
				Shop.shopS[7].setIsShow(true);
				Shop.shopS[5].setIsShow(false);
				Shop.shopS[9].setIsShow(false);
				pageState = WEAPON;
			}
			break;
		case 3:
			if (isDown && !Shop.shopS[9].isShow()) {
				Shop.shopS[9].setIsShow(true);
				Shop.shopS[5].setIsShow(false);
				Shop.shopS[7].setIsShow(false);
				pageState = PET;
			}
			break;
		case 4:
			// Shows the pressed back button. The shop closes only when dealUpId gets the release.
			Shop.shopS[35].setIsShow(true);
			break;
		default:
			if (pageState == PROP) {
				if (viewLayer == 2) {
					switch (id) {
					case 100:
						Shop.change[3].setIsShow(true);
						return;
					case 101:
						Shop.change[4].setIsShow(true);
						return;
					}
					return;
				} else if (viewLayer == 1) {
					// Confirm buttons have odd ids (19, 21, ..., 33) and light propS[16]; cancel
					// buttons have even ids and light propS[17]. For id 24, the cancel of slot 2,
					// 24 % 2 is 0, so propS[17] is shown.
					switch (id % 2) {
					case 0:
						Shop.propS[17].setIsShow(true);
						break;
					case 1:
						Shop.propS[16].setIsShow(true);
						break;
					}
				}

			}
			break;

		}
	}

	/**
	 * Applies a replacement chosen in the replace dialog, using the same code-to-price mapping as
	 * a direct purchase. For example, code 3 charges propPrice[1], 150, and sets atkProp to 3. The
	 * moods check was made when the dialog opened; nothing is checked here.
	 */
	private void changePropM(int id) {
		switch (id) {
		case 1:
			MyScene.data.moods -= propPrice[4];
			MyScene.data.resProp = 1;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		case 2:
			MyScene.data.moods -= propPrice[5];
			MyScene.data.resProp = 2;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		case 3:
			MyScene.data.moods -= propPrice[1];
			MyScene.data.atkProp = 3;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		case 4:
			MyScene.data.moods -= propPrice[2];
			MyScene.data.atkProp = 4;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		case 5:
			MyScene.data.moods -= propPrice[0];
			MyScene.data.atkProp = 5;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		case 6:
			MyScene.data.moods -= propPrice[3];
			MyScene.data.atkProp = 6;
			buyOkTime = 0;
			alpha1 = 1f;
			break;
		}

	}

	/**
	 * Handles releases by sprite id. At layer 0 the back button closes the shop, and on the
	 * consumables page releases open item dialogs, buy items or answer the replace dialog. After a
	 * close, pageState is PROP and the layer is 0, so no case below matches id 4.
	 */
	private void dealUpId(int id) {
		if (viewLayer == 0) {
			if (id == 4) {
				// Both the pass flag and the shop's own state are reset, so the next open starts
				// on the consumables tab with no toast.
				if(isPassOpen){
					
					isPassOpen = false;
					MyScreen.closeShop();
				}
				Shop.shopS[35].setIsShow(false);
				isShow = false;
				viewLayer = 0;
				buyOkTime = -1;
				alpha1 = 1f;
				moodShortTime = -1;
				alpha = 1f;
				shopS[5].setIsShow(true);
				shopS[7].setIsShow(false);
				shopS[9].setIsShow(false);
				pageState = PROP;

				// Hands the equipped pet's frames to the hero. petNum 0 leaves HeroPlayer.pet
				// unchanged.
				switch (MyScene.data.petNum) {
				case 1:
					HeroPlayer.pet.setSprite(MyScreen.pet1,1);
					break;
				case 2:
					HeroPlayer.pet.setSprite(MyScreen.pet2,2);
					break;
				case 3:
					HeroPlayer.pet.setSprite(MyScreen.pet3,3);

					break;
				case 4:
					HeroPlayer.pet.setSprite(MyScreen.pet4,4);

					break;
				}
				MyScreen.dealHeroAri();
				MyScreen.isRun = true;
				MusicPlay.play();
				clean(MyScreen.isStory != -1);
			}
		}
		if (pageState == PROP) {
			if (viewLayer == 2) {
				switch (id) {
				case 100:

					// changeProp holds the code chosen when the replace dialog opened. changePropM
					// charges that item's price again and overwrites atkProp or resProp. Choosing
					// "no" (id 101) only closes the dialog, so the current item stays.
					changePropM(changeProp);
					break;
				case 101:

					break;
				default:
					return;
				}
				// Both choices close the replace dialog and return to the grid. Any other id
				// leaves it open.
				for (int i = 0; i < change.length; i++) {
					change[i].setIsShow(false);
				}
				viewLayer = 0;
				return;
			} else if (viewLayer == 1) {
				// Pressed overlays are cleared on every release in a dialog, whatever was hit.
				Shop.propS[16].setIsShow(false);
				Shop.propS[17].setIsShow(false);
				// each confirm id falls through to its cancel id, which closes that item's dialog
				switch (id) {
				// Slot 0 example: with atkProp 0 and 120 moods, 100 is charged, leaving 20, and
				// atkProp becomes 5. With atkProp already 3, the same 120 moods only opens the
				// replace dialog with changeProp set to 5.
				case 19:
					if (MyScene.data.atkProp == 0) {
						if (MyScene.data.moods >= propPrice[0]) {
							MyScene.data.moods -= propPrice[0];
							MyScene.data.atkProp = 5;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {

						// With the attack slot filled, only affordability is checked here. The
						// charge happens in changePropM after the player confirms.
						if (MyScene.data.moods >= propPrice[0]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 5;
							viewLayer = 2;

						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
				case 20:
					Shop.propS[0].setIsShow(false);
					Shop.propS[1].setIsShow(false);
					break;
				case 21:
					if (MyScene.data.atkProp == 0) {
						if (MyScene.data.moods >= propPrice[1]) {
							MyScene.data.moods -= propPrice[1];
							MyScene.data.atkProp = 3;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {
						if (MyScene.data.moods >= propPrice[1]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 3;
							viewLayer = 2;

						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
				case 22:
					Shop.propS[2].setIsShow(false);
					Shop.propS[3].setIsShow(false);
					break;
				case 23:
					if (MyScene.data.atkProp == 0) {
						if (MyScene.data.moods >= propPrice[2]) {
							MyScene.data.moods -= propPrice[2];
							MyScene.data.atkProp = 4;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {
						if (MyScene.data.moods >= propPrice[2]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 4;
							viewLayer = 2;

						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
				case 24:
					Shop.propS[4].setIsShow(false);
					Shop.propS[5].setIsShow(false);
					break;
				case 25:
					if (MyScene.data.atkProp == 0) {
						if (MyScene.data.moods >= propPrice[3]) {
							MyScene.data.moods -= propPrice[3];
							MyScene.data.atkProp = 6;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {
						if (MyScene.data.moods >= propPrice[3]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 6;
							viewLayer = 2;

						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}
				case 26:
					Shop.propS[6].setIsShow(false);
					Shop.propS[7].setIsShow(false);
					break;
				case 27:

					// Slots 4 and 5 use the separate resProp slot, so one of them can be held
					// together with an attack item.
					if (MyScene.data.resProp == 0) {
						if (MyScene.data.moods >= propPrice[4]) {
							MyScene.data.moods -= propPrice[4];
							MyScene.data.resProp = 1;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {
						if (MyScene.data.moods >= propPrice[4]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 1;
							viewLayer = 2;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}

				case 28:
					Shop.propS[8].setIsShow(false);
					Shop.propS[9].setIsShow(false);
					break;
				case 29:

					if (MyScene.data.resProp == 0) {
						if (MyScene.data.moods >= propPrice[5]) {
							MyScene.data.moods -= propPrice[5];
							MyScene.data.resProp = 2;
							buyOkTime = 0;
							alpha1 = 1f;
						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					} else {
						if (MyScene.data.moods >= propPrice[5]) {// 改变
							Shop.change[0].setIsShow(true);
							Shop.change[1].setIsShow(true);
							Shop.change[2].setIsShow(true);
							changeProp = 2;
							viewLayer = 2;

						} else {
							moodShortTime = 0;
							alpha = 1f;
						}
					}

				case 30:
					Shop.propS[10].setIsShow(false);
					Shop.propS[11].setIsShow(false);
					break;
				case 31:

					// The attribute book has no slot to fill, so it never opens the replace dialog
					// and can be bought again each time its box is opened.
					if (MyScene.data.moods >= propPrice[6]) {
						MyScene.data.moods -= propPrice[6];
						buyOkTime = 0;
						alpha1 = 1f;
						MyScene.data.attriNum++;
					} else {
						moodShortTime = 0;
						alpha = 1f;
					}

				case 32:
					Shop.propS[12].setIsShow(false);
					Shop.propS[13].setIsShow(false);
					break;
				case 33:
					// On success the toast and the isUserUpGrade flag come from setCJYY, called
					// through MyScreen.shop, not from this method.
					if(MyScene.data.moods >= propPrice[7]){
						MyScene.data.moods -= propPrice[7] ;
						MyScreen.shop.setCJYY();
					}else{
						moodShortTime = 0;
						alpha = 1f;
					}
				case 34:
					Shop.propS[14].setIsShow(false);
					Shop.propS[15].setIsShow(false);
					break;
				default:
					return;
				}
				// A replace dialog opened by a confirm branch keeps viewLayer at 2. Otherwise the
				// item dialog has closed and the grid is active again.
				if (viewLayer != 2)
					viewLayer = 0;
				return;
			}
			// At layer 0, releasing on an item frame opens that item's confirm/cancel pair and
			// moves to layer 1.
			switch (id) {
			case 10:

				Shop.propS[0].setIsShow(true);
				Shop.propS[1].setIsShow(true);
				viewLayer = 1;
				break;
			// Id 11 belongs to shopS[11], the extra frame style, and opens nothing.
			case 11:

				break;
			case 12:
				Shop.propS[2].setIsShow(true);
				Shop.propS[3].setIsShow(true);
				viewLayer = 1;
				break;
			case 13:
				Shop.propS[4].setIsShow(true);
				Shop.propS[5].setIsShow(true);
				viewLayer = 1;
				break;
			case 14:
				Shop.propS[6].setIsShow(true);
				Shop.propS[7].setIsShow(true);
				viewLayer = 1;
				break;
			case 15:
				Shop.propS[8].setIsShow(true);
				Shop.propS[9].setIsShow(true);
				viewLayer = 1;
				break;
			case 16:
				Shop.propS[10].setIsShow(true);
				Shop.propS[11].setIsShow(true);
				viewLayer = 1;
				break;
			case 17:
				Shop.propS[12].setIsShow(true);
				Shop.propS[13].setIsShow(true);
				viewLayer = 1;
				break;
			// Slot 7 can be bought once. After setCJYY sets isUserUpGrade its box no longer opens,
			// and drawProp overlays tXFP[1] on it.
			case 18:
				if (!MyScene.data.isUserUpGrade) {
					Shop.propS[14].setIsShow(true);
					Shop.propS[15].setIsShow(true);
					viewLayer = 1;
				}
				break;
			}
		}

	}
	
	/**
	 * dealUpId calls this through MyScreen.shop once the upgrade potion is paid for. It starts the
	 * success toast and records the unlock in MyScene.data.
	 */
	public void setCJYY(){
		buyOkTime = 0;
		alpha1 = 1f;
		MyScene.data.isUserUpGrade = true ;
	}

	/**
	 * Undoes press highlights when the finger slides off. Id 4 hides the pressed back button. On
	 * layer 1, odd ids clear the confirm overlay and even ids the cancel overlay, mirroring
	 * dealDownId.
	 */
	private void dealMoveIdFalse(int id) {

		if (id == 4) {
			Shop.shopS[35].setIsShow(false);
		}
		if (pageState == PROP) {
			if (viewLayer == 1) {
				switch (id) {

				case 19:
					Shop.propS[16].setIsShow(false);
					break;
				case 20:
					Shop.propS[17].setIsShow(false);
					break;
				case 21:
					Shop.propS[16].setIsShow(false);
					break;
				case 22:
					Shop.propS[17].setIsShow(false);
					break;
				case 23:
					Shop.propS[16].setIsShow(false);
					break;
				case 24:
					Shop.propS[17].setIsShow(false);
					break;
				case 25:
					Shop.propS[16].setIsShow(false);
					break;
				case 26:
					Shop.propS[17].setIsShow(false);
					break;
				case 27:
					Shop.propS[16].setIsShow(false);
					break;
				case 28:
					Shop.propS[17].setIsShow(false);
					break;
				case 29:
					Shop.propS[16].setIsShow(false);
					break;
				case 30:
					Shop.propS[17].setIsShow(false);
					break;
				case 31:
					Shop.propS[16].setIsShow(false);
					break;
				case 32:
					Shop.propS[17].setIsShow(false);
					break;
				case 33:
					Shop.propS[16].setIsShow(false);
					break;
				case 34:
					Shop.propS[17].setIsShow(false);
					break;
				}
			} else {
				switch (id) {
				case 4:

					break;

				}
			}
		}
	}

	/**
	 * isShow is assigned first because setClick returns early while it is false. Showing wires the
	 * click ids and syncs the weapon icons; hiding goes through clean.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
		if (isShow) {
			setClick();
			setWeap();
		} else {
			clean(MyScreen.isStory != -1);
		}
	}

	public boolean getShow() {
		return isShow;
	}

	/**
	 * This closes the shop from outside in the same way as the back button, but only when no
	 * dialog is open. Unlike the back button, it does not reset buyOkTime.
	 */
	public void showClick() {
		if (viewLayer == 0) {
			Shop.shopS[35].setIsShow(false);
			isShow = false;
			viewLayer = 0;
			alpha1 = 1f;
			moodShortTime = -1;
			alpha = 1f;
			shopS[5].setIsShow(true);
			shopS[7].setIsShow(false);
			shopS[9].setIsShow(false);
			pageState = PROP;
			// Same pet-to-hero mapping as the back button in dealUpId. petNum 0 leaves
			// HeroPlayer.pet unchanged.
			switch (MyScene.data.petNum) {
			case 1:
				HeroPlayer.pet.setSprite(MyScreen.pet1,1);
				break;
			case 2:
				HeroPlayer.pet.setSprite(MyScreen.pet2,2);
				break;
			case 3:
				HeroPlayer.pet.setSprite(MyScreen.pet3,3);

				break;
			case 4:
				HeroPlayer.pet.setSprite(MyScreen.pet4,4);

				break;
			}
			MyScreen.dealHeroAri();
			MyScreen.isRun = true;
			if(isPassOpen){
				
				isPassOpen = false;
				MyScreen.closeShop();
			}
			MusicPlay.play();
			clean(MyScreen.isStory != -1);
		}

	}

	/**
	 * Resets every page to its starting look without hiding the shop: consumables tab, layer 0,
	 * toasts off, all dialogs hidden and weapon icons at 0.9. It uses the static arrays directly,
	 * so dealData must have run first.
	 */
	public void dealHelp() {
		Shop.shopS[35].setIsShow(false);

		viewLayer = 0;
		buyOkTime = -1;
		alpha1 = 1f;
		moodShortTime = -1;
		alpha = 1f;
		shopS[5].setIsShow(true);
		shopS[7].setIsShow(false);
		shopS[9].setIsShow(false);
		pageState = PROP;
		shopS[7].setIsShow(false);
		shopS[9].setIsShow(false);
		shopS[35].setIsShow(false);
		for (int i = 0; i < propS.length; i++) {
			propS[i].setIsShow(false);
		}
		for (int i = 0; i < change.length; i++) {
			change[i].setIsShow(false);
		}
		// user
		setUser();
		// Owned weapon icons are hidden here, but dealDataWeap in draw shows them again on the
		// next visible frame.
		for (int i = 0; i < 10; i++) {
			weap[i].setScale(0.9f, true);
			if (i > 4) {
				weap[i].setIsShow(false);
			}
		}
		weap[19].setIsShow(false);
		weap[20].setIsShow(false);
		for (int i = 10; i < weap.length; i++) {
			weap[i].setIsShow(false);
		}
		for (int i = 4; i < 8; i++) {
			petS[i].setIsShow(false);
		}

		for (int i = 0; i < petS2.length; i++) {
			petS2[i].setIsShow(false);
		}
	}

}
