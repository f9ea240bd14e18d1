/*
 * Configures a melee enemy and replaces the base decision made after each attack round with a
 * choice between keeping distance, fleeing diagonally, zigzagging away, waiting and walking.
 * dealTrueAtk chooses the branch, and dealTrue fixes the flee directions. dealFlee then runs
 * either the flee or, when not fleeing, the zigzag in dealAtkGO. setWait and setGo clear the
 * zigzag flag, so entering either of those states ends it.
 */
package xixi.avg.npc;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class Npc7 extends Npc1{
	public Npc7(HeroPlayer hero,boolean type, byte npcName) {
		super(hero, type,npcName);
	}
	public Npc7(HeroPlayer hero, byte npcName){
		super(hero, true,npcName);
		speed = Utils.getRandom(4, 7);//行走速度
		SKILL1  = false;
		SKILL2 = false;
		SKILL4 = true;
		oddOnAtkMiss = 40;
		byatkOddS = 15;
		setTextTureSp(NpcData.npc7Wait, NpcData.npc7Go, NpcData.npc7Atk, NpcData.npc7ByAtk,NpcData.npc7Down,NpcData.npc7Die,NpcData.npc7ByCatch,NpcData.npc7Down);
		speedX = (float) Utils.getRandom(30, 45) / 10;
		speedY = speedX * 480 / 800f;
		shadow_y = 34;
		shadow_y2 = 10;
		catchw = 15;
		npcBs.setFrameSequenceTrue(npcWait, null);
		setPosition(100, 200);//初始化位置
		npcBs.setISFrame(false, 0);
		throwY_ = 120;
		setOf();
		setAtkFram(3);
		setAtkFram(false);
		setOri(LEFT, true);
		sib.setSpeed(5, 12);
		sib.setChangeSp(0.5f, 5);
	}
	
	void setOf(){//设置偏移
		npcWX = -20;//等待动画偏移	
		npcWY = -0;
		npcWX2 = 0;
		
		npcGX = -20;//走路动画的偏移量
		npcGY = 0;
		npcGX2 = 0;
		
		npcAX = -95;//攻击动画
		npcAY = 22;
		npcAX2 = -40;
		
		npcBAX = -20;//被攻击动画
		npcBAY = 10;
		npcBAX2 = -17;

		npcDX = -20;//倒下去的动画
		npcDY = -50;
		npcDX2 = -77;
		
		npcDDX = -20;
		npcDDY = -50;
		npcDDX2 = -77;
		
		npcBCX = 0;//抓
		npcBCX2 = 0;
		npcBCY = 0;
		
		npcTX = 0;
		npcTY = 0;
		npcTX2 = 0;
		
		catchX = 100;
		catchX2 = -6;
		
		catchY = -166;
	
		CENTER = 57;//中心点的偏移量构形
		CENTER_ = 50;
		CENTERAtk = 160;
		LEG = 157;
		
		ATKX = -10;
		ATKX2 = 178;
		ATKY = -10;
		ATKY2 = 138;
		
		is1 = true;
		is2 = false;
		is3 = false;
		is4 = true;
	}
	private int GOMAX = 100;
	/**
	 * When Utils.getRandom(60) is true and the hero's centre is at least GOMAX (100) away
	 * horizontally, the NPC walks if it faces the same way as the hero and waits otherwise; all
	 * other cases go to dealTrueAtk2. Example: hero at 400 and NPC at 320 give a gap of 80, so
	 * dealTrueAtk2 decides.
	 */
	void dealTrueAtk(){
		if(Utils.getRandom(60)){ //left right 概率
			if(dealLRMax(GOMAX)){
				if(isUnify()){
					setGo();
				}else{
					setWait();
				}
			}else{
				dealTrueAtk2();
			}
		}else{
			dealTrueAtk2();
		}
	}
	
	/**
	 * With isAtkTrue set, it starts a two-action flee. If atkOn and atkOnCount differ, a true
	 * Utils.getRandom(50) starts a three-action zigzag on a random runPlace; otherwise the NPC
	 * waits. In every other case it just walks. Each branch applies its changes only when the new
	 * animation was set.
	 */
	void dealTrueAtk2(){
		if(isAtkTrue){ 
			if(setMessage(npcGX, npcGY, npcGX2,npcGo)){
				isAtkTrue = false;
				isFlee = true;
				countAction = 0;
				countSpeed = 0;
				Action = 2;
				Speed = 40;
				ismove = true;
				dealTrue();
			}
		}else if(atkOn != atkOnCount){
			if(Utils.getRandom(50)){
			if(setMessage(npcGX, npcGY, npcGX2,npcGo)){
				isAtkTrue = false;
				isFlee = false;
				isAtkGo = true;
				countAction = 0;
				countSpeed = 0;
				Action = 3;
				Speed = 30;
				ismove = true;
				runPlace =(byte) Utils.getRandom(1, 2);
			}
			}else {
			if(setWait()){
			countAction = 0;
			countSpeed = 0;
			frameIndex = 0;
			}
		}
		}else{
			if(setMessage(npcGX, npcGY, npcGX2,npcGo)){
				ismove = true;
				setAction(GO);
				countAction = 0;
				countSpeed = 0;
				frameIndex = 0;
			}
		}
	}
	
	/**
	 * dealTrue always sets these as opposites; they pick left or right for the diagonal flee.
	 */
	private boolean fleeLeftUp,fleeLeftDown;
	private boolean isUnify(){
		return hero.isTurn() == getIsTurn();
	}
	
	/**
	 * Picks the flee side at random, and sets runPlace to 1 when hero.leg_y >= leg_y and to 2
	 * otherwise.
	 */
	@Override
	void dealTrue() {
		if(Utils.getRandom(50)){
			fleeLeftUp =  true;
			fleeLeftDown = false;
		}else{
			fleeLeftUp =  false;
			fleeLeftDown = true;
		}
		if(hero.leg_y >= leg_y){
			runPlace = 1;
		}else{
			runPlace = 2;
		}
	}
	@Override
	void dealFlee() {
	// While fleeing, countAction 1 is the diagonal leg: runPlace 2 flies upward and runPlace 1
	// downward, left or right according to the flags from dealTrue. Any other count walks
	// horizontally away from the hero.
	if(isFlee){
		frameIndex = 0;
		if(countAction == 1){//观察为1
			if(runPlace == 2){
				if(fleeLeftUp){//上飞
					setOri(LEFTTOP, true);
				}else{
					setOri(RIGHTTOP, true);
				}
			}else{
				if(fleeLeftDown){//下飞
					setOri(LEFTDOWN, true);
				}else{
					setOri(RIGHTDOWN, true);
				}
			}
			
		}else{		
				if(hero.center_x >= center_x){
					setOri(LEFT, false);
				}else{
					setOri(RIGHT, false);
				}
		}
		npcActionDeal();
	}else{
		dealAtkGO();
	}
}
private boolean isAtkGo;
/**
 * Each of the three actions moves horizontally away from the hero (left when the hero is at or
 * right of the NPC) and alternates vertically: down-up-down for runPlace 2, up-down-up otherwise.
 * npcActionDeal still runs when isAtkGo is false.
 */
private void dealAtkGO(){//按countAction分3段移动
	if(isAtkGo){
		frameIndex = 0;
		if(runPlace == 2){
			if(countAction == 0){
				if(dealLR()){
					setOri(LEFTDOWN, false);
				}else{
					setOri(RIGHTDOWN, false);
				}
			}else if(countAction == 1){
				if(dealLR()){
					setOri(LEFTTOP, false);
				}else{
					setOri(RIGHTTOP, false);
				}
			}else if(countAction == 2){
				if(dealLR()){
					setOri(LEFTDOWN, false);
				}else{
					setOri(RIGHTDOWN, false);
				}
			}
		}else{
			if(countAction == 0){
				if(dealLR()){
					setOri(LEFTTOP, false);
				}else{
					setOri(RIGHTTOP, false);
				}
			}else if(countAction == 1){
				if(dealLR()){
					setOri(LEFTDOWN, false);
				}else{
					setOri(RIGHTDOWN, false);
				}
			}else if(countAction == 2){
				if(dealLR()){
					setOri(LEFTTOP, false);
				}else{
					setOri(RIGHTTOP, false);
				}
			}
		}
	}
	npcActionDeal();
}

@Override
public boolean setWait() {
	// Switching to wait ends any zigzag, so dealAtkGO stops steering; setGo below does the same.
	isAtkGo = false;
	return super.setWait();
}
@Override
void setGo() {
	isAtkGo = false;
	super.setGo();
}
private boolean dealLR(){
		return hero.center_x>=center_x;
}

/**
 * True when the horizontal centre gap, in either direction, is at least max.
 */
private boolean dealLRMax(int max){
	float x = hero.center_x;
	float x2 =center_x;	
		return x>x2?x-x2>=max:x2-x>=max;
}

}
