/*
 * Runs the game as a full-screen activity. onCreate stores the screen size into MyGame with the
 * longer side as width, sets a MyGameCanvas as the content view, then starts the Umeng analytics
 * agent and the GameInterface billing SDK. Messages sent to the static handler choose an action by
 * arg1: a billing request, a reward added to MyScene.data, a shop update or the exit dialog.
 * Billing results come back through payCallback, which clears the isPay guard and, on success,
 * grants the item through buySuccess. Lifecycle callbacks pause music and the scene, and the back
 * key goes to the canvas.
 */
package com.selmenix.timeJianJiYD;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;

import xixi.avg.MyMenu;
import xixi.avg.MyScreen;
import xixi.utlis.MusicPlay;
import xixi.utlis.SoundClock;

public class AAndroidLibgdxActivity extends Activity {
	private MyGame game;
	/**
	 * Static so that onDestroy and onKeyDown can reach it; only onCreate assigns it.
	 */
	private static MyGameCanvas gameCanvas;
	/**
	 * Shared by the handler, payCallback, UmInit and SDKExit, so it must be set before any of them
	 * runs.
	 */
	public static Activity context;

	RelativeLayout parentLayout;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static final String LEASE_PAYCODE1 = "YOUR_PAYCODE_1";
	public static final String LEASE_PAYCODE2 = "YOUR_PAYCODE_2";
	public static final String LEASE_PAYCODE3 = "YOUR_PAYCODE_3";
	public static final String LEASE_PAYCODE4 = "YOUR_PAYCODE_4";
	public static final String LEASE_PAYCODE5 = "YOUR_PAYCODE_5";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Joins both canvas threads on the UI thread; this needs the canvas that onCreate created.
		gameCanvas.stopThread();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (game == null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			Display display = getWindowManager().getDefaultDisplay();

			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			// Always store the landscape size
			if (screenWidth > screenHeight) {
				MyGame.SCREEN_W = screenWidth;
				MyGame.SCREEN_H = screenHeight;
			} else {
				MyGame.SCREEN_W = screenHeight;
				MyGame.SCREEN_H = screenWidth;
			}
			// Assigned before the canvas is built and before UmInit, which passes it to
			// UMGameAgent.init.
			context = this;
			gameCanvas = new MyGameCanvas(this, display);

			SoundClock.isLock = false;
			setContentView(gameCanvas);
		}

		UmInit();
		SDKinit();
		
	}

	protected static void heroKill() {
		if (MyScene.screen != null) {
			MyScene.screen.setRelife();
		}

	}

	public static void initMM() {
	}

	/**
	 * arg1 selects the action, and values with no case, such as 4 or 7, are ignored. Cases 1 and 2
	 * always start billing, while case 3 runs only when no purchase is pending.
	 */
	public static Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				GameInterface.doBilling(AAndroidLibgdxActivity.context, true, true,
						"001", null, payCallback);
				break;
			case 2:
				GameInterface.doBilling(AAndroidLibgdxActivity.context, true, true,
						"002", null, payCallback);
				break;
			case 3:
				if (!AAndroidLibgdxActivity.isPay) {
					// Set before the request so that a second case-3 message is dropped until
					// payCallback clears the flag.
					AAndroidLibgdxActivity.isPay = true;
					GameInterface.doBilling(AAndroidLibgdxActivity.context, true, true,
							"003", null, payCallback);
				}
				break;
			case 5:
				MyScene.data.moods = MyScene.data.moods + 10000;
				break;
			case 6:
				if (MyScreen.shop != null) {
					MyScreen.shop.setCJYY();
				}

				break;
			case 9:
				MyScene.data.moods = MyScene.data.moods + 12000;
				// Each pack case adds its moods bonus and then resets packType to 0.
				MyMenu.packType = 0;
				break;
			case 10:
				MyScene.data.moods = MyScene.data.moods + 13000;
				MyScene.data.attriNum++;
				MyMenu.packType = 0;
				break;
			case 11:
				MyScene.data.moods = MyScene.data.moods + 15000;
				MyMenu.packType = 0;
				break;
			case 12:
				MyScene.data.moods = MyScene.data.moods + 15000;
				MyMenu.packType = 0;
				break;
			case 20:
				// Opens the SDK exit dialog; the process ends only if the player confirms.
				SDKExit();
				break;
			}

		}
	};

	

	@Override
	protected void onPause() {
		super.onPause();
		MusicPlay.pause();
		// onResume does not undo this; it only notifies the analytics agent.
		MyScene.setPause();

		UMGameAgent.onPause(this);
		System.out.println("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		System.out.println("onResume");
	}

	public static void UmInit() {

		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(context);
	}

	/**
	 * index must be 0 to 3. For example, buySuccess(3) reports RMB_index[3] = 12 as the paid
	 * amount.
	 */
	public static void AddStatisticsRMB(int index) {
		UMGameAgent.pay(RMB_index[index], 1000, 5);
	}

	/**
	 * Indexed by billing number, so "001" parsed to 1 reports 10, and "002" parsed to 2 reports 2.
	 */
	static float[] RMB_index = { 0, 10, 2, 12 };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and becomes scene.keyClick(0) through the canvas, so the
		// system never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gameCanvas != null) {
				gameCanvas.keyClick();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// =========================== SDK ===================================

	public void SDKinit() {
		GameInterface.initializeApp(this);

	}

	/**
	 * Guard for handler case 3; every branch of payCallback resets it.
	 */
	static boolean isPay = false;

	/** Billing result callback */
	static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				// Code 1 with obj "10" is treated as a timeout and grants nothing. Otherwise
				// billingIndex is parsed as an int, so "003" gives 3.
				if ("10".equals(obj.toString())) {
					result = "短信计费超时";
				} else {
					buySuccess(Integer.parseInt(billingIndex));

					result = "购买道具 成功！";
				}
				isPay = false;

				break;
			case 2:
				isPay = false;
				break;

			default:
				isPay = false;
				result = "购买道具取消！";
				break;
			}

			// Shown for every result code, including code 2.
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}
	};

	public static void SDKExit() {
		GameInterface.exit(context, new GameInterface.GameExitCallback() {

			public void onConfirmExit() {

				// The process is terminated right after the activity finishes, so nothing after
				// this line runs in this process.
				context.finish();
				System.gc();
				System.exit(0);
			}

			public void onCancelExit() {

			}
		});
	}

	/**
	 * id 1 adds 10000 moods, id 2 revives the hero and adds an attribute point, and id 3 adds
	 * 15000 moods. Any id still goes to AddStatisticsRMB, so an id above 3 throws there.
	 */
	private static void buySuccess(int id) {

		switch (id) {
		case 1:
			MyScene.data.moods = MyScene.data.moods + 10000;
			break;
		case 2:
			heroKill();
			MyScene.data.attriNum++;
			MyMenu.packType = 0;
			break;
		case 3:
			MyScene.data.moods = MyScene.data.moods + 15000;
			MyMenu.packType = 0;
			break;
		}
		AddStatisticsRMB(id);
	}
}
