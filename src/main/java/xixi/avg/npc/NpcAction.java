/*
 * Base for the NPCs: it holds the action and facing codes, one animated sprite npcBs, the body,
 * reach and shadow boxes, and an HP bar. Positions flow one way: movement moves npcBs, then
 * getPlace derives center_x, leg_y and the boxes from the sprite, so code reading the boxes needs
 * a getPlace after moving. Run turns Orientation into a step; setMove sends the vertical part
 * through runUP, which keeps the feet between MyScreen.mapt and mapb and calls dealdirRun when
 * blocked. setNpcGrade sets stats and builds the bar, which drawHp shows while isShowHp is set and
 * showHpTimeDeal hides after a timeout.
 */
package xixi.avg.npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyGame;
import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.SSprite;
import xixi.avg.add.Action;
import xixi.avg.add.ActionSound;
import xixi.avg.data.HeroData;
import xixi.avg.data.NpcGrade;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.SimpleBox2;
import xixi.utlis.Utils;

public abstract class NpcAction extends Action implements ActionSound {

	/**
	 * Action codes run 0 to 6 in the order WAIT, GO, ATK, BYATK, DIE, BYCATCH, BYTHROW;
	 * advanceAction relies on this order when it increments action.
	 */
	static final byte HOLDER = 0;
	static final byte GO = 1;
	static final byte ATK = 2;
	static final byte BYATK = 3;
	static final byte DIE = 4;
	public static final byte SINGULAR1 = 1;
	/** 站立 **/
	static final byte WAIT = 0;
	/** 移动 **/
	static final byte ACCORD = 1;
	/** 被动移动 **/
	static final byte Passivity = 2;
	/**
	 * Facing codes reuse values of the action codes, but they are kept in Orientation, not action,
	 * so the overlap does not clash here.
	 */
	static final byte LEFT = 3;
	static final byte RIGHT = 4;
	static final byte DOWN = 2;
	static final byte UP = 1;
	static final int typeNONE = 0;
	
	
	static final byte LEFTTOP = 5;
	static final byte RIGHTTOP = 6;
	static final byte LEFTDOWN = 7;
	static final byte RIGHTDOWN = 8;
	
	/**被抓状态**/
	static final byte BYCATCH = 5;
	/**被扔状态**/
	static final byte BYTHROW = 6;
	
	
	/**
	 * hitIsAtk is the body box rebuilt by getPlace; getNpcRectF hands out this same object.
	 */
	final RectF hitIsAtk = new RectF();// 基本碰撞
	final RectF shadow = new RectF();
	final RectF rectLeg = new RectF();

	
	BitmapsSprite npcBs = new BitmapsSprite();
	public boolean isStoryShow;
	HeroPlayer hero;
	/** 特殊标签状态 **/
	boolean SKILL1, SKILL2, SKILL3, SKILL4, SKILL5;
	/** 站立动画，移动动画，攻击动画，被击动画等 **/
	TextTureSp[] npcWait, npcGo, npcAtk, npcByAtk, npcDie, npcDown,
			npcByCatch, npcByThrow;
	TextTureSp[] atk2;
	float speedX, speedY, throwY = 10.0F;
	float throwY_ = 10.0F;
	float shadow_y, shadow_y2;
	float catchw;
	boolean ismove = true, type = true, isFlee, isDie, isPlay;
	byte showHpTime, state = 2, action, Orientation;
	int speed = 10, speedMin, speedMax;
	byte singular;
	/** 是否会miss被击 **/
	public byte oddOnAtkMiss;
	/** 被攻击后方位 **/
	byte byThOri;
	int frameIndex;
	boolean[] framBom, framBom2;
	int byatkOddS;
	int[] frame, frame2;
	int npcWX = 0, npcWX2 = 0, npcWY = 0;
	int npcGX = 0, npcGX2 = 0, npcGY = 0;
	int npcAX = 0, npcAX2 = 0, npcAY = 0;
	int npcBAX = 0, npcBAX2 = 0, npcBAY = 0;
	int npcDX = 0, npcDX2 = 0, npcDY = 0;
	int npcDDX = 0, npcDDX2 = 0, npcDDY = 0;
	int npcBCX = 0, npcBCX2 = 0, npcBCY = 0;
	int npcTX = 0, npcTX2 = 0, npcTY = 0;
	int CENTER = 43, CENTER_ = 50, CENTERAtk = 100, LEG = 168;
	int ATKX = 40, ATKX2 = 278, ATKY = 90, ATKY2 = 138;
	int catchX, catchX2, catchY;
	/**
	 * actionTick counts calls between frame steps in dealAction, actionStep counts steps within
	 * one action, and isActionSet records that the current action's animation is already loaded.
	 */
	int actionTick = 0, actionStep = 0;
	boolean isActionSet = false;
	boolean is1, is2, is3, is4;

	boolean isRun, isBom, isShowHp;
	boolean isShow = false;
	private SSprite hpK, hpT;

	/** 血量组 **/
	public NpcGrade grade = new NpcGrade(null);
	private byte SHOWHPMAX = 20;
	int BACKATKMAX = 1;
	/**
	 * Random wait bounds, drawn once per instance; both ranges fit in a byte.
	 */
	byte WAITMAX = (byte) Utils.getRandom(15, 50);
	byte WAITMIN = (byte) Utils.getRandom(5, 15);
	SimpleBox2 sib = new SimpleBox2();
	public byte npcName;
	int accOdds = 20, accScope = 100;
	/**
	 * atkR is a scratch box reused by each attack test; hitOnAtk is the reach box on the facing
	 * side.
	 */
	final RectF atkR = new RectF();
	final RectF hitOnAtk = new RectF();

	public NpcAction() {
	}

	public NpcAction(HeroPlayer hero, byte npcName) {
		this.npcName = npcName;
		this.hero = hero;
		catchw = 15;
	}

	public void setReplaceData() {
		setIsPlay(false);
		setDie(false);
	}

	/*** 动作偏位设置 **/
	void setOf() {

	}

	final void setAtkFram2(int... frame) {
		frame2 = frame;
	}

	final void setAtkFram2(boolean... is) {
		framBom2 = is;
	}

	public boolean setWait() {
		setAction(NpcAction.WAIT);
		ismove = false;
		isFlee = false;
		if (center_x > hero.center_x)
			setOri(LEFT, true);
		else
			setOri(RIGHT, true);// 初始化左右顺位
		// setMessage always returns true, so setWait does too.
		return !setMessage(npcWX, npcWY, npcWX2, npcWait) ? false : true;
	}

	/*** 血量 **/
	public void initSs(float x, float y) {
		// getPlace refreshes the centre first, so the bar spans CENTER_ on each side of it at
		// leg_y minus LEG, 10 pixels high; grade is handed the hpT sprite.
		hpK = new SSprite(new TextTureSp(MyScreen.sp_[3].getT().getT()).setIsDrawC(true), x, y);
		hpT = new SSprite(new TextTureSp(MyScreen.sp_[0].getT().getT()).setIsDrawC(true), x, y);
		getPlace();// 判断位置
		setSs(center_x - CENTER_, leg_y - LEG, CENTER_ * 2, 10);
		grade.setHpSprite(hpT);
	}

	public void init() {

	}

	public void setNpcHp() {
		// Only rebuilds the bar if it was built before.
		if (hpT != null)
			initSs(0, -15);
	}

	public void setIsPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	public boolean isDie() {
		return isDie;
	}

	void setNpcDie() {
		// Marks every other NPC in MyScreen.npc dead, leaving this one untouched.
		for (NpcAction n : MyScreen.npc) {
			if (n != this)
				n.setDie(true);
		}
	}

	public void setSs(float x, float y, int w, int h) {
		hpK.setPosition(x, y, w, h);
		hpT.setPosition(x, y, w, h);
	}

	/**
	 * Moves both bar sprites without resizing them; drawHp calls this each frame.
	 */
	public void setSs(float x, float y) {
		hpK.setPositionS(x, y);
		hpT.setPositionS(x, y);
	}

	public NpcAction setNpcGrade(float hp, int hp_Max, int aTK,
			int aTK_Bom) {
		// Stage 1 or earlier scales stats down with truncation: a boss1 with hp 1000 and atk 50
		// gets 900 and 40, any other NPC gets 450 and 30.
		if (MyScene.data.pass <= 1) {// 第一关削弱
			if (npcName == NpcData.boss1) {
				grade.setGrade((int) (hp * 0.9f), (int) (hp_Max * 0.9f),
						(int) (aTK * 0.8f), (int) (aTK_Bom * 0.8f));
			} else {
				grade.setGrade((int) (hp * 0.45f), (int) (hp_Max * 0.45f),
						(int) (aTK * 0.6f), (int) (aTK_Bom * 0.6f));
			}
		} else {
			grade.setGrade(hp, hp_Max, aTK, aTK_Bom);
		}
		initSs(0, -15);
		return this;
	}

	public final void setAtkFram(int... frame) {
		this.frame = frame;
	}

	public final void setAtkFram(boolean... is) {
		framBom = is;
	}

	public void setTextTureSp(TextTureSp[] npcWait, TextTureSp[] npcGo,
			TextTureSp[] npcAtk, TextTureSp[] npcByAtk, TextTureSp[] npcDown,
			TextTureSp[] npcDie, TextTureSp[] npcByCatch, TextTureSp[] npcByThrow) {
		// A null wait array makes the whole call do nothing, keeping every previous frame array.
		if (npcWait != null) {
			this.npcWait = npcWait;
			this.npcGo = npcGo;
			this.npcAtk = npcAtk;
			this.npcByAtk = npcByAtk;
			this.npcDown = npcDown;
			this.npcDie = npcDie;
			this.npcByCatch = npcByCatch;
			this.npcByThrow = npcByThrow;
		}
	}

	void drawHp(Canvas batch) {
		// 显示血量
		if (isShowHp) {
			// Without bar sprites they are built first, as setNpcGrade does, and drawn from the next
			// frame.
			if (hpK == null || hpT == null) {
				initSs(0, -15);
			} else {
				setSs(center_x - CENTER_, leg_y - LEG);
				hpT.drawSprite(batch);
				hpK.drawSprite(batch);
			}
		}
	}

	void showHpTimeDeal() {
		if (isShowHp) {
			// Post-increment compare: showHpTime counts 0 through 20, so the bar hides on the 21st
			// call after a hit resets it to 0.
			if (showHpTime++ == SHOWHPMAX) {
				showHpTime = 0;
				isShowHp = false;
			}
		}
	}

	/**
	 * 设置方向
	 * 
	 * @param Ori
	 */
	protected void setOri(byte Ori, boolean is) {
		this.Orientation = Ori;
		// With is false only the code is stored and the sprite keeps its current flip.
		if (is)
			dealDir();
	}

	protected void setAction(byte action) {
		this.action = action;
	}

	protected void Run(float SPEED_LR, float SPEED_UD) {
		if (ismove) {
			// Diagonals apply the full step on both axes, so they cover more ground than straight
			// moves; Orientation values outside 1 to 8 do not move.
			if (isPlay == false && !isDie) {
				// 移动
				switch (Orientation) {
				case UP:
					setMove(0, -SPEED_UD);
					break;
				case DOWN:
					setMove(0, SPEED_UD);
					break;
				case LEFT:
					setMove(-SPEED_LR, 0);
					break;
				case RIGHT:
					setMove(SPEED_LR, 0);
					break;
				case LEFTTOP:
					setMove(-SPEED_LR, -SPEED_UD);
					break;
				case RIGHTTOP:
					setMove(SPEED_LR, -SPEED_UD);
					break;
				case LEFTDOWN:
					setMove(-SPEED_LR, SPEED_UD);
					break;
				case RIGHTDOWN:
					setMove(SPEED_LR, SPEED_UD);
					break;
				}
			}
		}
	}

	void replace() {
		// 替换
	}

	/**
	 * 设置动画
	 * 
	 * @param offX
	 *            x偏移 offY y偏移 offX2 偏移 frames 动画帧
	 * */
	boolean setMessage(int offX, int offY, int offX2, TextTureSp[] frames) {
		npcBs.setFrameSequence(frames, null);
		npcBs.setOffset(offX, offY, offX2);
		return true;
	}

	/** 处理方向 **/
	void dealDir() {
		if (Orientation == LEFT || Orientation == LEFTDOWN
				|| Orientation == LEFTTOP) {
			// type flips the meaning of the sprite's turn flag: a left facing sets it true when
			// type is true and false when type is false. UP and DOWN keep the current flip.
			npcBs.setTurn(!type ? false : true);
		} else if (Orientation == RIGHT || Orientation == RIGHTDOWN
				|| Orientation == RIGHTTOP) {
			npcBs.setTurn(!type ? true : false);
		}
	}

	public void setMove(float SPEED_LR, float SPEED_UD) {
		// hpMove gets the horizontal step even when isPlay or isDie stops the sprite; the vertical
		// step goes through runUP, which may refuse it.
		hpMove(SPEED_LR, 0);
		if (!isPlay && !isDie) {
			runUP(SPEED_UD);
			npcBs.move(SPEED_LR, 0);
		}
	}

	public void moveTrue(float SPEED_LR, float SPEED_UD) {
		if (!isPlay && !isDie)
			npcBs.move(SPEED_LR, SPEED_UD);
	}

	/** 血量移动 **/
	public void hpMove(float SPEED_LR, float SPEED_UD) {
	}

	/** 死亡处理 **/
	public void dealDieVsHero(HeroPlayer hero) {
	}

	/** 移动后判断 **/
	void dealdirRun() {
		// Runs when a vertical step is blocked at a map edge. A left facing slides speedY/2 left,
		// a right facing only 1 pixel right. For pure vertical facings, a GO NPC slides toward the
		// hero and any other action slides away; speedY 3 gives 1.5.
		if (Orientation == LEFT || Orientation == LEFTDOWN
				|| Orientation == LEFTTOP) {
			npcBs.move(-speedY / 2, 0);
			hpMove(-speedY / 2, 0);
		} else if (Orientation == RIGHT || Orientation == RIGHTDOWN
				|| Orientation == RIGHTTOP) {
			npcBs.move(1, 0);
			hpMove(1, 0);
		} else {
			if (action == GO) {
				if (hero.center_x > center_x) {
					npcBs.move(speedY / 2, 0);
					hpMove(speedY / 2, 0);
				} else {
					npcBs.move(-speedY / 2, 0);
					hpMove(-speedY / 2, 0);
				}
			} else {
				if (hero.center_x > center_x) {
					npcBs.move(-speedY / 2, 0);
					hpMove(-speedY / 2, 0);
				} else {
					npcBs.move(speedY / 2, 0);
					hpMove(speedY / 2, 0);
				}
			}
		}
	}

	/** 上下判断 **/
	private void runUP(float SPEED_UD) {
		// leg_y is the value from the last getPlace. Moving down must keep the feet at or above
		// mapb; moving up must keep the shadow top, leg_y minus shadow_y, from passing mapt. A
		// zero step does nothing.
		if (SPEED_UD > 0) {
			if (leg_y + SPEED_UD <= MyScreen.mapb) {
				npcBs.move(0, SPEED_UD);
				hpMove(0, SPEED_UD);
			} else {
				dealdirRun();
			}
		} else if (SPEED_UD < 0) {
			if (leg_y - shadow_y + SPEED_UD >= MyScreen.mapt) {
				npcBs.move(0, SPEED_UD);
				hpMove(0, SPEED_UD);
			} else {
				dealdirRun();
			}
		}
	}

	public NpcAction setPosition(float x, float y) {
		// y is the sprite top, so the feet sit at y plus LEG. If mapb were 480 and LEG 168, y 400
		// would put the feet at 568, so the sprite is placed at y 312.
		if (y + LEG >= MyScreen.mapb) {
			npcBs.setPosition(x, MyScreen.mapb - LEG);
		} else if (y + LEG - shadow_y <= MyScreen.mapt) {
			npcBs.setPosition(x, MyScreen.mapt - LEG + shadow_y);
		} else
			npcBs.setPosition(x, y);

		return this;
	}

	public boolean setSingular(byte singular, boolean is, float x, float y) {
		return false;
	}

	public void clearSingular() {

	}

	/** 防守 **/
	public final RectF getNpcRectF() {
		return hitIsAtk;
	}

	public RectF getRectLeg(boolean is) {
		return null;
	}

	public void throwNpc(byte place, float atk) {

	}

	/** 影子 **/
	public RectF getNpcShadowF(boolean is) {
		// The flag is ignored; the shadow spans the full screen width and rises shadow_y above the
		// feet.
		shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
		return shadow;
	}

	public boolean setActionByAtk(boolean isPom, byte place, float atk) {
		// 是否为强力攻击 方向
		isShowHp = true;
		showHpTime = 0;
		grade.changeHp(atk);
		// Power gain grows with the stage: at pass 10 and a random 4 it is (10/5+1)*4 = 12. Float
		// division makes pass 7 give a factor of 2.4.
		HeroData.changePp((int) ((MyScene.data.pass / 5f + 1) * Utils.getRandom(3, 5)));
		// Always false at this level.
		return false;
	}

	/*** 当前方向是否同向 */
	boolean getIsTurn() {
		// True whenever the NPC faces left, for either type, because dealDir stores the flip
		// inverted when type is false.
		return (type ? npcBs.isTurn() : (!npcBs.isTurn()));
	}

	/** 按当前动作切换动画并推进帧 **/
	void dealAction(boolean isTurn) {
		// Post-increment means the body runs on every 16th call, and advanceAction moves to the
		// next action code after 21 such steps.
		if (actionTick++ == 15) {
			actionTick = 0;
			getPlace();// 判断位置
			switch (action) {
			case NpcAction.WAIT:
				if (!isActionSet) {
					isActionSet = true;
					setMessage(npcWX, npcWY, npcWX2, npcWait);
				}
				advanceAction();
				break;
			case NpcAction.GO:
				if (!isActionSet) {
					isActionSet = true;
					setMessage(npcGX, npcGY, npcGX2, npcGo);
				}
				advanceAction();
				break;
			case NpcAction.ATK:
				if (!isActionSet) {
					isActionSet = true;
					setMessage(npcAX, npcAY, npcAX2, npcAtk);
				}
				advanceAction();
				break;
			case NpcAction.BYATK:
				// BYATK has two phases: 21 steps of the hit animation, then isBom is set and the
				// knockdown frames play for 21 more steps before action becomes DIE.
				if (isBom) {
					if (actionStep++ == 20) {
						actionStep = 0;
						isBom = false;
						action = DIE;
						// Clearing isActionSet makes the DIE case load its animation on the next
						// step.
						isActionSet = false;
					}
					break;
				}
				if (!isActionSet) {
					isActionSet = true;
					setMessage(npcBAX, npcBAY, npcBAX2, npcByAtk);
				}
				if (actionStep++ == 20) {
					actionStep = 0;
					isBom = true;
					setMessage(npcDX, npcDY, npcDX2, npcDown);
				}
				break;
			case NpcAction.DIE:
				if (!isActionSet) {
					isActionSet = true;
					setMessage(npcDDX, npcDDY, npcDDX2, npcDie);
				}
				advanceAction();
				break;
			case NpcAction.BYCATCH:
				// BYCATCH loads no animation here; it only counts down to BYTHROW.
				advanceAction();
				break;
			case NpcAction.BYTHROW:
				// When isTurn is set, any facing other than LEFT becomes LEFT, and LEFT becomes
				// RIGHT.
				if (isTurn)
					setOri(Orientation != LEFT ? LEFT : RIGHT, true);
				// After a throw only the facing isActionSet updated, then action returns to WAIT.
				action = WAIT;// 处理方向后归位
				break;
			}
			npcBs.NextFrame();
		}
	}

	void getPlace() {
		// With the default CENTER 43, CENTER_ 50 and LEG 168, a sprite at (100, 200) gives
		// center_x 143, leg_y 368 and a body box from x 93 to 193, y 200 to 368.
		center_x = npcBs.getX() + CENTER;
		leg_y = npcBs.getY() + LEG;
		// The body box isActionSet CENTER_ each side of centre and LEG tall; the attack box spans CENTERAtk
		// on the facing side.
		hitIsAtk.set(center_x - CENTER_, leg_y - LEG, center_x + CENTER_, leg_y);
		if (getIsTurn())
			hitOnAtk.set(center_x - CENTERAtk, leg_y - LEG, center_x, leg_y);
		else
			hitOnAtk.set(center_x, leg_y - LEG, center_x + CENTERAtk, leg_y);
		shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
	}

	private void advanceAction() {
		if (actionStep++ == 20) {
			actionStep = 0;
			action++;
			isActionSet = false;
		}
	}

	/** 场景动画 **/
	public void outAnimation() {
		// Only raises the flag; the scene code that reads it decides what plays.
		isStoryShow = true;
	}

	@Override
	public abstract void deal();

	@Override
	public abstract void draw(Canvas g);

	public void setRun() {
	}

}
