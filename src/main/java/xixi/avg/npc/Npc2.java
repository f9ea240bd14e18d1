/*
 * Configures a heavy enemy type and drives its flee-and-punch behaviour on top of Npc1. After a
 * flee punch finishes, dealTrueAtk draws a pattern with getType, and setType stores it in
 * typeState and seeds Action, Speed and isRunDown. Each tick, dealFlee then dispatches to the
 * matching dealType method while isFlee holds. The patterns share countAction as a phase index and
 * isAtkTrue as the in-progress punch flag, and they call npcActionDeal only while no punch is
 * playing. The static setNpc2 and setOf(NpcAction) repeat the constructor's values to reconfigure
 * an existing NpcAction, so both copies must change together.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Npc2 extends Npc1{//胖子，大块头，火箭拳
	/**
	 * Side flag set by setType1-3 from where the hero stood; the patterns read it to decide which
	 * crossing of the hero triggers the punch or which vertical way to go.
	 */
	boolean isRunDown;//是否在下面
	/**
	 * Full setup for a standalone instance. speedY is speedX scaled by 480/800: a draw of 50 gives
	 * speedX 5.0 and speedY 3.0.
	 */
	public Npc2(HeroPlayer hero,byte id) {
		super(hero, false,id);
		SKILL1 = false;
		SKILL2 = false;
		oddOnAtkMiss = 25;
		setTextTureSp(NpcData.npc2Wait,NpcData.npc2Go,NpcData.npc2Atk,NpcData.npc2ByAtk,NpcData.npc2Down,NpcData.npc2Die,NpcData.npc2ByCatch,NpcData.npc2Down);
		npcBs.setFrameSequenceTrue(npcWait,null);
		setPosition(50,200);

		npcBs.setISFrame(false,0);
		npcBs.setTurn(true);
		speedMin =35;
		speedMax = 65;
		speed = Utils.getRandom(7,10);
		speedX = Utils.getRandom(speedMin,speedMax)/10f;
		speedY = (480*speedX)/800;
		shadow_y = 24;
		shadow_y2 = 5;
		catchw = 12;
		throwY_ = 110;
		accOdds = 16;
		sib.setSpeed(15, 14);
		sib.setChangeSp(6,5);
		setAtkFram(3,5);
		setAtkFram(false, false);
		setOf();
		accScope = 120;
		
		byatkOddS =12;
		initSound();
	}
	/**
	 * Applies none of this class's values, so a subclass such as Npc3 can set its own after
	 * calling it.
	 */
	public Npc2(HeroPlayer hero,boolean type,byte id) {
		super(hero,type ,id);
	}
	
	/**
	 * Converts an existing NpcAction to this type in place. Unlike the constructor, it calls
	 * sib.init() before setting the sib speeds and resets the bom, HP, play, die and flee flags.
	 * It does not set position, the offsets or sound.
	 */
	public static void setNpc2(NpcAction npc){
		npc.type = false;
		npc.SKILL1 = false;
		npc.SKILL2 = false;
		npc.oddOnAtkMiss = 25;
		npc.npcName = 1;
		npc.setTextTureSp(NpcData.npc2Wait,NpcData.npc2Go,NpcData.npc2Atk,NpcData.npc2ByAtk,NpcData.npc2Down,NpcData.npc2Die,NpcData.npc2ByCatch,NpcData.npc2Down);
		npc.setWait();
		
		npc.npcBs.setISFrame(false,0);
		npc.npcBs.setTurn(true);
		npc.speedMin =35;
		npc.speedMax = 65;
		npc.speed = Utils.getRandom(7,10);
		npc.speedX = Utils.getRandom(npc.speedMin,npc.speedMax)/10f;
		npc.speedY = (480*npc.speedX)/800;
		npc.shadow_y = 24;
		npc.shadow_y2 = 5;
		npc.catchw = 12;
		npc.throwY_ = 110;
		npc.accOdds = 16;
		npc.sib.init();
		npc.sib.setSpeed(15, 14);
		npc.sib.setChangeSp(6,5);
		npc.setAtkFram(3,5);
		npc.setAtkFram(false, false);
		npc.accScope = 120;
		
		npc.byatkOddS =12;
		npc.isBom = false;
		npc.isShowHp = false;
		npc.setIsPlay(false);
		npc.setDie(false);
		
		npc.isFlee = false;
	}
	/**
	 * Doubled pace used by setType1: a draw of 50 gives speedX 10.0 and speedY 6.0, and replace
	 * brings it back to the 5.0/3.0 scale.
	 */
	private void setSpeed() {
		speedX = (Utils.getRandom(speedMin,speedMax)*2)/10f;
		speedY = (480*speedX)/800;
	}
	@Override
	void replace(){
		speedX = (Utils.getRandom(speedMin,speedMax))/10f;
		speedY = (480*speedX)/800;
	}
	/**
	 * Static twin of the instance setOf below; every value must match it.
	 */
	public static void setOf(NpcAction npc){
		npc.npcWX = 0;
		npc.npcWY = 0;
		npc.npcWX2 = 0;

		npc.npcGX = -12;
		npc.npcGY = 0;
		npc.npcGX2 = 4;

		npc.npcAX = -18;
		npc.npcAY = 41;  //倾斜
		npc.npcAX2 = -210;
		npc.npcBAX = -140;
		npc.npcBAY = 30;
		npc.npcBAX2 = 6;

		npc.npcDX = -110;
		npc.npcDY = 112;
		npc.npcDX2 = -35;
		npc.npcDDX = -162;
		npc.npcDDY = 76;
		npc.npcDDX2 = -51;

		npc.CENTER = 90;//中在中上、、  非一般的中
		npc.CENTER_ = 80;//中在中下  
		npc.CENTERAtk = 170;
		npc.LEG = 111;

		npc.ATKX = 40;
		npc.ATKX2 = 278;//攻击框
		npc.ATKY = 90;//这个往前  越小越正，往后越大越在后
		npc.ATKY2 = 138;



		npc.npcTX = -110;				// 中跳起落下的时作为影子的，英雄越过npc时的矛盾点
		npc.npcTY = 112;
		npc.npcTX2 = -35;

		npc.catchX = 140;			//抓住的X、Y
		npc.catchX2 = 50;
		npc.catchY = -110;
		npc.is1 = false;
		npc.is2 = true;
		npc.is3 = false;
		npc.is4 = true;
		}

	@Override
	void setOf() {
		npcWX = 0;
		npcWY = 0;
		npcWX2 = 0;

		npcGX = -12;
		npcGY = 0;
		npcGX2 = 4;

		npcAX = -18;
		npcAY = 41;  //倾斜
		npcAX2 = -210;
		npcBAX = -140;
		npcBAY = 30;
		npcBAX2 = 6;

		npcDX = -110;
		npcDY = 112;
		npcDX2 = -35;
		npcDDX = -162;
		npcDDY = 76;
		npcDDX2 = -51;

		CENTER = 90;//中在中上、、  非一般的中
		CENTER_ = 80;//中在中下  
		CENTERAtk = 170;
		LEG = 111;

		ATKX = 40;
		ATKX2 = 278;//攻击框
		ATKY = 90;//这个往前  越小越正，往后越大越在后
		ATKY2 = 138;



		npcTX = -110;				// 中跳起落下的时作为影子的，英雄越过npc时的矛盾点
		npcTY = 112;
		npcTX2 = -35;

		catchX = 140;			//抓住的X、Y
		catchX2 = 50;
		catchY = -110;
		is1 = false;
		is2 = true;
		is3 = false;
		is4 = true;
	}
	@Override
	void dealFlee(){
		switch (typeState) {
		case 1:
			dealType1();
			break;
		case 2:
			dealType2();
			break;
		case 3:
			dealType3();
			break;
		case 4:
			dealType4();
			break;
		default:
			break;
		}
	}
	private void dealType4() {
		dealFleeS();
	}
	/**
	 * Pattern 4. In phase 1, runPlace picks the vertical orientation (2 gives DOWN). In any other
	 * phase, the horizontal orientation depends on which side of the hero's centre the npc stands.
	 */
	void dealFleeS(){
		if (isFlee) {
			frameIndex = 0;
			if(countAction == 1){
				if(runPlace == 2){
					setOri(DOWN,false);
				}else{
					setOri(UP,false);
				}
			}else{
				RectF heroRect = hero.getHeroRectF();//进行x轴的行动
				float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();
				if(heroCx >= npcCx){
					setOri(LEFT,false);
				}else{
					setOri(RIGHT,false);
				}
			}
			npcActionDeal();
		}
	}
	
	/**
	 * Same two phases as dealType1, but the overlap test uses hitOnAtk and orientation is set with
	 * false. setType3 marks isRunDown when the hero is left of the npc, so if nobody has moved
	 * since then, the punch condition already holds unless hitOnAtk touches the hero.
	 */
	private void dealType3() {
		if(isFlee){
			frameIndex = 0;//静止攻击动画
			RectF heroRect = hero.getHeroRectF();
			if(countAction == 0){	//第一个状态，向英雄的方向前进
				float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
				if(isRunDown){//已经在左边，已英雄为目的地
						//x轴左加速
					if(npcCx > heroCx && !Utils.isRectF(hitOnAtk, heroRect) && !isAtkTrue){//在右，向左进行攻击
						setNpc2Atk(heroRect);
						isAtkTrue = true;
					}else if(isAtkTrue){	//火箭拳攻击
						atk();
						// When the punch animation ends, phase 1 starts with the go animation and
						// a pace of 10.
						if ( npcBs.isLastFrame()) {
							isAtkTrue = false;
							countSpeed = 0;
							countAction = 1;
							setGo();
							Speed = 10;
						}
						
					}else {
						setOri(RIGHT,false);
					}
				}else{//没在右边  英雄没接触，向右查找
					//右加速
					if(npcCx < heroCx && !Utils.isRectF(hitOnAtk, heroRect) && !isAtkTrue){	//在右
						setNpc2Atk(heroRect);
						isAtkTrue = true;
					}else if(isAtkTrue){	//火箭拳攻击
						atk();
						if ( npcBs.isLastFrame()) {
							isAtkTrue = false;
							countSpeed = 0;
							countAction = 1;
							setGo();
							Speed = 10;
						}
					}else {
						setOri(LEFT,false);
					}
				
				}
			}else{ //已经攻击或接触，判断y
				// Phase 1 aligns the npc vertically by comparing bottom edges.
				float heroBottom = heroRect.bottom,npcBottom = hitIsAtk.bottom;
				if(heroBottom >= npcBottom){
					setOri(UP,false);//往下走
				}else{
					setOri(DOWN,false);
				}
				
			}
			if(!isAtkTrue){
				npcActionDeal();
			}
		}
	}
	/**
	 * Pattern 2. Phase 0 moves vertically against the hero's shadow, flipping isRunDown once a
	 * step brings the shadows into overlap. Phase 1 closes in horizontally and punches. After the
	 * punch, countAction jumps to Action, so neither branch here runs again.
	 */
	private void dealType2() {
		if(isFlee){
			frameIndex = 0;//静止攻击动画
			RectF heroRect = hero.getHeroRectF();
			RectF heroShadow = hero.getHeroShadow();
			if(countAction == 1 ){		//去攻击
				float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
				if(heroCx >= npcCx){
					setOri(RIGHT,true);
				}else{
					setOri(LEFT,true);
				}
				// Punches only when the attack box touches the hero and the hit box touches the
				// hero's shadow, so both stand at the same depth.
				if(Utils.isRectF(hitOnAtk,heroRect)  &&  Utils.isRectF(hitIsAtk,heroShadow)  && !isAtkTrue){
					setNpc2Atk(heroRect);
					isAtkTrue = true;
				}else if(isAtkTrue){
					atk();
					if(npcBs.isLastFrame()){
						isAtkTrue = false;
						countAction = Action;
					}
				}
			}else if(countAction == 0){	//第一个状态，向英雄的上面前进
				RectF heroShadowBox = hero.getHeroShadow();
					if(!isRunDown){
						if(Utils.isRectF(shadow,heroShadowBox)){   //在下面、向上移动
							setOri(UP,false);
						}else{
							setOri(DOWN,false);
							if(Utils.isRectF(shadow,heroShadowBox)){//若下于英雄、向下移动
								isRunDown = true;
							}
						}
					}else{//没有下面  寻找下面
						if(Utils.isRectF(shadow,heroShadowBox)){//下于英雄
							setOri(DOWN,false);
						}else{
							setOri(UP,false);
							if(Utils.isRectF(shadow,heroShadowBox)){
								isRunDown = false;
							}
						}
				}
			}
			if(!isAtkTrue){
				npcActionDeal();
			}
		}
	}
	
	 /**
	  * Pattern 1: phase 0 runs horizontally past the hero and punches once the npc's centre has
	  * crossed to the other side while its hit box is clear of the hero. For example, starting at
	  * x 200 with the hero at 300 sets isRunDown, and the punch fires once npcCx exceeds 300.
	  */
	 void dealType1(){//判断行动 根据各种参数进行下一步的判断行动法 速度等在的方法
		 if(isFlee){	//移动中才会有行动
		 frameIndex = 0;//静止攻击动画
			RectF heroRect = hero.getHeroRectF();
		if(countAction == 0){	//第一个状态，向英雄的方向前进
			float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
			if(isRunDown){//已经在左边，已英雄为目的地
					//x轴左加速
				if(npcCx > heroCx && !Utils.isRectF(hitIsAtk, heroRect) && !isAtkTrue){
					setNpc2Atk(heroRect);
					isAtkTrue = true;
				}else if(isAtkTrue){
					atk();
					if ( npcBs.isLastFrame()) {
						isAtkTrue = false;
						countSpeed = 0;
						countAction = 1;
						setGo();
						Speed = 10;
					}
				}else {
					setOri(RIGHT,true);
				}
				
			}else{//没在右边  英雄没接触，向右查找
				//右加速
				 if(npcCx < heroCx && !Utils.isRectF(hitIsAtk, heroRect) && !isAtkTrue){	//在右
					setNpc2Atk(heroRect);
					isAtkTrue = true;
				}else if(isAtkTrue){
					atk();
					if ( npcBs.isLastFrame()) {
						isAtkTrue = false;
						countSpeed = 0;
						countAction = 1;
						setGo();
						Speed = 10;
					}
				}else {
					setOri(LEFT,true);
				}
				
			}
		}else{ //已经攻击，判断进行y轴方向
			float heroBottom = heroRect.bottom,npcBottom = hitIsAtk.bottom;
			if(heroBottom >= npcBottom){
				setOri(UP,false);//往下走
			}else{
				setOri(DOWN,false);
			}
			
		}
		if(!isAtkTrue){
			npcActionDeal();
		}
		 }
		}
	
	/**
	 * Faces the hero, loads the attack sprite offsets, clears atkCount, stops movement and rolls
	 * damage from ATKMIN to ATKMAX before entering ATK. Callers then set isAtkTrue so that later
	 * ticks play the punch out through atk().
	 */
	void setNpc2Atk(RectF heroRect){//两种Npc二的攻击方法  已经识别好范围
		float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
		if(heroCx <= npcCx){
			setOri(LEFT,true);
		}else{
			setOri(RIGHT,true);
		}
		setMessage(npcAX,npcAY, npcAX2, npcAtk);
		atkCount = 0;
		ismove = false;
		atk = Utils.getRandom(ATKMIN,ATKMAX);
		setAction(ATK);
	}
	@Override
	void dealTrueAtk(){
		if(isAtkTrue){
			setMessage(npcGX,npcGY, npcGX2, npcGo );
			isAtkTrue = false;
			countAction = 0;
			countSpeed = 0;
			ismove = true;
			isFlee = true;
			setType(getType());
		}else{
			if (atkOn != atkOnCount) {
				if (setWait()) {countAction = 0;countSpeed = 0;frameIndex = 0;};
			} else{
				if (setMessage(npcGX,npcGY, npcGX2, npcGo)) {setAction(GO);countAction = 0;countSpeed = 0;frameIndex = 0;}
			}
		}
	}
	/**
	 * countSpeed and countAction are cleared after the per-pattern setup, so every pattern begins
	 * in phase 0.
	 */
	void setType(int type){
		typeState = type;
		switch (type) {
		case 1:
			setType1();
			break;
		case 2:
			setType2();
			break;
		case 3:
			setType3();
			break;
		case 4:
			setType4();
			break;
		default:
			break;
		}
		countSpeed = 0;
		countAction =0;
	}
	/**
	 * Besides seeding Action and Speed, this pattern doubles the move speed through setSpeed and
	 * marks isRunDown when the hero is at or right of the npc's centre.
	 */
	void setType1(){
		Action = 2;
		Speed = 40; 
		setSpeed();
		RectF heroRect = hero.getHeroRectF();
		float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
		if(heroCx >= npcCx){
			isRunDown = true;
		}else{
			isRunDown = false;
		}
	}
	private void setType2() {
		Action = 2;
		Speed = 10; 
		RectF heroRect = hero.getHeroRectF();
		float heroBottom = heroRect.bottom,npcBottom = hitIsAtk.bottom;
		if(heroBottom >= npcBottom){
			isRunDown = true;
		}else{
			isRunDown = false;
		}
	}
	private void setType3() {
		Action = 1;
		Speed = 35;
		RectF heroRect = hero.getHeroRectF();
		float heroCx = heroRect.centerX(),npcCx = hitIsAtk.centerX();//进行x轴的行动
		if(heroCx <= npcCx){
			isRunDown = true;
		}else{
			isRunDown = false;
		}
	}
	private void setType4() {
		Action = 2;
		Speed = 15; 
	}
	@Override
	 void dealAtk(){
		super.dealAtk();
	}
	 int getType(){
		// The range is 1..4, matching the cases handled by dealFlee.
		return Utils.getRandom(1,4);
	}
}
