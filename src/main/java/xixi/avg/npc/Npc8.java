/*
 * Defines an enemy that charges the hero and blows itself up. The constructor fixes its speeds,
 * frames and offsets. Each tick dealNpc1 routes by action; in ATK, dealAtk tests its reach box and
 * steers toward the hero through dealHitHeroS2 and dealHitHero2. Contact, or closing to within one
 * step on both axes, starts the explosion, after which only the blast runs.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Npc8 extends Npc7 {
	/**
	 * Half-width of the blast box; it reaches 100 above and below leg_y, so the box is 240 by 200
	 * pixels.
	 */
	private int dieR = 120;
	private int dieB = 50;
	/**
	 * Set when the explosion starts; from then on dealNpc1 ignores action.
	 */
	private boolean isAccDie;
	/**
	 * Set on the first ATK tick and not cleared in this class, so after a hit dealByAtk1 resumes
	 * attacking instead of waiting.
	 */
	private boolean isAtk = false;

	public Npc8(HeroPlayer hero, byte npcName) {
		super(hero, false, npcName);
		oddOnAtkMiss = 45;
		speed = Utils.getRandom(8, 13);
		SKILL1 = false;
		SKILL2 = false;
		SKILL3 = true;
		SKILL4 = true;
		byatkOddS = 15;

		// The hit frames double as the knockdown and thrown animations.
		setTextTureSp(NpcData.npc8Wait, NpcData.npc8Go, NpcData.npc8Atk,
				NpcData.npc8ByAtk, NpcData.npc8ByAtk, NpcData.npc8Die,
				NpcData.npc8ByCatch, NpcData.npc8ByAtk);

		// speedX lands near 5.0 to 5.5, and speedY keeps a 480:800 ratio to it, so speedX 5.0
		// gives speedY 3.0.
		speedX = Utils.getRandom(50, 55) / 10.0f;
		speedY = 480 * speedX / 800.0f;

		shadow_y = 45;
		shadow_y2 = 10;
		catchw = 15;

		npcBs.setFrameSequenceTrue(npcWait, null);
		setPosition(100, 200);
		npcBs.setISFrame(false, 0);
		throwY_ = 120;
		setOf();
		setAtkFram(3);
		setAtkFram(false);
		setOri(LEFT, true);
	}

	public Npc8(HeroPlayer hero, boolean type, byte npcName) {
		super(hero, type, npcName);
	}

	@Override
	void setOf() {
		npcWX = -38;
		npcWY = 0;
		npcWX2 = 0;
		npcGX = -38;
		npcGY = 0;
		npcGX2 = 0;
		npcAX = -12;
		npcAY = 29;
		npcAX2 = -12;
		npcBAX = -10;
		npcBAY = -13;
		npcBAX2 = -30;
		npcDX = -10;
		npcDY = -13;
		npcDX2 = -30;
		npcDDX = -64;
		npcDDY = -12;
		npcDDX2 = -48;

		npcBCX = 0;
		npcBCX2 = 0;
		npcBCY = 0;

		npcTX = 0;
		npcTY = 0;
		npcTX2 = 0;

		catchX = 100;
		catchX2 = -6;
		catchY = -166;

		CENTER = 37;
		CENTER_ = 30;
		CENTERAtk = 150;
		LEG = 132;
		ATKX = -65;
		ATKX2 = 65;
		ATKY = -20;
		ATKY2 = 148;

		is1 = false;
		is2 = true;
		is3 = false;
		is4 = false;
	}

	@Override
	void dealNpc1() {
		// Once exploding, the action switch is skipped. After frame 1 the hero is hit on every
		// tick it stays inside the blast box; the last frame marks this NPC dead and played.
		if (isAccDie) {
			if (npcBs.isLastFrame()) {
				isDie = true;
				isPlay = true;
			} else if (npcBs.getFrame() > 1) {
				atkR.set(center_x - dieR, leg_y - 100, center_x + dieR, leg_y
						+ 100);
				if (Utils.isRectF(atkR, hero.getHeroRectF())) {
					hero.setActionByAtk(true, this);
				}
			}
			return;
		}
		switch (action) {
		case NpcAction.WAIT:
			dealWait();
			break;
		case NpcAction.GO:
			heroVsNpc();
			npcActionDeal();
			break;
		case NpcAction.ATK:
			isAtk = true;
			ismove = true;
			dealAtk();
			break;
		case NpcAction.BYATK:
			dealByAtk1();
			break;
		case NpcAction.DIE:
			super.dealDie();
			break;
		}

	}

	@Override
	void dealAtk() {
		RectF R = hero.getHeroRectF();
		// With these offsets the reach box is 170 wide and runs from 168 above leg_y to 20 below
		// it. It is tested only on frames not divisible by 3; touching bodies start the explosion,
		// otherwise the hero takes a light hit.
		if (npcBs.getFrame() % 3 != 0) {
			atkR.set(center_x + ATKX - 20, leg_y - ATKY2 - 20, center_x + ATKX2
					+ 20, leg_y - ATKY);
			if (Utils.isRectF(R, atkR)) {
				if (Utils.isRectF(getNpcRectF(), R)) {
					isBom = true;
					setMessage(npcDDX, npcDDY, npcDDX2, npcDie);
					isAccDie = true;
					ismove = false;
				} else {
					hero.setActionByAtk(false, this);
				}
			}
		}
		dealHitHeroS2(R);
	}

	void dealHitHeroS2(RectF R) {
		// A diagonal is chosen only when the hero is at least one step clear both horizontally and
		// vertically; otherwise dealHitHero2 closes one axis at a time.
		if (hitIsAtk.left - speedX >= R.right && leg_y - speedY >= hero.leg_y) {
			setOri(LEFTTOP, true);
		} else if (hitIsAtk.right + speedX <= R.left
				&& leg_y + speedY <= hero.leg_y) {
			setOri(RIGHTDOWN, true);
		} else if (hitIsAtk.left - speedX >= R.right
				&& leg_y + speedY <= hero.leg_y) {
			setOri(LEFTDOWN, true);
		} else if (hitIsAtk.right + speedX <= R.left
				&& leg_y - speedY >= hero.leg_y) {
			setOri(RIGHTTOP, true);
		} else {
			dealHitHero2(R);
		}
	}

	void dealHitHero2(RectF R) {
		if (hitIsAtk.left - speedX >= R.right) {
			setOri(LEFT, true);
		} else if (hitIsAtk.right + speedX <= R.left) {
			setOri(RIGHT, true);
		} else if (leg_y - speedY >= hero.leg_y) {
			setOri(UP, true);
		} else if (leg_y + speedY <= hero.leg_y) {
			setOri(DOWN, true);
		} else {
			npcAndHero();
		}
	}

	/**
	 * Reached when the hero is within one step on both axes: the NPC switches to its death frames
	 * and stops moving.
	 */
	void npcAndHero() {
		isBom = true;
		setMessage(npcDDX, npcDDY, npcDDX2, npcDie);
		isAccDie = true;
		ismove = false;
	}

	@Override
	void dealByAtk1() {
		if (npcBs.isLastFrame()) {
			if (isBom) {
				invic = 0;// 无敌状态结束
			}
			isBom = false;
			backAtkC = 0;
			if (isAtk) {
				setAtk(0, 0);
			} else {
				setWait();
			}
		}
	}
}
