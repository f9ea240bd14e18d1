/*
 * A boss enemy built on Npc5: the constructor sets sprite offsets, attack boxes, odds and timing,
 * and the overrides reshape movement, attacks, hit reactions and death. When isPlay and
 * isStoryShow are both false, deal() runs a scripted entrance once every speed-th call and then
 * hands off to MyScreen. When isStoryShow is set, it defers to Npc5's deal(). During combat, the
 * Move and isMove3 flags pick between a step in the current orientation and a random reposition
 * around the hero. Whether a hit lands is set by atkCount reaching the random threshold atk.
 * dealDie sets isATkEnd, and setRun sets isRun, so the scripted branch of deal() plays the exit
 * frames and then sets isDie.
 */
package xixi.avg.npc;

import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.data.HeroData;
import xixi.utlis.Utils;

public class Boss1 extends Npc5 {
	int npcSX=-182,npcSY=114,npcSX2=-80;
	private float spX = 80;
	private float spY = 20;
	private int placeX = 120,placeY=60,placeY2 = 30;
	private boolean isHit;
	private byte Move;
	private byte move3;
	boolean isMove3;
	private byte runCount;
	private boolean isMoveShow;
	private int waitshow;
	private boolean isATkEnd;
	private boolean isRun;
	public Boss1(HeroPlayer hero, byte npcName) {
		super(hero,false, npcName);
		oddOnAtkMiss=55;
		atk2=NpcData.boss1Atk2;
		BACKATKMAX=1; SKILL1 = true;SKILL4 = true;
		// Scales the horizontal step by 480/800, so with spX 80 the vertical speed is 48.
		speedX = spX;speedY = spX*480/800;
		invi = 4;speed=10;
		shadow_y=30;
		shadow_y2=10;
		catchw=0;
		npcBs.setISFrame(false, 0);
		npcBs.setTurn(true);
		throwY_=0;
		setOf();
		WAITMAX=20;WAITMIN=5;
		setAtkFram(4);
		setAtkFram(false);
		sib.setSpeed(5, 12);
		sib.setChangeSp(0.5f, 5);
		init();
		setOri(LEFT, true);
		setAtkFram2(5,6);
		setAtkFram2(true, true);
		setAtkFram(4);
		setAtkFram(true);
		SKILL5 = true;
		byatkOddS=30;
		accOdds=-1;
		SKILL3=true;
		setOf();
		npcBs.setPosition(600, 200);	
		initSound();
		ATKMIN = 1;ATKMAX=4;
		// Counts how many close contacts npcAndHero and dealHitHeroS tolerate before a real
		// attack. It is rerolled after every attack.
		atk=Utils.getRandom(ATKMIN, ATKMAX);
	}
	
	@Override
	public void init() {
		setTextTureSp(NpcData.boss1Wait, NpcData.boss1Down, NpcData.boss1Atk,
				NpcData.boss1ByAtk, NpcData.boss1Go, NpcData.boss1Die
				,NpcData.boss1Go,NpcData.boss1Go);
		npcBs.setFrameSequenceTrue(NpcData.boss1Go, null);
	}
	
	@Override
	 void setOf() {
			npcWX=0;npcWY=0;npcWX2=-16;npcGX=-60;npcGY=58;npcGX2=1;npcAX=-83;npcAY=78;npcAX2=-114;npcBAX=-71;npcBAY=83;
			npcBAX2 = 5;npcDX=-187;npcDY=123;npcDX2=-76;npcDDX=-5;npcDDY=-46;npcDDX2=10;npcBCX=0;npcBCX2=0;npcBCY=0;
			npcTX=0;npcTY=0;npcTX2=0;catchX = 100;catchX2=-6;catchY=-166;
			CENTER=64;CENTER_=30;CENTERAtk = 260;
			LEG=124;ATKX=-20; ATKX2=248; ATKY=-60; ATKY2=148;
			is1=false;is2=false;is3=false;is4=false;
		ATK2X2=-204;ATK2Y=159; ATK2X=-152;
		LATK2X=-40;LATK2X2=278;LATK2Y=-55;LATK2Y2=178;
		}
	
	@Override
	public void deal() {
		if(!isPlay){
		if(!isStoryShow){
		// With speed 10, the scripted steps below advance once every ten deal() calls.
		if (++tickCount == speed) {tickCount = 0;
		if(!isMoveShow){
		npcBs.NextFrame();
		// Final stage: wait for the walk cycle's last frame and switch to the wait pose. Then
		// count runCount to 5, set isMoveShow to stop the script, and signal MyScreen.
		if(waitshow==-3){
		if(runCount==0){
		if(npcBs.isLastFrame()){setWait();runCount=1;}
		}else{
		runCount++;
		if(runCount==5){
			isMoveShow=true;
			waitshow=0;
			runCount=0;
			MyScreen.isUpEnd=true;
			MyScreen.se.setPlayState((byte)2);
		}
		}
		}else if(waitshow==-2){
		// Steps 60 px left each time frame 2 shows, three times (180 px in all), then moves to
		// stage -3.
		if(npcBs.isFrame(2)){
		runCount++;
		if(runCount<=3){
		npcBs.move(-60, 0);
		if(runCount==3){
		waitshow=-3;
		runCount=0;
			}
		}
	}
}else if(waitshow==-1){
	setMessage(npcGX, npcGY, npcGX2, npcGo);waitshow=-2;	
}else if(waitshow++==5){
	waitshow=-1;	
}
	}
	// With isRun, the animation stops at its last frame and marks the boss dead; otherwise it
	// keeps looping.
	if(isATkEnd){if(isRun){if(npcBs.isLastFrame()){isDie=true;}else{npcBs.NextFrame();}}else{npcBs.NextFrame();}}	
	}
	}else{
	super.deal();	
	}
	}
	}
	

	@Override
	 protected void Run(float SPEED_LR,float SPEED_UD) {
         // isHit is set by npcAndHero when a contact is counted but no attack fires, so the next
         // Run call repositions the boss.
         if(isHit){
             isHit=false;
         move3();
         }
         // Move 1 or 2 means a step is already done and waiting for heroVsNpc, so no new step
         // starts; setOri resets Move to 0.
         if(Move!=1&&Move!=2)if(action!=BYATK&&action!=ATK){
        move2();
        // After a move3 approach, dealMove3 lets two more Run calls pass before Move becomes 1.
        if(isMove3){
        dealMove3();
        }else Move=1;
	}
	}
	
	void dealMove3() {
		move3++;
		if(move3>=2){move3=0;Move=1;isMove3=false;}
	}

	private void move3(){
		float x=hero.center_x,x2=hitIsAtk.centerX();
		float  legGap = hero.leg_y-leg_y;
		// The first branch moves away from the hero, and the second moves toward it and sets
		// isMove3. Distance is placeX>>1 to placeX (60 to 120 px), and the vertical offset of ±30
		// is added to legGap to line the feet up with the hero.
		if(Utils.getRandom(40)){
     	if(x>x2){
     		setMove(-Utils.getRandom(placeX>>1,placeX),Utils.getRandom(-placeY2,placeY2)+legGap);	
     	}else {
     	setMove(Utils.getRandom(placeX>>1,placeX),Utils.getRandom(-placeY2,placeY2)+legGap);	
     	}
		}else{
        Move=0;isMove3=true;
    	if(x>x2){
    		setMove(Utils.getRandom(placeX>>1,placeX),Utils.getRandom(-placeY2,placeY2)+legGap);
    	}else {
    	setMove(-Utils.getRandom(placeX>>1,placeX),Utils.getRandom(-placeY2,placeY2)+legGap);	
    	}
		}
	}
	
	private void move2(){
	switch (Orientation){
     case UP:setMove(0, -spY);break;
     case DOWN:setMove(0, spY);break;
     case LEFT:setMove(-spX, 0);break;
     case RIGHT:setMove(spX, 0);break;
     case LEFTTOP:setMove(-spX,-spY); break;
     case RIGHTTOP:setMove(spX,-spY); break;
     case LEFTDOWN:setMove(-spX,spY); break;
     case RIGHTDOWN:setMove(spX, spY); break;
   }
	}
	
	@Override
	protected void setOri(byte Orientation,boolean is) {
		Move=0;
		super.setOri( Orientation, is);
		setMessage(npcGX, npcGY, npcGX2, npcGo);
	}
	
	@Override
    void setAtk(float x,float x2){
    	if(Utils.getRandom(30)){
    	SKILL2=true;	
    	setAtk2(x, x2);
    	}else{
    	SKILL2=false;	
    	if(setMessage(npcAX, npcAY, npcAX2, npcAtk)){
		atkCount=0; ismove = false; atk=Utils.getRandom(ATKMIN, ATKMAX);setAction(ATK); 
	}
	}
	}
	
	@Override
	void heroVsNpc() {if(!isMove3)
		if(Move==1){
	      if(npcBs.isLastFrame()){
		  if(Utils.getRandom(10)){
	       npcOnAtk(hero.getHeroRectF(),true);
	       }else{setWait();}
	       Move=2;
        	}
			}else
		super.heroVsNpc();
			}

	@Override
	void npcAndHero(RectF R){if(atkCount >= atk){
	npcOnAtk(R,true);atkCount = 0;
}else{atkCount++;isHit=true;
if(R.centerX()>hitIsAtk.centerX()){setOri(LEFT, true);
}else {setOri(RIGHT, true);
}
}
}

	@Override
	public boolean setWait() {
		init();
		setAction(WAIT); ismove = false;isFlee = false;
		// Faces the hero first, then applies orientation 0 so move2 adds no step while waiting.
		if(center_x > hero.center_x) {setOri(LEFT, true);}else {setOri(RIGHT, true);}
		setOri((byte)0, true);
		return setMessage(npcWX, npcWY, npcWX2, NpcData.boss1Wait);
	}

	@Override
	void dealHitHeroS(){
		RectF R=hero.getHeroRectF();
		RectF Rs=hero.getHeroShadow();
		if(Utils.isRectF(hitOnAtk, R)){
			if(atkCount >= atk){
				if(Utils.isRectF(shadow,  Rs)&&SKILL1){dealAtk2(R);atkCount=0;return;}
			}else{atkCount++;}
		}
		// Diagonals are used only when the hero is more than 120 px away horizontally and more
		// than 60 px vertically. Otherwise dealHitHero uses the smaller speedX and speedY gaps (80
		// and 48).
		if(hitIsAtk.left-placeX>R.right&&leg_y-placeY>hero.leg_y){setOri(LEFTTOP, true);}
		else if(hitIsAtk.right+placeX<R.left&&leg_y+placeY<hero.leg_y){setOri(RIGHTDOWN, true);}
		else if(hitIsAtk.left-placeX>R.right&&leg_y+placeY<hero.leg_y){setOri(LEFTDOWN, true);}
		else if(hitIsAtk.right+placeX<R.left&&leg_y-placeY>hero.leg_y){setOri(RIGHTTOP, true);}
		else dealHitHero(R);			
	}
	
     @Override
     void dealWait() {
	if(++waitCount >= Wait){
	if(setMessage(npcGX, npcGY, npcGX2, npcGo)){//走路前开始npc的形象变化。
		countAction = 0; countSpeed = 0;waitCount = 0;Action=Utils.getRandom(1, ACTIONMAX);//动作上限
		Speed=Utils.getRandom(SPEEDMIN, SPEEDMAX);Wait=Utils.getRandom(WAITMIN, WAITMAX);
		setAction(GO);
		}
	}else {if(SKILL4){if(backAtkC < BACKATKMAX) dealBackAtk();}}
	}
	
	@Override
	void dealAtk() {
		if(SKILL2){
		atk2();
		}else{
		// Wraps frameIndex so a stale index can't read past the frame list.
		if(frameIndex>=frame.length)frameIndex=0;
		if(npcBs.isFrame(frame[frameIndex])){
			playSound(1);
			RectF R = hero.getHeroRectF();
        if((type)?!npcBs.isTurn():npcBs.isTurn()){
       		// Facing one way, the box spans center_x-20 to center_x+248 and leg_y-148 to leg_y+60;
       		// the else branch mirrors it around center_x.
       		atkR.set(center_x + ATKX, leg_y - ATKY2, center_x + ATKX2,leg_y - ATKY);
       		if(Utils.isRectF(atkR, R) && hero.setActionByAtk(framBom[frameIndex],this)){
       			isAtkTrue=true;}
        }else{
       		atkR.set(center_x - ATKX2, leg_y - ATKY2, center_x - ATKX,leg_y - ATKY);
       			if(Utils.isRectF(atkR, R) && hero.setActionByAtk(framBom[frameIndex],this)) {
       				isAtkTrue=true;}
       			}
	       if(frameIndex<frame.length-1)frameIndex++;else frameIndex=0;
       		}
       	}
		if(npcBs.isLastFrame()){
			atkOnCount++;frameIndex = 0;
			atkOnCount = 0;
			atkOn++;
			// Once atkOn passes ATKONMAX, the limit is rerolled to 1 or 2 and counting restarts.
			if(atkOn > ATKONMAX){ATKONMAX=Utils.getRandom(1,2);atkOn=1;}
			setWait();
		}
	}

	@Override
	void dealByAtk1() {
	if(npcBs.isLastFrame()){waitCount = 0;Wait = 20;
    // After a knockdown (isBom), the boss counterattacks at once and clears invic, which restarts
    // the invincibility window checked in setActionByAtk.
    if(isBom) {backAtkC = 0; setAtk1();invic=0;
			}else{if(!dealByAtk()) setWait(); } 
 isBom = false;
} 
}
	
	void setAtk1() {
		RectF R = hero.getHeroRectF();
		if(R.centerX() >= hitIsAtk.centerX()) {setOri(RIGHT, true);}
		else{setOri(LEFT, true);}
		SKILL2=false;
		if(setMessage(npcAX, npcAY, npcAX2, npcAtk)){
	ismove = false;  atk=Utils.getRandom(ATKMIN, ATKMAX);setAction(ATK);	
		atkCount=0;
		}
		}

	@Override
	void dealHitHero(RectF R) {
		if(hitIsAtk.left-speedX>R.right)setOri(LEFT, true);
		else if(hitIsAtk.right+speedX<R.left)setOri(RIGHT, true);
		else if(leg_y-speedY>hero.leg_y)setOri(UP, true);
		else if(leg_y+speedY<hero.leg_y)setOri(DOWN, true);
		else npcAndHero(R);
		}
	
	@Override
	public RectF getNpcShadowF(boolean is) {
		// Passing false returns the current attack box instead of the shadow.
		return (is)?super.getNpcShadowF(true):atkR;
		}
	
	@Override
	void dealHitAtk2(boolean is) {
		if(type?!npcBs.isTurn():npcBs.isTurn()){
			// Box for the second attack: center_x-40 to center_x+278, leg_y-178 to leg_y+55,
			// mirrored when facing the other way.
			atkR.set(center_x + LATK2X, leg_y - LATK2Y2, center_x + LATK2X2,leg_y- LATK2Y);
		}else{
			atkR.set(center_x - LATK2X2, leg_y - LATK2Y2, center_x - LATK2X,leg_y - LATK2Y);
		}
	}
	
	@Override
	public boolean setActionByAtk(boolean isPom, byte place,float atk) {
		Orientation=0;
		boolean is=true;
		if(isBom || isShow || isDie || isPlay) is=false;
		else if(invi!=0&&invic<invi){is=false;}
		else {
			replace();
			isAccord=false;
			isShowHp=true;
			showHpTime=0;
			grade.changeHp(atk);
			// PP gain scales with the stage: a roll of 6 at pass 10 gives 6*(10/5+1) = 18.
			HeroData.changePp((int)(Utils.getRandom(4,8)*((MyScene.data.pass/5.0f)+1)));
			// A killing blow is always treated as a knockdown so the death frames play.
			if(grade.Hp <= 0) {isPom=true;}
			if(isPom){ ismove=false;isBom = true;
			if(grade.Hp <= 0){action=DIE; playSound(2);setMessage(npcDDX, npcDDY, npcDDX2, npcDie);}
			else{action=BYATK; setMessage(npcDX, npcDY, npcDX2, npcDown);playSound(2);}
			setOri((place!=LEFT)?LEFT:RIGHT, true);
			// Knockback applies only when npcName is below 8.
			if(npcName<8){
				if(place == LEFT) setMove(-byAtkMovex2,0);
				else setMove(byAtkMovex2,0);
			}
			} else {ismove=false;action=BYATK;
			if(place!=0){setOri((place!=LEFT)?LEFT:RIGHT, true);
			if(Utils.getRandom(50)){}
			}
			if(!setMessage(npcBAX, npcBAY, npcBAX2, npcByAtk)) npcBs.setFrame(0); 
	        playSound(2);}
       	    // Sets Wait to 3 and resets waitCount for the boss's next wait.
       	    waitCount=0;Wait=3;
		}
		return is;
	}

	@Override
	void dealDie() {
		setOri(LEFT, true);
		MyScreen.isStory=1;//接着出现的对白
		MyScreen.se.setPlayState((byte)3);
		npcBs.setPosition(600, 200);
		isATkEnd=true;isStoryShow=false;
   	setNpcDie();
   	// Mood grows by pass*200; for example, pass 3 adds 600.
   	MyScene.data.moods+=MyScene.data.pass*200;
		HeroData.changeMp(5);//英雄自己总要得MP
		setMessage(10, -56, -5, npcDie);//死后的图
	}

	@Override
	public void setRun() {
		isRun=true;
		// With isRun set, deal()'s exit branch stops at the last walk frame and sets isDie.
		setMessage(-76, 123, -187, NpcData.boss1Go);
	}
}
