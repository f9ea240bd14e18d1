/*
 * Runs the first-play tutorial as static state shared by the loader, the game loop, the painter
 * and the input handlers. loading() loads 28 images once, unless the tutorial is already marked
 * passed. dealHelp is called each tick; whenever the current step is done, it advances count after
 * waiting WAITTIME times waitFactor ticks. helpPaint draws the images for the current count. Some
 * steps advance on their own, and others wait until onClick(step) or onClick(x,y) marks them done.
 * Reaching step 20 frees the images, sets MyScene.data.helpPass and saves, which makes every
 * method return early.
 */
package xixi.avg.effect;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.MyScreen;
import xixi.avg.data.HeroData;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class HelpPass {
	/**帮助过关*/
	private static TextTureSp[] helpT;
	/**当前引导顺序*/
	private static int count = -1;
	/**当前点击事件的是否成功结束*/
	private static boolean isStepDone = true;
	/**等待时间*/
	private static final int WAITTIME = 150;
	/**当前等时间*/
	private static int waitTime;
	
	/**是否移动主角*/
	public static boolean isHeroMove;
	/**主角的x偏差值*/
	private static final int VBOFF_x = 20;
	/**当前是否偏大*/
	private static boolean isDown;
	/**总闪动时间*/
	private static int TIME = 50;
	/**闪动时间*/
	private static int time;
	/**
	 * Screen areas of the OK and pass buttons shown at step 0, built from design coordinates
	 * passed through PointF.getX/getY.
	 */
	private static final RectF rOk = new RectF(
			PointF.getX(290), PointF.getY(226), PointF.getX(382),
			PointF.getY(305));
	private static final RectF rPass = new RectF(
			PointF.getX(475), PointF.getY(226), PointF.getX(567),
			PointF.getY(305));

	/**
	 * 当前等时间 多少倍
	 */
	static int waitFactor = 1;
	public static boolean isLoading;
	public static void onLoad() {}
	
	/**
	 * Resets the step state for a new run; dispose leaves count alone, so only this call restarts
	 * the tutorial.
	 */
	public static void dataInit(){
		count = -1;
		waitTime=0;
		isStepDone=true;
		
		isHeroMove=false;
		isDown=false;
		time=0;
		isLoading=false;
	}
	/**
	 * 初始化数据
	 */
	public static void loading(){
		// With the tutorial passed the images are never loaded, but isLoading is still set so
		// later calls return at once.
		if(MyScene.data.helpPass) {
			isLoading=true;
			return;
		}
		if(isLoading){
			return;
		}
		if (helpT == null) {
			helpT = new TextTureSp[28];
			for (int i = 0; i < helpT.length; i++) {
				// Loads images from paths ending 1 to 28 into indices 0 to 27.
				helpT[i] = new TextTureSp(Utils.getTosdcardImage("imgs/shop/helppass/"+(i+1)));
			}
			initPlace();
		}
		isLoading=true;
	}
	
	private static void initPlace() {
		helpT[27].setPointF_(285, 192);//点击说明
		helpT[3].setPointF1_(7, 7);
		helpT[2].setPointF1_(75, 120);
		helpT[5].setPointF_(40, 260);
		helpT[4].setPointF_(140, 320);
		helpT[7].setPointF1_(695, -5);
		helpT[8].setPointF1_(500, 120);
		helpT[6].setPointF1_(715, 99);
		helpT[11].setPointF1_(650, 200);
		helpT[25].setPointF1_(500, 160);
		helpT[14].setPointF_(80, 0);
		helpT[15].setPointF_(75, 48);
		helpT[17].setPointF_(150, 0);
		helpT[18].setPointF_(150, 48);
		helpT[16].setPointF_(150, 30);
		helpT[26].setPointF_(298, 27);//你可以使用其它治疗药水
		helpT[24].setPointF1_(410, 60);
		helpT[0].setPointF_(415, 0);
		helpT[9].setPointF_(415, 70);
		helpT[12].setPointF_(181, 102);
		helpT[13].setPointF_(181, 102);
		
		helpT[20].setPointF_(724, 94);
		helpT[21].setPointF_(542, 94);
		helpT[22].setPointF_(542, 168);
		helpT[23].setPointF_(334, 203);
		helpT[19].setPointF_(189, 116);
		
	}

	public static void helpPaint(Canvas batch) {
		// The loop fills slots in order, so a filled last slot means every image exists.
		if(MyScene.data.helpPass||helpT==null||helpT[helpT.length-1]==null) return;
		switch (count) {
		case -1:
			helpT[12].drawTexture(batch);
			break;
		case 0:
			helpT[13].drawTexture(batch);
			break;
		case 1:
			helpT[27].drawTexture(batch);
			break;
		case 2:
			// dealHelp cycles time from 0 to 50, so these hints show for 25 of every 51 ticks,
			// which makes them blink.
			if (time < TIME / 2)
				helpT[3].drawTexture(batch);
			helpT[5].drawTexture(batch);
			break;
		case 3:
			if (time < TIME / 2)
				helpT[2].drawTexture(batch);
			helpT[4].drawTexture(batch);
			break;
		case 4:
			if (time < TIME / 2)
				helpT[2].drawTexture(batch);
			helpT[4].drawTexture(batch);
			break;
		case 5:
			if (time < TIME / 2)
				helpT[2].drawTexture(batch);
			helpT[4].drawTexture(batch);
			break;
		case 6:
			if (time < TIME / 2)
				helpT[2].drawTexture(batch);
			helpT[4].drawTexture(batch);
			break;
		case 7:
			if (time < TIME / 2)
				helpT[7].drawTexture(batch);
			helpT[8].drawTexture(batch);
			break;
		case 8:
			if (time < TIME / 2)
				helpT[6].drawTexture(batch);
			helpT[11].drawTexture(batch);
			break;
		case 9:
			if (time < TIME / 2)
				helpT[6].drawTexture(batch);
			helpT[25].drawTexture(batch);
			break;
		case 10:
			if (time < TIME / 2)
				helpT[6].drawTexture(batch);
			helpT[24].drawTexture(batch);
			break;
		case 11:
			if (time < TIME / 2)
				helpT[14].drawTexture(batch);
			helpT[17].drawTexture(batch);
			break;
		case 12:
			if (time < TIME / 2)
				helpT[15].drawTexture(batch);
			helpT[16].drawTexture(batch);
			break;
		case 13:
			if (time < TIME / 2)
				helpT[15].drawTexture(batch);
			helpT[18].drawTexture(batch);
			break;
		case 14:
			if (time < TIME / 2)
				helpT[0].drawTexture(batch);
			helpT[9].drawTexture(batch);
			break;
		case 15:
			if (time < TIME / 2)
				helpT[0].drawTexture(batch);
			helpT[9].drawTexture(batch);
			break;
		case 16:
			helpT[21].drawTexture(batch);//门
			if (time < TIME / 2)
				helpT[20].drawTexture(batch);
			break;
		case 17:
			helpT[22].drawTexture(batch);//门
			if (time < TIME / 2)
				helpT[20].drawTexture(batch);
			break;
		case 18:
			helpT[19].drawTexture(batch);//门
			break;
		case 19:
			helpT[23].drawTexture(batch);
			break;
		case 20:
			// Setting helpPass makes the guard at the top return on every later call, so this
			// ending block runs once.
			dispose();
			isHeroMove = false;
			MyScene.data.helpPass= true;
			MyScene.saveGameData();
			HeroData.changePps(1);
			System.out.println("帮助关卡结束");
			break;
		default:
			break;
		}
	}
	public static void dealHelp() {
		if(MyScene.data.helpPass) return;
			// The blink counter keeps running even while the step waits for a click.
			if (time < TIME) {
				time++;
			} else {
				time = 0;
			}
			if (isStepDone) {
				// With waitFactor 3 this returns for 450 calls and advances on the next one.
				if (waitTime < WAITTIME * waitFactor) {
					waitTime++;
					return;
				} else {
					waitTime = 0;
					count++;
					if (count < 23) {
					// Cases that return leave isStepDone set, so those steps advance on their own
					// after the wait. The other steps fall through and wait for the player.
					switch (count) {
					case 2:
						isStepDone = true;
						return;
					case 4:
						// Steps 4 to 6 move the blinking hint to a new spot for each step.
						helpT[2].setPointF1_(75, 30);
						break;
					case 5:
						helpT[2].setPointF1_(30, 73);
						break;
					case 6:
						helpT[2].setPointF1_(125, 73);
						break;
					case 9:
						helpT[6].setPointF1_(642, 68);
						break;
					case 10:
						HeroData.setMp(6);
						waitFactor = 1;
						helpT[6].setPointF1_(613, -4);
						break;
					case 11:
						waitFactor = 3;
						isStepDone = true;
						return;
					case 12:
						isStepDone = true;
						helpT[15].setPointF_(75, 30);
						waitFactor = 3;
						return;
					case 13:
						waitFactor = 3;
						helpT[15].setPointF_(75, 48);
						isStepDone = true;
						return;
					case 14:
						waitFactor = 1;
						MyScene.data.resProp = 1;
						MyScreen.dealHeroAri();
						break;
					case 15:
						waitFactor = 1;
						helpT[0].setPointF_(340, 0);
						helpT[9].setPointF_(340, 70);
						MyScene.data.atkProp = 6;
						MyScreen.dealHeroAri();
						isHeroMove = false;
						break;
					case 16:
						helpT[20].setPointF_(724, 94);
						HeroData.setMp(20);
						break;
					case 17:
						helpT[20].setPointF_(724, 168);
						HeroData.setSp(2200);
						break;
					case 18:
						waitFactor = 2;
						isStepDone = true;
						MyScene.data.moods += 200;
						MyScene.data.resProp = 1;
						MyScreen.dealHeroAri();
						return;
					case 19:
						waitFactor = 1;
						isStepDone = true;
						return;
					default:
						break;
					}
					}
					// Steps that reach here wait for the player: the next advance needs a click to
					// set isStepDone again.
					isDown = false;
					isStepDone = false;
				}
			}

	}
	
	/**
	 * 处理引导中的点击
	 * @param step 点击对应的引导步骤
	 * @return 步骤尚未到达时返回false
	 */
	public static boolean onClick(int step){
		if(MyScene.data.helpPass)
			return true;
		// A click for a later step is refused; a click for an earlier or finished step returns
		// true without changing anything.
		if(step>count) return false;
		// Only the step currently waiting for input is completed, and the wait before the next
		// step restarts from zero.
		if (!isStepDone && step == count) {
			waitTime = 0;
			isStepDone = true;
			switch (step) {
			case 9:
				HeroData.setMp(10);
				HeroData.setSp(10);
				break;
			default:
				break;
			}
		}
		return true;
	}

	public final static void onClick(float x, float y) {
		
		System.out.println("isStepDone="+isStepDone+"count="+count);
		if(MyScene.data.helpPass)return;
		// On step 0 the OK button continues with step 1, and the pass button jumps to 19, so the
		// next advance reaches the closing step 20.
		if (count == 0) {
			if (!isStepDone) {
				if (rOk.contains(x, y)) {
					isStepDone=true;
					count=1;
				} else if (rPass.contains(x, y)) {
					isStepDone = true;
					count = 19;
				}
			}
		}
	}

	public static void dispose() {
		// Recycles the bitmaps and drops the array; together with clearing isLoading, this lets a
		// later loading() build them again.
		if(helpT!=null) Utils.bitmapRecycle(helpT);
		helpT=null;
		waitFactor=1;
		isLoading=false;
	}

}
