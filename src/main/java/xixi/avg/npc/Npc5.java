/*
 * Npc5 is an NPC with a long-reaching second attack. setAtk chooses between the base attack and
 * setAtk2 by horizontal distance. atk2 then steps through frame2 each time the animation reaches a
 * listed frame, widens the hit box in dealHitAtk2 and hits the hero when the box overlaps the
 * hero's rectangle. dealFlee and dealAtkAgain steer the NPC while isFlee is set and can launch the
 * second attack directly; isAgain records that, and setWait clears it. setNpc5 and the static
 * setOf write the same settings onto an existing NpcAction.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Npc5 extends Npc1{
	/**
	 * Horizontal distance in pixels above which setAtk uses the second attack.
	 */
	int atk1 = 100;
	int LATK2X;
	int LATK2X2;
	int LATK2Y;
	int LATK2Y2;
	/**
	 * Set when dealAtkAgain launches the second attack; cleared by setWait.
	 */
	boolean isAgain;
	
	public Npc5(HeroPlayer hero, byte npcName) {
		super(hero, false , npcName);
		oddOnAtkMiss = 20;
		atk2 = NpcData.npc5Atk2;
		BACKATKMAX = 2;
		SKILL1 = true;
		SKILL4 = true;
		speed = Utils.getRandom(8,10);
		// For example, a roll of 60 gives speedX 6.0 and speedY 480 * 6.0 / 800 = 3.6, keeping the
		// 480:800 ratio between the two axes.
		speedX = Utils.getRandom(55,70)/10f;
		speedY = 480 * speedX / 800;
		
		shadow_y = 30;
		shadow_y2 = 10;
		catchw = 0;
		setPosition(200, 200);
		npcBs.setISFrame(false, 0);
		npcBs.setTurn(true);
		throwY_ = 0;
		setOf();						// 设置各动作的偏移数据
		
		WAITMAX = 20;
		WAITMIN = 5;
		setAtkFram(4);
		setAtkFram(false);
		
		sib.setSpeed(5f, 12f);
		sib.setChangeSp(0.5f, 5f);
		
		setTextTureSp(NpcData.npc5Wait, NpcData.npc5Go, NpcData.npc5Atk, NpcData.npc5ByAtk,
				NpcData.npc5Down, NpcData.npc5Die ,NpcData.npc5Wait ,NpcData.npc5Down);
		npcBs.setFrameSequenceTrue(npcWait, null);
		setOri(LEFT, true);// 设置初始方向
		// Animation frames at which atk2 advances frameIndex and rechecks the hit box.
		setAtkFram2(4, 5, 6, 7, 8, 9, 10, 11, 12);
		setAtkFram2(true, true, true, true, true, true, true, true, true, true, true);
		SKILL5 = true;
		byatkOddS = 20;
		accOdds = 10;
		SKILL3 = true;
		
		initSound();
	}
	
	/**
	 * Leaves all configuration to the caller.
	 */
	public Npc5(HeroPlayer hero, boolean type, byte npcName) {
		super(hero, type, npcName);
	}
	
	/**
	 * Reconfigures a reused NpcAction as this type, setting npcName to 4 and type to false, and
	 * clears its bomb, HP display, play, die and flee state. npc.setOf() dispatches on npc's own
	 * class.
	 */
	public static void setNpc5(NpcAction npc) {
		npc.type = false;
		npc.npcName = 4;
		npc.oddOnAtkMiss = 20;
		
		npc.atk2 = NpcData.npc5Atk2;
		npc.BACKATKMAX = 2;
		npc.SKILL1 = true;
		npc.SKILL4 = true;
		npc.speed = Utils.getRandom(8,10);
		npc.speedX = Utils.getRandom(55,70)/10f;
		npc.speedY = 480 * npc.speedX / 800;
		
		npc.shadow_y = 30;
		npc.shadow_y2 = 10;
		npc.catchw = 0;
		npc.setPosition(200, 200);
		npc.npcBs.setISFrame(false, 0);
		npc.npcBs.setTurn(true);
		npc.throwY_ = 0;
		npc.setOf();						// 设置各动作的偏移数据
		
		npc.WAITMAX = 20;
		npc.WAITMIN = 5;
		npc.setAtkFram(4);
		npc.setAtkFram(false);
		
		npc.sib.init();
		npc.sib.setSpeed(5f, 12f);
		npc.sib.setChangeSp(0.5f, 5f);
		npc.setTextTureSp(NpcData.npc5Wait, NpcData.npc5Go, NpcData.npc5Atk, NpcData.npc5ByAtk,
				NpcData.npc5Down, NpcData.npc5Die ,NpcData.npc5Wait ,NpcData.npc5Down);
		npc.setWait();
		npc.setOri(LEFT, true);// 设置初始方向
		npc.setAtkFram2(4, 5, 6, 7, 8, 9, 10, 11, 12);
		npc.setAtkFram2(true, true, true, true, true, true, true, true, true, true, true);
		npc.SKILL5 = true;
		npc.byatkOddS = 20;
		npc.accOdds = 10;
		npc.SKILL3 = true;
		
		npc.isBom = false;
		npc.isShowHp = false;
		npc.setIsPlay(false);
		npc.setDie(false);
		npc.isFlee = false;
		
	}
	
	/**
	 * Offsets for this type; the catch-pose and throw offsets are zero and all is flags are false.
	 */
	void setOf() {
		npcWX = -55;
		npcWY = 0;
		npcWX2 = 0;
		
		npcGX = -56;
		npcGY = 8;
		npcGX2 = 9;
		
		npcAX = -88;
		npcAY = 23;
		npcAX2 = -130;

		npcBAX = -72;
		npcBAY = 29;
		npcBAX2 = -14;
		
		npcDX = -213;
		npcDY = 94;
		npcDX2 = 4;
		
		npcDDX = -213;
		npcDDY = 94;
		npcDDX2 = 4;
		
		npcBCX = 0;
		npcBCX2 = 0;
		npcBCY = 0;
		npcTX = 0;
		npcTY = 0;
		npcTX2 = 0;
		catchX = 100;
		catchX2 = -6;
		catchY = -166;
		
		CENTER = 108;
		CENTER_ = 70;
		CENTERAtk = 300;
		LEG = 124;
		
		ATKX = -10;
		ATKX2 = 278;
		ATKY = 90;
		ATKY2 = 138;
		
		is1 = false;
		is2 = false;
		is3 = false;
		is4 = false;
	}
	
	/**
	 * Writes the same values as the instance setOf onto any NpcAction, whatever its class.
	 */
	public static void setOf(NpcAction npc) {
		npc.npcWX = -55;
		npc.npcWY = 0;
		npc.npcWX2 = 0;
		
		npc.npcGX = -56;
		npc.npcGY = 8;
		npc.npcGX2 = 9;
		
		npc.npcAX = -88;
		npc.npcAY = 23;
		npc.npcAX2 = -130;

		npc.npcBAX = -72;
		npc.npcBAY = 29;
		npc.npcBAX2 = -14;
		
		npc.npcDX = -213;
		npc.npcDY = 94;
		npc.npcDX2 = 4;
		
		npc.npcDDX = -213;
		npc.npcDDY = 94;
		npc.npcDDX2 = 4;
		
		npc.npcBCX = 0;
		npc.npcBCX2 = 0;
		npc.npcBCY = 0;
		npc.npcTX = 0;
		npc.npcTY = 0;
		npc.npcTX2 = 0;
		npc.catchX = 100;
		npc.catchX2 = -6;
		npc.catchY = -166;
		
		npc.CENTER = 108;
		npc.CENTER_ = 70;
		npc.CENTERAtk = 300;
		npc.LEG = 124;
		
		npc.ATKX = -10;
		npc.ATKX2 = 278;
		npc.ATKY = 90;
		npc.ATKY2 = 138;
		
		npc.is1 = false;
		npc.is2 = false;
		npc.is3 = false;
		npc.is4 = false;
	}
	
	/**
	 * Uses the distance between x and x2 in either order. For example, x 300 and x2 150 differ by
	 * 150, which is more than atk1 (100), so the second attack starts; x 120 and x2 200 differ by
	 * 80, so the base attack runs.
	 */
	void setAtk(float x, float x2) {
		if (x > x2) {
			if (x - x2 > atk1) {
				SKILL2 = true;
				setAtk2(x, x2);
			} else {
				SKILL2 = false;
				super.setAtk(x, x2);
			}
		} else {
			if (x2 - x > atk1) {
				SKILL2 = true;
				setAtk2(x, x2);
			} else {
				SKILL2 = false;
				super.setAtk(x, x2);
			}
		}
	
	}
	/**
	 * x and x2 are not read. Starts the attack animation with the atk2 offsets, resets atkCount,
	 * stops movement and rolls damage between ATKMIN and ATKMAX.
	 */
	void setAtk2(float x, float x2) {
		setMessage(ATK2X, ATK2Y, ATK2X2, atk2);
		atkCount = 0;
		ismove = false;
		atk = Utils.getRandom(ATKMIN, ATKMAX);// 获取攻击力大小
		setAction(ATK);
	}
	
	/**
	 * Gap between center_x and the near edge of the atk2 hit box.
	 */
	private int atk2Space = 35;
	/**
	 * Offsets passed to setMessage with atk2 when the second attack starts.
	 */
	int ATK2X2 = -163;
	int ATK2Y = 18;
	int ATK2X = -72;
	/**
	 * Runs during the second attack. At each frame listed in frame2, frameIndex rises by one and
	 * stops at the last index. The hit box is then rebuilt for the new index, and framBom2 at that
	 * index goes to the hero. isAtkTrue records that the hero accepted the hit.
	 */
	@Override
	void atk2() {
		if (npcBs.isFrame(frame2[frameIndex])) {
			if(frameIndex == 0)
				playSound(5);
			if (frameIndex < frame2.length-1)
				frameIndex++;
			RectF R = hero.getHeroRectF();
			dealHitAtk2(getIsTurn());
			if (Utils.isRectF(atkR, R)) {
				if (hero.setActionByAtk(framBom2[frameIndex], this)) // 进行攻击英雄
					isAtkTrue = true;
			}
		}
	}
	
	/**
	 * Grows atkR with frameIndex; vertically it always spans leg_y - LEG to leg_y. When is is true
	 * the box reaches left from center_x - 35, otherwise right from center_x + 35. For example,
	 * frameIndex 5 with is false and center_x 400 gives x 435 to 535. Indexes without a case, such
	 * as 2 and 3, keep the previous box.
	 */
	void dealHitAtk2(boolean is) {
		switch(frameIndex) {
		case 0:
			playSound(5);
			break;
		case 1:
		case 4:
			if (is) {
				atkR.set(center_x -atk2Space - 80, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 50, leg_y);
			}
			break;
		case 5:
			if (is) {
				atkR.set(center_x -atk2Space - 130, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 100, leg_y);
			}
			break;
		case 6:
			if (is) {
				atkR.set(center_x -atk2Space - 150, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 120, leg_y);
			}
			break;
		case 7:
		case 8:
			if (is) {
				atkR.set(center_x -atk2Space - 190, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 160, leg_y);
			}
			break;
		case 9:
		case 10:
			if (is) {
				atkR.set(center_x -atk2Space - 210, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 180, leg_y);
			}
			break;
		case 11:
		case 12:
			if (is) {
				atkR.set(center_x -atk2Space - 230, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 200, leg_y);
			}
			break;
		case 13:
			if (is) {
				atkR.set(center_x -atk2Space - 250, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 220, leg_y);
			}
			break;
		case 14:
			if (is) {
				atkR.set(center_x -atk2Space - 270, leg_y - LEG, center_x -atk2Space, leg_y);
			} else{
				atkR.set(center_x + atk2Space, leg_y - LEG, center_x + atk2Space + 240, leg_y);
			}
			break;
		}
	}

	/**
	 * Until isAgain is set, dealAtkAgain decides the move. After that, runPlace 2 and any other
	 * value pick opposite sides for the same comparison of the hero's centre with hitIsAtk's
	 * centre.
	 */
	void dealFlee() {
		if(isFlee) {
			if (!isAgain)
				dealAtkAgain();
			else if (runPlace == 2) {
				RectF R = hero.getHeroRectF();
				float x = R.centerX();
				float x2 = hitIsAtk.centerX();
				if (x >= x2)
					setOri(LEFT, false);
				else
					setOri(RIGHT, false);
				npcActionDeal();
			} else {
				RectF R = hero.getHeroRectF();
				float x = R.centerX();
				float x2 = hitIsAtk.centerX();
				if (x >= x2)
					setOri(RIGHT, false);
				else
					setOri(LEFT, false);
				npcActionDeal();
			}
		}
	}
	
	/**重复攻击*/
	void dealAtkAgain() {
		frameIndex = 0;
		if (countAction == 0) {
			RectF R = hero.getHeroRectF();
			float x = R.centerX();
			float x2 = hitIsAtk.centerX();
			if (x >= x2)
				setOri(LEFT, false);	
			else
				setOri(RIGHT, false);
			npcActionDeal();
		} else if (SKILL2) {
			if (runPlace == 2)
				setOri(DOWN, false);	
			else
				setOri(UP, false);
			npcActionDeal();
		} else if (!isAgain) {
			if (!atkHero()) {
				setGo();
			} else {
				SKILL2 = true;
				setAtk2(0, 0);
				isFlee = false;
				isAgain = true;
			}
		}
	}
	
	/**
	 * Besides showing the wait animation, clears isAgain so the repeat attack can be used again,
	 * and stops movement and fleeing; returns the setMessage result.
	 */
	public boolean setWait() {
		setAction(WAIT);
		isAgain = false;
		ismove = false;
		isFlee = false;
		return setMessage(npcWX, npcWY, npcWX2, npcWait);
	}
}
