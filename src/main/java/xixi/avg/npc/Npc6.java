/*
 * Drives a fire-effect enemy that, besides the walking, attacking and fleeing handled by the Npc1
 * base, now and then sinks into its down animation and reappears beside the hero. deal() runs the
 * base logic only while the vanish skill is off, and on every tenth call it steps the skill timer
 * and the skill animation. dealTrue picks one of two flee patterns, which dealFlee then runs each
 * tick. The first faces away and then strikes; the second runs to one side of the hero, climbs or
 * drops to the hero's row and strikes, repeating this several times.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

/**
 * 6号怪物，
 * 特效：火，技能：消失后出现在英雄附近
 *
 */
public class Npc6 extends Npc1 {
	/**
	 * Skill timer: counts dealTimeAtk checks (one per ten deal calls) made while the NPC walks or
	 * waits, and is compared with Sk1waitTime, which is redrawn from SK1MIN..SK1MAX each time the
	 * skill fires.
	 */
	private byte SK1onTime;
	private int Sk1waitTime;
	/**
	 * Set from the moment the vanish skill starts until the reappear animation ends; it gates
	 * deal(), setActionByAtk and the skill timer.
	 */
	private boolean isSk1;
	/**
	 * Horizontal and vertical spacing used by placeNearHero to pick a spot beside the hero
	 * rectangle.
	 */
	private static final int OFFLR = 40;
	private static final int OFFUD = 45;
	private int SK1MIN,SK1MAX;
	/**
	 * Splits the skill in two: false while the down animation plays at the old spot, true after
	 * placeNearHero has moved the NPC and the second animation plays.
	 */
	private boolean isReappearing;
	
	/**
	 * Counts deal() calls so that dealSk1 runs on every tenth one.
	 */
	private int tickCount2 = 0;
	public Npc6(HeroPlayer hero,byte npcName) {
		super(hero, true,npcName);
		oddOnAtkMiss = 30;
		
		SKILL1 = true;
		SKILL4 = true;
		SKILL3 = true;
		setTextTureSp(NpcData.npc6Wait, NpcData.npc6Go, NpcData.npc6Atk, NpcData.npc6ByAtk, NpcData.npc6Down,
				NpcData.npc6Die, NpcData.npc6Show, NpcData.npc6Down);
		speed = Utils.getRandom(10, 13);// 行走速度
		speedMin = 40;
		speedMax = 65;
		speedX = (float) Utils.getRandom(speedMin, speedMax) / 10;
		speedY = speedX * 480 / 800f;
		shadow_y2 = 15;
		catchw = 30;
		throwY_ = 150;
		shadow_y = 70;
		ismove = true;
		setOf();
		setOri(LEFT, true);
		setAtkFram(2);
		setAtkFram(true);
		setPosition(300, 150);// 初始化位置
		setMessage(npcBCX, npcBCY, npcBCX2, npcByCatch);
		accOdds = 8;
		accScope = 140;
		byatkOddS = 20;
		// Because the timer is checked every tenth deal call, 25 to 50 checks space the vanish
		// skill roughly 250 to 500 calls of walking or waiting apart.
		setTime(25, 50);
	}

	public Npc6(HeroPlayer hero, boolean type,byte npcName) {
		super(hero, type,npcName);
	}
	void setTime(int SK1MIN, int SK1MAX) {
		this.SK1MAX = SK1MAX;
		this.SK1MIN = SK1MIN;
	}

	// 设置偏移
	@Override
	void setOf() {
		// 等待动画偏移	
		npcWX2 = -0;
		npcWY = -0;
		npcWX = -18;
		// 走路动画的偏移量
		npcGX2 = -10;
		npcGY = -5;
		npcGX = 0;
		// 攻击动画
		npcAX2 = -105;
		npcAY = 70;
		npcAX = -100;
		//被攻击动画
		npcBAX2 = 0;
		npcBAY = -3;
		npcBAX = 30;
		// 倒下去的动画
		npcDX2 = 5;
		npcDY = -6;
		npcDX = 16;
		npcDDX2 = 5;
		npcDDY = -6;
		npcDDX = 16;
		// 中心点的偏移量构形
		CENTER = 81;
		CENTER_ = 46;
		CENTERAtk = 180;
		LEG = 195;
		ATKX = -50;
		ATKX2 = 178;
		ATKY = -20;
		ATKY2 = 118;
		
		is1 = false;//不用水特效
		is2 = false;
		is3 = true;//用火特效
		is4 = false;
	}

	/**
	 * If the NPC's hitOnAtk box touches the hero, control passes to dealHitMove. Otherwise the NPC
	 * turns diagonally toward the hero, but only when its attack box lies more than one step
	 * beyond the hero horizontally and its leg_y differs by more than one step. If either axis is
	 * already within a step, no branch matches and the orientation stays.
	 */
	void dealGo() {
		RectF R = hero.getHeroRectF();
		if (Utils.isRect(hitOnAtk, R)) {//当英雄先攻击
			dealHitMove(R);
		} else if(hitIsAtk.left - speedX> R.right
				&& leg_y - speedY > hero.leg_y) {
			setOri(LEFTTOP, true);
		} else if(hitIsAtk.right + speedX < R.left
				&& leg_y + speedY < hero.leg_y) {
			setOri(RIGHTDOWN, true);
		} else if(hitIsAtk.left - speedX > R.right
				&& leg_y + speedY < hero.leg_y) {
			setOri(LEFTDOWN, true);
		} else if(hitIsAtk.right + speedX < R.left
				&& leg_y - speedY > hero.leg_y) {
			setOri(RIGHTTOP, true);
		}
	}

	private int movex = 220, movexMin = 80;
	int ATKONX = 140;//如果怪没在攻击状态一下的跑的距离
	/**
	 * Once in contact, holds the NPC at a middle horizontal distance from the hero unless it has
	 * already swung atk times, in which case npcOnAtk takes over. Closer than movexMin it heads
	 * away, farther than movex it heads back, and the vertical part follows the hero's bottom
	 * edge. Example: hero centre 300, NPC centre 250, gap 50 < 80, so it goes LEFTTOP or LEFTDOWN;
	 * a gap between 80 and 220 changes nothing.
	 */
	private void dealHitMove(RectF R) {
		if (atkCount >= atk) {//是否后退
			npcOnAtk(R, true);
		} else {
			float x = R.centerX();
			float x2 = hitIsAtk.centerX();

			float y = R.bottom;
			float y2 = hitIsAtk.bottom;
			if (x > x2) {
				if (x - x2 < movexMin) {
					if (y < y2) {
						setOri(LEFTTOP, false);
					} else {
						setOri(LEFTDOWN, false);
					}
				} else if (x - x2 > movex) {
					if (y < y2) {
						setOri(RIGHTTOP, true);
					} else {
						setOri(RIGHTDOWN, true);
					}
				}
			} else {
				if (x2 - x < movexMin) {
					if (y < y2) {
						setOri(RIGHTTOP, false);
					} else {
						setOri(RIGHTDOWN, false);
					}
				} else if (x2 - x > movex) {
					if (y < y2) {
						setOri(LEFTTOP, true);
					} else {
						setOri(LEFTDOWN, true);
					}
				}
			}
			// A new orientation alone does not start walking, so a standing NPC is put into the
			// walk state here.
			if (!ismove) {
				setGo();
			}
		}
	}
	/**
	 * Plays the attack animation while not fleeing. Each time it ends, atkOnCount grows until it
	 * reaches atkOn or the hero leaves range; then atkOn rises by one, so the next round loops
	 * once more. When atkOn reaches ATKONMAX it resets to 1 with a new maximum of 1 or 2, and
	 * dealTrueAtk decides what comes next.
	 */
	@Override
	void dealAtk() {
		if(!isFlee){
			atk();
		}
		if (npcBs.isLastFrame()&&!isFlee) {
			atkOnCount++;
			frameIndex = 0;
			// 当勾满的时候
			if (atkOn == atkOnCount || !atkHero()) {
				atkOnCount = 0;
				atkOn ++;
				// 循环
				if (atkOn >= ATKONMAX) {
					 ATKONMAX = Utils.getRandom(1, 2);
					atkOn = 1;
				}
				dealTrueAtk();
			}
		}
	}
	@Override
	void dealFlee() {
		// typeState comes from dealTrue; any other value, such as the 0 written when the run
		// pattern ends, makes this a no-op.
		switch (typeState) {
		case 1:
			dealType1();
			break;
		case 2:
			dealType2();
			break;
		}
	}
	/**
	 * Short flee: frames are held at 0 while the NPC walks horizontally away from the hero. When
	 * countAction reaches 1, it strikes and clears isFlee if the hero is in range, and otherwise
	 * waits.
	 */
	void dealType1() {
		if (isFlee) {
			frameIndex = 0;
			if (countAction == 1) {
				if (atkHero()) {
					setAtk(0, 0);
					isFlee = false;
				} else {
					setWait();
				}
			} else {
				RectF R = hero.getHeroRectF();
				float x = R.centerX();
				float x2 = hitIsAtk.centerX();
					if (x >= x2) {	
						setOri(LEFT, false);
					} else {
						setOri(RIGHT, false);
					}
			}
			npcActionDeal();
		}
	}
	/**
	 * Side run, first leg: the NPC walks horizontally until its centre is ATKONX (140) from the
	 * hero's, on the side chosen by isRunDown. For example, with the hero at 500 and isRunDown
	 * set, it walks left until its centre is at 360 or less. It then fixes a pause length, stops,
	 * picks vertical phase 1 or 2, and from then on dealNpc3Run moves it.
	 */
	void dealType2() {
		if (isFlee) {
			RectF R = hero.getHeroRectF();
			float x = R.centerX();
			float x2 = hitIsAtk.centerX();
			if (isRunDown) {// 跑向英雄的右边
				if (!isMaxX) {
					if (x - x2 >= ATKONX) {
						Speed = Utils.getRandom(20, 40);
						ismove = false;
						isMaxX = true;
						npc3Phase = (byte) Utils.getRandom(1, 2);
					} else {
						setOri(LEFT, false);
					}
				} else {
					dealNpc3Run();
				}
			} else {
				if (!isMaxX) {
					if (x2 - x >= ATKONX) {
						Speed = Utils.getRandom(20, 40);
						ismove = false;
						isMaxX = true;
						npc3Phase = (byte) Utils.getRandom(1, 2);
					} else {
						setOri(RIGHT, false);
					}
				} else {
					dealNpc3Run();
				}
			}
		}
	}

	private byte npc3Phase;
	private boolean isMaxX;
	boolean isRunDown;//是否向英雄右边跑

	/**
	 * Vertical leg: phase 1 climbs while the NPC's shadow bottom is still below the hero shadow's
	 * top, and phase 2 descends until its shadow top reaches the hero shadow's bottom. It then
	 * strikes via setNpc2Atk and replays the attack each call until the last frame. Afterwards
	 * isMaxX is cleared, so dealType2 redoes the horizontal leg and overwrites npc3Phase with 1 or
	 * 2. The only lasting effect of drawing 3 or 4 is that isRunDown flips, sending the NPC to the
	 * hero's other side.
	 */
	private void dealNpc3Run() {
		RectF R = hero.getHeroShadow();
		RectF Rs = shadow;
		float y,y2;
		switch (npc3Phase) {
		case 1://向上跑
			y = R.top;
			y2 = Rs.bottom;
			if (y2 - speedY > y && !isAtkTrue) {
				setMove(0, -speedY);
			} else {
				if (!isAtkTrue) {
					isAtkTrue = true;
					ismove = false;
					setNpc2Atk(hero.getHeroRectF());
				} else if (isAtkTrue) {
					atk();
					if (npcBs.isLastFrame()) {
						setMessage(npcGX, npcGY, npcGX2, npcGo);
						isAtkTrue = false;
						countSpeed = 0;
						countAction++;
						npc3Phase = Utils.getRandom(0, 1) == 1 ? (byte) 2 : (byte) 3;
						// 翻转阵营
						if (npc3Phase == 3 || npc3Phase == 4) {
							isRunDown = !isRunDown;
						}
						Speed = Utils.getRandom(20, 40);
						isMaxX = false;
						ismove = true;
					}
				}
			}
			break;
		case 2://向下跑
			y = Rs.top;
			y2 = R.bottom;
			if (y + speedY < y2 && !isAtkTrue) {
				setMove(0, speedY);
			} else {
				if (!isAtkTrue) {
					isAtkTrue = true;
					ismove = false;
					setNpc2Atk(hero.getHeroRectF());
				} else if (isAtkTrue) {
					atk();
					if (npcBs.isLastFrame()) {
						setMessage(npcGX, npcGY, npcGX2, npcGo);
						isAtkTrue = false;
						countSpeed = 0;
						countAction++;
						npc3Phase = Utils.getRandom(0, 1) == 1 ? (byte) 1 : (byte) 4;
						if (npc3Phase == 3 || npc3Phase == 4) {
							isRunDown = !isRunDown;
						}
						Speed = Utils.getRandom(20, 40);
						isMaxX = false;
						ismove = true;
					}
				}
			}
			break;
		}
		// The pause counter runs only between strikes, so an attack animation does not use up the
		// pause.
		if(!isAtkTrue)
		npc3ActionDeal();
	}

	/**
	 * Turns the NPC toward the hero. Only if the attack animation could be set does it reset the
	 * swing counter and draw a new swing total from ATKMIN..ATKMAX.
	 */
	void setNpc2Atk(RectF R) {
		float x = R.centerX();
		float x2 = hitIsAtk.centerX();

		if (x <= x2) {
			setOri(LEFT, true);
		} else {
			setOri(RIGHT, true);
		}
		if(setMessage(npcAX, npcAY, npcAX2, npcAtk)){
			atkCount=0;
			ismove = false;
			atk = Utils.getRandom(ATKMIN, ATKMAX);
			setAction(ATK);
		}
	}

	// 技能结束
	private void npc3ActionDeal() {
		// Counts ticks up to Speed between moves. Each time Speed is reached, countAction grows, a
		// new Speed is drawn and an extra strike starts. When countAction reaches Action the
		// pattern ends: typeState 0 disables dealFlee and the NPC waits.
		if (countAction < Action) {
			if (countSpeed == Speed) {
				countSpeed = 0;
				countAction++;
				Speed = Utils.getRandom(SPEEDMIN, SPEEDMAX);
				setNpc2Atk(hero.getHeroRectF());
				isAtkTrue = true;
				ismove = false;
			} else {
				countSpeed++;
			}
		} else if (countAction >= Action) {
			typeState = 0;
			setWait();
		}
	}
	@Override
	void dealTrue() {
		// Type 1 uses two actions with a 15-tick pause. Type 2 uses 3 to 10 actions with 40-tick
		// pauses and heads for the hero's left side when the hero's centre is at or right of the
		// NPC's.
		typeState = getType();
		switch (typeState) {
		case 1:
			Action = 2;
			Speed = 15;
			break;
		case 2:
			Action = Utils.getRandom(3, 10);
			Speed = 40;
			RectF R = hero.getHeroRectF();
			float x = R.centerX();
			float x2 = hitIsAtk.centerX();
			if (x >= x2) {
				isRunDown = true;
			}else{
				isRunDown = false;
			}
			break;
		}
	}
	int getType() {
		return Utils.getRandom(1, 2);
	}

	/**
	 *   处理时间攻击
	 */
	private void dealTimeAtk() {
		// Only walking or waiting advances the timer, so attacks, hits and falls pause it.
		// SK1onTime is compared before it is incremented and Sk1waitTime starts at 0, so the first
		// qualifying check fires the skill at once; after that, the skill fires when the old count
		// reaches the drawn wait.
		if (!isSk1 && (action == GO || action == WAIT)) {
			if (Sk1waitTime <= SK1onTime++) {
				isSk1 = true;
				SK1onTime = 0;
				Sk1waitTime = Utils.getRandom(SK1MIN, SK1MAX);
				setMessage(npcDX, npcDY, npcDX2, npcDown);
			}
		}
	}

	/**
	 * npcSK1
	 */
	 private void dealSk1() {
		// The timer can start the skill in the same call that then advances the skill's first
		// frame.
		dealTimeAtk();
		dealsk1True();
	}

	private void dealsk1True() {
		if (isSk1) {
			// One frame per dealSk1 call, which is one frame per ten deal calls.
			npcBs.NextFrame();
			if (!isReappearing) {
				if (npcBs.isLastFrame()) {
					// When the sinking animation ends, the NPC swaps animation and jumps beside
					// the hero, so it seems to vanish and re-emerge there.
					setMessage(npcDX, npcDY, npcDX2, npcByCatch);
					placeNearHero();
					isReappearing = true;
				}
			} else {
				if (npcBs.isLastFrame()) {
					if (atkHero()) {
						setAtk(0, 0);
						isFlee = false;
					} else {
						setWait();
					}
					isSk1 = false;
					isReappearing = false;
				}
			}
		}
	}

	/**
	 * 获取技能出现的位置（英雄四周随机一处）
	 */
	private void placeNearHero() {
		// Cases 1 and 2 place the NPC left of the hero facing right, and cases 3 and 4 place it
		// right of the hero facing left; cases 1 and 3 sit near the hero's top edge, 2 and 4 near
		// the bottom. Case 1 example: y = top + 45 - 195 + random(22, 90), i.e. top - 150 plus the
		// random term; x = left - 40 - 46 - 81 + random(-40, 20), i.e. left - 167 plus the random
		// term.
		RectF R = hero.getHeroRectF();
		float y,x;
		switch (Utils.getRandom(1, 4)) {
		case 1:
			y = R.top + OFFUD - LEG +Utils.getRandom(22, 90);
			x = R.left - OFFLR - CENTER_ - CENTER+Utils.getRandom(-OFFLR, OFFLR/2);
			setOri(RIGHT, true);
			setPosition(x, y);
			break;
		case 2:
			y = R.bottom + OFFUD - LEG +Utils.getRandom(-OFFUD, OFFUD/3);
			x = R.left - OFFLR - CENTER_ - CENTER+Utils.getRandom(-OFFLR, OFFLR/2);
			setOri(RIGHT, true);
			setPosition(x, y);
			break;
		case 3:
			y = R.top + OFFUD - LEG +Utils.getRandom(22, 90);
			x = R.right + OFFLR+Utils.getRandom(-OFFLR, 0);
			setOri(LEFT, true);
			setPosition(x, y);
			break;
		case 4:
			y = R.bottom + OFFUD - LEG +Utils.getRandom(-45, 15);
			x = R.right + OFFLR+Utils.getRandom(-OFFLR, 0);
			setOri(LEFT, true);
			setPosition(x, y);
			break;
		}
	}
	/**
	 * When the hurt animation ends, a true Utils.getRandom(20) makes the NPC vanish at once and
	 * restarts the skill timer. Otherwise dealByAtk decides whether it dies, and a survivor waits.
	 */
	@Override
	void dealByAtk1() {
		if(npcBs.isLastFrame()){
			if(isBom){//面对大招的时候需要清除无敌
				invic = 0;
			}
			isBom = false;
			backAtkC = 0;
			if(Utils.getRandom(20)){
				SK1onTime = 0;
				Sk1waitTime = Utils.getRandom(SK1MIN, SK1MAX);
				setMessage(npcDX, npcDY, npcDX2, npcDown);
				isSk1 = true;
			}else {
				if(!dealByAtk()){//是否死亡
					setWait();
				}
			}
		}
	}
	@Override
	public boolean setActionByAtk(boolean isPom,byte place, float atk) {
		// While the vanish skill runs, hits are refused without reaching the base class, so no
		// damage lands between sinking and reappearing.
		return isSk1?false:super.setActionByAtk(isPom,place, atk);
	}
	
	@Override
	public void deal() {
		// During the skill the base state machine is skipped entirely; only the health-bar timer
		// keeps running.
		if(!isSk1){
			super.deal();
		}else{
			showHpTimeDeal();
		}
		if(++tickCount2 >= 10){
			tickCount2 = 0;
			dealSk1();
		}
	}
}
