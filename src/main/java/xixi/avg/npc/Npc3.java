/*
 * Configures a stronger enemy type that reuses Npc2's flee machinery and adds its own side-step
 * pattern. getType draws from 4 to 7, so a setType call from dealTrueAtk always reaches setType5,
 * and dealFlee sends any typeState outside 1..3 to dealType5. dealType5 first closes to a
 * horizontal gap of ATKONX. Then dealNpc3Run slides vertically to the hero's depth and punches,
 * and npc3ActionDeal adds timed punches until countAction reaches Action, after which it sets
 * typeState to 0 and waits.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Npc3 extends Npc2{	///最强的男人  硬汉
	/**
	 * False during the approach. It becomes true once the gap reaches ATKONX, which hands control
	 * from dealType5 to dealNpc3Run.
	 */
	private boolean isMaxX;//最大攻击边界值
	/**
	 * 1 slides up and 2 slides down. 3 and 4 only accompany a flip of isRunDown, and dealNpc3Run
	 * makes no movement for them.
	 */
	private byte oriNpc3;
	int ATKONX = 110;//攻击偏移距离
	public Npc3(HeroPlayer hero,byte id) {
		// Goes through Npc2's bare constructor, so none of Npc2's defaults apply and every value
		// is set here.
		super(hero, false,id);
		oddOnAtkMiss = 15;
		setTextTureSp(NpcData.npc3Wait,NpcData.npc3Go,NpcData.npc3Atk,NpcData.npc3ByAtk,NpcData.npc3Down,NpcData.npc3Die,NpcData.npc3ByCatch,NpcData.npc3Down);
		SKILL1 = true;
		SKILL4 = false;
		npcBs.setFrameSequenceTrue(npcWait,null);
		
		speedMin = 65;
		speedMax = 85;
		speed = Utils.getRandom(8,13);
		shadow_y2 = 8;
		catchw = 16;
		throwY_ = 70;
		shadow_y = 30;
		setOf();
		sib.setSpeed(25, 14);
		sib.setChangeSp(10, 5);
		setAtkFram(4);
		setAtkFram(true);
		setOri(RIGHT, true);
		accOdds = 12;
		
		accScope = 110;
		byatkOddS =15;
		initSound();
	}
	public Npc3(HeroPlayer hero,boolean type,byte id) {
		super(hero,type ,id);
	}
	/**
	 * In-place conversion in the manner of Npc2.setNpc2, with npcName 2; its values must match the
	 * constructor.
	 */
	public static void setNpc3(NpcAction npc){
		npc.type = false;
		npc.oddOnAtkMiss = 15;
		npc.npcName = 2;
		npc.setTextTureSp(NpcData.npc3Wait,NpcData.npc3Go,NpcData.npc3Atk,NpcData.npc3ByAtk,NpcData.npc3Down,
				NpcData.npc3Die,NpcData.npc3ByCatch,NpcData.npc3Down);
		npc.setWait();
		npc.SKILL1 = true;
		npc.SKILL4 = false;
		
		npc.speedMin = 65;
		npc.speedMax = 85;
		npc.speed = Utils.getRandom(8,13);
		npc.shadow_y2 = 8;
		npc.catchw = 16;
		npc.throwY_ = 70;
		npc.shadow_y = 30;
		npc.setOf();
		npc.sib.init();
		npc.sib.setSpeed(25, 14);
		npc.sib.setChangeSp(10, 5);
		npc.setAtkFram(4);
		npc.setAtkFram(true);
		npc.setOri(RIGHT, true);
		npc.accOdds = 12;
		npc.accScope = 110;
		npc.byatkOddS =15;
		npc.isBom = false;
		npc.isShowHp = false;
		npc.setIsPlay(false);
		npc.setDie(false);
		npc.isFlee = false;
	}
	
	@Override
	void setOf() {
		npcWX = 0;
		npcWY = 0;
		npcWX2 = 0;//设置站立翻

		npcGX = 0;
		npcGY = 12;
		npcGX2 = 4;

		npcAX = -142;
		npcAY = 183;
		npcAX2 = -177;
		npcBAX = -267;
		npcBAY = 136;
		npcBAX2 = 0;

		npcDX = -306;
		npcDY = 133;
		npcDX2 = -40;
		npcDDX = -426;
		npcDDY = 193;
		npcDDX2 = -60;

		CENTER = 67;         
		CENTER_ = 60;
		CENTERAtk = 140;
		LEG = 24;

		ATKX = 0;
		ATKX2 = 278;
		ATKY = 90;
		ATKY2 = 138;
	
		// Copies the down offsets, so these lines must stay after those assignments.
		npcTX = npcDX;						// 中跳起落下的时作为影子的
		npcTY = npcDY;
		npcTX2 = npcDX2;
		npcBCX  =  48;                         //抓站起来的偏移量
		npcBCY  = 136;
		npcBCX2 =  36;
	
		catchX = 115;			//抓住的X、Y
		catchX2 = 20;
		catchY = -30;

		ATKX = -10;
		ATKX2 = 278;
		ATKY = 70;
		ATKY2 = 158;
		is1 = false;
		is2 = false;
		is3 = false;
		is4 = true;
	}
	/**
	 * Static twin of setOf; keep every value identical to it.
	 */
	public static void setOf(NpcAction npc){
		npc.npcWX = 0;
		npc.npcWY = 0;
		npc.npcWX2 = 0;//设置站立翻

		npc.npcGX = 0;
		npc.npcGY = 12;
		npc.npcGX2 = 4;

		npc.npcAX = -142;
		npc.npcAY = 183;
		npc.npcAX2 = -177;
		npc.npcBAX = -267;
		npc.npcBAY = 136;
		npc.npcBAX2 = 0;

		npc.npcDX = -306;
		npc.npcDY = 133;
		npc.npcDX2 = -40;
		npc.npcDDX = -426;
		npc.npcDDY = 193;
		npc.npcDDX2 = -60;

		npc.CENTER = 67;         
		npc.CENTER_ = 60;
		npc.CENTERAtk = 140;
		npc.LEG = 24;

		npc.ATKX = 0;
		npc.ATKX2 = 278;
		npc.ATKY = 90;
		npc.ATKY2 = 138;
	
		npc.npcTX = npc.npcDX;						// 中跳起落下的时作为影子的
		npc.npcTY = npc.npcDY;
		npc.npcTX2 = npc.npcDX2;
		npc.npcBCX  =  48;                         //抓站起来的偏移量
		npc.npcBCY  = 136;
		npc.npcBCX2 =  36;
	
		npc.catchX = 115;			//抓住的X、Y
		npc.catchX2 = 20;
		npc.catchY = -30;

		npc.ATKX = -10;
		npc.ATKX2 = 278;
		npc.ATKY = 70;
		npc.ATKY2 = 158;
		npc.is1 = false;
		npc.is2 = false;
		npc.is3 = false;
		npc.is4 = true;
	}
	@Override
	void setType(int type){
		switch (type) {
		case 1:
		case 2:
		case 3:
			super.setType(type);
			break;
		default:setType5();
			break;
		}
	} 
	@Override
	void dealFlee(){
		switch (typeState) {
		case 1:
		case 2:
		case 3:
			super.dealFlee();
			break;
		default:dealType5();
			break;
		}
	}
	@Override
	 int getType(){
		return Utils.getRandom(4,7);
	}
	/**
	 * typeState is left unchanged here, yet dealFlee still reaches dealType5 for any value outside
	 * 1..3. Action of 1 or 2 bounds countAction in npc3ActionDeal.
	 */
	void setType5(){
		Action = Utils.getRandom(1,2);
		Speed = 40; 
		RectF heroRect = hero.getHeroRectF();
		float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
		if(heroCx >= npcCx){
			isRunDown = true;
		}else{
			isRunDown = false;
		}
	
	}
	
	
	void dealType5(){
		if(isFlee){
			RectF heroRect = hero.getHeroRectF();
			float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
			if(isRunDown){
				//如果在左边
				if(!isMaxX){//还没到最大值  向右移动
					// For example, with the hero at 400 and the npc at 285, the gap is 115, which
					// is at least 110. The npc stops, rolls a pause and picks up or down.
					if(heroCx - npcCx >= ATKONX){
						Speed = Utils.getRandom(20,40);
						ismove = false;
						isMaxX = true;
						oriNpc3 = (byte) Utils.getRandom(1,2);
					}else{
						setOri(LEFT,false);
					}
				}else{
					dealNpc3Run();
				}
			}else{//	如果在右边向左移动
				if(!isMaxX){
					if(npcCx - heroCx >= ATKONX){	
						Speed = Utils.getRandom(20,40);
						ismove = false;
						isMaxX = true;
						oriNpc3 = (byte) Utils.getRandom(1,2);
					}else{
						setOri(RIGHT,false);
					}
				}else{
					dealNpc3Run();
				}
			}
		}
	}
	private void dealNpc3Run(){		//回合再上下随机选择攻击
		RectF heroShadow = hero.getHeroShadow();
		RectF Rs = shadow;
		float y; 
		switch (oriNpc3) {
		case 1: 	//向上移动
			y = heroShadow.top;
		// Moves up by speedY per tick until the next step would take the shadow's bottom past the
		// top of the hero's shadow, then punches.
		if(Rs.bottom - speedY > y && !isAtkTrue){
			setMove(0, -speedY);
		}else if(!isAtkTrue){
			ismove = false;
			setNpc2Atk(hero.getHeroRectF());
			isAtkTrue = true;
		}else if(isAtkTrue){
			atk();
			if ( npcBs.isLastFrame()) {
				setMessage(npcGX,npcGY, npcGX2, npcGo);
				isAtkTrue = false;
				countSpeed = 0;
				countAction++;
				// The next choice is 2 (slide down) or 3, and 3 flips isRunDown. Clearing isMaxX
				// sends dealType5 back to the approach.
				oriNpc3 = Utils.getRandom(0, 1)== 1?(byte)2:(byte)3;
				if(oriNpc3 == 3 || oriNpc3 == 4){	isRunDown = !isRunDown;}
				Speed = Utils.getRandom(20,40);
				isMaxX = false;
				ismove = true;
			}
		}
			break;
		case 2:			//向下移动
			y = Rs.top;
			// Mirror of case 1: moves down until the shadow's top would reach the bottom of the
			// hero's shadow; after the punch the next choice is 1 or 4.
			if(y + speedY < heroShadow.bottom && !isAtkTrue){
				setMove(0, speedY);
			}else if(!isAtkTrue){
				isAtkTrue = true;
				ismove = false;
				setNpc2Atk(hero.getHeroRectF());
			}else if(isAtkTrue){
				atk();
				if ( npcBs.isLastFrame()) {
					setMessage(npcGX,npcGY, npcGX2, npcGo);
					isAtkTrue = false;
					countSpeed = 0;
					countAction++;
					oriNpc3 = Utils.getRandom(0, 1)== 1?(byte)1:(byte)4;
					if(oriNpc3 == 3 || oriNpc3 == 4){	isRunDown = !isRunDown;}
					Speed = Utils.getRandom(20,40);
					isMaxX = false;
					ismove = true;
				}
			}
			break;
		default:
			break;
		}
		if(!isAtkTrue){
			npc3ActionDeal();
		}
	} 
	/**
	 * Counts ticks up to Speed; each time Speed is reached, a new punch starts and the pace is
	 * redrawn from SPEEDMIN to SPEEDMAX. Once countAction reaches Action, the pattern ends with
	 * typeState 0 and the wait state.
	 */
	private void npc3ActionDeal(){
		if(countAction < Action){
			if(countSpeed == Speed){
				countSpeed = 0;
				countAction++;
				Speed = Utils.getRandom(SPEEDMIN,SPEEDMAX);
				setNpc2Atk(hero.getHeroRectF());
				isAtkTrue = true;
				ismove = false;		
			}else{
				countSpeed++;
			}
		}else if(countAction >=Action){
			typeState = 0;
			setWait();
		}
	}
}
