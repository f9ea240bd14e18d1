/*
 * Runs the player character: input handling, per-tick update, movement with screen scrolling,
 * jumps, combo and skill attacks, grabbing and throwing npcs, taking hits, and the death-and-retry
 * sequence. All behaviour hangs off the `action` state byte, which setAction and omnibearing write
 * and deal and dealMove read. deal runs the run and combo timers on every fifth call and steps the
 * sprite animation when its sleep timer expires. After each animation step, getPlace refreshes
 * center_x and leg_y and dealMove applies the jump, attack and light-skill frame scripts. Attacks
 * fill the shared static rectAtk from the cached feet position and facing, then test each npc with
 * a depth-band check (dealAtkValid) plus a rectangle overlap. The sound pool, props, pet and
 * fail/pass flags are static and shared by every instance.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Message;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.MyGame;
import com.selmenix.timeJianJiYD.MyScene;
import com.selmenix.timeJianJiYD.R;

import xixi.avg.add.Action;
import xixi.avg.add.SimplePet;
import xixi.avg.data.HeroData;
import xixi.avg.effect.SkillEffect;
import xixi.avg.npc.NpcAction;
import xixi.avg.npc.NpcData;
import xixi.avg.shop.Shop;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.SoundClock;
import xixi.utlis.Utils;

/**
 * center_x, leg_y and volume are used here but not declared, so they come from Action. Most
 * methods read the cached center_x and leg_y instead of the sprite.
 */
public class HeroPlayer extends Action {
	/**
	 * The one animated sprite holding frame sequence, offsets, jump motion and facing; isTurn()
	 * true means facing left, as omnibearing sets it for the LEFT directions.
	 */
	private BitmapsSprite heroBs;
	/**
	 * Supplied by setNpc. While it is null, every npc loop below is skipped.
	 */
	private NpcAction[] npc;

	/**
	 * Held direction as a HeroMessage code. clickUp sets it to 0 and Run does nothing for 0;
	 * setWait picks walk or idle from it.
	 */
	private int dir;

	static final int CATCHTIMEMAX = 80;
	/**
	 * Current HeroMessage state. setAction refuses new commands during the locked states listed
	 * there, and isRun blocks walking in most attack and hit states.
	 */
	private byte action;

	/**
	 * Created once by loadingMusic; play must not be called before that.
	 */
	private static SoundPool music;
	/**
	 * Sound ids indexed by play(id): 0 to 13 are h1 to h14, 14 is atknpc1 and 15 is stageoff, in
	 * the load order of loadingMusic.
	 */
	private static int[] sid = new int[16];

	/**
	 * Static and reused: every getHeroRectF and dealMove call overwrites this object, so callers
	 * must copy it to keep a value.
	 */
	private final static RectF rectHit = new RectF();
	/**
	 * Attack box rebuilt on each active attack frame from center_x, leg_y and facing, then read by
	 * the setHeroAtkNpc helpers.
	 */
	private final static RectF rectAtk = new RectF();
	/**
	 * Walking speeds by default; setSaveOri switches both to the SPEEDUP values when running
	 * starts, and cleanRun or the end of ATKSPEEDUP restore them.
	 */
	private float SPEED_LR;
	private float SPEED_UD;

	{
		SPEED_UD = HeroMessage.SPEED_UD;
		SPEED_LR = HeroMessage.SPEED_LR;
	}
	/**
	 * Depth thickness of the feet band; used for the shadow rectangle, the lower edge of the
	 * attack depth band and the top map bound check.
	 */
	private float shadow_y = 30;
	private final static RectF shadow = new RectF();
	/**
	 * Counts five-tick units while isAdd1 is set; dealReRun clears isAdd1 on the fifth unit, when
	 * the old value is 4.
	 */
	private byte add1OnTime = 0;

	/**
	 * center_x thresholds for scrolling: moving right past screenl (center_x + 25 > 300) or left
	 * below screenr (center_x - 25 < 500) scrolls the map instead, unless MyScreen.screenMove
	 * reports it cannot.
	 */
	private int screenl = 300, screenr = 500;
	/**
	 * Sprite coordinates used to snap the hero when a step would cross the map edges: x goes to
	 * initl or initr, and y to initt or initb on the ground.
	 */
	private float initl = -106, initt = 113, initr = 647, initb = 301;

	private final static RectF rectLeg = new RectF();
	/**
	 * Half width of the grab box in catchNpc, so the box is 30 wide centred on center_x.
	 */
	private float catchw = 15f;

	/**
	 * Height of the grab box above the feet line in catchNpc.
	 */
	private float shadow_y2 = 10;
	/**
	 * Counts deal calls; every fifth call runs the timer methods, so RUNNINGCOUNT, SKILLGCOUNT and
	 * addDouble are measured in units of five calls.
	 */
	int tickCount = 0;
	/**
	 * Counts calls since the last animation step; compared against the sprite sleep divided by 10.
	 */
	int sleepTick = 0;

	/**
	 * While airborne, whether an npc hit can land on the hero. Set at take-off, cleared once the
	 * rise reaches frame 1, and set again just before landing.
	 */
	private boolean isJumpByAtk;
	/**
	 * isJump is true from take-off to landing; isDown marks the falling half.
	 */
	private boolean isJump, isDown;
	/**
	 * Sum of vertical depth steering done while airborne (positive is down). The landing targets
	 * -90 and -75 are shifted by it so the hero lands at the new depth.
	 */
	private float jumpMoveHeight;

	/**
	 * Allows one jump attack per jump; cleared on landing and by every reset.
	 */
	private boolean isJumpAtkTrue;

	/**
	 * Last single-tap direction for double-tap detection; reset to 0 by dealReRun after
	 * RUNNINGCOUNT units or when a run starts.
	 */
	private int saveOri;

	private boolean isRunning;

	/**
	 * Five-tick units since saveOri or a skill flag was set; both windows in dealReRun count with
	 * it.
	 */
	private int runCount;

	/**
	 * Double-tap flags: tapping UP twice sets skillUP, and doing it again sets skillUP3. The DOWN
	 * pair works the same way. CRI ending sets skillUP and ATKDOWNDOWNBIG ending sets skillDOWN.
	 */
	public boolean skillUP, skillDOWN, skillUP3, skillDOWN3;
	/**
	 * True while FURY is held on frame 3 waiting for SkillEffect to finish.
	 */
	private boolean isEnd;

	/**
	 * Combo stage: ATK2 lets the next attack press play the second hit and ATK3 the third. setDou
	 * advances them and dealDouble expires them.
	 */
	private boolean ATK2, ATK3;

	/**
	 * Set when the third combo hit finishes, then cleared by dealReRun after five units.
	 */
	private boolean isAdd1;

	// ////////catch
	private int catchIndex = -1;
	/**
	 * Calls of dealCatch since the grab began. catchIndex is the npc array index of the held npc,
	 * or -1 when nothing is held.
	 */
	int catchTime;

	/**
	 * Throw direction picked by pressing left or right while holding an npc. 0 means throw the way
	 * the hero faces.
	 */
	private byte thOri;

	/**
	 * Shared props; the constructor creates exactly one, and setAction(17) and setNpc use index 0.
	 */
	public static Prop[] ps;
	private static int psIndex;

	/**
	 * Loads hero data, starts the sprite with the jump textures, then switches it to the idle
	 * sequence. The offset is applied only when setFrameSequence returns true. Places the hero at
	 * (0, 200), creates prop 0 and binds the pet from save data.
	 */
	public HeroPlayer() {
		HeroData.dealData();
		heroBs = new BitmapsSprite(HeroHelp.heroJump);
		if (heroBs.setFrameSequence(HeroHelp.heroHorder, HeroHelp.horderTime))
			heroBs.setOffset(HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0);

		heroBs.setPosition(0f, 200f);
		shadow_y = 30f;
		catchw = 15f;
		shadow_y2 = 10f;
		HeroData.changePps(1f);

		ps = new Prop[1];
		for (int i = 0; i < ps.length; i++) {
			ps[i] = new Prop();
		}
		initData();
	}

	public void cleanText() {
		HeroHelp.cleanText();
	}

	public static void loadingText() {
		HeroHelp.loading();
	}

	/**
	 * Runs only once until isPass is cleared again by setAllData. It cancels any jump or run,
	 * plays the heroUp animation with its fixed offsets, faces right and restores the pps
	 * multiplier to 1.
	 */
	public void setPass() {
		if (!isPass) {
			isPass = true;
			isJump = false;
			isDown = false;
			jumpMoveHeight = 0f;
			isJumpByAtk = false;

			isJumpAtkTrue = false;

			heroBs.setISFrame(false, 0);
			heroBs.cleanBitmapMove();
			cleanRun();

			setTSSTrue(HeroHelp.heroUp, HeroHelp.AtkUpTime, -410, 116, -25);
			heroBs.setTurn(false);

			HeroData.changePps(1f);
		}
	}

	/**
	 * Builds the pool lazily with at most 4 simultaneous streams; later calls do nothing. Resource
	 * order must match the indices used in play calls.
	 */
	public static void loadingMusic() {
		if (music == null) {
			music = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			sid[0] = music.load(AAndroidLibgdxActivity.context, R.raw.h1, 1);
			sid[1] = music.load(AAndroidLibgdxActivity.context, R.raw.h2, 1);
			sid[2] = music.load(AAndroidLibgdxActivity.context, R.raw.h3, 1);
			sid[3] = music.load(AAndroidLibgdxActivity.context, R.raw.h4, 1);
			sid[4] = music.load(AAndroidLibgdxActivity.context, R.raw.h5, 1);
			sid[5] = music.load(AAndroidLibgdxActivity.context, R.raw.h6, 1);
			sid[6] = music.load(AAndroidLibgdxActivity.context, R.raw.h7, 1);
			sid[7] = music.load(AAndroidLibgdxActivity.context, R.raw.h8, 1);
			sid[8] = music.load(AAndroidLibgdxActivity.context, R.raw.h9, 1);
			sid[9] = music.load(AAndroidLibgdxActivity.context, R.raw.h10, 1);
			sid[10] = music.load(AAndroidLibgdxActivity.context, R.raw.h11, 1);
			sid[11] = music.load(AAndroidLibgdxActivity.context, R.raw.h12, 1);
			sid[12] = music.load(AAndroidLibgdxActivity.context, R.raw.h13, 1);
			sid[13] = music.load(AAndroidLibgdxActivity.context, R.raw.h14, 1);
			sid[14] = music.load(AAndroidLibgdxActivity.context, R.raw.atknpc1,
					1);
			sid[15] = music.load(AAndroidLibgdxActivity.context,
					R.raw.stageoff, 1);
		}
	}

	/**
	 * Silent while SoundClock.isLock is set; plays once, with no loop, at normal rate and the
	 * inherited volume on both channels.
	 */
	public static void play(int id) {
		if (!SoundClock.isLock)
			music.play(sid[id], volume, volume, 0, 0, 1f);
	}

	/**
	 * Maps MyScene.data.petNum 1 to 4 to the matching pet sprite and marks that pet owned. Any
	 * other value leaves no pet, with id -1. Hero stats are then rebuilt by HeroData.ariHeroData.
	 */
	public static void initData() {
		switch (MyScene.data.petNum) {
		case 1:
			MyScene.data.pet1 = true;
			pet.setSprite(MyScreen.pet1, 1);
			break;
		case 2:
			MyScene.data.pet2 = true;
			pet.setSprite(MyScreen.pet2, 2);
			break;
		case 3:
			MyScene.data.pet3 = true;
			pet.setSprite(MyScreen.pet3, 3);
			break;
		case 4:
			MyScene.data.pet4 = true;
			pet.setSprite(MyScreen.pet4, 4);
			break;
		default:
			pet.setSprite(null, -1);
			break;
		}
		HeroData.ariHeroData();
	}

	public static final void addProp(byte type) {
		ps[psIndex].getType();
	}

	/**
	 * Full-screen flash layer for the two down-down attacks and FURY; the actual drawing happens
	 * only on sprite frames 1 and 2.
	 */
	void drawLight(Canvas g) {
		if (action == HeroMessage.ATKDOWNDOWNBIG || action == HeroMessage.ATKDOWNDOWN || action == HeroMessage.FURY)
			drawLight1(g);
	}

	/**
	 * Runs the per-frame overlay script only for ATKDOWNDOWNBIG, then the streak layer shared by
	 * all three skill actions.
	 */
	void drawLightU(Canvas g) {
		if (action == HeroMessage.ATKDOWNDOWNBIG)
			drawLight1U(g);
		drawUDD(g);
	}

	/**
	 * On frames 1 and 2, draws texture [1] at getPlaceLL, mirrored when facing left. When
	 * mirrored, its x is moved right by the texture width. Then [2] (frame 1) or [3] (frame 2) is
	 * drawn at getPlaceL. replace() is called on [1] after drawing and on the next texture before
	 * it is drawn.
	 */
	private void drawUDD(Canvas g) {
		if (action == HeroMessage.ATKDOWNDOWN || action == HeroMessage.FURY || action == HeroMessage.ATKDOWNDOWNBIG) {
			switch (heroBs.getFrame()) {
			case 1:
				if (heroBs.isTurn()) {
					HeroHelp.heroAtkLightHorder[1].flip();
					HeroHelp.heroAtkLightHorder[1]
							.drawTexture(
									g,
									(((heroBs.isTurn()) ? getPlaceLL(false)
											: getPlaceLL(true)))
											+ HeroHelp.heroAtkLightHorder[1]
													.getWH(true), 0f);
				} else {
					HeroHelp.heroAtkLightHorder[1].flip_();
					HeroHelp.heroAtkLightHorder[1].drawTexture(g, heroBs
							.isTurn() ? getPlaceLL(false) : getPlaceLL(true),
							0f);
				}
				HeroHelp.heroAtkLightHorder[1].replace();
				HeroHelp.heroAtkLightHorder[2].replace();
				HeroHelp.heroAtkLightHorder[2].drawTexture(g, getPlaceL(true),
						getPlaceL(false));
				break;
			case 2:
				if (heroBs.isTurn()) {
					HeroHelp.heroAtkLightHorder[1].flip();
					HeroHelp.heroAtkLightHorder[1]
							.drawTexture(
									g,
									(((heroBs.isTurn()) ? getPlaceLL(false)
											: getPlaceLL(true)))
											+ HeroHelp.heroAtkLightHorder[1]
													.getWH(true), 0f);
				} else {
					HeroHelp.heroAtkLightHorder[1].flip_();
					HeroHelp.heroAtkLightHorder[1].drawTexture(g, heroBs
							.isTurn() ? getPlaceLL(false) : getPlaceLL(true),
							0f);
				}
				HeroHelp.heroAtkLightHorder[1].replace();
				HeroHelp.heroAtkLightHorder[3].replace();
				HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
						getPlaceL(false));
				break;
			}
		}
	}

	/**
	 * Caches the feet position once per animation step; getHeroRectF, the attack boxes and the
	 * bounds checks all read these cached values until the next step.
	 */
	private void getPlace() {
		center_x = getCenterX();
		leg_y = getLegY();
	}

	/**
	 * Sprite x plus 126. For example, x = 0 gives center_x = 126.
	 */
	private float getCenterX() {
		return heroBs.getX() + 106 + 20;
	}

	/**
	 * Sprite y plus 179 plus the jump offset. On the ground with y = 200 this gives 379.
	 */
	private float getLegY() {
		return heroBs.getY() + 179 + getJumpHeight();
	}

	public boolean isTurn() {
		return heroBs.isTurn();
	}

	/**
	 * Throwing a prop is refused in the air; otherwise it is setAction(17).
	 */
	public boolean throwProp() {
		return isJump ? false : setAction((byte) 17);
	}

	/**
	 * Asks the sprite for the jump offset over a 90 height, passing true while rising; returns 0
	 * on the ground.
	 */
	private float getJumpHeight() {
		return isJump ? heroBs.getJump(90f, isDown ? false : true) : 0;
	}

	/**
	 * Box WIDTHX2 to each side of center_x and HEIGHT tall, ending at the feet line.
	 */
	public RectF getHeroRectF() {
		rectHit.set(center_x - HeroMessage.WIDTHX2, leg_y - HeroMessage.HEIGHT, center_x + HeroMessage.WIDTHX2, leg_y);
		return rectHit;
	}

	public void setPosition(float x, float y) {
		heroBs.setPosition(x, y);
	}

	/**
	 * Resets to the spawn point, idle and facing right, then locks into STORY, which setAction,
	 * omnibearing and isRun all refuse until cancelStory.
	 */
	public void setStory() {
		isJump = false;
		isDown = false;
		jumpMoveHeight = 0f;
		isJumpByAtk = false;

		isJumpAtkTrue = false;

		heroBs.setISFrame(false, 0);
		heroBs.cleanBitmapMove();
		cleanRun();

		heroBs.setPosition(0f, 200f);
		setTSSTrue(HeroHelp.heroHorder, HeroHelp.horderTime, HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0);

		action = HeroMessage.STORY;
		heroBs.setTurn(false);
	}

	/**
	 * Full reset to standing idle facing right: clears jump state, combo stage, skill flags,
	 * double-tap memory and running. The sprite position is not touched.
	 */
	private void clean() {
		isJump = false;
		isDown = false;
		jumpMoveHeight = 0f;
		isJumpByAtk = false;

		isJumpAtkTrue = false;

		heroBs.setISFrame(false, 0);
		heroBs.cleanBitmapMove();
		setTSSTrue(HeroHelp.heroHorder, HeroHelp.horderTime, HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0);

		dir = 0;
		runCount = 0;

		isJumpAtkTrue = false;

		skillUP = false;
		skillDOWN = false;
		skillUP3 = false;
		skillDOWN3 = false;

		isEnd = false;

		ATK2 = false;
		ATK3 = false;

		cleanRun();

		saveOri = 0;

		action = HeroMessage.HOLDER;

		heroBs.setTurn(false);
	}

	/**
	 * Moves to the spawn point (0, 200) before the state reset.
	 */
	public void setInit() {
		heroBs.setPosition(0f, 200f);
		clean();
	}

	/**
	 * Leaves the story lock only if the stage is not already passed; clean() then forces HOLDER
	 * and idle.
	 */
	public void cancelStory() {
		if (!isPass) {
			dir = 0;
			action = HeroMessage.HOLDER;
			setWait();
			heroBs.setTurn(false);
			clean();
		}
	}

	public void setGameInit() {
		setInit();
	}

	/**
	 * Prepares a new attempt: clears the static pass/fail flags, returns to idle or walk, and
	 * reloads hero stats.
	 */
	public void setAllData() {
		isPass = false;
		failState = 0;
		isFail = false;
		setWait();
		HeroData.dealData();
		HeroData.ariHeroData();
	}

	/**
	 * Full-width band shadow_y tall ending at the feet; used as the hero's depth band.
	 */
	public RectF getHeroShadow() {
		shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
		return shadow;
	}

	/**
	 * Before painting, resets frame alpha of the knock-down sprites. With HP at 0 or less, every
	 * frame but the last returns to alpha 1, leaving the last to the fade in deal. Otherwise the
	 * frames of the current hit animation are reset.
	 */
	@Override
	public void draw(Canvas g) {
		if (HeroData.heroHp <= 0) {
			for (int i = 0; i < HeroHelp.heroByAtkPOWN.length - 1; i++) {
				HeroHelp.heroByAtkPOWN[i].setAlpha(1);
			}
		} else {
			if (action == HeroMessage.HEROBYATKP) {
				for (int i = 0; i < HeroHelp.heroByAtkPOWN.length; i++) {
					HeroHelp.heroByAtkPOWN[i].setAlpha(1);
				}
			}
			if (action == HeroMessage.HEROBYATKL) {
				for (int i = 0; i < HeroHelp.heroByAtkLow.length; i++) {
					HeroHelp.heroByAtkLow[i].setAlpha(1);
				}
			}
		}
		heroBs.paint(g);
		// Passes the weapon flag from the save data and the sprite's current texture to TextTureSp
		// before the effect, prop and pet layers are drawn over the hero.
		TextTureSp.setAtA(MyScene.data.isWeap(), heroBs.getT());
		SkillEffect.draw(g);
		drawProp(g);
		pet.draw(g);
	}

	private void drawProp(Canvas g) {
		for (int i = 0; i < ps.length; i++) {
			ps[i].draw(g);
		}
	}

	/**
	 * Shown only after the death sequence has set isFail and while MyMenu.packType is nonzero. It
	 * draws the pack panel images and a prompt offering revival for a 2-yuan payment.
	 */
	public void drawReTry(Canvas g) {
		if (isFail) {
			if (MyMenu.packType != 0) {
				MyMenu.packImg[0].drawSprite(g);
				MyMenu.packImg[1].drawSprite(g);
				MyMenu.packImg[9].drawSprite(g);
				MyMenu.packImg[11].drawSprite(g);
				MyMenu.packImg[12].drawSprite(g);
				MyMenu.packImg[13].drawSprite(g);
				Utils.drawLittleTextAlignTopCenter(
						"支付2元立即复活哦!",
						400f,
						380f,
						16f,
						g,
						Shop.paint,
						-657918);
			}
		}
	}

	/**
	 * Three-phase update keyed by failState: 0 alive, 1 knock-down playing and fading, 2 failed.
	 * Once isFail is set, nothing here runs until setAllData clears it.
	 */
	@Override
	public void deal() {
		if (!isFail) {
			switch (failState) {
			case 0:
				// Timer work runs on every fifth call. Walking is applied here only on the ground;
				// dealJump steers while airborne.
				if (++tickCount == 5) {
					tickCount = 0;
					dealReRun();
					dealNpcDie();
					dealDouble();
					if (!isJump)
						dealRun();
				}
				// The sprite advances once the counter's old value reaches sleep / 10. For
				// example, a sleep of 100 gives a threshold of 10, so the 11th call steps. While
				// SkillEffect runs, the threshold is fixed at 10.
				if (sleepTick++ >= (!SkillEffect.isBegin ? heroBs.getSleep() / 10
						: 10l)) {
					sleepTick = 0;
					heroBs.NextFrame();
					playMedia();
					getPlace();
					dealMove();

					// The skill effect shares the hero's step timing; its frames 2, 4 and 6 each
					// play sound 14.
					if (SkillEffect.isBegin) {
						SkillEffect.bitmapSprite.NextFrame();
						int frame = SkillEffect.bitmapSprite.getFrame();
						if (frame != 0 && frame % 2 == 0 && frame < 7) {
							setPlayMedia(14);
						}
						SkillEffect.dealEnd();
					}
				}

				pet.deal(this);

				// Death check after the step. It switches to the knock-down animation from frame
				// 0, moves to phase 1 and skips the rest of this call.
				if (HeroData.heroHp <= 0) {
					for (int i = 0; i < HeroHelp.heroByAtkPOWN.length; i++) {
						HeroHelp.heroByAtkPOWN[i].setAlpha(1);
					}
					setTSSTrue(HeroHelp.heroByAtkPOWN, HeroHelp.AtkBAPTime, HeroHelp.heroBAPOffX,
							HeroHelp.heroBAPOffY, HeroHelp.heroBAPOff2X);
					failState = 1;
					heroBs.setFrame(0);
					return;
				}
				break;
			case 1:
				// Plays the knock-down to its last frame, then fades that frame: failTime runs 10
				// down to 0, giving alpha 0.9 down to 0. The next step resets failTime to 10 and
				// enters phase 2.
				if (sleepTick++ >= heroBs.getSleep() / 10l) {
					sleepTick = 0;
					if (heroBs.isLastFrame()) {
						if (failTime > 0) {
							failTime--;
							HeroHelp.heroByAtkPOWN[HeroHelp.heroByAtkPOWN.length - 1]
									.setAlpha(failTime / 10f);
						} else {
							failTime = 10;
							failState = 2;
						}
					} else {
						heroBs.NextFrame();
					}
				}
				break;
			// Marks the failure and selects pack panel 3 for drawReTry.
			case 2:
				isFail = true;
				MyMenu.packType = 3;
				break;
			}
		}
	}

	/**
	 * Footstep sound 4, only on the ground, in a walkable state with a direction held. Running
	 * plays it on frames 1 and 4, walking on frames 2 and 10.
	 */
	private void playMedia() {
		if (!isJump && isRun() && dir != 0) {
			int frame = heroBs.getFrame();
			if (isRunning) {
				if (frame == 1 || frame == 4) {
					play(4);
				}
			} else {
				if (frame == 2 || frame == 10) {
					play(4);
				}
			}
		}
	}

	/**
	 * Advances each prop one step; deal itself does not update props.
	 */
	public void dealUnPause() {
		dealProp();
	}

	public BitmapsSprite getSprite() {
		return heroBs;
	}

	private void dealNpcDie() {
		if (npc != null)
			for (NpcAction n : npc)
				if (n != null)
					n.dealDieVsHero(this);
	}

	/**
	 * Steps every prop; the constructor creates one.
	 */
	private void dealProp() {
		for (int i = 0; i < ps.length; i++) {
			ps[i].deal();
		}
	}

	/**
	 * Rebuilds the hit box from the fresh position first. dealJump can change action (to JUMP or
	 * HOLDER) before dealAtk reads it.
	 */
	private void dealMove() {
		rectHit.set(center_x - HeroMessage.WIDTHX2, leg_y - HeroMessage.HEIGHT, center_x + HeroMessage.WIDTHX2, leg_y);
		dealJump();
		dealAtk();
		dealIsRunUp();
		if (action == HeroMessage.ATKDOWNDOWNBIG)
			dealLight();
	}

	/**
	 * The jump attack's active frame is 2: sound 5 plus a knock-down hit at 1.5x using the ATKJA
	 * box. On the last frame it returns to the jump sequence held at frame 3, in state JUMP, so
	 * the rest of the jump continues.
	 */
	private final void jumpAtkDeal() {
		// Any frame hold set by the jump sequence is released so the attack animation can play
		// through.
		if (heroBs.isChangeFrame())
			heroBs.setISFrame(false, -1);
		if (heroBs.isLastFrame()) {
			heroBs.setISFrame(true, 3);
			setTSS(HeroHelp.heroJump, HeroHelp.jumpTime, HeroHelp.heroJOffX, HeroHelp.heroJOffY, HeroHelp.heroJOff2X, false);
			action = HeroMessage.JUMP;
		} else if (heroBs.isFrame(2)) {
			play(5);
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKJA_R, leg_y - HeroMessage.ATKJA_T, center_x - HeroMessage.ATKJA_L,
						leg_y - HeroMessage.ATKJA_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKJA_L, leg_y - HeroMessage.ATKJA_T, center_x + HeroMessage.ATKJA_R, leg_y
						- HeroMessage.ATKJA_B);
			setJumpAtkNpc(true, 50f, 1.5f);
		}
	}

	/**
	 * Rising: steers with dealRun, moves the sprite up 20 per step, and holds frame 2 unless
	 * jump-attacking. Once getBitmap_move reports the 90 rise done, it switches to falling.
	 * Falling: landing is reached at -90 - jumpMoveHeight. Steering down 6 twice makes
	 * jumpMoveHeight 12, so the landing check uses -102.
	 */
	private void dealJump() {
		if (isJump)
			if (isDown == false) {
				dealRun();
				heroBs.move(0f, isRunning ? -20f : -20);
				if (action == HeroMessage.JUMPANDATK) {
					jumpAtkDeal();
				} else {
					if (heroBs.getFrame() == 2)
						heroBs.setISFrame(true, 2);
				}

				if (heroBs.getFrame() >= 1)
					isJumpByAtk = false;
				if (heroBs.getBitmap_move(90, true)) {
					heroBs.setBitmap_move();
					isDown = true;
				}
			} else {
				if (action == HeroMessage.JUMPANDATK || action == HeroMessage.ATKD2 || action == HeroMessage.ATKD3) {
					jumpAtkDeal();
				} else {
					// On reaching the landing height, sound 3 plays and the hold is released. When
					// the landing animation's last frame is shown, the hero returns to walk or
					// idle and all jump state is cleared.
					if (heroBs.getBitmap_moveQ(-90 - jumpMoveHeight, false)) {
						play(3);
						heroBs.setISFrame(false, -1);
						if (heroBs.isLastFrame()) {
							heroBs.getBitmap_move(-90 - jumpMoveHeight, false);
							isDown = false;

							if (dir == 0)
								setTSSTrue(HeroHelp.heroHorder,
										HeroHelp.horderTime, HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0);
							else
								setTSSTrue(HeroHelp.heroGo, HeroHelp.goTime,
										HeroHelp.heroGOffX, HeroHelp.heroGOffY, HeroHelp.heroGOff2X);
							cleanRun();
							isJump = false;

							isJumpAtkTrue = false;
							action = HeroMessage.HOLDER;

							isJumpByAtk = false;

							jumpMoveHeight = 0f;
						}
					} else {
						heroBs.move(0f, isRunning ? 20f : 20);
						dealRun();
						// Near the ground (-75 - jumpMoveHeight) the hero shows frame 4 and
						// becomes hittable again. Above that, frame 3 is held.
						if (heroBs.getBitmap_moveQ(-75 - jumpMoveHeight, false)) {
							isJumpAtkTrue = true;

							isJumpByAtk = true;

							heroBs.setISFrame(false, -1);
							heroBs.setFrame(4);
						} else {
							heroBs.setISFrame(true, 3);
						}
					}
				}
			}
	}

	/**
	 * Lunges 12 px the way the hero faces, with no edge snapping; runLR_ skips the step at the map
	 * edge. When asked, it also shoves npcs 4 px.
	 */
	private void moveIsturn(boolean pushNpcs) {
		if (heroBs.isTurn()) {
			runLR_(-12);
			if (pushNpcs)
				moveNpc(-4);
		} else {
			runLR_(12);
			if (pushNpcs)
				moveNpc(4);
		}
	}

	/**
	 * Shoves each npc that is in the 44 depth band, lies on the facing side of the hero and
	 * overlaps the hero box. The parameter hides the field of the same name.
	 */
	private void moveNpc(float SPEED_LR) {
		if (npc != null) {
			for (NpcAction n : npc) {
				RectF R = n.getNpcRectF();
				float x = center_x;
				if (dealAtkValid(n, 44f)
						&& ((heroBs.isTurn() && x > R.centerX()) || (!heroBs
								.isTurn() && x < R.centerX()))) {
					if (Utils.isRect(getHeroRectF(), R))
						n.setMove(SPEED_LR, 0);
				}
			}
		}
	}

	// /////////////////明闪刺//////////////////////
	private void drawLight1(Canvas g) {
		// Full 800 by 480 flash on frames 1 and 2.
		switch (heroBs.getFrame()) {
		case 1:
			HeroHelp.heroAtkLightHorder[0].drawTexture(g, 0, 0, 800, 480);
			break;
		case 2:
			HeroHelp.heroAtkLightHorder[0].drawTexture(g, 0, 0, 800, 480);
			break;
		}
	}

	/**
	 * Anchor for the second streak layer: true returns x, false returns y, both offset from the
	 * sprite by HeroMessage constants.
	 */
	private float getPlaceL(boolean isX) {
		return isX ? heroBs.getX() + HeroMessage.SKILL_X - HeroMessage.SKILL_LX
				: heroBs.getY() + HeroMessage.SKILL_Y + HeroMessage.SKILL_LY;
	}

	/**
	 * Left x of streak texture [1]; true is passed when facing right, false when facing left.
	 */
	private float getPlaceLL(boolean facingRight) {
		return facingRight ? (heroBs.getX() + HeroMessage.SKILL_X) - HeroMessage.SKILL_LLX : heroBs
				.getX() + HeroMessage.SKILL_X - HeroMessage.SKILL_LLX2;
	}

	/**
	 * Anchor for the heroLight images: true returns x, false returns y.
	 */
	private float getPlaceLLL(boolean isX) {
		return isX ? (heroBs.getX() + HeroMessage.SKILL_X) - HeroMessage.SKILL_LLLX : heroBs
				.getY() + HeroMessage.SKILL_Y + HeroMessage.SKILL_LLLY;
	}

	/**
	 * Per-frame overlay for ATKDOWNDOWNBIG. Frames 1 and 2 match drawUDD; frames 3 to 4 draw only
	 * layer [3]. From frame 6 a heroLight image is drawn at getPlaceLLL; when facing left it is
	 * mirrored and x moves right by twice its width. Layer [3] is then drawn either at getPlaceL
	 * or stretched full screen (frames 7, 10, 15, 19, 23, 27). Frames 0, 5, 8, 11, 12, 16, 20, 24
	 * and 28 upward draw nothing.
	 */
	private void drawLight1U(Canvas g) {
		switch (heroBs.getFrame()) {
		case 1:
			if (heroBs.isTurn()) {
				HeroHelp.heroAtkLightHorder[1].flip();
				HeroHelp.heroAtkLightHorder[1]
						.drawTexture(
								g,
								(((heroBs.isTurn()) ? getPlaceLL(false)
										: getPlaceLL(true)))
										+ HeroHelp.heroAtkLightHorder[1]
												.getWH(true), 0f);
			} else {
				HeroHelp.heroAtkLightHorder[1].flip_();
				HeroHelp.heroAtkLightHorder[1].drawTexture(g,
						heroBs.isTurn() ? getPlaceLL(false)
								: getPlaceLL(true), 0f);
			}
			HeroHelp.heroAtkLightHorder[1].replace();
			HeroHelp.heroAtkLightHorder[2].replace();
			HeroHelp.heroAtkLightHorder[2].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 2:
			if (heroBs.isTurn()) {
				HeroHelp.heroAtkLightHorder[1].flip();
				HeroHelp.heroAtkLightHorder[1]
						.drawTexture(
								g,
								(((heroBs.isTurn()) ? getPlaceLL(false)
										: getPlaceLL(true)))
										+ HeroHelp.heroAtkLightHorder[1]
												.getWH(true), 0f);
			} else {
				HeroHelp.heroAtkLightHorder[1].flip_();
				HeroHelp.heroAtkLightHorder[1].drawTexture(g, heroBs.isTurn() ? getPlaceLL(false)
						: getPlaceLL(true), 0);
			}
			HeroHelp.heroAtkLightHorder[1].replace();
			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 3:
			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 4:
			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 6:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[0].flip();
				HeroHelp.heroLight[0].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[0].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[0].flip_();
				HeroHelp.heroLight[0].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 7:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[1].flip();
				HeroHelp.heroLight[1].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[1].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[1].flip_();
				HeroHelp.heroLight[1].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		case 9:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[2].flip();
				HeroHelp.heroLight[2].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[2].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[2].flip_();
				HeroHelp.heroLight[2].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 10:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[3].flip();
				HeroHelp.heroLight[3].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[3].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[3].flip_();
				HeroHelp.heroLight[3].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		case 13:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[4].flip();
				HeroHelp.heroLight[4].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[4].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[4].flip_();
				HeroHelp.heroLight[4].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}
			break;
		case 14:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[5].flip();
				HeroHelp.heroLight[5].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[5].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[5].flip_();
				HeroHelp.heroLight[5].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 15:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[6].flip();
				HeroHelp.heroLight[6].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[6].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[6].flip_();
				HeroHelp.heroLight[6].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		case 17:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[7].flip();
				HeroHelp.heroLight[7].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[7].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[7].flip_();
				HeroHelp.heroLight[7].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}
			break;
		case 18:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[8].flip();
				HeroHelp.heroLight[8].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[8].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[8].flip_();
				HeroHelp.heroLight[8].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 19:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[9].flip();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[9].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[9].flip_();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		case 21:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[8].flip();
				HeroHelp.heroLight[8].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[8].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[8].flip_();
				HeroHelp.heroLight[8].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}
			break;
		case 22:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[9].flip();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[9].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[9].flip_();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 23:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[10].flip();
				HeroHelp.heroLight[10].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[10].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[10].flip_();
				HeroHelp.heroLight[10].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		case 25:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[9].flip();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[9].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[9].flip_();
				HeroHelp.heroLight[9].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}
			break;
		case 26:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[10].flip();
				HeroHelp.heroLight[10].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[10].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[10].flip_();
				HeroHelp.heroLight[10].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, getPlaceL(true),
					getPlaceL(false));
			break;
		case 27:
			if (heroBs.isTurn()) {
				HeroHelp.heroLight[11].flip();
				HeroHelp.heroLight[11].drawTexture(g, getPlaceLLL(true)
						+ HeroHelp.heroLight[11].getWH(true) * 2,
						getPlaceLLL(false));
			} else {
				HeroHelp.heroLight[11].flip_();
				HeroHelp.heroLight[11].drawTexture(g, getPlaceLLL(true),
						getPlaceLLL(false));
			}

			HeroHelp.heroAtkLightHorder[3].replace();
			HeroHelp.heroAtkLightHorder[3].drawTexture(g, 0, 0, 800, 480);
			break;
		}
	}

	/**
	 * Frame script for ATKDOWNDOWNBIG: each listed frame lunges, sets the hit box, swaps sprite
	 * offsets or plays a sound. Hits use setHeroAtkNpc1, so damage is roll x multiplier + 100. For
	 * example, a roll of 40 at 0.45 deals 118. Frames 32 to 35 lunge while shoving npcs.
	 */
	private void dealLight() {
		switch (heroBs.getFrame()) {
		case 0:
			moveIsturn(false);
			setHeroAtkNpc1(false, 50f, 0.45f);
			break;
		case 1:
		case 2:
			moveIsturn(true);
			break;
		case 3:
			play(8);
			setHeroAtkNpc1(false, 40f, 0.5f);
			break;
		case 5:
			heroBs.setOffset(HeroHelp.heroA2OffX, HeroHelp.heroA2OffY, HeroHelp.heroA2Off2X);
			break;
		case 7:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
						leg_y - HeroMessage.ATK_B);
			else
				rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
						leg_y - HeroMessage.ATK_B);
			setHeroAtkNpc1(false, 40f, 0.58f);
			break;
		case 8:
			heroBs.setOffset(HeroHelp.heroA3OffX, HeroHelp.heroA3OffY, HeroHelp.heroA3Off2X);
			play(0);
			break;
		case 11:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
						leg_y - HeroMessage.ATK_B);
			else
				rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
						leg_y - HeroMessage.ATK_B);

			setHeroAtkNpc1(false, 44f, 0.55f);
			break;
		case 12:
			heroBs.setOffset(HeroHelp.heroA1OffX, HeroHelp.heroA1OffY, HeroHelp.heroA1Off2X);
			play(0);
			break;
		case 14:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
						leg_y - HeroMessage.ATK_B);
			else
				rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
						leg_y - HeroMessage.ATK_B);

			setHeroAtkNpc1(false, 38f, 0.58f);
			break;
		case 15:
			heroBs.setOffset(HeroHelp.heroA3OffX, HeroHelp.heroA3OffY, HeroHelp.heroA3Off2X);
			play(2);
			break;
		case 16:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
						leg_y - HeroMessage.ATK_B);
			else
				rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
						leg_y - HeroMessage.ATK_B);
			setHeroAtkNpc1(false, 44f, 0.62f);
			break;
		case 19:
			heroBs.setOffset(HeroHelp.heroADDOffX, HeroHelp.heroADDOffY, HeroHelp.heroADDOff2X);
			play(10);
			break;
		case 20:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD1_R, leg_y - HeroMessage.ATKDD1_T, center_x - HeroMessage.ATKDD1_L,
						leg_y - HeroMessage.ATKDD1_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD1_L, leg_y - HeroMessage.ATKDD1_T, center_x + HeroMessage.ATKDD1_R,
						leg_y - HeroMessage.ATKDD1_B);
			setHeroAtkNpc1(false, 38f, 0.65f);
			break;
		case 22:
		case 23:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD2_R, leg_y - HeroMessage.ATKDD2_T, center_x - HeroMessage.ATKDD2_L,
						leg_y - HeroMessage.ATKDD2_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_T, center_x + HeroMessage.ATKDD2_R,
						leg_y - HeroMessage.ATKDD2_B);
			setHeroAtkNpc1(false, 50f, 0.7f);
			break;
		case 24:
			heroBs.setOffset(HeroHelp.heroASOffX, HeroHelp.heroASOffY, HeroHelp.heroASOff2X);
			play(10);
			break;

		case 29:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
						leg_y - HeroMessage.ATK_B);
			else
				rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
						leg_y - HeroMessage.ATK_B);
			setHeroAtkNpc1(false, 44f, 0.75f);
			break;
		case 31:
			heroBs.setOffset(HeroHelp.heroADDOffX, HeroHelp.heroADDOffY, HeroHelp.heroADDOff2X);
			break;
		case 32:
		case 33:
		case 34:
		case 35:
			moveIsturn(true);
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD1_R, leg_y - HeroMessage.ATKDD1_T, center_x - HeroMessage.ATKDD1_L,
						leg_y - HeroMessage.ATKDD1_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD1_L, leg_y - HeroMessage.ATKDD1_T, center_x + HeroMessage.ATKDD1_R,
						leg_y - HeroMessage.ATKDD1_B);
			setHeroAtkNpc1(true, 38f, 0.8f);
			break;
		case 36:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD2_R, leg_y - HeroMessage.ATKDD2_T, center_x - HeroMessage.ATKDD2_L,
						leg_y - HeroMessage.ATKDD2_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_T, center_x + HeroMessage.ATKDD2_R,
						leg_y - HeroMessage.ATKDD2_B);
			setHeroAtkNpc1(false, 50f, 0.9f);
			play(10);
			break;
		case 37:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD2_R, leg_y - HeroMessage.ATKDD2_T, center_x - HeroMessage.ATKDD2_L,
						leg_y - HeroMessage.ATKDD2_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_T, center_x + HeroMessage.ATKDD2_R,
						leg_y - HeroMessage.ATKDD2_B);
			setHeroAtkNpc1(false, 50f, 0.9f);
			break;
		// No break here: frames 38 and 39 hit and then also run frame 40's lunge.
		case 38:
		case 39:
			if (heroBs.isTurn())
				rectAtk.set(center_x - HeroMessage.ATKDD2_R, leg_y - HeroMessage.ATKDD2_T, center_x - HeroMessage.ATKDD2_L,
						leg_y - HeroMessage.ATKDD2_B);
			else
				rectAtk.set(center_x + HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_T, center_x + HeroMessage.ATKDD2_R,
						leg_y - HeroMessage.ATKDD2_B);
			setHeroAtkNpc1(false, 50f, 0.9f);
		case 40:
			moveIsturn(false);
			break;
		}
	}

	/**
	 * Called when a combo hit connects: no stage goes to ATK2, ATK2 goes to ATK3, and ATK3 stays.
	 * Either way the expiry counter restarts.
	 */
	public void setDou() {
		if (!ATK3)
			if (ATK2) {
				ATK2 = false;
				ATK3 = true;
			} else {
				ATK2 = true;
			}
		addDouble = 0;
	}

	public void setPlayMedia(int id) {
		play(id);
	}

	/**
	 * Per-step script for the current attack or hit state. Most states return to idle or walk on
	 * their last frame and build rectAtk on one active frame. The combo hits (ATK, ATKD2, ATKD3)
	 * call setDou only when some npc accepted the hit, so a miss ends the combo.
	 */
	private void dealAtk() {
		if (action == HeroMessage.ATK) {
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame())
				setWait();
			else {
				if (frame == 3) {
					play(0);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
								leg_y - HeroMessage.ATK_B);
					else
						rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
								leg_y - HeroMessage.ATK_B);
					if (setHeroAtkNpc(false, 38f, 0.85f)) {
						setDou();
					}
				}
			}
		} else if (action == HeroMessage.ATKD2) {
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame()) {
				setWait();
				ATK2 = false;
			} else {
				if (frame == 3) {
					play(1);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
								leg_y - HeroMessage.ATK_B);
					else
						rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
								leg_y - HeroMessage.ATK_B);
					if (setHeroAtkNpc(false, 40f, 1.05f)) {
						setDou();
					}
				}
			}
		} else if (action == HeroMessage.ATKD3) {
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame()) {
				setWait();
				ATK3 = false;

				ATK2 = false;
				isAdd1 = true;
			} else {
				if (frame == 5) {
					play(2);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
								leg_y - HeroMessage.ATK_B);
					else
						rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
								leg_y - HeroMessage.ATK_B);
					if (setHeroAtkNpc(true, 44f, 1.25f)) {
						setDou();
					}
				}
			}
		} else if (action == HeroMessage.ATKANDJUMP) {
			// Frames 6 to 11 hit on every step at 0.8x plus 100, with a knock-down; sound 14 plays
			// on frames 6, 8 and 10.
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame()) {
				setWait();
			} else {
				if (frame > 5 && frame < 12) {
					if (frame % 2 == 0)
						play(14);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATKS_R, leg_y - HeroMessage.ATKS_T, center_x
								- HeroMessage.ATKS_L, leg_y - HeroMessage.ATKS_B);
					else
						rectAtk.set(center_x + HeroMessage.ATKS_L, leg_y - HeroMessage.ATKS_T, center_x
								+ HeroMessage.ATKS_R, leg_y - HeroMessage.ATKS_B);
					setHeroAtkNpc1(true, 50f, 0.8f);
				}
			}
		} else if (action == HeroMessage.CRI) {
			// A single knock-down hit on frame 3 at 1.4x plus 100. Finishing sets skillUP.
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame()) {
				setWait();
				skillUP = true;
			} else {
				if (frame == 3) {
					play(10);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATK_R, leg_y - HeroMessage.ATK_T, center_x - HeroMessage.ATK_L,
								leg_y - HeroMessage.ATK_B);
					else
						rectAtk.set(center_x + HeroMessage.ATK_L, leg_y - HeroMessage.ATK_T, center_x + HeroMessage.ATK_R,
								leg_y - HeroMessage.ATK_B);
					setHeroAtkNpc1(true, 44f, 1.4f);
				}
			}
		} else if (action == HeroMessage.FURY) {
			if (heroBs.getFrame() == 3 && !isEnd) {
				isEnd = true;
				heroBs.setISFrame(true, 3);
				SkillEffect.setBegin();
				SkillEffect.bitmapSprite.setTurn(heroBs.isTurn());
			} else if (isEnd && !SkillEffect.isBegin) {
				heroBs.setISFrame(false, 0);
				setWait();
				isEnd = false;
			} else if (isEnd) {
				if (npc != null) {
					for (int i = 0; i < npc.length; i++) {
						SkillEffect.Atk(npc[i], this);
					}
				}
				heroBs.setFrame(3);
			}
		} else if (action == HeroMessage.ATKSPEEDUP) {
			if (heroBs.isLastFrame()) {
				isRunning = false;

				SPEED_LR = HeroMessage.SPEED_LR;
				SPEED_UD = HeroMessage.SPEED_UD;
				saveOri = 0;
				dir = 0;
				setWait();
			} else {
				int frame = heroBs.getFrame();
				if (frame == 3 || frame == 8) {
					if (frame == 3)
						play(9);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATKS_R, leg_y - HeroMessage.ATKS_T, center_x
								- HeroMessage.ATKS_L, leg_y - HeroMessage.ATKS_B);
					else
						rectAtk.set(center_x + HeroMessage.ATKS_L, leg_y - HeroMessage.ATKS_T, center_x
								+ HeroMessage.ATKS_R, leg_y - HeroMessage.ATKS_B);
					setHeroAtkNpc(false, 50f, 1.2f);
				}
				if (heroBs.isTurn())
					runLR_(-SPEED_LR);
				else
					runLR_(SPEED_LR);
			}
		} else if (action == HeroMessage.ATKUPUP) {
			if (heroBs.isLastFrame())
				setWait();
			else {
				if (heroBs.getFrame() == 2) {
					play(6);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATKUU_R, leg_y - HeroMessage.ATKUU_T, center_x - HeroMessage.ATKUU_L,
								leg_y - HeroMessage.ATKUU_B);
					else
						rectAtk.set(center_x + HeroMessage.ATKUU_L, leg_y - HeroMessage.ATKUU_T, center_x + HeroMessage.ATKUU_R,
								leg_y - HeroMessage.ATKUU_B);
					setHeroAtkNpc(true, 60f, 0.9f);
				}
			}
		} else if (action == HeroMessage.ATKDOWNDOWN) {
			int frame = heroBs.getFrame();
			if (heroBs.isLastFrame())
				setWait();
			else {
				if (frame < 2) {
					if (heroBs.isTurn())
						runLR_(-SPEED_LR * 8);
					else
						runLR_(SPEED_LR * 8);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATKDD1_R, leg_y - HeroMessage.ATKDD1_T, center_x
								- HeroMessage.ATKDD1_L, leg_y - HeroMessage.ATKDD1_B);
					else
						rectAtk.set(center_x + HeroMessage.ATKDD1_L, leg_y - HeroMessage.ATKDD1_T, center_x + HeroMessage.ATKDD1_R,
								leg_y - HeroMessage.ATKDD1_B);
					setHeroAtkNpc(true, 38f, 1.4f);
				} else if (frame == 7) {
					if (heroBs.isTurn())
						runLR_(-70);
					else
						runLR_(70);
				} else if (frame == 4 || frame == 5 || frame == 6) {
					if (frame == 4)
						play(10);
					if (heroBs.isTurn())
						rectAtk.set(center_x - HeroMessage.ATKDD2_R, leg_y - HeroMessage.ATKDD2_T, center_x
								- HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_B);
					else
						rectAtk.set(center_x + HeroMessage.ATKDD2_L, leg_y - HeroMessage.ATKDD2_T, center_x + HeroMessage.ATKDD2_R,
								leg_y - HeroMessage.ATKDD2_B);
					setHeroAtkNpc(false, 50f, 0.8f);
				}
			}
		} else if (action == HeroMessage.ATKDOWNDOWNBIG) {
			if (heroBs.isLastFrame()) {
				skillDOWN = true;
				runCount = 0;
				setWait();
			}
		} else if (action == HeroMessage.HEROBYATKL) {
			if (heroBs.isLastFrame())
				setWait();
			else {
				if (heroBs.getFrame() == 1) {
					play(12);
				}
			}
		} else if (action == HeroMessage.HEROBYATKP) {
			if (heroBs.isLastFrame())
				setWait();
			else {
				if (heroBs.getFrame() == 2)
					play(12);
			}
		} else if (action == HeroMessage.CATCH)
			dealCatch();
		else if (action == HeroMessage.THROW) {
			if (heroBs.isLastFrame()) {
				setWait();
				catchIndex = -1;
			} else if (catchIndex != -1) {
				if (heroBs.isFrame(1)) {
					if (npc != null) {
						npc[catchIndex].throwNpc(
								thOri == 0 ? heroBs.isTurn() ? HeroMessage.LEFT
										: HeroMessage.RIGHT : thOri,
								-(Utils.getRandom(HeroData.heroAtkMin,
										HeroData.heroAtkMax) * 2));
					}
					if (thOri != 0) {
						heroBs.setTurn(thOri == HeroMessage.RIGHT ? false : true);
						thOri = 0;
					}
				}
			}
		}
	}

	/**
	 * A grab lasts 80 calls of dealMove (CATCHTIMEMAX). After that the hero returns to idle and the
	 * npc is released.
	 */
	private void dealCatch() {
		catchTime++;
		if (catchTime == CATCHTIMEMAX) {
			catchTime = 0;
			setWait();
			if (catchIndex != -1) {
				if (npc != null)
					npc[catchIndex].clearSingular();
				catchIndex = -1;
			}
		}
	}

	/**
	 * Back to walking if a direction is still held, otherwise to idle.
	 */
	public void setWait() {
		if (dir == 0) {
			setTSSTrue(HeroHelp.heroHorder, HeroHelp.horderTime, HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0);
			action = HeroMessage.HOLDER;
		} else {
			setTSSTrue(HeroHelp.heroGo, HeroHelp.goTime, HeroHelp.heroGOffX, HeroHelp.heroGOffY, HeroHelp.heroGOff2X);
			action = HeroMessage.GO;
		}
	}

	/**
	 * Shows the knock-down sequence with its last frame at alpha 0 once failed, or at the current
	 * fade level failTime / 10.
	 */
	public void setDie() {
		if (isFail) {
			HeroHelp.heroByAtkPOWN[HeroHelp.heroByAtkPOWN.length - 1]
					.setAlpha(0);
			heroBs.setSequence(HeroHelp.heroByAtkPOWN);
		} else {
			HeroHelp.heroByAtkPOWN[HeroHelp.heroByAtkPOWN.length - 1]
					.setAlpha(failTime / 10f);
			heroBs.setSequence(HeroHelp.heroByAtkPOWN);
		}
	}

	/**
	 * Turns dir into signed speeds; the parameters hide the fields. Up and down steer depth even
	 * in the air, while diagonals move only horizontally there. Any unlisted dir value returns
	 * without moving. After moving, a walking hero tries to grab an npc.
	 */
	private void Run(float SPEED_LR, float SPEED_UD) {
		switch (dir) {
		case 0:
			return;
		case HeroMessage.UP:
			SPEED_LR = 0;
			SPEED_UD = -SPEED_UD;
			break;
		case HeroMessage.DOWN:
			SPEED_LR = 0;
			break;
		case HeroMessage.LEFT:
			SPEED_LR = -SPEED_LR;
			SPEED_UD = 0;
			break;
		case HeroMessage.RIGHT:
			SPEED_UD = 0;
			break;
		case HeroMessage.LEFTTOP:
			SPEED_LR = -SPEED_LR;
			if (!isJump)
				SPEED_UD = -SPEED_UD;
			else
				SPEED_UD = 0;
			break;
		case HeroMessage.RIGHTTOP:
			if (!isJump)
				SPEED_UD = -SPEED_UD;
			else
				SPEED_UD = 0;
			break;
		case HeroMessage.LEFTDOWN:
			SPEED_LR = -SPEED_LR;
			if (isJump)
				SPEED_UD = 0;
			break;
		case HeroMessage.RIGHTDOWN:
			if (isJump)
				SPEED_UD = 0;
			break;
		default:
			SPEED_LR = -SPEED_LR;
			if (isJump)
				SPEED_UD = 0;
			else
				SPEED_UD = -SPEED_UD;
			return;
		}
		hitMapRun(SPEED_LR, SPEED_UD);
		catchNpc();
	}

	/**
	 * Horizontal steps move the hero while it is inside the scroll thresholds, and otherwise
	 * scroll the map; if the map cannot scroll, the hero moves. Vertical steps move only within
	 * mapt..mapb. At a limit the hero is snapped to initt or initb on the ground, or stays put in
	 * the air.
	 */
	private void hitMapRun(float SPEED_LR, float SPEED_UD) {
		if (SPEED_LR != 0)
			if (SPEED_LR > 0) {
				if (center_x + 25 <= screenl) {
					runLR(SPEED_LR);
				} else {
					if (!MyScreen.screenMove(SPEED_LR)) {
						runLR(SPEED_LR);
					}
				}
			} else {
				if (center_x - 25 >= screenr)
					runLR(SPEED_LR);
				else if (!MyScreen.screenMove(SPEED_LR))
					runLR(SPEED_LR);
			}

		if (SPEED_UD > 0) {
			if (leg_y + SPEED_UD <= MyScreen.mapb) {
				heroBs.move(0, SPEED_UD);
				if (isJump)
					jumpMoveHeight += SPEED_UD;
			} else {
				if (isJump) {
					heroBs.move(0, 0);
				} else
					heroBs.setPosition(heroBs.getX(), initb);
			}
		} else if (SPEED_UD < 0) {
			if (leg_y - shadow_y + SPEED_UD >= MyScreen.mapt) {
				heroBs.move(0, SPEED_UD);
				if (isJump)
					jumpMoveHeight += SPEED_UD;
			} else {
				if (isJump) {
					heroBs.move(0, 0);
				} else
					heroBs.setPosition(heroBs.getX(), initt);
			}
		}
	}

	/**
	 * Steps if center_x ± 25 stays inside mapl..mapr after the step; otherwise it snaps the sprite
	 * x to initl or initr.
	 */
	private void runLR(float SPEED_LR) {
		if (SPEED_LR > 0) {
			if (center_x + 25 + SPEED_LR <= MyScreen.mapr) {
				heroBs.move(SPEED_LR, 0);
			} else {
				heroBs.setPosition(initr, heroBs.getY());
			}
		} else if (SPEED_LR < 0) {
			if (center_x - 25 + SPEED_LR >= MyScreen.mapl) {
				heroBs.move(SPEED_LR, 0);
			} else {
				heroBs.setPosition(initl, heroBs.getY());
			}
		}
	}

	/**
	 * Same bounds test as runLR, but at the edge the step is simply skipped, with no snap.
	 */
	private void runLR_(float SPEED_LR) {
		if (SPEED_LR > 0) {
			if (center_x + 25 + SPEED_LR <= MyScreen.mapr) {
				heroBs.move(SPEED_LR, 0);
			}
		} else if (SPEED_LR < 0) {
			if (center_x - 25 + SPEED_LR >= MyScreen.mapl) {
				heroBs.move(SPEED_LR, 0);
			}
		}
	}

	private void dealRun() {
		if (isRun()) {
			Run(SPEED_LR, SPEED_UD);
		}
	}

	/**
	 * Movement input is ignored in these states. JUMPANDATK is not listed, so steering still works
	 * during a jump attack.
	 */
	private boolean isRun() {
		return !(action == HeroMessage.ATK || action == HeroMessage.ATKANDJUMP || action == HeroMessage.CRI || action == HeroMessage.FURY
				|| action == HeroMessage.ATKSPEEDUP || action == HeroMessage.ATKUPUP || action == HeroMessage.ATKDOWNDOWN || action == HeroMessage.ATKDOWNDOWNBIG
				|| action == HeroMessage.HEROBYATKL || action == HeroMessage.HEROBYATKP || action == HeroMessage.ATKD2 || action == HeroMessage.ATKD3
				|| action == HeroMessage.CATCH || action == HeroMessage.THROW || action == HeroMessage.STORY);
	}

	/**
	 * Direction input. STORY and THROW ignore it. While holding an npc, it only records the throw
	 * side. In idle, walk or jump states it starts the walk animation on the ground and sets
	 * facing. Non-touch presses on the ground while not running feed the double-tap logic.
	 */
	void omnibearing(int direction, boolean isTouch) {
		if (action == HeroMessage.STORY)
			return;
		if (action == HeroMessage.CATCH) {
			if (direction == HeroMessage.LEFT || direction == HeroMessage.LEFTDOWN || direction == HeroMessage.LEFTTOP)
				thOri = HeroMessage.LEFT;
			else if (direction == HeroMessage.RIGHT || direction == HeroMessage.RIGHTDOWN || direction == HeroMessage.RIGHTTOP)
				thOri = HeroMessage.RIGHT;
			return;
		}
		if (action == HeroMessage.THROW) {
			return;
		}

		dir = direction;
		if (action == HeroMessage.HOLDER || action == HeroMessage.JUMP || action == HeroMessage.GO) {

			if (!isRunning && !isJump && action != HeroMessage.GO) {
				action = HeroMessage.GO;
				setTSS(HeroHelp.heroGo, HeroHelp.goTime, HeroHelp.heroGOffX, HeroHelp.heroGOffY, HeroHelp.heroGOff2X, true);
			}

			if (dir == HeroMessage.LEFT || dir == HeroMessage.LEFTDOWN || dir == HeroMessage.LEFTTOP) {
				if (!isTouch && !isRunning && !isJump)
					setSaveOri(3);

				heroBs.setTurn(true);
			} else if (dir == HeroMessage.RIGHT || dir == HeroMessage.RIGHTDOWN || dir == HeroMessage.RIGHTTOP) {
				if (!isTouch && !isRunning && !isJump)
					setSaveOri(4);

				heroBs.setTurn(false);
			} else if (dir == HeroMessage.UP || dir == HeroMessage.DOWN) {
				if (!isTouch && !isRunning && !isJump)
					setSaveOri(dir);
			}
		}
	}

	/**
	 * Facing follows dir for the left and right families; up, down and 0 keep the current facing.
	 * setTSS calls this on every animation change.
	 */
	private void dealDir() {
		if (dir == HeroMessage.LEFT || dir == HeroMessage.LEFTDOWN || dir == HeroMessage.LEFTTOP)
			heroBs.setTurn(true);
		else if (dir == HeroMessage.RIGHT || dir == HeroMessage.RIGHTDOWN || dir == HeroMessage.RIGHTTOP)
			heroBs.setTurn(false);
		return;
	}

	/**
	 * Double-tap handling. Inside the run-resume window any new press restarts running at once.
	 * Otherwise a press matching the stored tap starts a run (LEFT/RIGHT) or raises the UP/DOWN
	 * skill flags, and a different press replaces the stored tap. For example, tapping RIGHT
	 * stores it; tapping RIGHT again before RUNNINGCOUNT units pass starts running.
	 */
	private void setSaveOri(int saveOri) {
		if (isRunUp) {
			isRunUp = false;
			if (!isRunning) {
				SPEED_LR = HeroMessage.SPEEDUP_LR;
				SPEED_UD = HeroMessage.SPEEDUP_UD;
				this.saveOri = 0;
				setTSS(HeroHelp.heroRun, HeroHelp.runTime, HeroHelp.heroROffX, HeroHelp.heroROffY, HeroHelp.heroROff2X, true);
				isRunning = true;
			}
		} else if (saveOri == 0) {
			this.saveOri = saveOri;
		} else if (this.saveOri == saveOri) {
			if (this.saveOri == HeroMessage.LEFT || this.saveOri == HeroMessage.RIGHT) {
				if (!isRunning) {
					SPEED_LR = HeroMessage.SPEEDUP_LR;
					SPEED_UD = HeroMessage.SPEEDUP_UD;
					this.saveOri = 0;
					setTSS(HeroHelp.heroRun, HeroHelp.runTime, HeroHelp.heroROffX, HeroHelp.heroROffY, HeroHelp.heroROff2X, true);
					isRunning = true;
				}
			} else if (this.saveOri == HeroMessage.UP) {
				if (skillUP) {
					skillUP3 = true;
					skillUP = false;
				} else
					skillUP = true;
				runCount = 0;
			} else if (this.saveOri == HeroMessage.DOWN) {
				if (skillDOWN) {
					skillDOWN3 = true;
				} else
					skillDOWN = true;
				runCount = 0;
			}
		} else {
			this.saveOri = saveOri;
		}
	}

	private void setHorder() {
		action = HeroMessage.HOLDER;
		setTSS(HeroHelp.heroHorder, HeroHelp.horderTime, HeroHelp.heroHOffX, HeroHelp.heroHOffY, 0, true);
	}

	/**
	 * Old value of runningTime reaching 2 ends the window, so isRunUp lasts three animation steps.
	 */
	private byte runningTime;
	private boolean isRunUp;

	private void dealIsRunUp() {
		if (isRunUp) {
			if (runningTime++ >= 2) {
				runningTime = 0;
				isRunUp = false;
			}
		}
	}

	/**
	 * Release of input: clears dir and the throw side. An idle or walking hero drops any run and
	 * goes idle. A still-running hero opens the resume window.
	 */
	void clickUp() {
		thOri = 0;
		dir = 0;
		if (action == HeroMessage.HOLDER || action == HeroMessage.GO) {
			cleanRun();
			setHorder();
		}
		if (isRunning) {
			isRunUp = true;
			runningTime = 0;
		}
	}

	/**
	 * Expires a stored tap after RUNNINGCOUNT units and the skill flags after SKILLGCOUNT units,
	 * then times out isAdd1.
	 */
	private void dealReRun() {
		if (saveOri == HeroMessage.LEFT || saveOri == HeroMessage.RIGHT || saveOri == HeroMessage.UP || saveOri == HeroMessage.DOWN) {
			if (++runCount >= HeroMessage.RUNNINGCOUNT) {
				runCount = 0;
				saveOri = 0;
			}
		} else if (skillUP || skillDOWN || skillDOWN3 || skillUP3) {
			if (++runCount >= HeroMessage.SKILLGCOUNT) {
				runCount = 0;
				saveOri = 0;

				skillUP = false;
				skillDOWN = false;
				skillUP3 = false;
				skillDOWN3 = false;
			}
		}
		if (isAdd1) {
			if (add1OnTime++ == 4) {
				add1OnTime = 0;
				isAdd1 = false;
			}
		}
	}

	/**
	 * Leaves running for walking speeds and opens the resume window so a quick press can start
	 * running again.
	 */
	private void cleanRun() {
		if (isRunning) {
			SPEED_LR = HeroMessage.SPEED_LR;
			SPEED_UD = HeroMessage.SPEED_UD;
			isRunning = false;
			saveOri = 0;

			isRunUp = true;
			runningTime = 0;
		}
	}

	/**
	 * Commands: 1 jump, 2 attack, 3 jump-slash skill, 4 FURY, 17 throw prop, 50 CRI, 60
	 * ATKDOWNDOWNBIG. It returns false only when the current state is locked or, for 17, while
	 * airborne; otherwise true even if nothing started. setTSS always returns true, so its guarded
	 * branches always switch animation.
	 */
	public boolean setAction(byte act) {
		if (action == HeroMessage.ATKANDJUMP || action == HeroMessage.JUMPANDATK || action == HeroMessage.CRI || action == HeroMessage.FURY
				|| action == HeroMessage.ATKSPEEDUP || action == HeroMessage.ATKUPUP || action == HeroMessage.ATKDOWNDOWN || action == HeroMessage.ATKDOWNDOWNBIG
				|| action == HeroMessage.HEROBYATKL || action == HeroMessage.HEROBYATKP || action == HeroMessage.ATKD2
				|| action == HeroMessage.ATKD3 || action == HeroMessage.THROW || action == HeroMessage.STORY)
			return false;
		// Jump cancels any grab first; setting isJumpByAtk at take-off lets hits land during the
		// first rising frame.
		switch (act) {
		case 1:
			if (action == HeroMessage.CATCH) {
				if (catchIndex != -1) {
					if (npc != null)
						npc[catchIndex].clearSingular();
					catchIndex = -1;
				}
			}
			if (!isJump) {
				if (setTSS(HeroHelp.heroJump, HeroHelp.jumpTime, HeroHelp.heroJOffX, HeroHelp.heroJOffY, HeroHelp.heroJOff2X,
						true)) {
					isJump = true;
					isJumpByAtk = true;
					heroBs.setBitmap_move();
					action = HeroMessage.JUMP;
				}
			}
			return true;
		case 2:
			// Attack while holding an npc on the ground throws it.
			if (action == HeroMessage.CATCH) {
				if (!isJump) {
					setTSS(HeroHelp.heroThrow, HeroHelp.AtkTTime, HeroHelp.heroZOffX_, HeroHelp.heroZOffY_, HeroHelp.heroZOff2X,
							true);
					action = HeroMessage.THROW;
					return true;
				}
			}

			if (isJump) {

				if (!isJumpAtkTrue)
					if (setTSS(HeroHelp.heroJumpAtk, HeroHelp.jumpAtkTime,
							HeroHelp.heroJAOffX, HeroHelp.heroJAOffY, HeroHelp.heroJAOff2X, true)) {
						isJumpAtkTrue = true;

						cleanRun();

						action = HeroMessage.JUMPANDATK;
					}

			} else if (isRunning) {
				// Running attack becomes the dash attack; cost code 7 always passes.
				if (isSkillFull(7))
					if (setTSS(HeroHelp.heroAtkSpeedUP,
							HeroHelp.AtkSpeedUPTime, HeroHelp.heroASUOffX, HeroHelp.heroASUOffY, HeroHelp.heroASUOff2X, true)) {
						action = HeroMessage.ATKSPEEDUP;
					} else {

					}
				else if (setTSS(HeroHelp.heroAtk1, HeroHelp.Atk1Time, HeroHelp.heroA1OffX, HeroHelp.heroA1OffY,
						HeroHelp.heroA1Off2X, true)) {
					cleanRun();
					action = HeroMessage.ATK;
				}
			} else {
				if (action == HeroMessage.ATK)
					return true;

				// On the ground an attack press picks the combo step from the stage left by
				// setDou; a press during the first hit is ignored.
				if (ATK2 || ATK3) {
					if (ATK2) {
						if (setTSS(HeroHelp.heroAtk2, HeroHelp.Atk2Time, HeroHelp.heroA2OffX,
								HeroHelp.heroA2OffY, HeroHelp.heroA2Off2X, true)) {
							action = HeroMessage.ATKD2;
						}
					} else {
						if (setTSS(HeroHelp.heroAtk3, HeroHelp.Atk3Time, HeroHelp.heroA3OffX,
								HeroHelp.heroA3OffY, HeroHelp.heroA3Off2X, true))
							action = HeroMessage.ATKD3;
					}
				} else if (setTSS(HeroHelp.heroAtk1, HeroHelp.Atk1Time, HeroHelp.heroA1OffX,
						HeroHelp.heroA1OffY, HeroHelp.heroA1Off2X, true)) {
					cleanRun();
					action = HeroMessage.ATK;
				}
			}
			return true;
		case 3:
			if (action == HeroMessage.CATCH) {
				break;
			}
			if (action == HeroMessage.ATKANDJUMP)
				break;

			if (isJump)
				break;

			if (isSkillFull(6))
				if (setTSS(HeroHelp.heroAtkAndJump, HeroHelp.AtkAndJumpTime,
						HeroHelp.heroAJOffX, HeroHelp.heroAJOffY, HeroHelp.heroAJOff2X, true)) {
					action = HeroMessage.ATKANDJUMP;
					cleanRun();
				}
			return true;
		case 4:
			if (action == HeroMessage.CATCH || action == HeroMessage.FURY) {
				break;
			}

			if (isJump)
				break;

			if (isSkillFull(4))
				if (setTSS(HeroHelp.heroAtkSkill, HeroHelp.AtkSkillTime, -92,
						100, -42, true)) {
					cleanRun();
					action = HeroMessage.FURY;
					play(7);
				}
			return true;
		case 17:
			if (isJump) {
				return false;
			}
			if (setTSS(HeroHelp.heroThrow, HeroHelp.AtkTTime, HeroHelp.heroZOffX_, HeroHelp.heroZOffY_, HeroHelp.heroZOff2X,
					true)) {
				cleanRun();
				action = HeroMessage.THROW;
				// Launches prop 0 from the feet, with the direction taken from facing.
				ps[0].setBegin(center_x, getHeroRectF().bottom,
						isTurn() ? HeroMessage.RIGHT : HeroMessage.LEFT);
			}
			return true;

		case 50:
			if (isJump) {

			} else if (isSkillFull(3))
				if (setTSS(HeroHelp.heroAtkSword, HeroHelp.AtkSwordTime, HeroHelp.heroASOffX,
						HeroHelp.heroASOffY, HeroHelp.heroASOff2X, true)) {
					skillUP3 = false;
					skillUP = false;
					action = HeroMessage.CRI;
					cleanRun();
				}
			return true;
		case 60:
			if (isJump) {

			} else if (isSkillFull(10))
				if (setTSS(HeroHelp.heroAtkLight, HeroHelp.AtkLightTime, 38,
						39, 42, true)) {
					action = HeroMessage.ATKDOWNDOWNBIG;
					play(7);
					skillDOWN3 = false;
					skillDOWN = false;
				}
			return true;
		}
		return true;
	}

	/**
	 * Every animation change reapplies facing from dir, then swaps the frame sequence and offsets.
	 * It always returns true.
	 */
	private boolean setTSS(TextTureSp[] texture, int[] sleep, int offSizeX,
			int offSizeY, int offSize2X, boolean is) {
		dealDir();
		heroBs.setFrameSequence(texture, sleep);
		heroBs.setOffset(offSizeX, offSizeY, offSize2X);
		return true;
	}

	private boolean setTSSTrue(TextTureSp[] texture, int[] sleep,
			int offSizeX, int offSizeY, int offSize2X) {
		return setTSS(texture, sleep, offSizeX, offSizeY, offSize2X, true);
	}

	/**
	 * Prop 0 gets the same array so it can hit npcs.
	 */
	public void setNpc(NpcAction[] npc) {
		this.npc = npc;
		ps[0].setNpc(npc);
	}

	/**
	 * Npc hit on the hero; returns whether it landed. The hero ignores hits in the listed states.
	 * In the air a hit lands only in the isJumpByAtk window with overlapping shadows, and it
	 * becomes a knock-down that cancels the jump. On the ground the shadows must overlap.
	 */
	public boolean setActionByAtk(boolean isPom, NpcAction n) {
		if (action == HeroMessage.ATKANDJUMP || action == HeroMessage.CRI || action == HeroMessage.FURY || action == HeroMessage.ATKSPEEDUP
				|| action == HeroMessage.ATKDOWNDOWN || action == HeroMessage.ATKDOWNDOWNBIG || action == HeroMessage.HEROBYATKP || action == HeroMessage.JUMPANDATK)
			return false;

		if (isJump ? isJumpByAtk : true) {
			if (isJump) {
				shadow.set(0, leg_y - 20 - getJumpHeight(), MyGame.SCREEN_W,
						leg_y);
				if (isJumpByAtk
						&& Utils.isRectF(shadow, n.getNpcShadowF(true))) {
					isJump = false;
					isPom = true;
				} else {
					return false;
				}
				if (isDown)
					heroBs.setBitmap_moveReplace(-90f);
				else {
					heroBs.setBitmap_moveReplace();
				}
				isDown = false;
				jumpMoveHeight = 0f;
				heroBs.setISFrame(false, -1);
			} else {
				shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
				if (!Utils.isRectF(shadow, n.getNpcShadowF(false))) {
					return false;
				}
			}
			if (isPom) {
				// Knock-down damage: defence reduces an extra term capped at 0, plus a quarter of
				// ATK_Bom. For example, ATK_Bom 100 and def 30 give -25 - 70 = -95. def 120 gives
				// just -25.
				int atk = -n.grade.ATK_Bom + HeroData.def;
				if (atk >= 0)
					atk = 0;
				action = HeroMessage.HEROBYATKP;
				HeroData.changeHp(-n.grade.ATK_Bom / 4 + atk);
				setTSSTrue(HeroHelp.heroByAtkPOWN, HeroHelp.AtkBAPTime, HeroHelp.heroBAPOffX,
						HeroHelp.heroBAPOffY, HeroHelp.heroBAPOff2X);
			} else {
				// A light hit uses ATK the same way. If it kills, an ATK_Bom-based amount is also
				// taken and the knock-down plays instead.
				int atk = -n.grade.ATK + HeroData.def;
				if (atk >= 0)
					atk = 0;
				HeroData.changeHp(-n.grade.ATK / 4 + atk);
				if (HeroData.heroHp <= 0) {
					action = HeroMessage.HEROBYATKP;
					HeroData.changeHp(-n.grade.ATK_Bom / 4 + atk);
					setTSSTrue(HeroHelp.heroByAtkPOWN, HeroHelp.AtkBAPTime,
							HeroHelp.heroBAPOffX, HeroHelp.heroBAPOffY, HeroHelp.heroBAPOff2X);
				} else {
					action = HeroMessage.HEROBYATKL;
					if (!setTSSTrue(HeroHelp.heroByAtkLow,
							HeroHelp.AtkBALTime, HeroHelp.heroBALOffX, HeroHelp.heroBALOffY, HeroHelp.heroBALOff2X)) {
						heroBs.setFrame(0);
					}
				}
			}
			// Any landed hit ends running and releases a held npc.
			cleanRun();
			if (catchIndex != -1) {
				if (npc != null)
					npc[catchIndex].clearSingular();
				catchIndex = -1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Five-tick units since the last combo hit.
	 */
	private byte addDouble;

	/**
	 * Ends the combo after 20 units, that is 100 deal calls, without a connecting hit.
	 */
	private void dealDouble() {
		if (ATK2 || ATK3) {
			addDouble++;
			if (addDouble >= 20) {
				addDouble = 0;
				ATK2 = false;
				ATK3 = false;
			}
		}
	}

	/**
	 * Hits every npc in the depth band y whose box overlaps rectAtk. Damage is a HeroData roll
	 * times atk, passed negative, with the push side from facing. For example, a roll of 50 at
	 * 0.85 gives -42.5. Returns true if any npc accepted.
	 */
	private boolean setHeroAtkNpc(boolean isBom, float y, float atk) {
		boolean hit = false;
		if (npc != null) {
			for (NpcAction n : npc) {
				RectF R = n.getNpcRectF();
				if (dealAtkValid(n, y) && Utils.isRectF(rectAtk, R)) {
					if (n.setActionByAtk(
							isBom,
							heroBs.isTurn() ? HeroMessage.LEFT : HeroMessage.RIGHT,
							-(Utils.getRandom(HeroData.heroAtkMin,
									HeroData.heroAtkMax) * atk)))
						hit = true;
				}
			}
			return hit;
		}
		return hit;
	}

	/**
	 * Same as setHeroAtkNpc but adds a flat 100 to the damage.
	 */
	private boolean setHeroAtkNpc1(boolean isBom, float y, float atk) {
		boolean hit = false;
		if (npc != null) {
			for (NpcAction n : npc) {
				RectF R = n.getNpcRectF();
				if (dealAtkValid(n, y) && Utils.isRectF(rectAtk, R)) {
					if (n.setActionByAtk(
							isBom,
							heroBs.isTurn() ? HeroMessage.LEFT : HeroMessage.RIGHT,
							-(Utils.getRandom(HeroData.heroAtkMin,
									HeroData.heroAtkMax) * atk + 100f)))
						hit = true;
				}
			}
			return hit;
		}
		return hit;
	}

	/**
	 * Jump-attack hit; npcs of type NPC3 are skipped while airborne, and the result is not
	 * reported.
	 */
	private void setJumpAtkNpc(boolean isBom, float y, float atk) {
		if (npc != null) {
			for (NpcAction n : npc) {
				if (dealAtkValid(n, y)) {
					RectF R = n.getNpcRectF();
					if ((isJump && n.npcName == NpcData.NPC3) ? false : true) {
						if (Utils.isRectF(rectAtk, R)) {
							n.setActionByAtk(isBom, heroBs.isTurn() ? HeroMessage.LEFT
									: HeroMessage.RIGHT, -(Utils.getRandom(
									HeroData.heroAtkMin, HeroData.heroAtkMax)
									* atk));
						}
					}
				}
			}
		}
	}

	/**
	 * Depth test: a full-width band from leg_y - y to leg_y + y - shadow_y must meet the npc's
	 * shadow. For example, leg_y 379, y 38 and shadow_y 30 give 341..387. A new RectF is made per
	 * call.
	 */
	private boolean dealAtkValid(NpcAction n, float y) {
		RectF r = new RectF(0, leg_y - y, MyGame.SCREEN_W, leg_y + y - shadow_y);
		return Utils.isRectF(r, n.getNpcShadowF(true));
	}

	/**
	 * Grabs the first npc in play whose legs touch the hero's while walking sideways. One out of
	 * play (waiting for its batch, or gone) is neither drawn nor dealt, so it has no legs to grab.
	 */
	private void catchNpc() {
		// Only plain walking straight left or right grabs. The search stops at the first leg
		// overlap even when setSingular refuses, so an npc further along the array is not tried.
		if (action == HeroMessage.GO && !isRunning && (dir == HeroMessage.RIGHT || dir == HeroMessage.LEFT)) {
			rectLeg.set(center_x - catchw, leg_y - shadow_y2, center_x
					+ catchw, leg_y);
			boolean caught = false;
			if (npc != null) {
				NpcAction n;
				for (int i = 0; i < npc.length; i++) {
					n = npc[i];
					RectF Rl = n.isPlay() ? null : n.getRectLeg(heroBs.isTurn());
					if (Rl != null)
						if (Utils.isRectF(rectLeg, Rl)) {
							if (n.setSingular((byte) 1, heroBs.isTurn(),
									center_x, leg_y)) {
								caught = true;
								catchIndex = i;
							}
							break;
						}
				}
			}
			if (caught) {
				setTSS(HeroHelp.heroCatch, HeroHelp.Atk1Time, HeroHelp.heroZOffX, HeroHelp.heroZOffY, HeroHelp.heroZOff2X,
						true);
				action = HeroMessage.CATCH;
				catchTime = 0;
			}
		}
	}

	/**
	 * Cost gates for each action. The up skill (3) needs 180 of heroUpPom once the tutorial is
	 * passed (its step 10 has the player try it for free); failing it also posts message 7 to the
	 * activity handler. The light skill (10) needs 2199.
	 * The action-6 skill takes 50 HP (needs more than 110), 5 pp and 2 mp. Failures set a tip type
	 * on MyScreen.
	 */
	private boolean isSkillFull(int action) {
		switch (action) {
		// isPomMeet runs first, so the cost is spent whenever it is affordable, even before the
		// tutorial is passed.
		case 3:
			if (!isPomMeet(180) && MyScene.data.helpPass) {
				MyScreen.setTsType(2);
				Message m = new Message();
				m.arg1 = 7;
				AAndroidLibgdxActivity.hand.sendMessage(m);
			} else {
				return true;
			}
			break;
		case 5:
			return true;
		// FURY needs 20 mp; codes 8 and 9 need 4 and 6 mp. Codes 5 and 7 always pass, and any
		// unlisted code fails.
		case 4:
			if (!isMpMeet(20)) {
				MyScreen.setTsType(1);
			} else {
				return true;
			}
			break;
		case 6:
			if (isHpMeet()) {
				HeroData.changePp(-5);
				HeroData.changeMp(-2);
				return true;
			}
			break;
		case 7:
			return true;
		case 8:
			if (!isMpMeet(4)) {
				MyScreen.setTsType(1);
			} else {
				return true;
			}
			break;
		case 9:
			if (!isMpMeet(6)) {
				MyScreen.setTsType(1);
			} else {
				return true;
			}
			break;
		case 10:
			if (!isPomMeet(2199)) {
				MyScreen.setTsType(2);
			} else {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Checks heroUpPom against count and, on success, deducts count through HeroData.changePp.
	 */
	private boolean isPomMeet(int count) {
		if (HeroData.heroUpPom >= count) {
			HeroData.changePp(-count);
			return true;
		}
		return false;
	}

	/**
	 * Spends count mp only when at least that much is available.
	 */
	private boolean isMpMeet(int count) {
		if (HeroData.heroMp >= count) {
			HeroData.changeMp(-count);
			return true;
		}
		return false;
	}

	private boolean isHpMeet() {
		if (HeroData.heroHp > 110) {
			HeroData.changeHp(-50);
			return true;
		}
		return false;
	}

	/**
	 * Static death state shared with other classes: failState is the phase of deal, isFail is set
	 * at phase 2 and isPass by setPass; setAllData clears them.
	 */
	public static int failState;
	public static boolean isFail;
	public static boolean isPass;
	/**
	 * Fade countdown for the last knock-down frame; 10 means fully shown.
	 */
	private static int failTime = 10;

	/**
	 * One pet for all instances, bound by initData and updated and drawn by deal and draw.
	 */
	public static final SimplePet pet = new SimplePet();
}
