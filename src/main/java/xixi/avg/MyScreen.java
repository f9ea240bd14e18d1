/*
 * Runs the in-level game screen, and a large set of static fields holds the level, hero, NPC,
 * progress and overlay state that the tick, draw and touch paths all read and write. dealThread is
 * the per-tick logic step: it animates the fade overlay, steps level transitions and their loading
 * progress, runs story scenes, and otherwise updates the hero, NPCs and effects and applies the
 * per-level wave and scroll rules. draw renders the map, the UI, and the hero and NPCs sorted by
 * foot y, then the fade, pause and fail overlays; during a transition it shows the loading screen
 * while toPass loads the next level across several frames. NPC objects are built only after
 * loadIngMap has registered the level's NPC types and addPassData sees their assets loaded, either
 * from a background thread started in drawHero or from toPass. Touch handlers turn rectangles
 * scaled from an 800x480 layout into joystick, attack, prop, shop and pause actions.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Message;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.MyGame;
import com.selmenix.timeJianJiYD.MyGameCanvas;
import com.selmenix.timeJianJiYD.MyScene;
import com.selmenix.timeJianJiYD.R;

import java.util.ArrayList;

import xixi.avg.add.Action;
import xixi.avg.add.OnClickSsprite;
import xixi.avg.add.PropU;
import xixi.avg.data.HeroData;
import xixi.avg.effect.Effect1;
import xixi.avg.effect.HelpPass;
import xixi.avg.npc.Npc1;
import xixi.avg.npc.Npc2;
import xixi.avg.npc.Npc3;
import xixi.avg.npc.Npc4;
import xixi.avg.npc.Npc5;
import xixi.avg.npc.NpcAction;
import xixi.avg.npc.NpcData;
import xixi.avg.npc.NpcManager;
import xixi.avg.npc.PropNpc;
import xixi.avg.shop.Shop;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TTextSp;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.MusicPlay;
import xixi.utlis.MySoundPoll;
import xixi.utlis.PointFs;
import xixi.utlis.SoundClock;
import xixi.utlis.Utils;

/**
 * Scroll and wave fields used here without a declaration (map3_x, map2_x, mapMax, mapWidth,
 * screen, screenNpc, npcCount, npcShow, the pass and screen tables) come from MapAbout or its
 * ancestors, since the file has no static imports.
 */
public class MyScreen extends MapAbout {
	//右侧按钮数据
	private static RectF oneDown1=new RectF(PointF.getX(714.0f),PointF.getY(87.0f), PointF.getX(800.0f), PointF.getY(168.0f));
	private static RectF oneDown2=new RectF(PointF.getX(715.0f),PointF.getY(169.0f), PointF.getX(800.0f), PointF.getY(245.0f));
	/**
	 * Each flag gates both drawing its button (regionVBK[10] for skill1, regionVBK[11] for skill2)
	 * and the hit test for it.
	 */
	public static boolean skill1=false;
	public static boolean skill2=false;
	//主角可行走虚拟按钮
	private static RectF []VKBR;
	//攻击虚拟按钮
	private static RectF []atkR;
	/**
	 * Layout offsets for getRectFs. For example, the joystick's reference row is y = 480 - 150 -
	 * 20 = 310.
	 */
	private static final int VBOFF_x = 20;
	private static final int VKBOFF=8;
	private static final int VKBOff=60;
	//定义可移动的坐标位置
	private static final PointFs pos = new PointFs();
	/**
	 * Rest position of the joystick knob. replace() moves regionVBK[5] back here when the steering
	 * pointer lifts.
	 */
	private static final PointF joyPos = new PointF(0.0f, 0.0f);
	public static NpcAction boss1; //主要用来记录boss 以便于剧情过后同步
	public static NpcAction boss2;
	/**
	 * Holds the hero and the NPCs. dealSort appends effList to a copy of it, so the draw-order
	 * indexes in listI span both lists.
	 */
	public static ArrayList<Action> list = new ArrayList<Action>();
	public static final ArrayList<Action> effList = new ArrayList<Action>();
	/**
	 * Permutation of positions in list followed by effList, reordered by dealSort each frame. The
	 * addPassXNpc methods build it as identity, with slot 0 for the hero.
	 */
	private static int[] listI;
	public static NpcAction[] npc;
	private static HeroPlayer hero;
	/**
	 * Index into sp_ of the held prop icon, or -1 when none is held. The click handlers give Prop1
	 * slots 6 to 9 (thrown props) and Prop2 slots 4 and 5 (restore props), and reset each to -1
	 * once it is used.
	 */
	public static int Prop1=-1;
	public static int Prop2=-1;
	private static boolean isBuffer=true;
	public static PropU[] pu = new PropU[2];
	private static TextTureSp[] regionPause;
	private static TextTureSp regionFail;
	private static TextTureSp[] regionVBK;
	/**
	 * 2.0 is the "no overlay" value. Values from 0 to 1 are the opacity of HeroHelp.backScreen
	 * during a fade, and draw skips the overlay only when alpha is exactly 2.0.
	 */
	private static float alpha=2.0f;
	/**
	 * 0 while on the first layer of level 4, and 1 once loadPass4Layer2 has switched to the second
	 * layer. map4, drawMap, addNpcPass and dealScreenMove all branch on it.
	 */
	public static byte pass4On;
	/**
	 * Counts slow transition ticks in dealThread. loadNpc raises it to at least 51 when a level is
	 * passed, and the level-4 layer switch counts it to 10.
	 */
	public static byte bufferOnpass;
	public static boolean isPause;
	public static boolean isPause1;
	/**
	 * Step index for work spread over frames. In toPass and loadPass4Layer2, 0 means load the map,
	 * 1 means build NPCs, and 2 means done; addNpcPass and the map loaders also set it.
	 */
	public static byte isDispose;
	private static boolean isDrawPass4;
	public static boolean isFail;
	private static boolean isStart;
	private static boolean isFadeOut;
	public static boolean isRun=true;
	private static boolean isExiting;
	public static boolean isTCYX;
	/**
	 * Full scale of the loading progress. dealLoading caps data here and sets MyScene.isPlay once
	 * it is reached.
	 */
	public static final int datas=1000;
	public static boolean isUpEnd;
	public static boolean isInPass4;
	public static boolean isOne;
	public static boolean isPass;
	static boolean isLoadingNpc;
	//剧情效果
	public static byte isStory=-1;
	public static Shop shop;
	public static StoryEff se=new StoryEff();
	static int spareCounter;
	static int spareTotal;
	static int spareValue;
	/**
	 * Pointer index that currently steers the joystick, or -1. Only a touchUp from that same
	 * pointer releases the hero.
	 */
	private int downrun=-1;
	private int downAtk=-1;
	/**
	 * 0 means no attack button is held; 1 to 4 name the pressed button of atkR[0..3]. dealDraw
	 * uses it to pick the pressed sprite.
	 */
	private int downAtkAction;
	int index;
	private boolean isReturnMenu;
	private TextTureSp[] regionImage;
	private boolean isEndNpcLoading=false;
	public static SimpleSprite[] sp;
	public static SimpleSprite[] spProp;
	public static SimpleSprite[] sp_;
	private static TextTureSp[] numberTextures;
	private static TextTureSp[] tipTextures;
	//悬浮字效果
	private static boolean tsIsDraw;
	private static int tsType;
	private static int tsTime;
	public static final int TSTYPE1=1;
	public static final int TSTYPE2=2;
	private static final int TSTIME=400;
	private static SpriteList arrowsS;
	private static TTextSp loadingText;
	private static TextTureSp loadingDot;
	private static SSprite[] onpass4;
	private static final byte MAX=50;
	public static byte loadingDots=6;
	/**
	 * -1 when the arrow hint is idle. Otherwise it counts the arrow frames shown, and dealOther
	 * stops it after ARROWTIMEMAX.
	 */
	private static byte arrowTime;
	/**
	 * 0 means off. Once set to 1, dealOther counts it up every tick while the arrows are idle, and
	 * at 600 it replays the arrows.
	 */
	private static int arrowCount;
	/**
	 * Ticks since the level was passed. At 400 dealOther opens the shop, and closeShop resets it.
	 */
	private static int inPass;
	/**
	 * Cap that data may climb to in dealLoading. Loading phases raise it step by step: 100 or 300
	 * from cleanAll, +200 per map load, +500 or straight to datas from loadNpc, and 500 from
	 * closeShop.
	 */
	public static int onData=100;
	/**
	 * Current loading progress, from 0 to datas. drawLoading draws the bar as data/datas of its
	 * full width.
	 */
	public static float data=0.0f;
	public static TextTureSp[] mood;
	public static TextTureSp[] pick;
	private static TextTureSp returnMenu;
	public static TextTureSp[] pet1,pet2,pet3,pet4;
	public static TextTureSp[] petShader;
	public static TextTureSp[] moodEff;
	public static final int MyScreen_h=480;
	public static final int MyScreen_w=800;
	static int SCREEN_W=800;
	static int SCREEN_H=480;
	/**
	 * Bounds set by each map loader: 0, 261, 800, 480 in layout units.
	 */
	public static int mapl;
	public static int mapt;
	public static int mapr;
	public static int mapb;

	/**
	 * The constructor depends on this order: clean drops the previous hero and NPCs before addMap
	 * loads the map and UI. Tip textures, prop types, music and sounds load on a separate thread,
	 * so draw code must tolerate tipTextures and mspProp still being null for a while.
	 */
	public MyScreen() {
		StoryEff.init();
		clean();
		if(shop==null)
			shop=new Shop();
		else{
			shop.setWeap();
		}
		if(hero!=null)
			hero.setAllData();
		if(pu[0]==null){
			pu[0]=new PropU();
			pu[1]=new PropU();
		}
		addMap();
		HeroHelp.loadImage();
		new Thread(){public void run(){
			getTsData();
			Prop.addType();
			HeroPlayer.loadingMusic();
			MyScreen.initSound();
			Npc1.InitSoundAll();
		}}.start();
	}

	/**
	 * Ignored while the shop is shown or the hero has failed. isPause1 records that the pause came
	 * from here, so addNpcPass keeps the game paused when it finishes loading.
	 */
	public static void setPause() {
		if((shop==null||!shop.getShow())&&!isFail){
			isPause=true;
			isPause1=true;
		}
	}

	/**
	 * Clears isPause but leaves isPause1 set.
	 */
	public static void setResume() {
		if((shop==null||!shop.getShow())&&!isFail){
			isPause=false;
		}
	}
	private boolean isLoadingMap=true;
	/**
	 * Saves the game, then resets loading progress. With an existing hero, onData starts at 300,
	 * which already passes the onData>=300 gate in addPassData; without one it starts at 100 and
	 * loadIngMap's +200 brings it to 300. isLoadingMap=false stops later map loaders from
	 * resetting scroll state.
	 */
	public void cleanAll(){
		MyScene.saveGameData();
		isLoadingMap=false;
		data=0;
		if(hero!=null)
			onData=300;
		else{
			onData=100;
		}
		Prop2=-1;
		Prop1=-1;
		isEndNpcLoading=false;
	}
	/**
	 * Puts the hero into its wait state, or into its die state when the level has failed.
	 */
	public static void DealHeroFail(){
		if(!isFail)
			hero.setWait();
		else
			hero.setDie();
	}
	/**
	 * 逻辑处理
	 */
	public static void dealThread() {
		if(!isPause&&!isFail){
			dealOther();
			float a1=alpha;
			if(a1!=2.0f){
				// When isFadeOut is set, the overlay fades out, which takes 200 ticks from 1.0. At
				// the end alpha returns to 2.0, and on level 1 the recorded boss is released.
				if(isFadeOut){
					if(a1-0.005f<=0){
						a1=2.0f; isFadeOut=false;
						if(MyScene.data.pass==1&&boss1!=null){
							boss1.setIsPlay(false);
						}
					} else {
						a1-=0.005f;
					}
				}else {
					// Fading in: alpha rises 0.005 per tick. The step that would pass 1.0 snaps it
					// to 2.0 and ends the overlay, so a fade from 0 lasts 200 ticks.
					if(a1+0.005f>1){
						a1=2.0f;
					} else {
						a1+=0.005f;
					}
				}
				if(alpha>=2.0f){
					a1=2.0f;
				}
				alpha=a1;
			} else {
				if(isInPass4){
					// The post-increment test fires once every 16 calls (frameTick runs 0 to 15),
					// so each transition step below happens every 16 ticks.
					if(frameTick++==15){
						frameTick=0;
						if(isPass){
							// Waits until loadNpc has raised bufferOnpass to 51, then counts it to
							// 100. That is 49 slow steps, or 784 ticks, before the level reset
							// below can run.
							if(bufferOnpass>=50){
								if(bufferOnpass>=100){
									// Once loading is full, this resets scroll, boss and story
									// state for the new level, restores every NPC's HP and starts
									// a fade out from full opacity.
									if(data>=datas){
										screen=0;
										screenNpc=-1;
										isStory=-1;
										boss1=null;
										boss2=null;
										bufferOnpass=0;
										isPass=false;
										map3_x=0;
										map2_x=0;
										hero.setGameInit();
										isInPass4=false;
										isFadeOut=true;
										alpha=1f;
										HeroHelp.backScreen.setAlpha(alpha);
										shop.setShow(false);
										DealHeroFail();
										for(int i=0;i<npc.length;i++){
											npc[i].setNpcHp();
										}
									}
									if(isStory==-1&&!isPause)
										MyScene.playPass(MyScene.data.pass);
								}else {
									bufferOnpass++;
								}
							}
						} else {
							// Not passing means the level-4 layer switch started by dealPass4.
							// After loadPass4Layer2 sets pass4On to 1, 10 more slow steps (160
							// ticks) finish it with a fade out from alpha 0.
							if(pass4On == 1) {
								bufferOnpass++;
								if(bufferOnpass>=10){
									mapMax=800;
									bufferOnpass=0;
									isFadeOut=true;
									alpha=0;
									map3_x=0;
									map2_x=0;
									isInPass4=false;
									DealHeroFail();
									for(int i=0;i<npc.length;i++){
										npc[i].setNpcHp();
									}
									if(isStory==-1)
										MyScene.playPass(MyScene.data.pass);
								}
							} else {
								// Until the second layer is set up, loadPass4Layer2 advances its load one
								// step per slow tick.
								MyScreen s=MyScene.screen;
								if(s!=null)
									s.loadPass4Layer2();
							}
						}
					}
				} else {
					if(isStory==1){
						dealStory();
					}
					if(isRun){
						// MP regenerates only during free play: shop hidden, no story, hero
						// present and not failed.
						if(shop!=null&&!shop.getShow()&&isStory!=1&&hero!=null&&!HeroPlayer.isFail)
							HeroData.resDataMp();
						dealTh();
					}
				}
			}
		}
		// Runs even while paused, so a tip's display time keeps counting.
		dealTs();
	}
	private static void dealPassLike(){
	}
	private static final void dealStory(){
		se.dealStory();
	}
	static int frameTick;
	static int dealTick = 0;
	static int spareIndex=0;
	private static final void dealTh() {
		// NPCs and effects are updated only while MyScene.data.helpPass is set. The hero is
		// updated regardless.
		if(MyScene.data.helpPass){
			if(npc!=null)
				for(NpcAction n:npc){
					if(n!=null)
						n.deal();
				}
			for(Action a:effList){
				if(a!=null)
					a.deal();
			}
		}
		if(hero!=null){
			// Map name and prop timers advance every 10 ticks, not every tick.
			if(++dealTick==10) {
				dealTick=0;
				MapName.dealName();
				for(PropU p:pu){
					if(p!=null)
						p.deal1();
				}
			}
			// The hero moves before dealScreenMove, so the wave and boss checks see this tick's
			// hero position and scroll.
			hero.deal();
			dealScreenMove(0);
		}
		if(hero!=null)
			hero.dealUnPause();
		HelpPass.dealHelp();
	}
	private static final byte ARROWTIMEMAX=9;
	static int arrowFrame;
	private static void dealOther(){
		dealPassLike();
		// arrowFrame is evaluated only while arrows play, thanks to short-circuit evaluation. Its
		// post-increment test fires every 11th call, and arrowTime counts 0 to 9, so one arrow run
		// is 10 frames, about 110 ticks.
		if(arrowTime!=-1&&arrowFrame++==10){
			arrowFrame=0;
			arrowsS.nextFrame();
			if(arrowTime++>=ARROWTIMEMAX){
				arrowTime=-1;
			}
		}
		// During a transition, progress grows by 1 per tick up to onData.
		if(isInPass4)dealLoading(1,true);
		// Idle arrow countdown: counting from 1, it reaches 600 after 599 ticks and then restarts
		// the arrow animation.
		if(arrowCount>0&&arrowTime==-1){
			arrowCount++;
			if(arrowCount==600){
				arrowCount=0;
				arrowTime=0;
			}
		}
		if(shop!=null)
			shop.deal();
		// inPass keeps rising after 400 while the shop is shown, but openShop does nothing while
		// the shop is already visible.
		if(!isInPass4&&isPass){
			inPass++;
			if(inPass>=400){
				openShop();
			}
		}
	}
	/**
	 * Stopping isRun halts dealTh. isPassOpen marks that the shop opened because the level was
	 * passed.
	 */
	private static void openShop(){
		if(!shop.getShow()){
			shop.isPassOpen=true;
			shop.setShow(true);
			isRun=false;
		}
	}
	/**
	 * Starts the transition to the next level: isInPass4 with an alpha 0 overlay that draw keeps
	 * until the fade reaches 1. onData=500 lets the progress bar fill halfway before NPC loading
	 * raises the cap.
	 */
	public static void closeShop(){
		isOne=false;
		isInPass4 = true;
		isFadeOut=false;
		alpha=0;
		inPass=0;
		HeroHelp.backScreen.setAlpha(alpha);
		data=0;
		onData=500;
	}
	/**
	 * Dropping npc to null makes drawHero start a new NPC loading thread. A fresh list replaces
	 * the old one.
	 */
	private void clean(){
		hero=null;
		npc=null;
		listI=null;
		if(list!=null)
			list.removeAll(list);
		list=null;
		list=new ArrayList<Action>();
	}
	private static MySoundPoll mspProp;
	/**
	 * Builds the pool once, and later calls do nothing. playPropSound passes its argument straight
	 * to this pool, so it needs initSound to have run, or mspProp is still null.
	 */
	public static void initSound(){
		if(mspProp==null){
			mspProp=new MySoundPoll();
			mspProp.initSound(R.raw.propget);
			mspProp.initSound(R.raw.propjian);
			mspProp.initSound(R.raw.propludou);
			mspProp.initSound(R.raw.propmulong);
			mspProp.initSound(R.raw.proppili);
			mspProp.initSound(R.raw.propshixiang);
		}
	}
	public static void playPropSound(int t){
		mspProp.play(t);
	}
	private static RectF pauseR = new RectF(PointF.getX(560.0f),0.0f,PointF.getX(680.0f), PointF.getY(70.0f));
	/**
	 * 初始化地图
	 */
	private void addMap() {
		getHelpData();
		loadIngMap(MyScene.data.pass == 0 ? 1 :  MyScene.data.pass);
		if(regionPause==null){
			regionPause=new TextTureSp[3];
			petShader=new TextTureSp[2];
			petShader[0]=new TextTureSp(Utils.getTosdcardImage("imgs/chiwei1"));
			petShader[1]=new TextTureSp(Utils.getTosdcardImage("imgs/yang"));
			regionPause[0]=new TextTureSp(Utils.getTosdcardImage("imgs/shop/zanting"));
			regionPause[2]= new TextTureSp(Utils.getTosdcardImage("imgs/shop/dui"));
			returnMenu=new TextTureSp(Utils.getTosdcardImage("imgs/shop/zanting2"));
			createImage();
			regionFail=new TextTureSpUp(Utils.getTosdcardImage("imgs/shop/siwang"));
			if(regionPause[1]==null){
				regionPause[1]=new TextTureSpUp(Utils.getTosdcardImage("color/1.jpg"));
				regionPause[1].setScale(800.0f, 480.0f);
				regionPause[1].setAlpha(0.5f);
			}
		}
	}
	private static void getHelpData() {
	}
	/**
	 * With pass 5 or more after a passed level, the game wraps to level 1, increments onPass and
	 * sets isTCYX so dealTCYX returns to the menu. Otherwise pass is clamped to 4. Either way
	 * onData rises by 200. Example: toPass after level 4 calls this with 5, which takes the wrap
	 * branch.
	 */
	public void loadIngMap(int pass) {
		if(pass>=5&&isPass){
			MyScene.data.pass=1;
			MyScene.data.onPass++;
			cleanNpc();
			isTCYX=true;
			MyScene.saveGameData(); //保存数据
		} else {
			dispose();
			// Stores the requested level, then clamps anything from 5 up to 4 before loading it.
			MyScene.data.pass=pass; if(pass>=5){   pass=4; MyScene.data.pass=pass;}
			se.loading1(MyScene.data.pass);
			MyScene.saveGameData();
			switch (pass) {
			// The NPC types registered here must match the isEndNpc flags that addPassData waits
			// for on the same level.
			case 1:
				NpcData.addNpc(0);
				NpcData.addNpc(1);
				NpcData.addNpc(2);
				NpcData.addNpc(3);
				NpcData.addNpc(8);
				map1(false);
				// 初始化map
				break;
			case 2:
				NpcData.addNpc(0);
				NpcData.addNpc(1);
				NpcData.addNpc(2);
				NpcData.addNpc(4);
				NpcData.addNpc(9);
				map2();
				// 初始化map
				break;
			case 3:
				NpcData.addNpc(0);
				NpcData.addNpc(2);
				NpcData.addNpc(3);
				NpcData.addNpc(12);
				NpcData.addNpc(5);
				NpcData.addNpc(7);
				map3();
				// 初始化map
				break;
			case 4:
				NpcData.addNpc(0);
				NpcData.addNpc(1);
				NpcData.addNpc(2);
				NpcData.addNpc(4);
				NpcData.addNpc(10);
				NpcData.addNpc(11);
				NpcData.addNpc(6);
				NpcData.addNpc(7);
				map4();
				// 初始化map
				break;
			default:
				break;
			}
			MapName.setNameBegin(pass);
		}	onData+=200;
	}
	/**
	 * 获取区域的图片并记录
	 */
	private void map1(boolean is) {
		regionImage=null;
		regionImage=new TextTureSp[3];
		regionImage[0] = new TextTureSp(Utils.getTosdcardImage("imgs/map/4.jpg"));
		regionImage[1] = new TextTureSp(Utils.getTosdcardImage("imgs/map/5.jpg"));
		regionImage[2] = new TextTureSp(Utils.getTosdcardImage("imgs/map/6.jpg"));
		if(is){
			regionImage[1].setPointF1_(
					regionImage[2].getWH(true), 0.0f);
			regionImage[0].setPointF1_(
					regionImage[2].getWH(true)+regionImage[1].getWH(true), 0.0f);
		} else {
			regionImage[1].setPointF1_(
					regionImage[0].getWH(true), 0.0f);
			regionImage[2].setPointF1_(
					regionImage[0].getWH(true)+regionImage[1].getWH(true), 0.0f);
		}
		if(isLoadingMap)
		{
			setBossNull();
			if(!is){
				npcCount=3;
				npcShow=3;}
			map3_x = 0;
			screen=0;
			screenNpc=-1; isDispose=0;
			map2_x = 0;
			mapMax = 800;
			isStory=-1;
			// Level 1 is 2272 wide. The boss check in dealPass1 fires at a scroll of 1472, which
			// is 2272 - 800, the map's right end.
			mapWidth=2272;
			mapMax=800;
			mapl=0; mapt=261; mapr=800;
			mapb=480;
		}
	}
	/**
	 * Recycles the current map bitmaps before new ones replace them.
	 */
	private void dispose(){
		if(regionImage!=null)
			Utils.bitmapRecycle(regionImage);
		regionImage=null;
	}
	private void map2() {
		regionImage=new TextTureSp[3];
		regionImage[0] = new TextTureSp(Utils.getTosdcardImage("imgs/map2/bj201.jpg"));
		regionImage[1] = new TextTureSp(Utils.getTosdcardImage("imgs/map2/bj202.jpg"));
		regionImage[2] = new TextTureSp(Utils.getTosdcardImage("imgs/map2/bj203.jpg"));
		regionImage[1].setPointF1_(
				regionImage[0].getWH(true), 0.0f);
		regionImage[2].setPointF1_(
				regionImage[0].getWH(true)+regionImage[1].getWH(true), 0.0f);
		if(isLoadingMap)
		{
			setBossNull();
			npcCount=4;
			npcShow=4;
			map3_x = 0;
			screen=0;
			screenNpc=-1; isDispose=0;
			map2_x = 0;
			mapMax = 800;
			isStory=-1;
			mapWidth=2275;
			mapMax=800;
			mapl=0; mapt=261; mapr=800;
			mapb=480;
		}
	}

	/**
	 * Images 3 and 4 are placed on the bottom edge, one at the left and one ending at x 2275.
	 * drawVbk draws them after the characters.
	 */
	private void map3() {
		regionImage=new TextTureSp[5];
		regionImage[0] = new TextTureSp(Utils.getTosdcardImage("imgs/map3/bj301.jpg"));
		regionImage[1] = new TextTureSp(Utils.getTosdcardImage("imgs/map3/bj302.jpg"));
		regionImage[2] = new TextTureSp(Utils.getTosdcardImage("imgs/map3/bj303.jpg"));
		regionImage[3] = new TextTureSp(Utils.getTosdcardImage("imgs/map3/1"));
		regionImage[4] = new TextTureSp(Utils.getTosdcardImage("imgs/map3/2"));
		regionImage[1].setPointF1_(
				regionImage[0].getWH(true), 0.0f);
		regionImage[2].setPointF1_(
				regionImage[0].getWH(true)+regionImage[1].getWH(true), 0.0f);
		regionImage[3].setPointF1_(
				0.0f, 480-regionImage[3].getWH(false));
		regionImage[4].setPointF1_(
				2275-regionImage[4].getWH(true), 480-regionImage[4].getWH(false));
		if(isLoadingMap)
		{
			setBossNull();
			npcCount=5;
			npcShow=5;
			map3_x = 0;
			screen=0;
			screenNpc=-1; isDispose=0;
			map2_x = 0;
			mapMax = 800;
			isStory=-1;
			mapWidth = 2275;
			mapMax=800;
			mapl=0; mapt=261; mapr=800;
			mapb=480;
		}
	}

	/**
	 * On the second layer of level 4, this reuses the level-1 images in mirrored order and flips
	 * each one, then returns without resetting scroll state.
	 */
	private void map4() {
		if(pass4On==1){
			map1(true);
			for(int i=0;i<regionImage.length;i++){
				regionImage[i].flip();
			}
			return;
		}
		regionImage=new TextTureSp[3];
		regionImage[0] = new TextTureSp(Utils.getTosdcardImage("imgs/map4/bj401.jpg"));
		regionImage[1] = new TextTureSp(Utils.getTosdcardImage("imgs/map4/bj402.jpg"));
		regionImage[2] = new TextTureSp(Utils.getTosdcardImage("imgs/map4/bj403.jpg"));
		regionImage[1].setPointF1_(
				regionImage[0].getWH(true), 0.0f);
		regionImage[2].setPointF1_(
				regionImage[0].getWH(true)+regionImage[1].getWH(true), 0.0f);
		if(isLoadingMap)
		{
			setBossNull();
			npcCount=6;
			npcShow=6;
			map3_x = 0;
			screen=0;
			screenNpc=-1; isDispose=0;
			map2_x = 0;
			mapMax = 800;
			isStory=-1;
			mapWidth = 2275;
			mapMax=800;
			mapl=0; mapt=261; mapr=800;
			mapb=480;
		}
	}

	/**
	 * Sets up the joystick and attack buttons. In regionVBK, pairs 6/7, 0/1, 8/9 and 2/3 are the
	 * normal and pressed images of the four attack buttons, 4 is the joystick base, 5 is its knob,
	 * and 10 and 11 are the skill buttons. getRectFAtk positions regionVBK entries, so it must run
	 * after they are created here.
	 */
	public static void createImage()  {
		PropNpc.loading();
		regionVBK=new TextTureSp[12];
		regionVBK[0] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/dazhao1"));
		regionVBK[1] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/dazhao2"));
		regionVBK[2] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/gjj1"));
		regionVBK[3] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/gjj2"));
		regionVBK[4] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/guijiqiu1"));
		regionVBK[5] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/guijiqiu2"));
		regionVBK[6] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/luqi1"));
		regionVBK[7] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/luqi2"));
		regionVBK[8] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/tiaoj1"));
		regionVBK[9] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/tiaoj2"));
		regionVBK[10] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/lanji"));
		regionVBK[11] =new TextTureSp(Utils.getTosdcardImage("imgs/UI1/nuji"));
		regionVBK[10].setPointF1_(731.0f, 248.0f);
		regionVBK[11].setPointF1_(731.0f, 324.0f);
		getUi();
		// The rectangle arrays are built once. Later calls rerun both methods only to refresh pos
		// and the sprite positions.
		if(VKBR==null){
			VKBR = getRectFs(); atkR = getRectFAtk();
		} else {
			getRectFs(); getRectFAtk();
		}
		joyPos.setXY(67.0f, 65.0f);
		regionVBK[5].setPointF1_(joyPos.x, joyPos.y);
		regionVBK[4].setPointF1_(20.0f, 20.0f);
	}
	/**
	 * Utils.setFile sets the folder that getTosdcardImageFile reads from, and it is reset to "" at
	 * the end. sp[4] and sp[5] reuse the sprites of sp[1] and sp[2] at new positions.
	 */
	private static void getUi(){
		sp=new SimpleSprite[8];
		Utils.setFile("imgs/UI1/");
		sp[0] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("xuetiankang")), 83.0f,7.0f);
		sp[1] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("2")), 83.0f,35.0f);
		sp[2] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("daojukang")), 340.0f,0.0f);
		sp[3] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("shaodian")),540.0f,0.0f);
		sp[3].setRect(660.0f, -10.0f, 900.0f, 90.0f);
		sp[4] = new SimpleSprite(sp[1], 83.0f,52.0f);
		sp[5] = new SimpleSprite(sp[2], 415.0f,0.0f);
		sp[6] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("touxiang")),0.0f,0.0f);
		spProp=new SimpleSprite[6];
		spProp[0] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("dahuandantb")),415.0f,0.0f);
		spProp[1] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("lan")),415.0f,0.0f);
		spProp[2] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("dupiltb")),340.0f,0.0f);
		spProp[3] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("guyintb")),340.0f,0.0f);
		spProp[4] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("ludou")),340.0f,0.0f);
		spProp[5] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("gulongtb")),340.0f,0.0f);
		sp_=new SimpleSprite[15];
		sp_[0] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("xuaotiao.jpg")).setIsDrawC(true), 90.0f, 14.0f);
		sp_[1] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("3")).setIsDrawC(true), 86.0f, 38.0f);
		sp_[2] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("4")).setIsDrawC(true), 86.0f, 55.0f);
		sp_[3] = new SimpleSprite(new TextTureSp(Utils.getTosdcardImageFile("npcxuek1")).setIsDrawC(true), 0.0f, 0.0f);
		// sp_[4] to sp_[9] show the spProp icons at a fixed 72x67 size. Their indexes are the
		// values Prop2 (4, 5) and Prop1 (6 to 9) take.
		sp_[4]=new SSprite(spProp[0], 408.0f,-10.0f); sp_[4].setWH(72, 67);
		sp_[5]=new SSprite(spProp[1], 408.0f,-10.0f); sp_[5].setWH(72, 67);
		sp_[6]=new SSprite(spProp[2], 333.0f,-10.0f); sp_[6].setWH(72, 67);
		sp_[7]=new SSprite(spProp[3], 333.0f,-10.0f); sp_[7].setWH(72, 67);
		sp_[8]=new SSprite(spProp[4], 333.0f,-10.0f); sp_[8].setWH(72, 67);
		sp_[9]=new SSprite(spProp[5], 333.0f,-10.0f); sp_[9].setWH(72, 67);
		sp_[10] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("rou")), 0.0f, 0.0f);
		sp_[11] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("lan2")), 0.0f, 0.0f);
		sp_[12] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("dupili2")), 0.0f, 0.0f);
		sp_[13] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("guying2")), 0.0f, 0.0f);
		sp_[14] = new SSprite(new TextTureSp(Utils.getTosdcardImageFile("ludou2")), 0.0f, 0.0f);
		pick=new TextTureSp[7];
		for(int i=0;i<pick.length;i++){
			pick[i]=new TextTureSp(Utils.getTosdcardImageFile("jlsx0" + (i + 2)));
		}
		numberTextures=new TextTureSp[10];
		// Fills slots 0 to 8 from a numbered series and then slot 9 separately. drawNum indexes
		// this array with the values returned by Utils.
		for(int i=0;i<numberTextures.length-1;i++){
			numberTextures[i]=new TextTureSp(Utils.getTosdcardImageFile("sz0" + (i + 1)));
		}
		numberTextures[9]=new TextTureSp(Utils.getTosdcardImageFile("sz10" ));
		arrows=new TextTureSp(Utils.getTosdcardImageFile("j1" ));
		SimpleSprite[] arrow = new SimpleSprite[]{
				new SimpleSprite(arrows, 604.0f, 169.0f,1),
				new SimpleSprite(arrows, 634.0f, 169.0f,1),
				new SimpleSprite(arrows, 674.0f, 169.0f,1)
		};
		arrowsS=new SpriteList();
		arrowsS.setSprite(arrow);
		moodEff=new TextTureSp[13];
		for(int i=0;i<moodEff.length;i++){
			moodEff[i]=new TextTureSp(Utils.getTosdcardImageFile("l"+(i+1)));
		}
		pet1=new TextTureSp[6];
		pet2=new TextTureSp[3];
		pet3=new TextTureSp[3];
		pet4=new TextTureSp[3];
		// The loop runs pet2.length (3) times, so pet1's extra frames 3 to 5 are loaded after it.
		for(int i=0;i<pet2.length;i++){
			pet1[i]=new TextTureSp(Utils.getTosdcardImageFile("BBq000"+(i+1)));
			pet2[i]=new TextTureSp(Utils.getTosdcardImageFile("BBe000"+(i+1)));
			pet3[i]=new TextTureSp(Utils.getTosdcardImageFile("BBw000"+(i+1)));
			pet4[i]=new TextTureSp(Utils.getTosdcardImageFile("BBr000"+(i+1)));
		}
		pet1[3] =new TextTureSp(Utils.getTosdcardImageFile("BBq0004"));
		pet1[4] =new TextTureSp(Utils.getTosdcardImageFile("BBq0005"));
		pet1[5] =new TextTureSp(Utils.getTosdcardImageFile("BBq0006"));
		setOnClicks(); getMood(); HeroPlayer.initData();
		Utils.setFile("");
	}
	private static void getMood() {
		mood=new TextTureSp[14];
		for(int i=0;i<mood.length;i++){
			mood[i]=new TextTureSp(Utils.getTosdcardImageFile("lh00"+(i+1)));
		}
	}
	/**
	 * Each handler acts only when isClick is true. Using a restore prop clears Prop2 and
	 * MyScene.data.resProp; a successful throw clears Prop1 and atkProp. The HelpPass.onClick
	 * checks let the tutorial allow or block each action.
	 */
	private static void setOnClicks(){
		sp_[10].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite ss) {
				if(isClick)
					HeroData.changeHps(0.25f);
			}
		});
		sp_[11].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite ss) {
				if(isClick)
					HeroData.changeMps(0.2f);
			}});
		sp_[4].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite ss) {
				if(isClick){
					if(HelpPass.onClick(14)){
						HeroData.changeHps(0.3f); Prop2=-1; MyScene.data.resProp=0;
					}
				}
			}
		});
		sp_[5].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite ss) {
				if(isClick){
					HeroData.changeMps(0.25f); Prop2=-1; MyScene.data.resProp=0;
				}
			}
		});
		// The shop button works only when MyScene.data.helpPass is set. It pauses music and stops
		// the game loop through isRun.
		sp[3].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite ss) {
				if(isClick&&MyScene.data.helpPass){
					if(!shop.getShow()){
						MusicPlay.pause();
						shop.setShow(true);
						isRun=false;
					}
				}
			}
		});
		for(int i=6;i<10;i++){
			SimpleSprite s = sp_[i];
			s.setOnClick(new OnClickSsprite() {
				public void onClick(boolean isClick, SimpleSprite ss) {
					if(isClick){
						if(HelpPass.onClick(15))
							if(hero.throwProp()){
								Prop1=-1; MyScene.data.atkProp=0;
							}
					}
				}
			});
		}
	}
	/**
	 * Runs once all NPC assets are ready. When passing, it raises bufferOnpass to 51 so
	 * dealThread's pass branch can continue, and opens onData to datas. Clearing isLoadingNpc ends
	 * drawHero's loader thread loop.
	 */
	private void loadNpc() {
		addNpcPass();
		if(isPass){
			if(bufferOnpass<51)
				bufferOnpass=51;
		}
		isEndNpcLoading=true;
		if(isPass)
			onData=datas;
		else
			onData+=500;
		isLoadingNpc = false;
	}

	/**
	 * Acts only when both list and npc exist. It rebuilds list with just the hero and clears
	 * effects, and npc=null makes drawHero reload NPCs.
	 */
	private static void cleanNpc() {
		if(list!=null&&npc!=null){
			list=null;
			list=new ArrayList<Action>();
			list.add(hero);
			listI=null;
			effList.removeAll(effList);
			npc=null;
			screen=0;}
	}

	/**
	 * The level-4 case has no break: with pass4On 0 it falls into default, and with pass4On 1 it
	 * returns before the state resets below. isPause is cleared only when setPause did not request
	 * it (isPause1 false).
	 */
	private void addNpcPass() {
		switch (MyScene.data.pass) {
		case 1:
			System.out.println("第1关1111");
			addPass1Npc();
			break;
		case 2:
			System.out.println("第2关1111");
			addPass2Npc();
			break;
		case 3:
			System.out.println("第3关1111");
			addPass3Npc();
			break;
		case 4:
			if(pass4On==0){
				System.out.println("第四关第y1层加载了1111");
				addPass4Npc();
			} else if(pass4On == 1){
				return;
			}
		default:
			break;
		}
		isDispose=2;
		if(!isPause1&&isPause)
			isPause=false;
		isFail=false;
		isRun=true;
		// On the first load only, this starts a fade out from full opacity.
		if(!isStart){
			isStart=true;
			isFadeOut=true;
			alpha=1;
			HeroHelp.backScreen.setAlpha(alpha);
		}
		dealHeroAri();
	}
	/**
	 * Three fixed type-13 NPCs take slots 0 to 2, and the level's table fills the rest. listI gets
	 * one extra slot because list starts with the hero. Example for npcCount 3: i = 3, 4, 5 give
	 * i-2 = 1 to 3, so those stay unmarked, and from i = 6 on setIsPlay(true) holds them back
	 * until the wave logic releases them with setIsPlay(false).
	 */
	private void addPass1Npc() {
		if(npc==null){
			PropNpc.cleanPro();
			npc=new NpcAction[pass1Npc.length+3];
			int[] listI=new int[npc.length+1];
			npc[0]=NpcManager.getNpc((byte)13, hero,400.0f, 220.0f);
			npc[1]=NpcManager.getNpc((byte)13, hero,830.0f, 250.0f);
			npc[2]=NpcManager.getNpc((byte)13, hero,1100.0f, 259.0f);
			listI[0] = 0;
			listI[1] = 1;
			listI[2] = 2;
			listI[3] = 3;
			list.add(npc[0]); list.add(npc[1]); list.add(npc[2]);
			for(int i=3;i<npc.length;i++){
				npc[i]=NpcManager.getNpc(pass1Npc[i-3], hero,pass1x[i-3],Utils.getRandom(0, 380));
				list.add(npc[i]);
				listI[i+1] = i+1;
				if(i-2>npcCount)
					npc[i].setIsPlay(true);
			}
			hero.setNpc(npc);
			MyScreen.listI=listI;
		}
	}
	/**
	 * Same construction as addPass1Npc, using the level-2 NPC and x tables.
	 */
	private void addPass2Npc() {
		if(npc==null){
			PropNpc.cleanPro();
			npc=new NpcAction[pass2Npc.length+3];
			int[] listI=new int[npc.length+1];
			npc[0]=NpcManager.getNpc((byte)13, hero,400.0f, 220.0f);
			npc[1]=NpcManager.getNpc((byte)13, hero,830.0f, 250.0f);
			npc[2]=NpcManager.getNpc((byte)13, hero,1100.0f, 259.0f);

			listI[0] = 0;
			listI[1] = 1;
			listI[2] = 2;
			listI[3] = 3;
			list.add(npc[0]); list.add(npc[1]); list.add(npc[2]);
			for(int i=3;i<npc.length;i++){
				npc[i]=NpcManager.getNpc(pass2Npc[i-3], hero,pass2x[i-3],Utils.getRandom(0, 380));
				list.add(npc[i]);
				listI[i+1] = i+1;
				if(i-2>npcCount)
					npc[i].setIsPlay(true);
			}
			hero.setNpc(npc);
			MyScreen.listI=listI;
		}
	}
	/**
	 * Same construction as addPass1Npc, using the level-3 tables.
	 */
	private void addPass3Npc() {
		if(npc==null){
			PropNpc.cleanPro();
			npc=new NpcAction[pass3Npc.length+3];
			int[] listI=new int[npc.length+1];
			npc[0]=NpcManager.getNpc((byte)13, hero,400.0f, 220.0f);
			npc[1]=NpcManager.getNpc((byte)13, hero,830.0f, 250.0f);
			npc[2]=NpcManager.getNpc((byte)13, hero,1100.0f, 259.0f);

			listI[0] = 0;
			listI[1] = 1;
			listI[2] = 2;
			listI[3] = 3;
			list.add(npc[0]); list.add(npc[1]); list.add(npc[2]);
			for(int i=3;i<npc.length;i++){
				npc[i]=NpcManager.getNpc(pass3Npc[i-3], hero,pass3x[i-3],Utils.getRandom(0, 380));
				list.add(npc[i]);
				listI[i+1] = i+1;
				if(i-2>npcCount)
					npc[i].setIsPlay(true);
			}
			hero.setNpc(npc);
			MyScreen.listI=listI;
		}
	}
	/**
	 * Same construction as addPass1Npc, but each x comes from getX() instead of a table.
	 */
	private void addPass4Npc() {
		if(npc==null){
			PropNpc.cleanPro();
			npc=new NpcAction[pass4Npc.length+3];
			int[] listI=new int[npc.length+1];
			npc[0]=NpcManager.getNpc((byte)13, hero,400.0f, 220.0f);
			npc[1]=NpcManager.getNpc((byte)13, hero,830.0f, 250.0f);
			npc[2]=NpcManager.getNpc((byte)13, hero,1100.0f, 259.0f);

			listI[0] = 0;
			listI[1] = 1;
			listI[2] = 2;
			listI[3] = 3;
			list.add(npc[0]); list.add(npc[1]); list.add(npc[2]);
			for(int i=3;i<npc.length;i++){
				npc[i]=NpcManager.getNpc(pass4Npc[i-3], hero,getX(),Utils.getRandom(0, 380));
				list.add(npc[i]);
				listI[i+1] = i+1;
				if(i-2>npcCount)
					npc[i].setIsPlay(true);
			}
			hero.setNpc(npc);
			MyScreen.listI=listI;
		}
	}
	/**
	 * Second layer of level 4. It sets npcShow and npcCount to 7 itself and explicitly clears
	 * isPlay on i = 3 to 9 (i-2 up to 7), while marking all later NPCs held back.
	 */
	private void addPass42Npc1() {
		if(npc==null){
			PropNpc.cleanPro();
			npcShow=7; npcCount=7;
			mapMax=800;
			npc=new NpcAction[pass4Npca.length+3];
			int[] listI=new int[npc.length+1];
			npc[0]=NpcManager.getNpc((byte)13, hero,400.0f, 220.0f);
			npc[1]=NpcManager.getNpc((byte)13, hero,830.0f, 250.0f);
			npc[2]=NpcManager.getNpc((byte)13, hero,1100.0f, 259.0f);

			listI[0] = 0;
			listI[1] = 1;
			listI[2] = 2;
			listI[3] = 3;
			list.add(npc[0]); list.add(npc[1]); list.add(npc[2]);
			for(int i=3;i<npc.length;i++){
				npc[i]=NpcManager.getNpc(pass4Npca[i-3], hero,getX(),Utils.getRandom(0, 380));
				list.add(npc[i]);
				listI[i+1] = i+1;
				if(i-2>7)
					npc[i].setIsPlay(true);	else npc[i].setIsPlay(false);
			}
			hero.setNpc(npc);
			MyScreen.listI=listI;
		}
	}
	public void drawLight(Canvas g){
		if(hero!=null)
			hero.drawLight(g);
	}
	/**
	 * drawScene calls drawLight before drawHero and drawLightU after it, so these draw the hero's
	 * light layers below and above the characters.
	 */
	public void drawLightU(Canvas g){
		if(hero!=null)
			hero.drawLightU(g);
	}
	public void  bufferDraw(){
		if(isBuffer){ isBuffer=false; }
	}
	/**
	 * Consumes isTCYX once and sends the game back to the menu through loseGame.
	 */
	public static void dealTCYX() {
		if(isTCYX){
			isTCYX=false;
			isOne=false;
			MyScreen s=MyScene.screen;
			if(s!=null)
				s.loseGame();
		}
	}
	/**
	 * 画的东西
	 */
	public void draw(Canvas g){
		float a = alpha;
		if(isInPass4){
			bufferDraw();
			// Java groups this as (a>=1 && isDrawPass4) || isOne, so the level-4 layer switch
			// (isOne) shows the loading screen at once, whatever the alpha.
			if(a>=1.0f&&isDrawPass4||isOne){
				drawLoading(g);
				toPass();
			} else {
				drawScene(g);
				getLoadingText();
				// On the first scene frame of a transition, this clears the story and resets
				// isDispose to 0, so toPass starts from its first step.
				if(!isDrawPass4){
					StoryEff.clean();
					isDispose=0;
					isDrawPass4 = true;
				}
			}
		} else {
			drawScene(g);
		}
		if(a!=2.0f){
			HeroHelp.backScreen.setAlpha(alpha);
			HeroHelp.backScreen.drawTexture(g,0.0f, 0.0f,800,480);
		}
		// While paused, music is paused on every frame. The return-to-menu confirmation replaces
		// the normal pause panel, and regionPause[2] appears only while sound is not locked.
		if(isPause){
			MusicPlay.pause();
			if(isReturnMenu){
				returnMenu.drawTexture(g,76.0f,48.0f);
			} else {
				regionPause[1].drawTexture(g,0.0f, 0.0f);
				regionPause[0].drawTexture(g, 76.0f, 48.0f);
				if(!SoundClock.isLock)
					regionPause[2].drawTexture(g,432.0f, 245.0f);
			}
		}
		if(isFail){
			regionPause[1].drawTexture(g,0.0f, 0.0f);
			regionFail.drawTexture(g,177.0f,114.0f);
		}
		if(hero!=null){
			hero.drawReTry(g);
		}
	}
	/**
	 * Draws the loading background and bar. loadingDots sets how many dots appear, each 5 units
	 * further right.
	 */
	public static void drawLoading(Canvas g) {
		for(SSprite s:onpass4){
			s.drawSprite(g);
		}
		// The text width is drawn as the fraction data/datas of its full width, so it grows with
		// the bar.
		loadingText.drawTextureInit(g,data/datas, 1.0f);
		for(int i=0;i<loadingDots;i++){
			loadingDot.drawTexture(g,i*5.0f+0.0f, 0.0f);
		}
	}
	/**
	 * Moves data toward onData by d, clamping at the cap. Example: onData 500, data 499, d 1:
	 * 499+1 is not below 500, so data becomes 500 and the hero's wait or die state is set. On
	 * level 2, StoryEff.unLockPlay is called on every call after data reaches datas.
	 */
	public static void dealLoading(int d,boolean is){
		// loadingDots cycles 1 to 6 and is the number of dots drawn by drawLoading.
		if(loadingDots<6)loadingDots++; else loadingDots=1;
		if(data>=datas){
			MyScene.isPlay=true;
			data=datas;
		} else
			if(data+d<onData){
				data+=d;
			} else {
				data=onData;
				if(hero!=null){
					DealHeroFail();
				}
			}
		System.out.print(data +" = data");
		if(data>=datas){
			if(MyScene.data.pass==2) StoryEff.unLockPlay();
		}
	}
	/**
	 * Loads the loading-screen textures once. Slot 1 is the background and slot 0 is the dot,
	 * which loadingDot wraps.
	 */
	public static void getLoadingText(){
		if(onpass4==null){
			Utils.setFile("imgs/");
			TextTureSp[] onpass = new TextTureSp[4];
			for(int i=0;i<onpass.length;i++){
				if(i==1){
					onpass[i]=new TextTureSp(Utils.getTosdcardImageFile("shop/menu_background.jpg"));
				} else {
					onpass[i]=new TextTureSp(Utils.getTosdcardImageFile("wait"+(i+1)));
				}
			}
			loadingText = new TTextSp(Utils.getTosdcardImageFile("wait21.png"), 52.0f, 333.0f, 1);
			onpass4=new SSprite[3];
			onpass4[0]=new SSprite(onpass[1],0.0f,0.0f,1);
			onpass4[1]=new SSprite(onpass[2],60.0f,333.0f,1);
			onpass4[2]=new SSprite(onpass[3],363.0f,377.0f,1);
			loadingDot=new TextTureSp(onpass[0], 438.0f, 388.0f, 1);
		}
	}
	/**
	 * Runs once per loading frame. Step 0 loads the next level's map and drops the old NPCs. Step
	 * 1 keeps calling addNpc until addNpcPass sets isDispose to 2.
	 */
	private void toPass(){
		if(isPass&&!isOne){
			if(isDispose==0){
				NpcData.cleanNpc();
				loadIngMap(++MyScene.data.pass);
				cleanNpc();
				isDispose=1;
			} else if(isDispose==1){
				addNpc();
			}
		}
	}
	/**
	 * Called from dealThread every 16 ticks. Step 0 loads the mirrored level-1 images; step 1
	 * flips them, moves to layer 2 (pass4On=1) and builds its NPCs. Once isDispose is 2, further
	 * calls do nothing.
	 */
	private void loadPass4Layer2(){
		System.out.println(pass4On+"deal1--------------------"+isDispose);
		if(isDispose==0){
			dispose();
			isLoadingMap=true;
			map1(true);
			isDispose=1;
		} else if(isDispose==1){
			for(int i=0;i<regionImage.length;i++){
				regionImage[i].flip();
			}
			isDispose=2;
			hero.setInit();
			pass4On=1;
			cleanNpc();
			addPass42Npc1();
			System.out.println("第四关第二层加载了22222");
		}
	}
	/**
	 * While the shop is shown, it replaces the whole play scene. The arrows and a running story
	 * still draw on top, and NpcData.cleanNpc is called on every story frame.
	 */
	public void drawScene(Canvas g) {
		if(!shop.getShow()){
			drawMap(g);
			drawUi(g);
			drawLight(g);
			drawHero(g);
			drawLightU(g);
			drawVbk(g);
			// Draws the saved moods value as digits at x 630, each 15 by 22.
			drawNum(g, MyScene.data.moods, 630.0f, 0.0f, 15, 22, true, true);
			for(PropU p:pu){
				p.draw(g);
			}
			HelpPass.helpPaint(g);
		} else {shop.draw(g);}
		if(arrowTime!=-1){
			arrowsS.drawSprite(g);
		}
		if(isStory==1){
			NpcData.cleanNpc((byte)MyScene.data.pass);
			bufferDraw();
			se.drawStory(g);
		}
	}
	private void drawUi(Canvas batch) {
		if(sp!=null)
			for(SimpleSprite s:sp){
				if(s!=null)
					s.drawSprite(batch);
			}
		sp_[0].drawSprite(batch);
		sp_[1].drawSprite(batch);
		sp_[2].drawSprite(batch);
		drawUiProp(batch);
	}
	/**
	 * Draws the held prop icons, whose sp_ index is stored in Prop1 and Prop2.
	 */
	private void drawUiProp(Canvas batch){
		if(Prop1!=-1){
			sp_[Prop1].drawSprite(batch);
		}
		if(Prop2!=-1){
			sp_[Prop2].drawSprite(batch);
		}}
	// 按脚底y坐标排序后依次绘制
	private void drawAction(Canvas g) {
		ArrayList<Action> temp = new ArrayList<Action>();
		dealSort(temp);
		int[] t =  listI;
		if(t!=null&&temp!=null){
			for(int i = 0;i < temp.size();i++) {
				// t[i] is a position in the combined list temp, not in npc. Slot 0 is the hero,
				// because drawHero adds it to list before any NPC.
				Action a = temp.get(t[i]);
				if(a!=null){
					a.draw(g);
				}
			}
		}
	}
	/**
	 * The hero is created on the first frame after HeroHelp.isEnding becomes true. NPC loading is
	 * started at most once at a time, guarded by isLoadingNpc, and never during the level-4 layer
	 * switch.
	 */
	public final void drawHero(Canvas g) {
		if(HeroHelp.isEnding){
			if(hero==null)
			{hero = new HeroPlayer();  list.add(hero); }
			drawAction(g);
		}
		if(npc == null&&!isOne&&!isLoadingNpc) {
			isLoadingNpc = true;
			// Spins on addNpc until loadNpc clears isLoadingNpc, which happens only after every
			// asset the level needs reports loaded.
			new Thread() {public void run() {
				while(isLoadingNpc) {
					addNpc();
				}
			}
			}.start();
		}
		drawTs(g);
	}
	private final void addNpc(){
		addPassData(true);
	}
	/**
	 * Does nothing until onData reaches 300, meaning the map step is done. For each level, once
	 * every NPC set it needs is loaded, Prop.isAll is false and the hero exists, it calls loadNpc.
	 * Otherwise it starts each missing loader and Prop.addAll.
	 */
	private void addPassData(boolean is) {
		if(onData>=300){
			switch (MyScene.data.pass) {
			case 1:
				// Level 1 also waits for HelpPass.isLoading before building NPCs.
				if(NpcData.isEndNpc1&&NpcData.isEndNpc2&&
						NpcData.isEndNpc3&&NpcData.isEndNpc4&&NpcData.isEndBoss1&&!Prop.isAll&&hero!=null&&
						HelpPass.isLoading){
					if(is)
						loadNpc();
					isEndNpcLoading=true;
				} else{
					if(!NpcData.isEndNpc1)
						NpcData.loadNpc1();
					if(!NpcData.isEndNpc2)
						NpcData.loadNpc2();
					if(!NpcData.isEndNpc3)
						NpcData.loadNpc3();
					if(!NpcData.isEndNpc4)
						NpcData.loadNpc4();
					if(!NpcData.isEndBoss1)
						NpcData.loadBoss1();
					HelpPass.loading();
					Prop.addAll();
				}
				break;
			case 2:
				if(NpcData.isEndNpc2&&NpcData.isEndNpc3&&NpcData.isEndNpc5&&NpcData.isEndBoss2&&!Prop.isAll&&hero!=null){
					if(is)
						loadNpc();
					isEndNpcLoading=true;
				} else{
					if(!NpcData.isEndNpc2)
						NpcData.loadNpc2();
					if(!NpcData.isEndNpc3)
						NpcData.loadNpc3();
					if(!NpcData.isEndNpc5)
						NpcData.loadNpc5();
					if(!NpcData.isEndBoss2)
						NpcData.loadBoss2();
					Prop.addAll();
				}
				break;
			case 3:
				if(NpcData.isEndNpc6&&NpcData.isEndNpc1&&NpcData.isEndNpc3&&NpcData.isEndNpc4&&
						NpcData.isEndNpc8&&NpcData.isEndBoss5&&!Prop.isAll&&hero!=null){
					if(is)
						loadNpc();
					isEndNpcLoading=true;
				} else{
					if(!NpcData.isEndNpc6)
						NpcData.loadNpc6();
					if(!NpcData.isEndNpc1)
						NpcData.loadNpc1();
					if(!NpcData.isEndNpc3)
						NpcData.loadNpc3();
					if(!NpcData.isEndNpc4)
						NpcData.loadNpc4();
					if(!NpcData.isEndNpc8)
						NpcData.loadNpc8();
					if(!NpcData.isEndBoss5)
						NpcData.loadBoss5();
					Prop.addAll();
				}
				break;
			case 4:
				if(NpcData.isEndNpc2&&NpcData.isEndNpc3&&NpcData.isEndNpc1&&
						NpcData.isEndNpc5&&NpcData.isEndNpc7&&NpcData.isEndNpc8
						&&  NpcData.isEndBoss3&&  NpcData.isEndBoss4&&!Prop.isAll&&hero!=null){
					// On level 4 with is true, NPCs are built only outside the layer switch, and
					// isEndNpcLoading is set only when is is false.
					if(is){
						if(!isOne)  loadNpc();
					} else
						isEndNpcLoading=true;
				} else{
					if(!NpcData.isEndNpc1)
						NpcData.loadNpc1();
					if(!NpcData.isEndNpc2)
						NpcData.loadNpc2();
					if(!NpcData.isEndNpc3)
						NpcData.loadNpc3();
					if(!NpcData.isEndNpc5)
						NpcData.loadNpc5();
					if(!NpcData.isEndNpc7)
						NpcData.loadNpc7();
					if(!NpcData.isEndNpc8)
						NpcData.loadNpc8();
					if(!NpcData.isEndBoss3)
						NpcData.loadBoss3();
					if(!NpcData.isEndBoss4)
						NpcData.loadBoss4();
					Prop.addAll();
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * map3_x is zero or negative as the map scrolls left. Each image is shifted by its own stored
	 * offset, which depends on the TextTureSp calls it makes. On the second layer of level 4, the
	 * images are flipped on every call and drawn one own width further right.
	 */
	private final void drawMap(Canvas g) {
		if(regionImage!=null){
			float x=map3_x;
			switch (MyScene.data.pass) {
			case 1:
				regionImage[0].drawTexture(g,x, 0.0f);
				regionImage[1].drawTexture(g,x, 0.0f);
				regionImage[2].drawTexture(g,x, 0.0f);
				break;
			case 2:
				regionImage[0].drawTexture(g,x, 0.0f);
				regionImage[1].drawTexture(g,x, 0.0f);
				regionImage[2].drawTexture(g,x, 0.0f);
				break;
			case 3:
				regionImage[0].drawTexture(g,x, 0.0f);
				regionImage[1].drawTexture(g,x, 0.0f);
				regionImage[2].drawTexture(g,x, 0.0f);
				break;
			case 4:
				if(pass4On==0){
					regionImage[0].drawTexture(g,x, 0.0f);
					regionImage[1].drawTexture(g,x, 0.0f);
					regionImage[2].drawTexture(g,x, 0.0f);
				} else if(pass4On==1){
					regionImage[0].flip();
					regionImage[1].flip();
					regionImage[2].flip();
					regionImage[0].drawTexture(g,regionImage[0].getWH(true)+x, 0.0f);
					regionImage[1].drawTexture(g,regionImage[1].getWH(true)+x, 0.0f);
					regionImage[2].drawTexture(g,regionImage[2].getWH(true)+x, 0.0f);
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Level 3's two foreground images are drawn here, after the characters. Then come the joystick
	 * base and knob, the skill buttons, the attack buttons and the map name.
	 */
	private final void drawVbk(Canvas g) {
		switch (MyScene.data.pass) {
		case 3:
			float x=map3_x;
			regionImage[3].drawTexture(g,x, 480.0f-regionImage[3].getWH(false));
			regionImage[4].drawTexture(g,x, 480.0f-regionImage[4].getWH(false));
			break;
		default:
			break;
		}
		regionVBK[4].drawTexture(g);
		regionVBK[5].drawTexture(g);
		if(skill2)
			regionVBK[11].drawTexture(g);
		if(skill1)
			regionVBK[10].drawTexture(g);
		dealDraw(g);
		MapName.drawName(g);
	}
	/**
	 * Each attack button shows its normal image unless it is the pressed one, which then shows its
	 * pressed image. Case 4 falls into case 0, which only breaks.
	 */
	private final void dealDraw(Canvas g){
		if(downAtkAction!=1)
			regionVBK[6].drawTexture(g);
		if(downAtkAction!=2)
			regionVBK[0].drawTexture(g);
		if(downAtkAction!=3)
			regionVBK[8].drawTexture(g);
		if(downAtkAction!=4)
			regionVBK[2].drawTexture(g);
		switch (downAtkAction) {
		case 1:
			regionVBK[7].drawTexture(g);
			break;
		case 2:
			regionVBK[1].drawTexture(g);
			break;
		case 3:
			regionVBK[9].drawTexture(g);
			break;
		case 4:
			regionVBK[3].drawTexture(g);
		case 0:
			break;
		}
	}
	/**
	 * 创建虚拟按钮
	 */
	private static RectF[] getRectFs() {
		RectF r[] = new RectF[8];
		for (int i = 0; i < r.length; i++) {
			r[i] = new RectF();
		}
		int w = 50;
		int y = SCREEN_H - 150 - VBOFF_x;
		r[0].set(PointF.getX( VBOFF_x + 42), PointF.getY(y - VKBOff), PointF.getX( VBOFF_x + 108), PointF.getY(y + w));
		r[1].set(PointF.getX(VBOFF_x + 42), PointF.getY(y + 2 * w), PointF.getX(VBOFF_x + 108), MyGame.SCREEN_H);
		r[2].set(0.0f, PointF.getY(y + w - VKBOFF), PointF.getX(70), PointF.getY(y + 2 * w + VKBOFF));
		r[3].set(PointF.getX(VBOFF_x + 100), PointF.getY(y + w - VKBOFF), PointF.getX(230), PointF.getY(y + 2 * w + VKBOFF));
		r[4].set(0.0f, PointF.getY(y - VKBOff), PointF.getX(70), PointF.getY(y + w));
		r[5].set(PointF.getX(VBOFF_x + 100), PointF.getY(y - VKBOff), PointF.getX(230), PointF.getY(y + w));
		r[6].set(0.0f, PointF.getY(y + 2 * w), PointF.getX(70), MyGame.SCREEN_H);
		r[7].set(PointF.getX(VBOFF_x + 100), PointF.getY(y + 2 * w), PointF.getX(230), MyGame.SCREEN_H);
		//上
		pos.set(PointF.of(65.0f, 130.0f));
		//下
		pos.set1(PointF.of(65.0f, 0.0f));
		//左
		pos.set2(PointF.of(0.0f, VBOFF_x + 45));
		//右
		pos.set3(PointF.of(VBOFF_x + 114, VBOFF_x + 45));
		//左上
		pos.set4(PointF.of(13.0f, 110.0f));
		//右上
		pos.set5(PointF.of(VBOFF_x + 100, 110.0f));
		//左下
		pos.set6(PointF.of(13.0f, 18.0f));
		//右下
		pos.set7(PointF.of(VBOFF_x + 100, 18.0f));
		return r;
	}
	/**
	 * Attack zones 0 to 3 map to downAtkAction 1 to 4. Each zone's pressed and normal sprites
	 * share one pos entry: 7 and 6, 1 and 0, 9 and 8, 3 and 2.
	 */
	private static RectF[] getRectFAtk() {
		RectF r[] = new RectF[4];
		for (int i = 0; i < r.length; i++) {
			r[i] = new RectF();
		}
		r[0].set(PointF.getX(600.0f), PointF.getY(400.0f), PointF.getX(698.0f), MyGame.SCREEN_H);
		r[1].set(PointF.getX(622.0f), PointF.getY(300.0f), PointF.getX(720.0f), PointF.getY(399.0f));
		r[2].set(PointF.getX(721.0f), PointF.getY(280.0f), MyGame.SCREEN_W, PointF.getY(377.0f));
		r[3].set(PointF.getX(700.0f), PointF.getY(378.0f), MyGame.SCREEN_W, MyGame.SCREEN_H);
		pos.set8(620.0f,3.0f);
		pos.set9(649.0f,75.0f);
		pos.set10(721.0f,105.0f);
		pos.set11(700.0f,0.0f);
		regionVBK[7].setPointF1_(pos.x8, pos.y8);
		regionVBK[1].setPointF1_(pos.x9, pos.y9);
		regionVBK[9].setPointF1_(pos.x10, pos.y10);
		regionVBK[3].setPointF1_(pos.x11, pos.y11);
		regionVBK[6].setPointF1_(pos.x8, pos.y8);
		regionVBK[0].setPointF1_(pos.x9, pos.y9);
		regionVBK[8].setPointF1_(pos.x10, pos.y10);
		regionVBK[2].setPointF1_(pos.x11, pos.y11);
		return r;
	}
	/**
	 * Buttons of the pause panel (startR, backR, music) and of the fail panel (startFR, backFR),
	 * in layout units.
	 */
	static private final RectF startR=new RectF(PointF.getX(213.0f), PointF.getY(300.0f), PointF.getX(387.0f),PointF.getY(378.0f));
	static private final RectF backR=new RectF(PointF.getX(463.0f), PointF.getY(300.0f), PointF.getX(632.0f),PointF.getY(378.0f));
	static private final RectF music=new RectF(PointF.getX(341.0f), PointF.getY(207.0f), PointF.getX(496.0f),PointF.getY(293.0f));
	static private final RectF startFR=new RectF(PointF.getX(263.0f), PointF.getY(253.0f), PointF.getX(397.0f),PointF.getY(294.0f));
	static private final RectF backFR=new RectF(PointF.getX(432.0f), PointF.getY(253.0f), PointF.getX(553.0f),PointF.getY(294.0f));
	/**
	 * Ignored until loading finishes (MyScene.isPlay). The return-to-menu confirmation is handled
	 * first and does not return, so a right-half tap that cancels it is still tested against the
	 * pause buttons below. Gameplay input needs no story, no overlay (alpha exactly 2.0) and hero
	 * failState 0.
	 */
	public void touchDown(int x, int y,int index) {
		if(MyScene.isPlay){
			if(isFail){
				if(startFR.contains(x, y))
				{
					setRelife();
				}
				if(backFR.contains(x,y)){
					isExiting=true;
					isTCYX=true;
				}
			} else {
				if(isReturnMenu&&isPause){
					if(x<MyGameCanvas.SCREEN_WIDTH/2){
						isExiting=true;
						isTCYX=true;
					} else {
						isReturnMenu=false;
					}
				}
				if(MyMenu.packType!=0){
					if(MyMenu.pack_No.contains(x, y)){
						isTCYX=true;
						MyMenu.packType=0;
					}
					if(MyMenu.pack_Yes.contains(x, y)&&MyMenu.packType==3){
						Message m = new Message();
						m.arg1 = 2;
						AAndroidLibgdxActivity.hand.sendMessage(m);
					}
				}
				if(isPause&&!isExiting){
					if(backR.contains(x,y)) {
						isPause=false;
						if(isStory!=-1){
							if(!isPass)
								StoryEff.play();
						} else
							MyScene.playPass(MyScene.data.pass);
						MyScene.isPlay=true;
					}
					if(startR.contains(x,y)) {
						isReturnMenu=true;
					}
					if(music.contains(x, y)){
						SoundClock.isLock=!SoundClock.isLock?true:false;
					}
				}else {
					if(isStory!=1&&alpha==2.0f&&HeroPlayer.failState==0) {
						if(shop!=null&&!shop.getShow())
							isRun=true;
						if(shop!=null&&shop.getShow()){
							shop.shopTouch(x, y, OnClickSsprite.ONDOWN,index);
						} else {
							// Only the left half steers. Attack zones are tested for any x.
							if(x < MyGameCanvas.SCREEN_WIDTH/2){
								setPoint(x,y,false,index);
							}
							touchDownAtk(x,y,index);
							if(pauseR.contains(x, y)) {
								if(!isFail&&!isPass&&!isExiting){
									isPause=isPause?false:true;
									pauseSound();
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Clears the fail state, restores hero data and resumes either the story music (unless
	 * passing) or the level music.
	 */
	public void setRelife(){
		isFail=false;
		hero.setAllData();
		MyScene.isPlay=true;
		if(isStory!=-1){
			if(!isPass)
				StoryEff.play();
		} else
			MyScene.playPass(MyScene.data.pass);}
	/**
	 * cleanNpc runs while npc still exists, so list is rebuilt around the current hero before
	 * cleanAll saves and resets progress.
	 */
	public void loseGame(){
		isFail=false;
		isExiting=true;
		MyScene.menu=null;
		MyScene.menu =new MyMenu();
		cleanNpc();
		MyScene.setStateMenu();
		isPause=false;
		hero.setAllData();
		isExiting=false;
		cleanAll();
		isStory=-1;
		killNpc=0;
		isFullGo=false;
	}
	/**
	 * Releases the joystick or attack only when the lifted pointer is the one that pressed it. A
	 * press on pauseR in touchDown already sets isPause, so its release takes the else branch and
	 * releases all controls instead of toggling again.
	 */
	public void touchUp(int index,float x,float y) {
		if(!isFail){
			if(isStory!=1&&alpha==2.0f&&!isPause&&HeroPlayer.failState==0) {
				if(shop!=null&&shop.getShow()) {
					shop.shopTouch(x, y, OnClickSsprite.ONUP,index);
				} else {
					if(downrun==index){
						downrun=-1; replace();
					}
					if(downAtk==index){
						downAtk=-1;touchUpAtk();
					}
					setSpriteOnclick(x, y);
					sp[3].hitSprite(x, y, OnClickSsprite.ONUP);
					if(pauseR.contains(x, y)){
						if(!isFail&&!isPass&&!isExiting){
							isPause=isPause?false:true;
							pauseSound();
						}
					}
				}
			} else {
				replace();
				downrun=-1;
				touchUpAtk();
				downAtk=-1;
			}
		}
	}
	/**
	 * Moves within the left half update the joystick. Moves elsewhere are ignored.
	 */
	public void touchMove(int x,int y,int index) {
		if(!isFail){
			if(isStory!=1&&alpha==2.0f&&!isPause&&HeroPlayer.failState==0) {
				if(shop!=null&&!shop.getShow()) isRun=true;
				if(shop!=null&&shop.getShow()){
					shop.shopTouch(x, y, OnClickSsprite.ONMOVE,index);
				} else {
					if(x < MyGameCanvas.SCREEN_WIDTH/2){
						setPoint(x, y,true,index);}
				}}
		}
	}
	/**
	 * Each zone also needs its tutorial step from HelpPass, and all four diagonals share step 6.
	 * The knob jumps to that direction's pos entry, and downrun records the pointer. Returns true
	 * when the point is in any zone, even if the tutorial blocks it, and false when input is not
	 * ready.
	 */
	private boolean setPoint(int x, int y,boolean istouch, int index) {
		boolean is=true;
		boolean istouchDown = (npc!=null&&HelpPass.onClick(2));
		if(istouchDown) {
			if (VKBR[0].contains(x, y)) {
				if(HelpPass.onClick(3)){
					regionVBK[5].setPointF1_(pos.x, pos.y); hero.omnibearing(HeroMessage.UP,istouch); downrun = index;
				}
			} else if (VKBR[1].contains(x, y)) {
				if(HelpPass.onClick(4)){
					regionVBK[5].setPointF1_(pos.x1, pos.y1); hero.omnibearing(HeroMessage.DOWN,istouch); downrun = index;
				}
			} else if (VKBR[2].contains(x, y)) {
				if(HelpPass.onClick(5)){
					regionVBK[5].setPointF1_(pos.x2, pos.y2); hero.omnibearing(HeroMessage.LEFT,istouch); downrun = index;
				}
			} else if (VKBR[3].contains(x, y)) {
				if(HelpPass.onClick(6)){
					regionVBK[5].setPointF1_(pos.x3, pos.y3); hero.omnibearing(HeroMessage.RIGHT,istouch); downrun = index;
				}
			} else if (VKBR[4].contains(x, y)) {
				if(HelpPass.onClick(6)){
					regionVBK[5].setPointF1_(pos.x4, pos.y4); hero.omnibearing(HeroMessage.LEFTTOP,istouch); downrun = index;
				}
			} else if (VKBR[5].contains(x, y)) {
				if(HelpPass.onClick(6)){
					regionVBK[5].setPointF1_(pos.x5, pos.y5); hero.omnibearing(HeroMessage.RIGHTTOP,istouch); downrun = index;
				}
			} else if (VKBR[6].contains(x, y)) {
				if(HelpPass.onClick(6)){
					regionVBK[5].setPointF1_(pos.x6, pos.y6); hero.omnibearing(HeroMessage.LEFTDOWN,istouch); downrun = index;
				}
			} else if (VKBR[7].contains(x, y)) {
				if(HelpPass.onClick(6)){
					regionVBK[5].setPointF1_(pos.x7, pos.y7); hero.omnibearing(HeroMessage.RIGHTDOWN,istouch); downrun = index;
				}
			} else {
				is=false;
				if(istouch){
					if(x>MyGameCanvas.SCREEN_WIDTH/2)
					{downrun = -1;replace();
					}
				}
			} } else {is=false; }
		return is;
	}
	/**
	 * Gives priority to the shop, then the story, and only otherwise toggles pause.
	 */
	public void keyClick(int key) {
		if(shop.getShow()){
			shop.showClick();
		} else if(isStory==1){
			StoryEff.stClick();
		} else {
			if(!isFail&&!isPass&&!isExiting){
				isPause=isPause?false:true;
				pauseSound();
			}
		}
	}
	/**
	 * During a story, resuming restarts only the story sound, and not while passing. Outside a
	 * story, it restarts the level music.
	 */
	private void pauseSound(){
		if(isStory!=-1){
			if(isPause){
				MyScene.pauseAll();
				StoryEff.pauseAll();
			} else {
				MyScene.pauseAll();
				if(!isPass)
					StoryEff.play();
			}
		} else {
			if(isPause)
			{MyScene.pauseAll();
			StoryEff.pauseAll();}
			else
			{StoryEff.pauseAll();
			MyScene.playPass( MyScene.data.pass);}
		}
	}
	/**
	 * Recentres the knob and stops the hero, but only once NPCs exist.
	 */
	private void replace() {
		if(npc != null) {
			regionVBK[5].setPointF1_(joyPos.x, joyPos.y);
			hero.clickUp();
		}
	}
	/**
	 * Zones are tested in order and the first hit wins. The skill buttons are reached only when no
	 * attack zone matched, and only while their flag is set.
	 */
	private final void touchDownAtk(int x, int y,int index) {
		if(!isFail){
			HelpPass.onClick(x, y);
			if(npc != null&&!isPause) {
				if(atkR[0].contains(x, y))
				{
					if(HelpPass.onClick(10))
					{ downAtkAction=1; hero.setAction((byte)50); downAtk = index;}
				}else if(atkR[1].contains(x, y))
				{if(HelpPass.onClick(9)) { downAtkAction=2; hero.setAction((byte)3);downAtk = index; }
				}else if(atkR[2].contains(x, y))
				{if(HelpPass.onClick(8))
				{ downAtkAction=3; hero.setAction((byte)1); downAtk= index; }
				}else if(atkR[3].contains(x, y))
				{if(HelpPass.onClick(7))
				{  downAtkAction=4; hero.setAction((byte)2); downAtk= index; }
				}else if(skill1&&oneDown2.contains(x, y)){
					if(HelpPass.onClick(17)) hero.setAction((byte)60);
				}
				else if(skill2&&oneDown1.contains(x, y)){if(HelpPass.onClick(16)) hero.setAction((byte)4);}
			}
		}}
	private final void touchUpAtk() {
		if(!isFail&&npc != null&&!isPause) {
			hero.setAction((byte)0);
			downAtkAction=0;
		}
	}
	// 按脚底y坐标整理绘制顺序
	private static void dealSort(ArrayList<Action> temp) {
		if(listI!=null){
			temp.addAll(MyScreen.list); temp.addAll(effList);
			ArrayList<Action> list = temp;
			int size = list.size();
			if(listI.length != list.size()) {
				int tempT[] = new  int[size];
				if(listI.length < list.size()) {
					for (int i = 0; i < tempT.length; i++) {
						if(i<listI.length)
							tempT[i]=listI[i];
						else tempT[i]=i;
					}
				}
				listI = tempT;
			}
			for (int i = 0; i < list.size(); i++) {
				int min = i;
				for (int j = i; j < list.size(); j++) {
					if(list.get(listI[j]).leg_y<list.get(listI[min]).leg_y)
						min = j;
				}
				replace(listI, i, min);
			}
		}
	}

	private static void replace(int []data,int i,int j) {
		int temp = data[i];
		data[i] = data[j];
		data[j] = temp;
	}
	/**
	 * Scrolls only for positive x, shifting the map and every NPC and effect left by x while the
	 * unlocked width mapMax still reaches the screen's right edge. Example: mapMax 1600, map3_x
	 * -795, x 10: 1600-795-10 = 795 < 800, so it snaps map3_x to -800 and returns false.
	 */
	public static final boolean screenMove(float x){
		boolean is=false;
		if(x>0){
			if(800.0f<=(mapMax+map3_x)-x)
			{map3_x -= x; dealNpcMove(-x); is=true;}
			else
			{if(mapMax-800!=map3_x)map3_x=800-mapMax;}
		}
		return is;
	}
	/**
	 * is1 and is2 pick one of four Utils digit splits. Each returned value indexes numberTextures,
	 * and the digits are drawn w apart.
	 */
	public static void drawNum(Canvas g,int value,float x,float y,int w,int h,boolean is1,boolean is2){
		int[] t;
		if(is1){
			if(is2)
				t=Utils.getPoint_(value);
			else
				t=Utils.getPoint(value);
		} else {
			if(is2)
				t=Utils.getPoints_(value);
			else
				t=Utils.getPoints(value);
		}
		for(int i=0;i<t.length;i++){
			numberTextures[t[i]].drawTexture(g, x+i*w, y, w, h);
		}
	}
	/**
	 * Each effList entry is cast to Effect1, so anything else stored there would throw here.
	 */
	private static void dealNpcMove(float x) {
		for(NpcAction n:npc){
			n.moveTrue(x, 0.0f);
		}
		for(Action e:effList){
			((Effect1)e).setMove(x, 0.0f);
		}
		HeroPlayer.ps[0].setMove(x, 0.0f);
		HeroPlayer.pet.dealMoveMap(x, 0.0f);
	}
	private static int killNpc;
	private static boolean isFullGo;
	/**
	 * Dispatches the level's wave logic only once listI exists. On level 4 it runs only outside
	 * transitions, and pass4On picks the layer. The argument is not used, and it always returns
	 * false.
	 */
	private static boolean dealScreenMove(float x){
		if(listI!=null)
			switch (MyScene.data.pass) {
			case 1:
				dealPass1(); break;
			case 2:
				dealPass2(); break;
			case 3:
				dealPass3(); break;
			case 4:
				if(!isInPass4){
					if(pass4On==0&&!isOne)
						dealPass4();
					else if(pass4On==1)
						dealPass42();
				}
				break;
			default:
				break;
			}
		return false;
	}
	/**
	 * Respawns one NPC. On level 1, a random 0 to 89 picks Npc1 (below 30), Npc2 (below 60) or
	 * Npc3, and npcName 3 stays Npc4. On level 2, npcName 4 stays Npc5 and the rest split 60 to 30
	 * between Npc2 and Npc3. The new x is getX() pushed 50 away from 100.
	 */
	private static void setNpcData(NpcAction npc) {
		switch (MyScene.data.pass) {
		case 1: {
			int i=Utils.getRandom(0, 89);
			if(npc.npcName==3){
				Npc4.setNpc4(npc);
			}else {
				if(i<30){
					Npc1.setNpc1(npc);
					Npc1.setOf(npc);
				} else if(i<60) {
					Npc2.setNpc2(npc);
					Npc2.setOf(npc);
				} else if(i<90){
					Npc3.setNpc3(npc);
					Npc3.setOf(npc);
				}
			}
			NpcManager.setData(npc);
			int x=getX();
			if(x>100)
				x+=50; else x-=50;
			npc.setPosition(x,Utils.getRandom(0, 380));
			break;
		}
		case 2: {
			if(npc.npcName==4){
				Npc5.setNpc5(npc);
			}else {
				int i=Utils.getRandom(0, 89);
				if(i<60) {
					Npc2.setNpc2(npc);
					Npc2.setOf(npc);
				} else if(i<90){
					Npc3.setNpc3(npc);
					Npc3.setOf(npc);
				}
			}
			NpcManager.setData(npc);
			int x=getX();
			if(x>100)
				x+=50; else x-=50;
			npc.setPosition(x, Utils.getRandom(0, 380));
			break;
		}
		default:
			break;
		}
	}
	/**
	 * temp counts NPCs past the fixed three whose isPlay() is false. Before isFullGo, each time
	 * temp hits 0 the batch ending at npcShow+2 is respawned. Example: batch 3, npcShow 3 respawns
	 * npc[5], [4], [3] with killNpc 3, and the second refill reaches 6, which sets isFullGo.
	 */
	private static void dealPass1(){
		int temp=0;
		for (int i = 3; i < npc.length; i++) {
			NpcAction a = npc[i];
			if(!a.isPlay())
				temp++;
		}   if(screenNpc!=-1)
			npcCount=npcMaxList[screenNpc]+temp;
		else npcCount=temp;
		if(!isFullGo){
			if(temp==0){
				for(int i=npcShow+2;i>npcShow+2-npcMaxList[screen];i--){
					setNpcData(npc[i]);
				}killNpc+=npcMaxList[screen];
				if(killNpc>=npcMaxList[screen]*2)
				{killNpc=0; isFullGo=true; }
				return;
			}
		} else {
			// When under half the wave is left and waves remain, the next screen unlocks: mapMax
			// grows to screenList[screen] + 800 and the arrows play.
			if(npcCount<npcMaxList[screen]/2&&screen<npcMaxList.length-1)
			{
				screen++;
				screenNpc=screen;
				mapMax=(screenList[screen]+SCREEN_W);
				arrowTime=0;
				temp=1;
			}
			if(temp==0&&arrowCount==0){
				arrowCount=1;
			}
			int mapx=-map3_x;
			if(isStory==-1){
				// At the map end (1472) with the hero past screen centre, the boss story starts
				// with the NPC named 8. NPCs before it in the array are killed, and the return
				// leaves later ones untouched.
				if(mapx>=1472){
					if(hero.getHeroRectF().centerX()>400.0f) {
						for(NpcAction n:npc){
							if(n.npcName==8)
							{
								isFadeOut=true;
								alpha=0.99f;
								HeroHelp.backScreen.setAlpha(alpha);
								hero.setStory();
								se.loading1(MyScene.data.pass);
								isBuffer=true;
								boss1=n; isUpEnd=false;
								isStory=1;
								return;
							}
							n.setDie(true);
						}
					}
				} else if(screenNpc!=-1&&mapx>screenList[screen]-30&&2272>mapMax)
				{
					//下一批怪
					for(int i=npcShow+3;i<npcShow+npcMaxList[screen]+3;i++){
						npc[i].setIsPlay(false);
					}
					arrowCount=0;
					npcShow+=npcMaxList[screen];
					screenNpc=-1;
					isFullGo=false;
				}
			}
		}
	}
	/**
	 * Same two phases as dealPass1 with the level-2 tables. At 1475 (2275 - 800), the loop does
	 * not return, so every NPC other than number 9 is killed.
	 */
	private static void dealPass2(){
		int temp=0;
		for (int i = 3; i < npc.length; i++) {
			NpcAction a =  npc[i];
			if(!a.isPlay())
				temp++;
		}   if(screenNpc!=-1)
			npcCount=npcMaxList2[screenNpc]+temp;
		else npcCount=temp;
		if(!isFullGo){
			if(temp==0){
				for(int i=npcShow+2;i>npcShow+2-npcMaxList2[screen];i--){
					setNpcData(npc[i]);
				}killNpc+=npcMaxList2[screen];
				if(killNpc>=npcMaxList2[screen]*2)
				{killNpc=0; isFullGo=true; }
				return;
			}
		} else {
			if(npcCount<npcMaxList2[screen]/2&&screen<npcMaxList2.length-1)
			{
				screen++;
				screenNpc=screen;
				mapMax=(screenList2[screen]+SCREEN_W);
				arrowTime=0;
				temp=1;
			}
			if(temp==0&&arrowCount==0){
				arrowCount=1;
			}
			int mapx=-map3_x;
			if(isStory==-1){
				if(mapx>=1475){
					if(hero.getHeroRectF().centerX()>400.0f) {
						for(NpcAction n:MyScreen.npc ){
							if(n.npcName==9){
								se.setPlayState((byte)2);
								se.loading1(MyScene.data.pass);
								isBuffer=true;
								isFadeOut=true;
								alpha=0.99f;
								HeroHelp.backScreen.setAlpha(alpha);
								isStory=1;
								boss1=n;
								isUpEnd=true;
								hero.setStory();
							} else
								n.setDie(true);
						}
					}
				} else if(screenNpc!=-1&&mapx>screenList2[screen]-30&&2275>mapMax)
				{
					//下一批怪
					for(int i=npcShow+3;i<npcShow+npcMaxList2[screen]+3;i++){
						MyScreen.npc[i].setIsPlay(false);
					}
					arrowCount=0;
					npcShow+=npcMaxList2[screen];
					screenNpc=-1;
					isFullGo=false;
				}
			}
		}
	}
	/**
	 * No respawn phase here: waves advance and release directly. The boss is NPC 12, which is held
	 * with setIsPlay(false) during its story. The release loop is bounded by npc.length.
	 */
	private static void dealPass3(){
		int temp=0;
		for (int i = 3; i < npc.length; i++) {
			NpcAction a = npc[i];
			if(!a.isPlay())
				temp++;
		}   if(screenNpc!=-1)
			npcCount=npcMaxList3[screenNpc]+temp;
		else npcCount=temp;
		if(npcCount<npcMaxList3[screen]/2&&screen<npcMaxList3.length-1)
		{
			screen++;
			screenNpc=screen;
			mapMax=(screenList3[screen]+SCREEN_W);
			arrowTime=0;
			temp=1;
		}
		if(temp==0&&arrowCount==0){
			arrowCount=1;
		}
		int mapx=-map3_x;
		if(isStory==-1){
			if(mapx>=1475){
				if(hero.getHeroRectF().centerX()>400.0f) {
					for(int i=0;i<npc.length;i++){
						NpcAction n=npc[i];
						if(n.npcName==12){
							hero.setStory();
							isBuffer=true;
							se.setPlayState((byte)2);
							se.loading1(MyScene.data.pass);
							isFadeOut=true;
							alpha=0.99f;
							HeroHelp.backScreen.setAlpha(alpha);
							isStory=1;
							boss1=n; boss1.setIsPlay(false);
							isUpEnd=true;
							return;
						}
						n.setDie(true);
					}
				}
			} else if(screenNpc!=-1&&mapx>screenList3[screen]-30&&2275>mapMax)
			{
				//下一批怪
				for(int i=npcShow+3;i<npcShow+npcMaxList3[screen]+3&&i<npc.length;i++){
					npc[i].setIsPlay(false);
				}
				arrowCount=0;
				npcShow+=npcMaxList3[screen];
				screenNpc=-1;
			}
		}
	}
	/**
	 * Starts the level-4 layer switch instead of a boss story. The arrow hint also starts once the
	 * scroll reaches 978 with at most one NPC left.
	 */
	private static void dealPass4(){
		int temp=0;
		for (int i = 3; i < npc.length; i++) {
			if(!npc[i].isPlay())
				temp++;
		}   if(screenNpc!=-1)
			npcCount=npcMaxList4[screenNpc]+temp;
		else npcCount=temp;
		if(npcCount<npcMaxList4[screen]/2&&screen<npcMaxList4.length-1)
		{
			screen++;
			screenNpc=screen;
			mapMax=(screenList4[screen]+SCREEN_W);
			arrowTime=0;
			temp=1;
		}
		int mapx=-map3_x;
		if((temp==0||mapx>=978&&temp<=1)&&arrowCount==0){
			arrowCount=1;
		}
		if(isStory==-1){
			// Reaching 978 of scroll with at most one NPC left, and the hero past x 700, starts
			// the switch to the second layer of level 4. The actual load is done by loadPass4Layer2 through
			// dealThread.
			if(mapx>=978&&temp<=1){
				if(hero.getHeroRectF().centerX()>700.0f) {
					isOne=true;
					isPass=false;
					isDispose=0;
					bufferOnpass=0;
					isDrawPass4=true;
					isInPass4 = true;
					System.out.println("dealPass4dealPass4-------"+temp);
				}
			} else if(screenNpc!=-1&&mapx>screenList4[screen]-30)
			{
				//下一批怪
				for(int i=npcShow+3;i<npcShow+npcMaxList4[screen]+3&&i<npc.length;i++){
					npc[i].setIsPlay(false);
				}
				arrowCount=0;
				npcShow+=npcMaxList4[screen];
				screenNpc=-1;
			}
		}
	}
	/**
	 * On the second layer, a wave advances as soon as no NPC is left (npcCount<1). At the map end,
	 * reaching 1472 always returns, so no wave is released there. Once the story has started, both
	 * bosses dying (NPCs 10 and 11) plays story state 3 and clears the boss references.
	 */
	private static void dealPass42(){
		if(npc!=null&&!isInPass4){
			int temp=0;
			for (int i = 3; i < npc.length; i++) {
				NpcAction a = npc[i];
				if(!a.isPlay())
					temp++;
			}   if(screenNpc!=-1)
				npcCount=npcMaxList4a[screenNpc]+temp;
			else npcCount=temp;
			if(npcCount<1&&screen<npcMaxList4a.length-1)
			{
				screen++;
				screenNpc=screen;
				mapMax=(screenList4a[screen]+SCREEN_W);
				arrowTime=0;
				temp=1;
			}
			if(temp==0&&arrowCount==0){
				arrowCount=1;
			}
			int mapx=-map3_x;
			if(isStory==-1){
				if(mapx>=1472){
					if(hero.getHeroRectF().centerX()>400.0f) {
						hero.setStory();
						for(int i=0;i<npc.length;i++){
							NpcAction n=npc[i];
							if(n.npcName==10){
								boss1=n;
							} else if(n.npcName==11){
								boss2=n;
							} else n.setDie(true);
						}
						se.loading1(MyScene.data.pass);
						se.setPlayState((byte)2);
						isBuffer=true;
						isStory=1;
						isFadeOut=true;
						alpha=0.99f;
						HeroHelp.backScreen.setAlpha(alpha);
						isUpEnd=true;
						return;
					} return;
				}
				if(screenNpc!=-1&&mapx>screenList4a[screen]-30&&2272>mapMax)
				{
					//下一批怪
					for(int i=npcShow+3;i<npcShow+npcMaxList4a[screen]+3&&i<npc.length;i++){
						npc[i].setIsPlay(false);
					}
					arrowCount=0;
					npcShow+=npcMaxList4a[screen];
					screenNpc=-1;
				}
				return;
			} else if(boss1!=null&&boss2!=null&&boss1.isDie()&&boss2.isDie())
			{
				se.setPlayState((byte)3);
				isStory=1;
				setBossNull();
			}
		}
	}
	private static void setBossNull(){
		boss1=null; boss2=null;
	}
	/**
	 * Ends the hero's story state and resets loading progress to 100 of 100.
	 */
	public static final void  setCleanHeroStory(){
		hero.cancelStory();
		isDispose=0;
		isDrawPass4=false;
		onData=100;
		data=100;
	}
	public static final void setNpcPlay(){
		for(NpcAction n:npc)
			n.setIsPlay(false);
	}
	public static final void setNpcDie(){
		for(NpcAction n:npc)
			n.setDie(true);
	}
	/**
	 * Prop icons respond on release, and only those currently held are tested.
	 */
	private void setSpriteOnclick(float x,float y){
		int t = Prop1;
		int t2 = Prop2;
		if(t!=-1)
			sp_[t].hitSprite(x,y,OnClickSsprite.ONUP);
		if(t2!=-1)
			sp_[t2].hitSprite(x,y,OnClickSsprite.ONUP);
	}
	/**
	 * Ensures both PropU exist, then loads the saved attack prop into pu[0] and the restore prop
	 * into pu[1].
	 */
	public static void dealHeroAri(){
		if(pu[0] == null){	pu[0]=new PropU(); pu[1]=new PropU(); }
		pu[0].setData((byte)MyScene.data.atkProp); pu[1].setData((byte)MyScene.data.resProp);
		pu[0].isHit(); 	pu[1].isHit1(); HeroData.ariHeroData();
	}
	private static void getTsData() {
		if(tipTextures == null){
			tipTextures = new TextTureSp[2];
			tipTextures[0]= new TextTureSp(Utils.getTosdcardImage("imgs/shop/ts1"));
			tipTextures[1]= new TextTureSp(Utils.getTosdcardImage("imgs/shop/ts2"));
		}
	}
	/**
	 * Blinks the tip: visible for 25 ticks of every 50. Over TSTIME = 400 ticks that gives 8
	 * blinks.
	 */
	private static void drawTs(Canvas batch){
		if(tsIsDraw){
			switch (tsType) {
			case TSTYPE1:
				if(tsTime %50<25)
					tipTextures[0].drawTexture(batch, 300.0f, 200.0f);
				break;
			case TSTYPE2:
				if(tsTime %50<25)
					tipTextures[1].drawTexture(batch, 300.0f, 200.0f);
				break;
			}
		}
	}
	private static void dealTs(){
		if(tsIsDraw){
			if(tsTime<TSTIME){
				tsTime++;
			} else {
				tsTime=0;
				tsIsDraw=false;
			}
		}
	}
	/**
	 * Restarts the tip timer, so a new tip replaces one already showing.
	 */
	public static void setTsType(int type){
		tsType=type;
		tsTime=0;
		tsIsDraw=true;
	}
	public static  void setPass(){
		hero.setPass();
	}

}
