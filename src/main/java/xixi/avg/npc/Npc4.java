/*
 * Npc4 is an NPC that vanishes and reappears beside the hero. dealNpc1 (while isShow is set) and
 * dealType1 (while fleeing) both lead to dealShow. dealShow counts hideOnTime up to a random
 * hideTime while the NPC wanders in random directions. Show then runs a staged sequence: it plays
 * the die animation, stays undrawn for SHOW ticks, teleports near the hero with the show
 * animation, and finally walks or attacks through ShowEndAtk. isOnShow marks that sequence, hits
 * are refused while it is set, and accepted hits or catches restart hideOnTime.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.utlis.Utils;

public class Npc4 extends Npc3 {
	/**
	 * Horizontal and vertical margins that placeNearHero keeps between the hero's rectangle and
	 * the reappearance point.
	 */
	private static final int	OFFLR	= 40;
	private static final int	OFFUD	= 45;
	/**
	 * Bounds for the first hideTime roll; after each reappearance Show rerolls hideTime from 10 to
	 * 30 instead.
	 */
	private static final byte	TIMEMAX	= 60;
	private static final byte	TIMEMIN	= 10;
	/**
	 * Offsets passed to setMessage with the npc4Show animation when the NPC reappears.
	 */
	int npcSX = -164 , npcSY = 143 , npcSX2 = 0;
	/**
	 * Show stage: -1 means visible and not counting, 0 up to SHOW-1 means hidden and counting
	 * ticks, and -2 means the reappear animation is playing. draw renders only at -1 or -2.
	 */
	private byte		showTimeL	= -1;
	private byte		SHOW		= 10;
	/**
	 * hideOnTime counts ticks toward hideTime; -1 means the show sequence has started.
	 */
	private int hideTime , hideOnTime;
	/**
	 * True from the vanish until the reappear animation ends; setActionByAtk refuses hits and
	 * dealByAtk1 keeps driving dealShow while it is set.
	 */
	private boolean           isOnShow;
	
	public Npc4(HeroPlayer hero, byte npcName) {
		super(hero, false, npcName);
		SKILL1 = true;
		SKILL4 = false;
		oddOnAtkMiss = 30;
		setTextTureSp(NpcData.npc4Wait, NpcData.npc4Go, NpcData.npc4Atk, NpcData.npc4ByAtk, NpcData.npc4Down, NpcData.npc4Die,
				NpcData.npc4ByCatch, NpcData.npc4Down);
		speedMin = 35;
		speedMax = 60;
		speed = Utils.getRandom(8, 11);
		shadow_y2 = 15;
		catchw = 30;
		sib.setSpeed(15f, 14f);
		sib.setChangeSp(10f, 5f);
		throwY_ = 150;
		shadow_y = 55;
		ATKONX = 180;
		isShow = true;
		ismove = true;
		// Random delay in ticks before the first vanish; for example, a roll of 25 means dealShow
		// wanders for 25 calls first.
		hideTime = Utils.getRandom(TIMEMIN, TIMEMAX);
		setOf();						// 设置各动作的偏移数据
		setOri(LEFT, true);// 设置初始方向
		setAtkFram(3, 4);
		setAtkFram(true, true);

		// Uses the catch offsets that setOf has just filled in, so setOf must run before this
		// call.
		setMessage(npcBCX, npcBCY, npcBCX2, npcByCatch);
		accOdds = 8;
		accScope = 150;
		byatkOddS = 20;
		// Places the NPC LEG (260) pixels left of MyScreen.mapb, at y 50.
		setPosition(MyScreen.mapb - LEG, 50);

		initSound();
	}
	
	/**
	 * Leaves all Npc4 settings to the caller and only rolls the hide timer.
	 */
	public Npc4(HeroPlayer hero, boolean type, byte npcName) {
		super(hero, type, npcName);
		hideTime = Utils.getRandom(TIMEMIN, TIMEMAX);
	}

	/**
	 * Turns an existing NpcAction into this type for reuse: it applies the Npc4 stats, textures
	 * and offsets, then clears the bomb, HP display, play, die and flee flags. npc.setOf()
	 * dispatches on npc's own class, so the Npc4 offsets apply only when npc is an Npc4.
	 */
	public static void setNpc4(NpcAction npc) {
		npc.SKILL1 = true;
		npc.SKILL4 = false;
		npc.oddOnAtkMiss = 30;
		npc.setWait();
		npc.setTextTureSp(NpcData.npc4Wait, NpcData.npc4Go, NpcData.npc4Atk, NpcData.npc4ByAtk, NpcData.npc4Down, NpcData.npc4Die,
				NpcData.npc4ByCatch, NpcData.npc4Down);
		npc.speedMin = 35;
		npc.speedMax = 60;
		npc.speed = Utils.getRandom(8, 11);
		npc.shadow_y2 = 15;
		npc.catchw = 30;
		npc.sib.init();
		npc.sib.setSpeed(15f, 14f);
		npc.sib.setChangeSp(10f, 5f);
		npc.throwY_ = 150;
		npc.shadow_y = 55;
		npc.isShow = true;
		npc.ismove = true;
		npc.setOf();
		npc.setOri(LEFT, true);// 设置初始方向
		npc.setAtkFram(3, 4);
		npc.setAtkFram(true, true);
		npc.setMessage(npc.npcBCX, npc.npcBCY, npc.npcBCX2, npc.npcByCatch);
		npc.accOdds = 8;
		npc.accScope = 150;
		npc.byatkOddS = 20;
		npc.setPosition(MyScreen.mapb - npc.LEG, 50);
		
		npc.isBom = false;
		npc.isShowHp = false;
		npc.setIsPlay(false);
		npc.setDie(false);
		npc.isFlee = false;
	}
	
	/**
	 * Fills the drawing offsets used with each setMessage call, the body sizes CENTER, CENTER_ and
	 * LEG that placeNearHero relies on, and the attack box bounds.
	 */
	@Override
	void setOf() {
		npcWX = 0;
		npcWY = 0;
		npcWX2 = 0;
		
		npcGX = -5;
		npcGY = -8 ;
		npcGX2 = 6;
		
		npcAX = -85;
		npcAY = 89 ;
		npcAX2 = -206;


		npcBAX = -11;
		npcBAY = 2;
		npcBAX2 = -14+-5;
		
		npcDX = -164;
		npcDY = 103 ;
		npcDX2 = 24;
		
		npcDDX = -94;
		npcDDY = 73 ;
		npcDDX2 = 5;
		

		CENTER = 110;
		CENTER_ = 55;
		CENTERAtk = 180;
		LEG = 260;
		
		ATKX = 40;
		ATKX2 = 278;
		ATKY = 90;
		ATKY2 = 138;
		
		// The throw offsets reuse the down offsets.
		npcTX = npcDX; npcTY = npcDY ; npcTX2 = npcDX2;
		npcBCX = 48;
		npcBCY = -73 ;
		npcBCX2 = 48;
		catchX = 138;
		catchX2 =  25;
		catchY = -208;

		// These replace the ATKX to ATKY2 values assigned above, so they are the ones left set.
		ATKX = -10;
		ATKX2 = 278;
		ATKY = 70;
		ATKY2 = 158;
		
		is1 = false;
		is2 = false;
		is3 = true;
		is4 = false;
	}
	
	/**
	 * Skips drawing while showTimeL counts from 0 to SHOW-1, which keeps the NPC invisible between
	 * vanishing and reappearing.
	 */
	public void draw(Canvas batch) {
		if (showTimeL <= -1)
			super.draw(batch);
	}
	
	/**
	 * While fleeing, dealShow(true) runs the vanish sequence, and that path ends in an attack
	 * instead of walking.
	 */
	void dealType1() {
		if (isFlee)
			dealShow(true);
	}
	void setType1() {
		
	}
	/**
	 * During the show sequence, ticks in the hit state keep advancing it. Otherwise, at the end of
	 * the hit animation, the NPC clears bomb state (resetting invic only if it was bombed), adds 3
	 * to hideOnTime and returns to waiting.
	 */
	void dealByAtk1() {
		if(isOnShow)
			dealShow(true);
		else if (npcBs.isLastFrame()) {
			if(isBom)
				invic = 0;
			isBom = false;
			backAtkC = 0;
			hideOnTime+= 3;
			setWait();
		}
	}
	/**
	 * Hits are refused while isOnShow is set; an accepted hit restarts the hide timer from 0.
	 */
	public boolean setActionByAtk(boolean isPom, byte place, float atk) {
		if(!isOnShow)
			if(super.setActionByAtk(isPom, place, atk)) {
				hideOnTime = 0;
				return true;
			}
		return false;
	}
	int getType() { 
		return 1; 
	}
	void dealCatch() { 
		hideOnTime = 0;
	}
	
	/**
	 * While isShow is set the NPC wanders and vanishes instead of using the base behaviour;
	 * ShowEndAtk(false) clears isShow, so later ticks go to super.dealNpc1.
	 */
	void dealNpc1() {
		if (!isShow)
			super.dealNpc1();
		else {
			dealShow(false);
		}
	}
	
	/**
	 * Example: hideTime 25 and hideOnTime 0 give 25 calls of wandering before Show runs. On each
	 * call where countSpeed reaches Speed, a new random direction from 0 to 8 is picked and the
	 * interval is rerolled.
	 */
	private void dealShow(boolean is) {
		if(hideTime != hideOnTime && hideOnTime != -1){
			hideOnTime ++;
			if (countSpeed++ == Speed) {
				setOri((byte) Utils.getRandom(0, 8), true);
				countSpeed = 0;
				Speed = Utils.getRandom(SPEEDMIN, SPEEDMAX);
			}
		} else {
			Show(is);
		}
	}
	/**
	 * Each call advances at most one stage. hideOnTime stays -1 for the whole sequence, so the
	 * first branch fires only once; after that, showTimeL tells the later stages apart.
	 */
	private void Show(boolean is) {
		if(hideOnTime != -1) {
			hideOnTime = -1 ;
			isOnShow = true;
			setMessage(npcDDX, npcDDY, npcDDX2, npcDie);
			ismove = false;
		} else if(showTimeL == -2) {
			if (npcBs.isLastFrame()) {
				hideOnTime = 0;
				// Rolls a shorter delay for the next vanish than the one used at construction.
				hideTime = Utils.getRandom(10 , 30);
				showTimeL = -1;
				isOnShow = false;
				ShowEndAtk(is);
			}
		} else if (showTimeL != -1) {
			// With SHOW at 10, the NPC stays undrawn for 10 calls (showTimeL 0 to 9) before it
			// teleports.
			showTimeL++;
			if (showTimeL == SHOW) {
				setMessage(npcSX, npcSY, npcSX2, NpcData.npc4Show);
				placeNearHero();
				showTimeL = -2;
			}
		} else if (npcBs.isLastFrame()) {
			showTimeL = 0;
		}
	}
	/**
	 * is is true on the flee path and starts an attack at the new position. It is false on the
	 * initial appearance, where the NPC switches to walking and isShow is cleared.
	 */
	private void ShowEndAtk(boolean is) {
		if(is){
			setMessage(npcAX, npcAY, npcAX2, npcAtk);
			isFlee = false; 
			isAtkTrue = false;
			ismove = false;
			ATKONMAX = Utils.getRandom(1, 1);
			setAction(ATK);
		} else {
			setMessage(npcGX, npcGY, npcGX2, npcGo);
			setAction(GO);
			ismove = true;
			isShow = false;
			isFlee = false;
			isAtkTrue = false;
		}
	}
	
	/**
	 * Puts the NPC at a random corner of the hero's rectangle and turns it toward the hero. For
	 * example, R.left 500 gives rx = 500 - 40 - 55 - 110 + r = 295 + r, with r from getRandom(-40,
	 * 20). The y value is R.top or R.bottom minus 215 (45 - LEG 260), plus a random shift.
	 */
	private void  placeNearHero(){
		//逻辑变量
		float rx;
		float ry;
		
		RectF R = hero.getHeroRectF();
		switch (Utils.getRandom(1, 4)) {
		case 1:							//左上位置 至2,3象限边角
			ry = R.top + OFFUD - LEG + Utils.getRandom(22, 90);
			rx = R.left - OFFLR - CENTER_ - CENTER + Utils.getRandom(-40, 20);
			setOri(RIGHT, true);
			setPosition(rx, ry);
			break;
		case 2:							//左下位置 至3,4象限边角
			ry = R.bottom + OFFUD - LEG + Utils.getRandom(-45, 15);
			rx = R.left - OFFLR - CENTER_ - CENTER + Utils.getRandom(-40, 20);
			setOri(RIGHT, true);
			setPosition(rx, ry);
			break;
		case 3:							//右上位置 至1,2象限边角
			ry = R.top + OFFUD - LEG + Utils.getRandom(22, 90);
			rx = R.right + OFFLR + Utils.getRandom(-40, 0);
			setOri(LEFT, true);
			setPosition(rx, ry);
			break;
		case 4:							//右下位置 至1,4象限边角
			ry = R.bottom + OFFUD - LEG + Utils.getRandom(-45, 15);
			rx = R.right + OFFLR + Utils.getRandom(-40, 0);
			setOri(LEFT, true);
			setPosition(rx, ry);
			break;
		}
	}

}
