/*
 * Runs the scripted dialogue scenes for stages 1 to 4: it loads each stage's portrait and speech
 * images, builds positioned sprites, and steps TalkEff through numbered talk steps. loading1 picks
 * the stage and resets the counters. dealStory then counts storyBuffer up to its 999 ready value.
 * drawStory sees that value, loads the images and starts storyTime. When storyTime reaches 100,
 * isPlay turns on and dealState hands each tick to the stage's dealPass method, which queues the
 * next speakers whenever TalkEff reports the current talk has ended. Nearly all state is static
 * and shared with TalkEff and MyScreen. setPlayState resumes a scene, stClick skips ahead, and
 * clean recycles bitmaps and resets the counters.
 */
package xixi.avg;

import android.graphics.Canvas;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.effect.GameEnd;
import xixi.avg.effect.TalkEff;
import xixi.avg.npc.Boss5;
import xixi.avg.npc.NpcData;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

public class StoryEff {
	public static boolean isGameEnd;
	
	/**
	 * The dealPass methods act only when this is 2 (opening dialogue) or 3 (closing dialogue).
	 * loading1 sets 2 for stages 2 to 4 and -1 for stage 1, so stage 1 advances only once
	 * setPlayState supplies a value.
	 */
	private static byte playState ;
	public final static byte OPENANI = 1;
	public final static byte UPBOSSATK = 2;
	public final static byte DOWNBOSSATK = 3;
	
	
	/**
	 * Cleared by dataInit and setLockPlay; the code shown never sets it to true.
	 */
	public static boolean isLockJihuo;
	private static boolean isLoading;
	/**
	 * True while a dialogue is running. dealStory uses it to choose between stepping the dialogue
	 * and counting the load delay. drawStory draws talk effects only while it is set.
	 */
	private static boolean isPlay;

	private static TextTureSp[] heroTextures;
	
	private static TextTureSpUp[] girlTextures;
	
	private static final TextTureSp[] pass1Textures = new TextTureSp[16];
	private static SSprite[] pass1Sprites;

	private static final TextTureSp[] pass2Textures = new TextTureSp[22];
	/**
	 * Boss animation for stage 2. Its frames are references to entries of pass2Textures, so
	 * recycling that array also frees these frames.
	 */
	private final static BitmapsSprite bsBoss2 = new BitmapsSprite();
	private static SSprite[] pass2Sprites;
	
	private static final TextTureSp[] pass3Textures = new TextTureSp[8];
	private static SSprite[] pass3Sprites;

	private static final TextTureSp[] pass4Textures = new TextTureSp[12];
	/**
	 * Second animation for stage 2, built from its own j1 to j9 images. clean therefore recycles
	 * its frames separately.
	 */
	private final static BitmapsSprite bsBoss1 = new BitmapsSprite();
	private static SSprite[] pass4Sprites;
	
	/**
	 * Counts decision steps of dealPass2 while talkCount is 2. At 5 bsBoss1 turns, at 10 bsBoss2
	 * appears, and at 35 the scene moves on if bsBoss2 has reached its last frame.
	 */
	private static int addBoss2Time;
	
	private static boolean isAddBoss2;
	
	private boolean Boss2IsShow;
	
	/**
	 * -1 means idle. drawStory sets it to 0 once the images are loaded; dealStory raises it each
	 * tick and at 100 starts the dialogue and resets both counters to -1.
	 */
	private static int storyTime = -1;
	/**
	 * -1 means idle. The first drawStory of a load sets it to 0; dealStory raises it by one per
	 * tick and replaces 100 with 999, the value drawStory waits for before loading images. That
	 * gives a 100-tick delay.
	 */
	private static int storyBuffer = -1;
	
	private static byte pass;
	
	/**
	 * Set once stage 1's images are loaded, so later loads of stage 1 skip the image reload;
	 * dataInit clears it.
	 */
	private static boolean isOk;
	
	public static GameEnd end;

	static int tick = 0 ;  //第二关动画帧计数
	
	public static void init(){
	}
	
	/**
	 * Returns every counter and flag to the state loading1 and drawStory expect at the start of a
	 * scene. It does not touch the texture arrays or bsBoss2.
	 */
	private static void dataInit(){
		TalkEff.talkCount = 0;
		isLoading = false;
		isPlay = false;
		addBoss2Time = 0;
		isAddBoss2 = false;
		storyTime = -1;
		storyBuffer = -1;
		playState = 0;
		isOk = false;
		isLockJihuo = false;
		tick = 0 ;
		
	}
	
	public static void pauseAll()
	{
		MusicPlay.pause();
	}
	/**
	 * Starts the stage's music track: 4 for stages 1 and 4, 5 for stages 2 and 3. Any other pass
	 * value starts no music.
	 */
	public static void play()
	{
		switch (pass)
		{
			case 1:
				MusicPlay.play(4);
				break;
			case 2:
				MusicPlay.play(5);
				break;
			case 3:
				MusicPlay.play(5);
				break;
			case 4:
				MusicPlay.play(4);
				break;
		}
	}
	/**
	 * Prepares a scene for the given stage without loading anything. It resets the talk counter
	 * and both timers to -1, stores the stage as a byte, and sets isLoading so the next drawStory
	 * begins the buffered load. Values outside 1 to 4 leave isLoading and playState unchanged.
	 */
	public void loading1(int pass) {
		isPlay =false ;
		TalkEff.talkCount = 0;
		storyTime = -1;
		storyBuffer = -1;
		StoryEff.pass = (byte) pass;
		switch (StoryEff.pass) {
		case 1:
			if (!isLoading){
				isLoading = true;
			}
			// Stage 1 waits at -1 here; its dialogue proceeds only after setPlayState is called.
			playState = -1;
			break;
		case 2:
			if (!isLoading){
				isLoading = true;
			}
			playState = 2;
			break;
		case 3:
			if (!isLoading){
				isLoading = true;
			}
			playState = 2;
			break;
		case 4:
			if (!isLoading){
				isLoading = true;
			}
			playState = 2;
			break;
		}
	}

	/**
	 * Recycles any previous hero portraits, then, except for stage 1, loads four new ones from
	 * storyShow/1 to storyShow/4. The stage 2 to 4 setups index heroTextures[0..3], so this must
	 * run before they build sprites.
	 */
	private void dealHeroShow() {
		Utils.bitmapRecycle(heroTextures);
		heroTextures = null;
		if (heroTextures== null&&pass!=1) {
			heroTextures = new TextTureSp[4];
			for (int i = 0; i < heroTextures.length; i++) {
				heroTextures[i] = new TextTureSpUp(
						Utils.getTosdcardImage("imgs/story/storyShow/"
								+ (i + 1)));
			}
		}
	}

	/**
	 * Called every frame. While loading, the first call pauses the scene and starts music. Once
	 * dealStory has pushed storyBuffer to 999 and storyTime is still -1, it loads the stage's
	 * images, builds its sprites and sets storyTime to 0. After loading it draws the talk effects,
	 * but only while isPlay is set.
	 */
	public void drawStory(Canvas batch) {
		switch (pass) {
		case 1:
			if (isLoading) {
				if (storyBuffer == -1) {
					storyBuffer = 0;
					MyScene.pauseAll();
					play();
				}
				// The !isOk check stops stage 1's sixteen textures from being loaded again. Paths
				// run from imgs/story/03 for i=0 to imgs/story/018 for i=15.
				if (!isOk && storyBuffer == 999 && storyTime == -1) {
					for (int i = 0; i < pass1Textures.length; i++) {
						pass1Textures[i] = new TextTureSpUp(Utils
								.getTosdcardImage("imgs/story/0" + (i + 3)));
					}
					addPass1Sprite();
					storyTime = 0;
					isLoading = false;
					isOk = true;
				}
			} else {
				if(isPlay){
					TalkEff.draw2(batch);
					TalkEff.draw1(batch);
				}
			}
			break;

		/********** 元    素    分    割    线 **********/
		case 2:
			if (isLoading) {
				if (storyBuffer == -1) {
					storyBuffer = 0;
					// Clears this stage's NPCs and turns isPlay off so no dialogue or boss action
					// runs during the 100-tick buffer.
					NpcData.cleanNpc(pass);
					isPlay = false;
					MyScene.pauseAll();
					play();
				}
				if (storyBuffer == 999 && storyTime == -1) {
					dealHeroShow();
					int i;
					for (i = 0; i < pass2Textures.length; i++) {
						pass2Textures[i] = new TextTureSpUp(Utils
								.getTosdcardImage("imgs/story/storyb/"
										+ (i + 1)));
					}
					// Builds the ten-frame boss sequence: textures 10, 11 and 12 three times each,
					// then 13. Each image stays up for three animation steps, and the last frame
					// holds.
					TextTureSp[] temp = Utils.addTextTureSp(pass2Textures[10],pass2Textures[10],pass2Textures[10],pass2Textures[11],pass2Textures[11],pass2Textures[11],pass2Textures[12],pass2Textures[12],pass2Textures[12],pass2Textures[13]);
					bsBoss2.setFrameSequence(temp);
					bsBoss2.setPosition(300, 110);
					temp = new TextTureSp[9];
					for(i=0;i<temp.length;i++)
	 				{
						temp[i] = new TextTureSpUp(Utils
								.getTosdcardImage("imgs/story/storyb/j"
										+ (i + 1)));
						
	 				}
					bsBoss1.setFrameSequence(temp);
					bsBoss1.setPosition(240, 230);
					addPass2Sprite();
					isLoading = false;
					// Stage 2 goes straight to the opening dialogue once storyTime reaches 100.
					playState = 2;
					storyTime = 0;
				}
			} else {
				if(isPlay)
				{
					// Both animations are hidden during the closing dialogue (playState 3);
					// bsBoss2 is drawn only after addBoss2Time has reached 10.
					if(playState!=3){
						if (isAddBoss2) {
							bsBoss2.paint(batch);
						}
						bsBoss1.paint(batch);
					}
					TalkEff.draw2(batch);
					TalkEff.draw1(batch);
				}
			}
			break;

		/********** 元    素    分    割    线 **********/
		case 3:
			if (isLoading) {
				if (storyBuffer == -1) {
					storyBuffer = 0;
					NpcData.cleanNpc(pass);
					isPlay = false;
					MyScene.pauseAll();
					play();
				}
				if (storyBuffer == 999 && storyTime == -1) {
					dealHeroShow();
					for (int i = 0; i < pass3Textures.length; i++) {
						pass3Textures[i] = new TextTureSpUp(Utils
								.getTosdcardImage("imgs/story/storyc/"
										+ (i + 1)));
					}
					girlTextures = new TextTureSpUp[2];
					girlTextures[0] = new TextTureSpUp(Utils
							.getTosdcardImage("imgs/story/" + 1));
					girlTextures[1] = new TextTureSpUp(Utils
							.getTosdcardImage("imgs/story/" + 2));
					addPass3Sprite();
					isLoading = false;
					storyTime = 0;
				}
			} else {
				if(isPlay)
				{
					TalkEff.draw2(batch);
					TalkEff.draw1(batch);
				}
			}
			break;

		/********** 元    素    分    割    线 **********/

		case 4:
			if (isLoading) {
				if (storyBuffer == -1) {
					storyBuffer = 0;
					NpcData.cleanNpc(pass);
					isPlay = false;
					MyScene.pauseAll();
					play();
				}
				if (storyBuffer == 999 && storyTime == -1) {
					dealHeroShow();
					for (int i = 0; i < pass4Textures.length; i++) {
						pass4Textures[i] = new TextTureSpUp(Utils
								.getTosdcardImage("imgs/story/storyd/"
										+ (i)));
					}
					girlTextures = new TextTureSpUp[1];
					girlTextures[0] = new TextTureSpUp(Utils
							.getTosdcardImage("imgs/story/" + 1));
					// Portrait sprites start with x set to minus their width (fully off the left
					// edge) or at 800, with y equal to 480 minus their height so their bottom edge
					// sits at 480. Speech sprites use fixed positions.
					pass4Sprites = new SSprite[15];
					pass4Sprites[0] = new SSprite(heroTextures[1],
							-heroTextures[1].getWH(true),
							480-heroTextures[1].getWH(false), 1);
					pass4Sprites[1] = new SSprite(pass4Textures[0], 342, 162,
							1);
					pass4Sprites[2] = new SSprite(pass4Textures[10], 800,
							480-pass4Textures[10].getWH(false), 1);
					pass4Sprites[3] = new SSprite(pass4Textures[1], 66, 100,
							1);
					pass4Sprites[4] = new SSprite(heroTextures[0],
							-heroTextures[0].getWH(true),
							480-heroTextures[0].getWH(false), 1);
					pass4Sprites[5] = new SSprite(pass4Textures[2], 324, 200,
							1);
					pass4Sprites[6] = new SSprite(pass4Textures[9], 800,
							480-pass4Textures[9].getWH(false), 1);
					pass4Sprites[7] = new SSprite(pass4Textures[3], 183, 162,
							1);
					pass4Sprites[8] = new SSprite(pass4Textures[4], 150, 200,
							1);
					pass4Sprites[9] = new SSprite(pass4Textures[5], 288, 162,
							1);
					pass4Sprites[10] = new SSprite(pass4Textures[11], 125,
							200, 1);
					pass4Sprites[11] = new SSprite(pass4Textures[6], 148, 260,
							1);
					pass4Sprites[12] = new SSprite(girlTextures[0],
							-girlTextures[0].getWH(true),
							480-girlTextures[0].getWH(false), 1);
					pass4Sprites[13] = new SSprite(pass4Textures[7], 310, 143,
							1);
					pass4Sprites[14] = new SSprite(pass4Textures[8], 307, 182,
							1);
					// Queues the first exchange: speech sprite 1 and hero portrait 0, which enters
					// from the left.
					TalkEff.setStartType1(pass4Sprites[1]);
					TalkEff.setStartType2(pass4Sprites[0],
							-heroTextures[0].getWH(true));
					addPass4Sprite();
					isLoading = false;
					storyTime = 0;
				}
			} else {
				if(isPlay)
				{
					if(isGameEnd)
					{
						// The GameEnd object is created on the first frame and drawn from the next
						// one. dealPass4 calls its deal method once it exists.
						if(end!=null)
							end.draw(batch);
						else{
							end = new GameEnd();
						}
					}else{
						TalkEff.draw2(batch);
						TalkEff.draw1(batch);	
					}
				}
			}
			break;

		}
	}

	/**
	 * Builds stage 1's fifteen sprites and queues the first exchange: speech sprites 1 and 2 with
	 * portrait 0 coming in from the right. dealPass1 reuses these indices for later talk steps.
	 */
	public void addPass1Sprite() {
		pass1Sprites = new SSprite[15];
		pass1Sprites[0] = new SSprite(pass1Textures[7], 800,
				480-pass1Textures[7].getWH(false), 1);
		pass1Sprites[1] = new SSprite(pass1Textures[0], 93, 274, 1);
		pass1Sprites[2] = new SSprite(pass1Textures[1], 180, 347, 1);
		pass1Sprites[3] = new SSprite(pass1Textures[11],
				-pass1Textures[11].getWH(true),
				480-pass1Textures[11].getWH(false), 1);
		pass1Sprites[4] = new SSprite(pass1Textures[2], 329, 148, 1);
		pass1Sprites[5] = new SSprite(pass1Textures[3], 170, 258, 1);
		pass1Sprites[6] = new SSprite(pass1Textures[4], 162, 298, 1);
		pass1Sprites[7] = new SSprite(pass1Textures[5], 236, 361, 1);
		pass1Sprites[8] = new SSprite(pass1Textures[12],
				-pass1Textures[12].getWH(true),
				480-pass1Textures[12].getWH(false), 1);
		pass1Sprites[9] = new SSprite(pass1Textures[6], 333, 127, 1);
		// Unlike the others, this sprite's bottom edge is placed at 430, not 480.
		pass1Sprites[10] = new SSprite(pass1Textures[14], 60,
				430-pass1Textures[14].getWH(false), 1);
		pass1Sprites[11] = new SSprite(pass1Textures[8], 296, 164, 1);
		pass1Sprites[12] = new SSprite(pass1Textures[9], 190, 240, 1);
		pass1Sprites[13] = new SSprite(pass1Textures[10], 345, 214, 1);
		pass1Sprites[14] = new SSprite(pass1Textures[13],
				-pass1Textures[13].getWH(true),
				480-pass1Textures[13].getWH(false), 1);
		TalkEff.setStartType(pass1Sprites[1], pass1Sprites[2]);
		// A sprite entering from the right gets its width as the second argument; sprites entering
		// from the left get the negated width.
		TalkEff.setStartType2(pass1Sprites[0], pass1Textures[7].getWH(true));
	}

	public void addPass2Sprite() {
		// Only indices 0 to 20 are filled; higher slots stay null and are never read by dealPass2
		// or stClick.
		pass2Sprites = new SSprite[100];
		pass2Sprites[0] = new SSprite(heroTextures[0],
				-heroTextures[0].getWH(true),
				480-heroTextures[0].getWH(false), 1);
		pass2Sprites[1] = new SSprite(pass2Textures[0], 318, 170, 1);
		pass2Sprites[2] = new SSprite(pass2Textures[21], 800,
				480-pass2Textures[21].getWH(false), 1);
		pass2Sprites[3] = new SSprite(pass2Textures[1], 175, 267, 1);
		pass2Sprites[4] = new SSprite(pass2Textures[2], 175, 333, 1);
		pass2Sprites[5] = new SSprite(pass2Textures[3], 800,
				480-pass2Textures[3].getWH(false), 1);
		pass2Sprites[6] = new SSprite(pass2Textures[4], 126, 126, 1);
		pass2Sprites[7] = new SSprite(pass2Textures[5], 233, 251, 1);
		pass2Sprites[8] = new SSprite(heroTextures[1],
				-heroTextures[1].getWH(true),
				480-heroTextures[1].getWH(false), 1);
		pass2Sprites[9] = new SSprite(pass2Textures[6], 362, 187, 1);
		pass2Sprites[10] = new SSprite(pass2Textures[7], 362, 187, 1);
		pass2Sprites[11] = new SSprite(pass2Textures[8], 362, 187, 1);

		pass2Sprites[12] = new SSprite(pass2Textures[20], 800,
				480-pass2Textures[20].getWH(false), 1);
		pass2Sprites[13] = new SSprite(pass2Textures[14], 262, 174, 1);
		pass2Sprites[14] = new SSprite(pass2Textures[15], 372, 182, 1);
		pass2Sprites[15] = new SSprite(pass2Textures[16], 255, 201, 1);
		pass2Sprites[16] = new SSprite(heroTextures[2],
				-heroTextures[2].getWH(true),
				480-heroTextures[2].getWH(false), 1);
		pass2Sprites[17] = new SSprite(pass2Textures[17], 344, 172, 1);
		pass2Sprites[18] = new SSprite(pass2Textures[18], 261, 201, 1);
		pass2Sprites[19] = new SSprite(heroTextures[3],
				-heroTextures[3].getWH(true),
				480-heroTextures[3].getWH(false), 1);
		pass2Sprites[20] = new SSprite(pass2Textures[19], 325, 110, 1);

		
		TalkEff.setStartType1(pass2Sprites[1]);
		TalkEff.setStartType2(pass2Sprites[0], -heroTextures[0].getWH(true));
	}

	/**
	 * Builds stage 3's eleven sprites. Indices 5 and 8 are the two girlTextures portraits, so
	 * drawStory must load girlTextures before calling this.
	 */
	public void addPass3Sprite() {
		pass3Sprites = new SSprite[11];
		pass3Sprites[0] = new SSprite(pass3Textures[2], 800,
				480-pass3Textures[2].getWH(false), 1);
		pass3Sprites[1] = new SSprite(pass3Textures[5], 247, 172, 1);
		pass3Sprites[2] = new SSprite(heroTextures[2],
				-heroTextures[2].getWH(true),
				480-heroTextures[2].getWH(false), 1);
		pass3Sprites[3] = new SSprite(pass3Textures[0], 337, 140, 1);
		pass3Sprites[4] = new SSprite(pass3Textures[1], 183, 355, 1);
		pass3Sprites[5] = new SSprite(girlTextures[0], -girlTextures[0]
				.getWH(true), 480-girlTextures[0].getWH(false), 1);
		pass3Sprites[6] = new SSprite(pass3Textures[4], 292, 138, 1);
		pass3Sprites[7] = new SSprite(pass3Textures[6], 269, 250, 1);
		pass3Sprites[8] = new SSprite(girlTextures[1], -girlTextures[1]
				.getWH(true), 480-girlTextures[1].getWH(false), 1);
		pass3Sprites[9] = new SSprite(pass3Textures[3], 292, 240, 1);
		pass3Sprites[10]=new SSprite(pass3Textures[7], 427, 100, 1);
		TalkEff.setStartType1(pass3Sprites[1]);
		TalkEff.setStartType2(pass3Sprites[0], pass3Textures[2].getWH(true));
	}
	
	private void addPass4Sprite(){
		
	}
	
	/**
	 * Called every tick. While a dialogue runs it hands control to dealState. Otherwise it
	 * advances storyBuffer from 0 to 100 (stored as 999) and storyTime from 0 to 100. When
	 * storyTime reaches 100 the dialogue starts: both timers return to -1 and isPlay becomes true.
	 */
	public void dealStory() {
		if (isPlay) {
			dealState();
		} else {
			if (storyBuffer != -1 && storyBuffer != 999) {
				storyBuffer++;
				if (storyBuffer == 100) {
					storyBuffer = 999;
				}
			}
			if (storyTime != -1) {
				storyTime++;
				if (storyTime == 100&&pass == 1) {  //剧情开始说话
					//st开始敌人不会扣血
					MyScreen.boss1.setIsPlay(false);
				}
				// This check comes after the stage 1 check so boss1 is already stopped before
				// isPlay turns on.
				if (storyTime == 100) {
					storyTime = -1;
					storyBuffer = -1;
					isPlay = true;
				}
			}
		}
	}

	/**
	 * Passes the tick to the current stage's step method; pass values outside 1 to 4 do nothing.
	 */
	private void dealState() {
		switch (pass) {
		case 1:
			dealPass1();
			break;
		case 2:
			dealPass2();
			break;
		case 3:
			dealPass3();
			break;
		case 4:
			dealPass4();
			break;
		}
	}

	/**
	 * Steps the talk effects, then, when the current talk has ended, queues sprites for the next
	 * talkCount. Opening steps 1 to 4 set up the next exchange. Step 5 calls setLockPlay, which
	 * ends the opening and queues the closing scene's first sprites. When setPlayState(3) resumes
	 * the scene, steps 5 to 7 continue it and step 8 hands control back to MyScreen and marks the
	 * stage passed.
	 */
	private void dealPass1() { 
		TalkEff.deal1();
		TalkEff.deal2();
		if (TalkEff.isEndTalk) {
			if(playState==2){
				if (TalkEff.talkCount == 1) {
					TalkEff.setStartType1(pass1Sprites[4]);
					TalkEff.setStartType2(pass1Sprites[3],
							-pass1Textures[11].getWH(true));
				}
				if (TalkEff.talkCount == 2) {
					TalkEff.setStartType(pass1Sprites[5], pass1Sprites[6],
							pass1Sprites[7]);
					// Portrait 0 is reused several times, so it is moved back to its start at
					// x=800 before each new entrance.
					pass1Sprites[0].setPositionS(800, 480-pass1Textures[7].getWH(false));
					TalkEff.setStartType2(pass1Sprites[0],
							pass1Textures[7].getWH(true));
				}
				if (TalkEff.talkCount == 3) {
					TalkEff.setStartType1(pass1Sprites[9]);
					TalkEff.setStartType2(pass1Sprites[8],
							-pass1Textures[12].getWH(true));
				}
				if(TalkEff.talkCount == 4){
					TalkEff.setStartType1(pass1Sprites[10]);
					pass1Sprites[0].setPositionS(800, 480-pass1Textures[7].getWH(false));
					TalkEff.setStartType2(pass1Sprites[0],
							pass1Textures[7].getWH(true));
				}
				if(TalkEff.talkCount == 5 ){
					setLockPlay();
				}				
			}
			if(playState == 3)
			{
				if(TalkEff.talkCount == 5 )
				{
					TalkEff.setStartType1(pass1Sprites[11]);
					pass1Sprites[3].setPositionS(-pass1Textures[11].getWH(true),480-pass1Textures[11].getWH(false));
					TalkEff.setStartType2(pass1Sprites[3], -pass1Textures[11].getWH(true));
				}
				
				if(TalkEff.talkCount == 6 )
				{
					TalkEff.setStartType(pass1Sprites[12]);
					pass1Sprites[0].setPositionS(800,480-pass1Textures[7].getWH(false));
					TalkEff.setStartType2(pass1Sprites[0],
							pass1Textures[7].getWH(true));
				}
				if(TalkEff.talkCount == 7 )
				{
					// Starts the boss's exit while the last exchange is shown.
					MyScreen.boss1.setRun();
					TalkEff.setStartType1(pass1Sprites[13]);
					TalkEff.setStartType2(pass1Sprites[14],
							-pass1Textures[13].getWH(true));
				}
				if(TalkEff.talkCount == 8)
				{
					MyScreen.isStory = 0;
					isPlay = false;
					pauseAll();	
					MyScreen.isPass = true;
					MyScreen.setCleanHeroStory();
					MyScreen.setPass();
				}
				
			}

		}
	}
	
	/**
	 * Runs its decision body only every 11th call. tick is compared before it is incremented, so
	 * it climbs 0 to 10, the body runs on the call that sees 10, and the body resets tick to 0.
	 * The boss animations advance only on those same calls.
	 */
	private void dealPass2() {
		TalkEff.deal1();
		TalkEff.deal2();
		if(tick++ == 10)
		{
		if (TalkEff.isEndTalk) {
			if(playState==2)
			{
				if (TalkEff.talkCount == 1) {
				
					TalkEff.setStartType(pass2Sprites[3], pass2Sprites[4]);
					TalkEff.setStartType2(pass2Sprites[2], pass2Textures[21]
							.getWH(true));
				}
				// At talkCount 2 the opening pauses for the boss entrance. Each body run raises
				// addBoss2Time: at 5 bsBoss1 turns, at 10 bsBoss2 starts animating, and at 35, if
				// bsBoss2 is on its last frame, Boss2IsShow lets the dialogue continue.
				if(!Boss2IsShow){
					if (TalkEff.talkCount == 2) {
						addBoss2Time++;
						if(addBoss2Time == 5)
						{
							bsBoss1.setTurn(true);
						}
						if(addBoss2Time == 10)
						{
							isAddBoss2 = true;
						}
						if(isAddBoss2&&bsBoss2.isLastFrame())
						{
							if(addBoss2Time==35){
								Boss2IsShow = true;
							}
						}
					}
				}else{
					if (TalkEff.talkCount == 2) {
						TalkEff.setStartType1(pass2Sprites[6]);
						TalkEff.setStartType2(pass2Sprites[5], pass2Textures[3]
								.getWH(true));
					}
					if(TalkEff.talkCount == 3){
						TalkEff.setStartType(pass2Sprites[7]);
						pass2Sprites[2].setPositionS(800, 480-pass2Textures[21].getWH(false));
						TalkEff.setStartType2(pass2Sprites[2],
								pass2Textures[21].getWH(true));
					}
					if(TalkEff.talkCount == 4)
					{
						TalkEff.setStartType1(pass2Sprites[9], pass2Sprites[10],
								pass2Sprites[11]);
						TalkEff.setStartType2(pass2Sprites[8],
								-heroTextures[1].getWH(true));
					}
					// Ends the opening. Story mode is cleared, boss1 is held, and NPCs resume; the
					// closing dialogue restarts at talkCount 5 under playState 3.
					if(TalkEff.talkCount == 5)
					{
						MyScreen.isStory = 0;
						isPlay = false;
						MyScreen.boss1.setIsPlay(false);
						MyScreen.setNpcPlay();
						MyScreen.setCleanHeroStory();
					}
				}			
			}
			if(playState==3)
			{
				if(TalkEff.talkCount == 5 )
				{
					TalkEff.setStartType1(pass2Sprites[13]);
					TalkEff.setStartType2(pass2Sprites[12], pass2Textures[20]
							.getWH(true));
				}
				
				if(TalkEff.talkCount == 6 )
				{
					TalkEff.setStartType1(pass2Sprites[14]);
					pass2Sprites[8].setPositionS(-heroTextures[1].getWH(true),480-heroTextures[1].getWH(false));
					TalkEff.setStartType2(pass2Sprites[8], -heroTextures[1].getWH(true));
				}
				if(TalkEff.talkCount == 7 )
				{
					TalkEff.setStartType1(pass2Sprites[15]);
					pass2Sprites[12].setPositionS(800,480-pass2Textures[20].getWH(false));
					TalkEff.setStartType2(pass2Sprites[12],
							pass2Textures[20].getWH(true));
				}
				if(TalkEff.talkCount == 8 )
				{
					TalkEff.setStartType1(pass2Sprites[17]);
					TalkEff.setStartType2(pass2Sprites[16], -heroTextures[2].getWH(true));
				}
				if(TalkEff.talkCount == 9 )
				{
					TalkEff.setStartType1(pass2Sprites[18]);
					pass2Sprites[12].setPositionS(800,480-pass2Textures[20].getWH(false));
					TalkEff.setStartType2(pass2Sprites[12],
							pass2Textures[20].getWH(true));
				}
				if(TalkEff.talkCount == 10 )
				{
					TalkEff.setStartType1(pass2Sprites[20]);
					TalkEff.setStartType2(pass2Sprites[19],
							-heroTextures[3].getWH(true));
				}
				if(TalkEff.talkCount == 11 )
				{
					MyScreen.isStory = 0;
					isPlay = false;
					pauseAll();	
					MyScreen.isPass = true;
					MyScreen.setCleanHeroStory();
					MyScreen.setPass();
				}
			}
		}
		tick = 0 ;
		// ACTION
		bsBoss1.NextFrame();
		// bsBoss2 stops on its last frame so the final image holds; bsBoss1 keeps cycling.
		if (isAddBoss2&&!bsBoss2.isLastFrame()) {
			bsBoss2.NextFrame();
		}
	  }
	}

	/**
	 * Same step pattern as stage 1. The opening runs to talkCount 6, which hands control back to
	 * MyScreen and sends boss1 out. Under playState 3, step 6 shows sprite 10 alone and step 7
	 * marks the stage passed.
	 */
	private void dealPass3() {
 
		TalkEff.deal1();
		TalkEff.deal2();
		if (TalkEff.isEndTalk) {
			if(playState==2)
			{
				if (TalkEff.talkCount == 1) {
				
					TalkEff.setStartType1(pass3Sprites[3]);
					TalkEff.setStartType2(pass3Sprites[2], -heroTextures[2].getWH(true));
				}
				if (TalkEff.talkCount == 2) {
					TalkEff.setStartType(pass3Sprites[4]);
					pass3Sprites[0].setPositionS(800, 480-pass3Textures[2].getWH(false));
					TalkEff.setStartType2(pass3Sprites[0], pass3Textures[2]
							.getWH(true));
				}
				if(TalkEff.talkCount == 3)
				{
					TalkEff.setStartType1(pass3Sprites[6]);
					TalkEff.setStartType2(pass3Sprites[5], -girlTextures[0].getWH(true));
				}
				if(TalkEff.talkCount == 4)
				{
					TalkEff.setStartType1(pass3Sprites[7]);
					pass3Sprites[2].setPositionS(-heroTextures[2].getWH(true),480-heroTextures[2].getWH(false));
					TalkEff.setStartType2(pass3Sprites[2], -heroTextures[2].getWH(true));
				}
				
				if(TalkEff.talkCount == 5 )
				{
					TalkEff.setStartType1(pass3Sprites[9]);
					TalkEff.setStartType2(pass3Sprites[8], -girlTextures[1].getWH(true));
				}
				if(TalkEff.talkCount == 6)
				{
					MyScreen.isStory = 0;
					isPlay = false;
					Boss5.isShowStory = false;
					MyScreen.boss1.outAnimation();
					MyScreen.setCleanHeroStory();
					MyScreen.setNpcPlay();
				}				
			}
			
			if(playState==3)
			{
				if(TalkEff.talkCount == 6)
				{
					TalkEff.setStartType(pass3Sprites[10]);
					// A null portrait with offset 0 makes this exchange use only the speech
					// sprite.
					TalkEff.setStartType2(null, 0);
				}
				
				if(TalkEff.talkCount == 7 )
				{
					MyScreen.isPass = true;
					MyScreen.isStory = 0;
					isPlay = false;
					MyScreen.setCleanHeroStory();
					pauseAll();	
					MyScreen.setPass();
				}
				
			}

		}
	}

	/**
	 * Once the game-ending animation is active, only GameEnd is stepped, and only after drawStory
	 * has created it. Otherwise the opening runs to talkCount 8, which returns control to the
	 * scene. In the closing scene, step 8 kills the NPCs, and step 10 sets isGameEnd once no
	 * GameEnd exists yet.
	 */
	private void dealPass4() {
	
		TalkEff.deal1();
		TalkEff.deal2();
		if (isGameEnd) {  //结束动画
			if (end != null)
				end.deal();
		}else{
			if (TalkEff.isEndTalk) { //等待动画播完

				if(playState==2)  //开始动画
				{
					if (TalkEff.talkCount == 1) {
					
						TalkEff.setStartType1(pass4Sprites[3]);
						TalkEff.setStartType2(pass4Sprites[2], pass4Textures[10].getWH(true));
					}
					if (TalkEff.talkCount == 2) {
						TalkEff.setStartType1(pass4Sprites[5]);
						TalkEff.setStartType2(pass4Sprites[4], -heroTextures[0].getWH(true));
					}
					if(TalkEff.talkCount == 3)
					{
						TalkEff.setStartType1(pass4Sprites[7]);
						TalkEff.setStartType2(pass4Sprites[6], pass4Textures[9].getWH(true));
					}
					if(TalkEff.talkCount == 4)
					{
						TalkEff.setStartType(pass4Sprites[8]);
						pass4Sprites[2].setPositionS(800, 480-pass4Textures[10].getWH(false));
						TalkEff.setStartType2(pass4Sprites[2], pass4Textures[10].getWH(true));
					}
					
					if(TalkEff.talkCount == 5 )
					{
						TalkEff.setStartType1(pass4Sprites[9]);
						pass4Sprites[0].setPositionS(-heroTextures[1].getWH(true), 480-heroTextures[1].getWH(false));
						TalkEff.setStartType2(pass4Sprites[0], -heroTextures[1].getWH(true));
					}
					if(TalkEff.talkCount == 6)
					{
						TalkEff.setStartType(pass4Sprites[10]);
						pass4Sprites[2].setPositionS(800, 480-pass4Textures[10].getWH(false));
						TalkEff.setStartType2(pass4Sprites[2], pass4Textures[10].getWH(true));
					}
					
					if(TalkEff.talkCount == 7 )
					{
						TalkEff.setStartType(pass4Sprites[11]);
						pass4Sprites[6].setPositionS(800,480-pass4Textures[9].getWH(false));
						TalkEff.setStartType2(pass4Sprites[6], pass4Textures[9].getWH(true));
					}
					if(TalkEff.talkCount == 8)
					{
						MyScreen.isStory = 0;
						isPlay = false;
						Boss5.isShowStory = false;
						MyScreen.setCleanHeroStory();
						MyScreen.setNpcPlay();
					}				
				}
				
				if(playState==3)   //结束动画
				{
					if(TalkEff.talkCount == 8 )
					{
						MyScreen.setNpcDie();
						TalkEff.setStartType1(pass4Sprites[13]);
						TalkEff.setStartType2(pass4Sprites[12], -girlTextures[0].getWH(true));
					}
					
					if(TalkEff.talkCount == 9 )
					{
						TalkEff.setStartType1(pass4Sprites[14]);
						pass4Sprites[4].setPositionS(-heroTextures[0].getWH(true),480-heroTextures[0].getWH(false));
						TalkEff.setStartType2(pass4Sprites[4], -heroTextures[0].getWH(true));
					}
					
					if(TalkEff.talkCount == 10&&end==null )  //第四关完，整个游戏的结束画面
					{
						isGameEnd = true;
					}
					
					
				}
				
			}

		}
		
	}
	
	/**
	 * Resumes a paused scene in the given phase; passing 3 starts a stage's closing dialogue from
	 * whatever talkCount the opening left behind.
	 */
	public void setPlayState(byte state) {
		playState = state;
		isPlay = true;
	}
	
	/**
	 * Frees every loaded bitmap, then resets the counters through dataInit. Because bsBoss2 reuses
	 * pass2Textures, its frames are covered by the pass2Textures call.
	 */
	public static void clean(){
		Utils.bitmapRecycle(heroTextures);
		Utils.bitmapRecycle(pass1Textures);
		Utils.bitmapRecycle(pass2Textures);
		Utils.bitmapRecycle(pass3Textures);
		Utils.bitmapRecycle(pass4Textures);
		Utils.bitmapRecycle(girlTextures);
		Utils.bitmapRecycle(bsBoss1.getT());
		dataInit();
	}
	/**
	 * Skip handler. It does nothing unless a dialogue is playing. In the closing phase it ends the
	 * stage at once, except stage 4, which starts the game-ending animation. In the opening phase
	 * it jumps talkCount to the value where the opening would end (5, 5, 6, 8), performs the same
	 * hand-off, and queues the closing scene's first sprites so that phase can resume normally.
	 */
	public static void stClick() {
		if(isPlay)
		{
			switch (pass) {
			case 1:
				if(playState==3)
				{
					MyScreen.isPass = true;
					MyScreen.boss1.setIsPlay(true);
					MyScreen.isStory = 0;
					isPlay = false;
					MyScreen.setCleanHeroStory();
					pauseAll();
					MyScreen.setPass();
				}else if (playState==2) {
					setLockPlay();
					// setLockPlay already queued the closing sprites; setting talkCount to 5
					// matches where the playState 3 branch of dealPass1 expects to resume.
					TalkEff.talkCount = 5;
				}
				break;
			case 2:
				if(playState==3)
				{
					MyScreen.isPass = true;
					MyScreen.boss1.setIsPlay(true);
					MyScreen.isStory = 0;
					isPlay = false;
					MyScreen.setCleanHeroStory();
					pauseAll();
					MyScreen.setPass();
				}else if (playState==2) {
					TalkEff.talkCount = 5;
					MyScreen.isStory = 0;
					isPlay = false;
					MyScreen.boss1.setIsPlay(false);
					MyScreen.setNpcPlay();
					MyScreen.setCleanHeroStory();
					TalkEff.setStartType1(pass2Sprites[13]);
					TalkEff.setStartType2(pass2Sprites[12], pass2Textures[20]
							.getWH(true));
				}
				break;
			case 3:
				if(playState==3)
				{
					MyScreen.isPass = true;
					MyScreen.isStory = 0;
					isPlay = false;
					MyScreen.setCleanHeroStory();
					pauseAll();	
					MyScreen.setPass();
				}else if (playState==2) {
					TalkEff.talkCount = 6;
					MyScreen.isStory = 0;
					isPlay = false;
					Boss5.isShowStory = false;
					MyScreen.boss1.outAnimation();
					MyScreen.setCleanHeroStory();
					MyScreen.setNpcPlay();
					TalkEff.setStartType(pass3Sprites[10]);
					TalkEff.setStartType2(null, 0);
				}
				break;
			case 4:
				if(playState==3)
				{
					// The end==null check avoids restarting the ending if GameEnd already exists.
					if(end==null)  //第四关完，整个游戏的结束画面
					{
						isGameEnd = true;
					}
				}else if (playState==2) {
					TalkEff.talkCount = 8;
					MyScreen.isStory = 0;
					isPlay = false;
					Boss5.isShowStory = false;
					MyScreen.setCleanHeroStory();
					MyScreen.setNpcPlay();
					TalkEff.setStartType1(pass4Sprites[13]);
					TalkEff.setStartType2(pass4Sprites[12], -girlTextures[0].getWH(true));
				}
				break;
			}
		}
	}
	/**
	 * Leaves the game-ending animation: story mode is cleared, music paused, and isGameEnd and end
	 * reset so a later stage-4 ending creates a fresh GameEnd.
	 */
	public final static void gameEnd()
	{
		MyScreen.setCleanHeroStory();
		MyScreen.isStory = 0;
		isPlay = false;
		MyScreen.isPass = true;
		pauseAll();	
		isGameEnd = false; end = null;
	}
	
	/**
	 * Acts only when MyScene.data.pass is 1. It ends stage 1's opening the same way the other
	 * stages do, then queues speech sprite 11 with portrait 3 moved back off the left edge. These
	 * are the sprites dealPass1 shows at talkCount 5 of the closing phase.
	 */
	public final static void setLockPlay()
	{
		if(MyScene.data.pass==1)
		{
			MyScreen.isStory = 0;
			isPlay = false;
			isLockJihuo = false;
			MyScreen.boss1.outAnimation();
			MyScreen.setCleanHeroStory();
			MyScreen.setNpcPlay();
			TalkEff.setStartType1(pass1Sprites[11]);
			pass1Sprites[3].setPositionS(-pass1Textures[11].getWH(true),480-pass1Textures[11].getWH(false));
			TalkEff.setStartType2(pass1Sprites[3],
					-pass1Textures[11].getWH(true));
		}

	}
	
	/**
	 * Writes two log lines to standard output, then runs setLockPlay.
	 */
	public final static void unLockPlay()
	{
		System.out.println("激活正式版");
		System.out.println("已经激活");
		setLockPlay();
	}
}
