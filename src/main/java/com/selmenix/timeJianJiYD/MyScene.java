/*
 * Top-level state machine. MsState decides whether the menu (MENU) or the play screen (PLAY)
 * receives the draw, deal, touch and back-key calls from MyGameCanvas; LOGO does nothing. The
 * constructor builds the menu, starts in MENU and loads saved GameData, keeping the defaults when
 * nothing is read. Static methods switch state: setStatePlay starts the level music, setStateMenu
 * drops the screen and resets play flags, and loadingPlay builds the screen lazily. The static
 * data holds progress that other classes, such as the billing code, change directly.
 */
package com.selmenix.timeJianJiYD;

import android.graphics.Canvas;

import xixi.avg.HeroPlayer;
import xixi.avg.MyMenu;
import xixi.avg.MyScreen;
import xixi.avg.data.GameData;
import xixi.avg.data.save.GameSave;
import xixi.avg.effect.HelpPass;
import xixi.avg.npc.Boss5;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

public class MyScene implements MenuHelp {

	/** 选择状态 */
	public static byte MsState;
	/** 游戏数据 */
	public static GameData data = new GameData();
	public static MyMenu menu;
	/**
	 * Null outside play; loadingPlay sets it and setStateMenu clears it. draw and keyClick copy it
	 * to a local first so that the null check and the call use the same object.
	 */
	public static MyScreen screen;

	/**
	 * While false, every touch is dropped; dealOutScreen sets it back in MENU.
	 */
	public static boolean isPlay = true;
	public static boolean isAgain;

	/** 休眠线程SLEEP TIME */
	private static final byte SLEEP = 8;

	public void clean(MyGame game) {

	}

	/**
	 * Needs menu, which only the constructor creates. The screen is always paused, and the menu is
	 * paused only when not in PLAY.
	 */
	public static void setPause() {
		MyScreen.setPause();
		if (MsState != MyScene.PLAY) {
			menu.setPause();
		}

	}
	

	public static void setResume() {
		if (MsState == MyScene.PLAY) {
			// Play is resumed only when no shop is showing, so an open shop stays in charge.
			if (MyScreen.shop == null || !MyScreen.shop.getShow()) {
				MyScreen.isRun = true;
			}

		} else {
			menu.setResume();
		}
	}

	public MyScene() {
		menu = new MyMenu();// 菜单初始化
		MsState = MENU;

		// A null result keeps the default GameData.
		initGameData();
	}

	private void initGameData() {
		GameData d = GameSave.readData();
		if (d != null) {
			data = d;
		}
	}

	public static void saveGameData() {
		GameSave.writeData(data);
	}

	/**
	 * Does nothing while paused. Levels 1 and 4 play track 6, levels 2 and 3 play track 7, and any
	 * other level keeps the current music.
	 */
	public static void playPass(int pass) {
		if (MyScreen.isPause) {
			return;
		}
		switch (pass) {
		case 1:
			MusicPlay.play(6);
			break;
		case 2:
			MusicPlay.play(7);
			break;
		case 3:
			MusicPlay.play(7);
			break;
		case 4:
			MusicPlay.play(6);
			break;
		}
	}

	public static void pauseAll() {
		MusicPlay.pause();
	}

	public void draw(Canvas batch) {
		switch (MsState) {
		case LOGO:

			break;
		case MENU:
			menu.draw(batch);
			MyScreen.isOne = false;
			Boss5.isShowStory = true;
			break;
		case PLAY:
			MyScreen s = screen;
			if (s != null) {
				s.draw(batch);
			}

			break;

		}

	}

	/**
	 * Counts deal calls while HeroPlayer.isPass is set. Because of the post-increment, the 101st
	 * call sees 100, then resets the count and clears the pass story.
	 */
	int passTicks=0;
	public void deal() {
		// Taken before the state work so that Utils.ThreadSleep gets the moment this tick began.
		long time = System.currentTimeMillis();
		switch (MsState) {
		case LOGO:
			break;
		case MENU:
			//游戏开始菜单进来
			menu.deal();

			break;
		case PLAY:
			//开始游戏
			if (screen != null) {
				screen.dealThread();
			}
			if(HeroPlayer.isPass){
				if(passTicks++ == 100){ 
				passTicks = 0;
				HeroPlayer.isPass = false;
				MyScreen.setCleanHeroStory();
				}
			}

			break;

		

		}

		try {
			Utils.ThreadSleep(time, SLEEP);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void touch(int x, int y, int point, byte type) {
		if (isPlay) {
			switch (MsState) {
			case LOGO:
				logoDown(x, y, point, type);
				break;
			case MENU:
				MenuDown(x, y, point, type);
				break;
			case PLAY:
				// Touches are dropped while the pass flag is set; a handled touch clears isPause1
				// unless the screen is paused.
				if (!HeroPlayer.isPass) {
					PlayDown(x, y, point, type);
					if (!MyScreen.isPause) {
						MyScreen.isPause1 = false;
					}
				}
				break;
			
			}
		}

	}

	// 0 按下 1松开 2移动

	private void logoDown(int x, int y, int point, byte type) {
	}

	private void MenuDown(int x, int y, int point, byte type) {
		if (!isPlay) {
			return;
		}
		menu.onTouch(x, y, point, type);

	}

	private void PlayDown(int x, int y, int point, byte type) {
		if (!isPlay) {
			return;
		}
		MyScreen s = MyScene.screen;
		// 0 is down, 1 is up and 2 is move, and any other type is ignored. Note that touchUp takes
		// point before x and y.
		switch (type) {
		case 0:
			if (s != null) {
				s.touchDown(x, y, point);
			}
			break;
		case 1:
			if (s != null) {
				s.touchUp(point, x, y);
			}
			break;
		case 2:
			if (s != null) {
				s.touchMove(x, y, point);
			}
			break;
		}

	}

	public void keyClick(int key) {
		switch (MsState) {
		case LOGO:

			break;
		case MENU:
			menu.keyClick();
			break;
		case PLAY:
			MyScreen s = screen;
			if (s != null) {
				s.keyClick(key);
			}

			break;

		}
	}

	// ----------------------------------------------解屏----------------------------------

	public void dealOutScreen() {

		// Re-enables touches in MENU and marks a retry in PLAY.
		switch (MsState) {
		case LOGO:

			break;
		case MENU:
			isPlay = true;
			break;
		case PLAY:
			isAgain = true;
			break;

		}

	}

	// ---------------------------------------状态切换---------------------------------------------------

	public static void setStatePlay() {
		MsState = PLAY;
		// The level music follows the saved pass number.
		playPass(data.pass);
	}

	public static void setStateMenu() {
		MyScreen.isPause1 = false;
		MsState = MENU;
		menu.isAnima = true;
		// Dropping the screen makes the next loadingPlay build a new one.
		screen = null;
		MyScreen.isUpEnd = false;
		HeroPlayer.failState = 0;
		MyScreen.isInPass4 = false;
		MyScreen.isPass = false;
		HelpPass.dataInit();
		menu.setStart();
		MusicPlay.play(1);
	}

	/**
	 * The first call only creates the screen; later calls draw loading progress until
	 * MyScreen.data reaches MyScreen.datas.
	 */
	public static boolean loadingPlay(Canvas batch) {
		// The first call only creates the screen and returns the progress test, which stays false
		// until MyScreen.data reaches MyScreen.datas.
		MyScreen s = screen;
		if (s == null) {
			screen = new MyScreen();
		} else {
			s.drawHero(batch);
		}
		return MyScreen.data >= MyScreen.datas;
	}
}
