/*
 * Drives a boss enemy built on Npc5: each tick dealNpc1 dispatches on action to waiting, walking,
 * attacking, being hit or dying. While walking, the boss keeps the hero inside a horizontal
 * distance band and counts atkCount up while the hero is inside hitOnAtk. setAtk then picks a
 * plain or a spinning attack, and a knockdown triggers the charging third attack as a counter.
 * atkType, frameIndex and the hit-frame arrays link the attack setters to the per-frame handlers,
 * so setAtk or setAtk3 must run before dealAtk. Death pays rewards once and, at the end of the
 * death animation, hands control to the story.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.data.HeroData;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * @说明：会移动boss，检测血量
 *
 */

public class Boss2 extends Npc5 {

	/**
	 * Attack kinds stored in atkType: 1 is the plain attack, 2 the spin set up through setAtk2, 3
	 * the charge set up by setAtk3.
	 */
	static final byte TYPE1 = 1, TYPE2 = 2, TYPE3 = 3;

	TextTureSp[] atk3;

	/**
	 * bossDie latches once dealDie has paid the death rewards; isbossDie latches once nextFrame
	 * has started the story. Neither is ever cleared.
	 */
	private boolean isbossDie;
	private boolean bossDie;

	byte atkType;

	boolean[] framBom3;
	int[] frame3;

	/**
	 * Distance band used by setMoveDirection, in pixels: with the hero closer than movexMin (140)
	 * the boss backs off, at movex (280) or more it closes in, and in between it keeps its
	 * heading.
	 */
	int movex = 280;
	int movexMin = movex / 2;
	int movey = 60;

	// 第三种攻击的动画偏移和范围
	int ATK3X2 = -332;
	/**
	 * ATK3 values are animation offsets passed to setMessage by setAtk3. The LATK3 values are
	 * dealHitAtk3's hit box, and setOf overwrites them when the constructor calls it.
	 */
	int ATK3Y = 35;
	int ATK3X = -215;
	int LATK3X2 = -163;
	int LATK3Y = 18;
	int LATK3X = -72;
	int LATK3Y2 = 0;

	/**
	 * Sets the X, Y, X2 offset triples for each animation state, the body and sensing sizes, and
	 * the hit boxes. It must run before the constructor's setMessage call, which reads npcGX,
	 * npcGY and npcGX2.
	 */
	@Override
	void setOf() {
		npcWX = 0;
		npcWY = 0;
		npcWX2 = -152;// 停止

		npcGX = -19;
		npcGY = 0;
		npcGX2 = -151;// 行走

		npcAX = -120;
		npcAY = 183;
		npcAX2 = -290;// 攻击

		npcBAX = -10;
		npcBAY = -4;
		npcBAX2 = -157;// 受攻击

		npcDX = -223;
		npcDY = 42;
		npcDX2 = -205;// 倒地

		npcDDX = -223;
		npcDDY = 42;
		npcDDX2 = -205;// 死亡

		npcBCX = 0;
		npcBCX2 = 0;
		npcBCY = 0;
		// 捕捉动画

		npcTX = 0;
		npcTY = 0;
		npcTX2 = 0;

		catchX = 100;
		catchX2 = -6;
		catchY = -166;

		// 角色受袭窗口

		CENTER = 72;
		CENTER_ = 77;
		CENTERAtk = 300;
		LEG = 233;

		// 角色攻击范围0

		ATKX = -10;
		ATKX2 = 328;
		ATKY = -20;
		ATKY2 = 90;
		is1 = false;
		is2 = false;
		is3 = false;
		is4 = false;

		// 角色攻击范围2

		ATK2Y = 6;
		ATK2X = -41;
		ATK2X2 = -306;
		LATK2X = -40;
		LATK2X2 = 348;
		LATK2Y = -35;
		LATK2Y2 = 78;

		// 角色攻击范围3

		LATK3X = -200;
		LATK3X2 = 378;
		LATK3Y = -55;
		LATK3Y2 = 118;
	}

	/**
	 * Full setup: textures, hit-frame tables and tuning values, then setOf, the walking animation
	 * and a start at (300, 110) facing left. Vertical speed is horizontal speed scaled by 480/800,
	 * so speedX 2.5 gives speedY 1.5.
	 */
	public Boss2(HeroPlayer hero, byte npcName) {
		super(hero, false, npcName);

		oddOnAtkMiss = 45;

		atk3 = NpcData.boss2Atk3;
		atk2 = NpcData.boss2Atk2;

		BACKATKMAX = 3;

		SKILL1 = true;
		SKILL4 = true;

		speedX = Utils.getRandom(25, 30) / 10.0f;
		speedY = 480 * speedX / 800.0f;

		speed = 12;

		shadow_y = 30.0f;
		shadow_y2 = 10.0f;
		catchw = 0.0f;

		npcBs.setISFrame(false, 0);

		npcBs.setTurn(true);

		invi = 3;

		throwY_ = 0.0f;

		WAITMAX = 12;
		WAITMIN = 5;

		setAtkFram(4);
		setAtkFram(false);

		sib.setSpeed(5f, 12f);
		sib.setChangeSp(0.5f, 5f);

		setTextTureSp(NpcData.boss2Wait, NpcData.boss2Go, NpcData.boss2Atk,
				NpcData.boss2ByAtk, NpcData.boss2Down, NpcData.boss2Die, null,
				NpcData.boss2Go);

		npcBs.setFrameSequenceTrue(npcWait, null);

		// 设置第二种攻击
		setAtkFram2(4);
		setAtkFram2(true);
		// 设置第一种攻击增加可攻击帧数
		setAtkFram(4);
		setAtkFram(false);
		// 第三种攻击
		setAtkFram3(1, 2, 3, 4, 5, 6, 7);
		setAtkFram3(true, true, true, true, true, true, true);
		SKILL5 = true;
		byatkOddS = 30;
		accOdds = -1;
		SKILL3 = true;

		setOf();

		setMessage(npcGX, npcGY, npcGX2, npcGo);
		action = GO;
		setOri(LEFT, true);
		setPosition(300.0f, 110.0f);

		initSound();
	}

	/**
	 * Runs only the parent setup; Boss3 uses this and configures everything itself.
	 */
	public Boss2(HeroPlayer hero, boolean type, byte npcName) {
		super(hero, type, npcName);
	}

	public final void setAtkFram3(int... frame) {
		this.frame3 = frame;
	}

	public final void setAtkFram3(boolean... is) {
		this.framBom3 = is;
	}

	@Override
	// 处理动作状态
	void dealNpc1() {
		switch (action) {
		case WAIT:
			dealWait();
			break;

		case GO:

			dealGo();
			dealAtkTime();
			break;

		case ATK:

			dealAtk();
			break;

		case BYATK:

			dealByAtk1();

			break;

		case DIE:

			dealDie();

			break;
		}
	}

	@Override
	// 处理待机
	void dealWait() {
		// Once waitCount reaches the random Wait, the walk counters reset and new action, speed
		// and wait values are rolled before switching to GO.
		waitCount++; // 停止状态持续时间
		if (waitCount >= Wait) {

			setMessage(npcGX, npcGY, npcGX2, npcGo);
			countAction = 0;
			countSpeed = 0;
			waitCount = 0;

			Action = Utils.getRandom(1, ACTIONMAX);
			Speed = Utils.getRandom(SPEEDMIN, SPEEDMAX);
			Wait = Utils.getRandom(WAITMIN, WAITMAX);

			setAction(GO);
			ismove = true;
		}
	}

	// 处理行走动作
	void dealGo() {
		// Outside the sensing zone, the boss walks diagonally only when the hero lies beyond its
		// body box by at least one step on both axes; otherwise the spacing rules decide.
		RectF R = hero.getHeroRectF();
		if (Utils.isRect(hitOnAtk, R)) // 角色在攻击范围内
		{
			dealHitMove(R);
		} else {
			if (hitIsAtk.left - speedX >= R.right
					&& leg_y - speedY >= hero.leg_y) // 左上
			{
				setOri(LEFTTOP, true);
			} else if (hitIsAtk.right + speedX <= R.left
					&& leg_y + speedY <= hero.leg_y) // 右下
			{
				setOri(RIGHTDOWN, true);
			} else if (hitIsAtk.left - speedX >= R.right
					&& leg_y + speedY <= hero.leg_y) // 左下
			{
				setOri(LEFTDOWN, true);
			} else if (hitIsAtk.right + speedX <= R.left
					&& leg_y - speedY >= hero.leg_y) // 右上
			{
				setOri(RIGHTTOP, true);
			} else {
				setMoveDirection(R);
			}
		}
	}

	void dealHitMove(RectF R) {
		// Attacks once the counter reaches its threshold; until then it only repositions,
		// restarting the walk if movement had stopped.
		if (atkCount >= atk) {
			npcOnAtk(R, true);
		} else {
			setMoveDirection(R);
			if (!ismove) {
				setGo();
			}
		}
	}

	// 设置移动方向
	private void setMoveDirection(RectF R) {

		// Compares the hero's centre and feet with the body box. A hero 100 px to the right and
		// lower gives LEFTDOWN with false; a hero 300 px to the right and lower gives RIGHTDOWN
		// with true.
		float x1 = R.centerX();
		float x2 = hitIsAtk.centerX();
		float y1 = R.bottom;
		float y2 = hitIsAtk.bottom;

		if (x1 > x2) {// 角色在怪物右边
			if (x1 - x2 <= movexMin) // 角色离怪物太近
			{
				if (y1 < y2) { // 角色在怪物上边
					setOri(LEFTTOP, false);
				} else { // 角色在怪物下边
					setOri(LEFTDOWN, false);
				}
			} else if (x1 - x2 >= movex) {// 角色在怪物远右边
				if (y1 < y2) { // 角色在怪物上边
					setOri(RIGHTTOP, true);
				} else {// 角色在怪物下边
					setOri(RIGHTDOWN, true);
				}
			}

		} else {
			if (x2 - x1 <= movexMin) {
				if (y1 < y2) { // 角色在怪物上边
					setOri(RIGHTTOP, false);
				} else {// 角色在怪物下边
					setOri(RIGHTDOWN, false);
				}
			} else if (x2 - x1 >= movex) {
				if (y1 < y2) { // 角色在怪物上边
					setOri(LEFTTOP, true);
				} else {// 角色在怪物下边
					setOri(LEFTDOWN, true);
				}
			}
		}
	}

	void dealAtkTime() {
		RectF R = hero.getHeroRectF();
		// atkCount grows only while the hero overlaps hitOnAtk and is never reset here. At the
		// threshold, the attack starts only if SKILL1 is set.
		if (Utils.isRectF(hitOnAtk, R)) {
			if (atkCount >= atk) {
				if (SKILL1) {
					npcOnAtk(R, true);
				}
			} else {
				atkCount++;
			}
		}
	}

	@Override
	// 处理攻击动作
	void dealAtk() {
		switch (atkType) {
		case TYPE1:
			atk();
			break;
		case TYPE2:
			atk2();
			break;
		case TYPE3:
			atk3();
			break;

		}
		dealLast();
	}

	@Override
	void atk2() {
		// Acts only on the next listed hit frame. It plays the sound on the first one and advances
		// frameIndex, capped at the last entry. It then rebuilds atkR and tests the hero, taking
		// the knockdown flag from the already advanced index.
		if (npcBs.isFrame(frame2[frameIndex])) {
			if (frameIndex == 0) {
				playSound(1);
			}
			if (frameIndex < frame2.length - 1) {
				frameIndex++;
			}
			RectF R = hero.getHeroRectF();
			dealHitAtk2(getIsTurn());

			if (Utils.isRectF(atkR, R)) {

				if (hero.setActionByAtk(framBom2[frameIndex], this)) {
					isAtkTrue = true;
				}
			}

		}
	}

	/**
	 * Once the animation hits its last frame, the attack repeats while atkOnCount is below atkOn
	 * and atkHero() holds; otherwise it resets and goes back to waiting. When atkOn climbs
	 * past ATKONMAX, a new cap of 1 or 2 is rolled and atkOn starts again at 1.
	 */
	void dealLast() {
		// 攻击动作完成
		if (npcBs.isLastFrame()) {
			atkOnCount++;
			frameIndex = 0;
			if (atkOn <= atkOnCount || !atkHero()) {
				atkOnCount = 0;
				atkOn++;
				if (atkOn > ATKONMAX) {
					ATKONMAX = Utils.getRandom(1, 2);
					atkOn = 1;
				}
				setWait();
			}

		}
	}

	void atk3() {
		// Each hit frame also lunges the boss 2*speedX in its facing direction, e.g. 5 to 6 px for
		// speedX 2.5 to 3, before the same hit test as atk2.
		if (npcBs.isFrame(frame3[frameIndex])) {
			if (getIsTurn()) {
				setMove(-speedX * 2, 0);
			} else {
				setMove(speedX * 2, 0);
			}
			if (frameIndex == 0) {
				playSound(5);
			}
			if (frameIndex < frame3.length - 1) {
				frameIndex++;
			}
			RectF R = hero.getHeroRectF();
			dealHitAtk3(getIsTurn());

			if (Utils.isRectF(atkR, R)) {

				if (hero.setActionByAtk(framBom3[frameIndex], this)) {
					isAtkTrue = true;
				}
			}

		}
	}

	void setAtk3() {
		float x1 = hero.getHeroRectF().centerX();
		float x2 = hitIsAtk.centerX();
		if (x1 >= x2) // 角色在怪物右边
		{
			setOri(RIGHT, true);
		} else // 角色在怪物左边
		{
			setOri(LEFT, true);
		}
		setMessage(ATK3X, ATK3Y, ATK3X2, atk3);
		atkType = TYPE3;
		// Rewinding frameIndex makes atk3 start matching at frame3[0].
		frameIndex = 0;
		setAction(ATK);
	}

	@Override
	// 角色攻击精灵
	public boolean setActionByAtk(boolean isPom, byte place, float atk) {

		// Hits are ignored while the boss is knocked down, shown, dead or playing, and while invic
		// is below a nonzero invi; only a landed hit returns true.
		if (isBom || isShow || isDie || isPlay) {
			return false;
		} else if (invi == 0 || invic >= invi) {

			replace();

			isAccord = false;
			isShowHp = true;
			showHpTime = 0;

			grade.changeHp(atk);

			// Points scale with the stage: pass 10 and a roll of 6 give (10/5 + 1) * 6 = 18.
			HeroData.changePp((int) ((MyScene.data.pass / 5.0f + 1) * Utils
					.getRandom(4, 8)));

			// An emptied Hp forces the knockdown branch, so death is handled there.
			if (grade.Hp <= 0f) {
				isPom = true;
			}

			if (isPom) {
				ismove = false;
				isBom = true;
				if (grade.Hp <= 0f) {
					action = DIE;
					playSound(4);
					setMessage(npcDDX, npcDDY, npcDDX2, npcDie);
				} else {
					action = BYATK;
					setMessage(npcDX, npcDY, npcDX2, npcDown);

					playSound(3);
				}
				setOri(place != LEFT ? LEFT : RIGHT, true);
				if (npcName < 8) {
					if (place == LEFT) {
						setMove(-byAtkMovex2, 0f);
					} else {
						setMove(byAtkMovex2, 0);
					}
				}
			} else {
				ismove = false;

				action = BYATK;
				// A place of 0 means no turn and no push; otherwise a Utils.getRandom(50) roll
				// decides whether the smaller byAtkMovex push happens.
				if (place != 0) {
					setOri(place != LEFT ? LEFT : RIGHT, true);
					if (Utils.getRandom(50)) {
						if (place == LEFT) {
							setMove(-byAtkMovex, 0f);
						} else {
							setMove(byAtkMovex, 0);
						}
					}

				}
				if (!setMessage(npcBAX, npcBAY, npcBAX2, npcByAtk)) {
					npcBs.setFrame(0);
				}

				playSound(2);
			}

			waitCount = 0;
			Wait = 3;
			return true;
		}
		return false;
	}

	@Override
	// 处理受攻击状态
	void dealByAtk1() {

		// At the end of the hit animation, a knockdown zeroes backAtkC and invic and counters with
		// the third attack. A flinch lets dealByAtk react, or else the boss waits. isBom is
		// cleared either way, so later hits register.
		if (npcBs.isLastFrame()) {
			frameIndex = 0;
			if (isBom) {
				backAtkC = 0;
				invic = 0;
				setAtk3();
			} else {
				if (!dealByAtk()) {
					setWait();
				}
			}

			isBom = false;
		}

	}

	@Override
	// 设置攻击动作
	void setAtk(float x1, float x2) {
		if (x1 >= x2) // 角色在怪物右边
		{
			setOri(RIGHT, true);

		} else // 角色在怪物左边
		{
			setOri(LEFT, true);
		}
		// 普通/旋转攻击
		if (Utils.getRandom(40)) {
			SKILL2 = true;
			atkType = TYPE2;
			setAtk2(x1, x2);
		} else {
			SKILL2 = false;
			if (setMessage(npcAX, npcAY, npcAX2, npcAtk)) {
				atkCount = 0;
				ismove = false;
				atk = Utils.getRandom(ATKMIN, ATKMAX);
				setAction(ATK);
			}
			atkType = TYPE1;
		}
	}

	@Override
	void dealHitAtk2(boolean is) {
		// The side follows type combined with the sprite's turn state. With type false and the
		// sprite turned, setOf's values give center_x - 40 to center_x + 348 and leg_y - 78 to
		// leg_y + 35.
		if (type ? !npcBs.isTurn() : npcBs.isTurn())
		{
			atkR.set(center_x + LATK2X, leg_y - LATK2Y2,
					center_x + LATK2X2, leg_y - LATK2Y);
		} else {
			atkR.set(center_x - LATK2X2, leg_y - LATK2Y2,
					center_x - LATK2X, leg_y - LATK2Y);
		}
	}

	void dealHitAtk3(boolean is) {
		// With setOf's values and is true, the box spans center_x - 378 to center_x + 200 and
		// leg_y - 118 to leg_y + 55; false mirrors it.
		if (is)
		{
			atkR.set(center_x - LATK3X2, leg_y - LATK3Y2,
					center_x - LATK3X, leg_y - LATK3Y);

		} else {
			atkR.set(center_x + LATK3X, leg_y - LATK3Y2,
					center_x + LATK3X2, leg_y - LATK3Y);

		}
	}

	@Override
	public RectF getNpcShadowF(boolean is) {
		// With false, callers get the current attack box instead of the shadow.
		return is ? super.getNpcShadowF(true) : atkR;
	}

	@Override
	void drawAdd(Canvas c) {
	}

	@Override
	void dealDie() {
		// Pays out only once: 8 MP, a move back to (300, 110), moods raised by pass * 200 (2000 at
		// pass 10), then the death animation.
		if (!bossDie) {
			HeroData.changeMp(8);
			setPosition(300, 110);
			MyScene.data.moods += MyScene.data.pass * 200;

			setMessage(npcDDX, npcDDY, npcDDX2, npcDie);

			setNpcDie();

			bossDie = true;
		}
	}

	@Override
	void nextFrame() {
		// After death, frames stop advancing at the last frame. The first arrival there plays the
		// sound, sets play state 3 and starts the hero's story.
		if (bossDie) {
			if (npcBs.isLastFrame()) {
				if (!isbossDie) {
					playSound(4);
					MyScreen.se.setPlayState((byte) 3);
					MyScreen.isStory = 1;
					hero.setStory();
					isbossDie = true;
				}
			} else {
				super.nextFrame();
			}
		} else
			super.nextFrame();
	}
}
