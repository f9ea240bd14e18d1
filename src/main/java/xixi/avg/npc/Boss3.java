/*
 * Variant of Boss2 that uses Boss2's bare constructor with type true and its own setOf values. It
 * chooses attacks by horizontal distance: beyond atk1 it fires a long beam, and closer it picks
 * the charge or a plain strike. Two overlay sprites, the beam and a strike effect, are placed when
 * an attack starts or steps, moved with the boss by setMove, drawn by drawAdd and hidden on a
 * landed hit. Its dealDie never sets bossDie, so Boss2's rewards and story hand-off do not run.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyGame;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Boss3 extends Boss2 {

	private final float onAtkX = 30;

	private BitmapsSprite effBs, lightBs;
	private boolean isDrawLight, isDrawEff;

	/**
	 * Replaces the values the constructor's final setOf call relies on, including the ATK3 offsets
	 * read by setAtk3. The beam box reaches 848 px ahead of the centre.
	 */
	@Override
	void setOf() {
		npcWX2 = 0;
		npcWY = 0;
		npcWX = -8;// 停止

		npcGX2 = 0;
		npcGY = 0;
		npcGX = -8;// 行走

		// 攻击动作
		npcAX2 = -11;
		npcAY = 76;
		npcAX = -52;

		// 受攻击动作
		npcBAX2 = 12;
		npcBAY = 6;
		npcBAX = -31;
		// 倒地动作
		npcDX2 = 12;
		npcDY = 6;
		npcDX = -31;

		// 死
		npcDDX2 = -59;
		npcDDY = 60;
		npcDDX = -100;

		// 角色受袭窗口
		CENTER = 92;
		CENTER_ = 60;
		CENTERAtk = 600;
		LEG = 200;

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

		ATK2X2 = 0;
		ATK2Y = 12;
		ATK2X = -94;

		ATK3X2 = 0;
		ATK3Y = 12;
		ATK3X = -94;

		LATK2X = -40;
		LATK2X2 = 848;
		LATK2Y = -10;
		LATK2Y2 = 140;

		LATK3X = -150;
		LATK3X2 = 250;
		LATK3Y = -15;
		LATK3Y2 = 148;
	}

	/**
	 * None of Boss2's full setup runs here. The attack slots are filled crosswise: boss3Atk2 goes
	 * to the third attack and boss3Atk3 to the second. speedX of 6.0 to 7.0 gives speedY 3.6 to
	 * 4.2.
	 */
	public Boss3(HeroPlayer hero, byte npcName) {
		super(hero, true, npcName);

		atk3 = NpcData.boss3Atk2;
		atk2 = NpcData.boss3Atk3;

		oddOnAtkMiss = 50;

		BACKATKMAX = 3;

		invi = 4;

		SKILL1 = true;
		SKILL4 = true;

		speedX = Utils.getRandom(60, 70) / 10.0f;
		speedY = 480 * speedX / 800.0f;

		speed = 16;

		lightBs = new BitmapsSprite(NpcData.boss3JG);
		effBs = new BitmapsSprite(NpcData.boss3Eff);

		shadow_y = 50.0f;
		shadow_y2 = 10.0f;
		catchw = 0.0f;

		setPosition(300, 200);

		throwY_ = 0.0f;

		WAITMAX = 12;
		WAITMIN = 5;

		atk1 = 150;

		sib.setSpeed(5f, 12f);
		sib.setChangeSp(0.5f, 5f);

		setTextTureSp(NpcData.boss3Wait, NpcData.boss3Go, NpcData.boss3Atk,
				NpcData.boss3ByAtk, NpcData.boss3ByAtk, NpcData.boss3Die, null,
				NpcData.boss3Go);

		npcBs.setFrameSequenceTrue(npcWait, null);
		setOri(RIGHT, true);

		// 设置第二种攻击
		setAtkFram2(4, 5, 6, 7, 8, 9, 10);
		setAtkFram2(true, true, true, true, true, true, true, true);
		// 设置第一种攻击增加可攻击帧数
		setAtkFram(5);
		setAtkFram(true);
		// 第三种攻击
		setAtkFram3(3, 4, 5);
		setAtkFram3(true, true, true);
		SKILL5 = true;
		byatkOddS = 30;
		accOdds = -1;
		SKILL3 = true;

		setOf();

	}

	@Override
	void setAtk(float x1, float x2) {
		if (x1 >= x2) // 角色在怪物右边
		{
			setOri(RIGHT, true);

		} else // 角色在怪物左边
		{
			setOri(LEFT, true);
		}
		// A hero more than atk1 (150) pixels away draws the long light-beam attack; a closer hero
		// gets the melee choice in dealChangeAtk.
		if (x1 > x2) {
			if (x1 - x2 > atk1) {
				atkType = TYPE2;
				lightBs.setFrame(0);
				lightBs.setTurn(false);
				lightBs.setPosition(center_x + 50.0f, leg_y - 160);
				setAtk2(x1, x2);
			} else {
				SKILL2 = false;
				dealChangeAtk();
			}
		} else {
			if (x2 - x1 > atk1) {
				atkType = TYPE2;
				lightBs.setFrame(0);
				lightBs.setTurn(true);
				lightBs.setPosition(center_x - 891.0f - 50.0f, leg_y - 160);
				setAtk2(x1, x2);
			} else {
				dealChangeAtk();
			}
		}

	}

	private void dealChangeAtk() {
		// 普通/旋转攻击
		if (Utils.getRandom(40)) {

			atkType = TYPE3;
			setAtk3();
		} else {
			if (setMessage(npcAX, npcAY, npcAX2, npcAtk)) {
				atkCount = 0;
				atk = Utils.getRandom(ATKMIN, ATKMAX);
				setAction(ATK);
			}
			atkType = TYPE1;
		}
	}

	@Override
	void atk2() {
		// On each listed hit frame except the last entry, the beam steps one frame, stopping at
		// its own last frame, and is shown. The hit test runs every time. The beam is hidden and
		// rewound two frames before the boss animation ends.
		if (npcBs.isFrame(frame2[frameIndex])) {

			if (frameIndex < frame2.length - 1) {
				frameIndex++;

				if (!lightBs.isLastFrame()) {
					lightBs.NextFrame();
				}
				isDrawLight = true;
			}
			RectF R = hero.getHeroRectF();
			dealHitAtk2(getIsTurn());

			if (Utils.isRectF(atkR, R)) {

				if (hero.setActionByAtk(framBom2[frameIndex], this)) {
					isAtkTrue = true;
				}
			}

		}
		if (npcBs.isFrame(npcBs.getLastFrame() - 2)) {
			isDrawLight = false;
			lightBs.setFrame(0);

		}
	}

	@Override
	void dealHitAtk2(boolean is) {
		if (type ? !npcBs.isTurn() : npcBs.isTurn())
		{
			atkR.set(center_x + LATK2X, leg_y - LATK2Y2,
					center_x + LATK2X2, leg_y - LATK2Y);
		} else {
			atkR.set(center_x - LATK2X2, leg_y - LATK2Y2,
					center_x - LATK2X, leg_y - LATK2Y);
		}
	}

	@Override
	public boolean setActionByAtk(boolean isPom, byte place, float atk) {

		// A landed hit cancels both overlays so they do not linger over the hit animation.
		boolean is = super.setActionByAtk(isPom, place, atk);
		if (is) {
			isDrawLight = false;
			isDrawEff = false;
			lightBs.setFrame(0);
			effBs.setFrame(0);
		}
		return is;
	}

	@Override
	void drawAdd(Canvas c) {
		if (isDrawLight)
			lightBs.paint(c);

		if (isDrawEff)
			effBs.paint(c);
	}

	@Override
	public void setMove(float SPEED_LR, float SPEED_UD) {
		// Moves the visible overlays by the same amount so they stay attached to the boss.
		super.setMove(SPEED_LR, SPEED_UD);

		if (isDrawLight)
			lightBs.move(SPEED_LR, SPEED_UD);

		if (isDrawEff)
			effBs.move(SPEED_LR, SPEED_UD);

	}

	@Override
	void atk() {
		// frameIndex wraps to 0 when out of range and after the last entry, so the list repeats
		// within one swing. On each hit frame the effect is shown on the facing side; unflipped,
		// the box spans center_x - 10 to center_x + 328. The effect hides on the last frame.
		if (frameIndex >= frame.length)
			frameIndex = 0;
		if (npcBs.isFrame(frame[frameIndex])) {
			isDrawEff = true;
			RectF R = hero.getHeroRectF();

			if (type ? !npcBs.isTurn() : npcBs.isTurn()) {
				atkR.set(center_x + ATKX, leg_y - ATKY2, center_x
						+ ATKX2, leg_y - ATKY);

				effBs.setTurn(false);
				effBs.setPosition(center_x + 50.0f, leg_y - 160);

				if (Utils.isRectF(atkR, R)) {
					if (hero.setActionByAtk(framBom[frameIndex], this)) {
						isAtkTrue = true;
					}
				}
			} else {
				atkR.set(center_x - ATKX2, leg_y - ATKY2, center_x
						- ATKX, leg_y - ATKY);

				effBs.setTurn(true);

				effBs.setPosition(center_x - 160.0f, leg_y - 160);

				if (Utils.isRectF(atkR, R)) {
					if (hero.setActionByAtk(framBom[frameIndex], this)) {
						isAtkTrue = true;
					}
				}
			}
			if (frameIndex < frame.length - 1) {
				frameIndex++;
			} else {
				frameIndex = 0;
			}
		}

		if (npcBs.isLastFrame()) {
			isDrawEff = false;
		}

	}

	// ===================数据设置====================//

	@Override
	void getPlace() {
		// At sprite (300, 200) the centre is 392 and the feet 400. The body box is then 332 to 452
		// by 200 to 400, and the sensing zone reaches 600 px toward the facing side between y 230
		// and 370.
		center_x = npcBs.getX() + CENTER; // 中心点
		leg_y = npcBs.getY() + LEG;

		hitIsAtk.set(center_x - CENTER_, this.leg_y - LEG,
				this.center_x + CENTER_, this.leg_y);

		if (getIsTurn())
			hitOnAtk.set(this.center_x - CENTERAtk, this.leg_y
					- LEG + 30, this.center_x, this.leg_y - 30);
		else
			hitOnAtk.set(this.center_x, this.leg_y - LEG + 30,
					this.center_x + CENTERAtk, this.leg_y - 30);

		shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
	}

	@Override
	public RectF getNpcShadowF(boolean is) {
		return is ? super.getNpcShadowF(true) : atkR;
	}

	@Override
	void dealDie() {
		// Waits for the death animation's last frame, then sets isDie and isPlay; no rewards are
		// paid.
		if (npcBs.isLastFrame()) {
			isDie = true;
			isPlay = true;
		}
	}
}
