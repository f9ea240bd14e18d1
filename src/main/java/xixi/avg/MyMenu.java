/*
 * Runs the game's title menu on an Android Canvas. The constructor resets the shared static state
 * and builds the tap-to-start screen on the calling thread. It then loads the menu and pack
 * sprites on a background thread. Each tick, deal() moves the timers forward: the hero sliding in,
 * the logo growing, the buttons fading in, the prompt blinking, the slide-out when a new game
 * starts, and the loading veil. draw() renders whichever phase is active and finally hands over to
 * MyScene for play. onTouch() sends a touch to one of four places: the start animation, an open
 * dialog, the sprite click handlers, or the pack overlay. Exit and payment requests go out as
 * Message codes to AAndroidLibgdxActivity.hand.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Message;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.MyScene;
import com.selmenix.timeJianJiYD.R;
import com.egame.plugin.EgamePlugin;

import xixi.avg.add.OnClickSsprite;
import xixi.avg.data.GameData;
import xixi.avg.effect.HelpPass;
import xixi.avg.shop.Shop;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.MusicPlay;
import xixi.utlis.MySoundPoll;
import xixi.utlis.SoundClock;
import xixi.utlis.Utils;

public class MyMenu {

	private static int LogoTime;
	/**
	 * Tap-to-start sprites built by initDown: the background at 0, the blinking prompt at 1, and
	 * slot 2, which starts at alpha 0.
	 */
	private static SimpleSprite[] menuS = null;
	/**
	 * Thirteen slots filled by initMenu. Slots 1, 3 and 4 are dialog panels, 10 is the loading
	 * veil, and 5 to 9, 11 and 12 are buttons with click handlers.
	 */
	private static SimpleSprite[] menuSU = null;
	/**
	 * Created lazily in initAll. clean() disposes and nulls it, so the next drawMenu creates it
	 * again.
	 */
	public static MySoundPoll mp = null;
	static MusicPlay msp = null;
	/**
	 * Static, so a later MyMenu reuses the textures and only rebuilds the sprites that point at
	 * them.
	 */
	static TextTureSp[] t;

	/** 菜单类型 0:等待按下开始按钮 1:菜单出现 */
	private byte menuType = 0;

	/**
	 * Cycles through 0 to 7 in buffer() while menuType is 0, and drives the blinking prompt.
	 */
	private byte type1Time = MyMenu.TYPE1; // 周期计时器

	/** 角色动画控制 */
	private byte frameCounter = 0;

	/**
	 * Set when the hero finishes sliding in. buffer() keeps stepping hero frames while this is
	 * true, until menuType becomes 1.
	 */
	private boolean isAction = false;// 执行动画

	/** 淡入淡出比例 */
	private float alpha = 0.0f;

	/**
	 * Scale of menuSU[2]. A value above 0.1 switches deal() from the hero slide to the grow step,
	 * which is why deal sets 0.11 rather than 0.1.
	 */
	private float scale = 0.1f;
	/** 是否显示对话框 */
	private static boolean isDialog = false;
	/**
	 * Set once a new game is confirmed. It makes deal() slide the sprites away and stops every
	 * button handler from acting.
	 */
	public static boolean isDownStart = false;
	private MenuAnimation animation = null;

	/**
	 * Set by deal() during the slide-out. draw() then raises the veil and creates the
	 * MenuAnimation once it is almost opaque.
	 */
	private boolean isStartAnimaEnd = false;
	public boolean isAnima = false;
	/**
	 * Marks the loading and start-animation phase. draw(), deal() and onTouch() each take a
	 * separate branch while it is set.
	 */
	public static boolean isStartAnima = false;
	public static boolean isLoading = false;
	/**
	 * Opacity of the veil sprite menuSU[10]. It rises by 0.005 per tick while loading and by 0.125
	 * per tick at the end of the slide-out.
	 */
	private float alphaLoading = 0.0f;
	/**
	 * Goes from 0 to 1 in deal() once the veil reaches 0.91, and from 1 to 2 in draw(), which
	 * builds the loading resources exactly once.
	 */
	private byte isOkLoading = 0; // 0未开始，1开始加载，2加载完成
	/**
	 * Opaque ARGB colour used for the pack overlay caption.
	 */
	final int textColor = 0xfff5f602;

	// 是否加载完成
	public static boolean isOk = false;

	/**
	 * Set once initMenu() has built menuSU. initData() and clean() clear it, so the next menu
	 * rebuilds the sprites; the textures in t are built only while t is null. Drawing and touches
	 * wait for it, as initMenu() runs on a thread of its own.
	 */
	private static volatile boolean isMenuReady = false;
	/**
	 * While true, draw() and deal() do nothing at all.
	 */
	private static boolean isPause = false;

	/**
	 * Clears only the dialog flag; the panel sprites keep their visibility.
	 */
	public static void NoExit() {
		isDialog = false;
	}

	/**
	 * Shows exactly one of the two overlapping toggle sprites: the second one when
	 * SoundClock.isLock is set, the first otherwise. musicS must already exist, which initDown
	 * guarantees.
	 */
	public void dealMusic() {
		if (SoundClock.isLock) {
			musicS[0].setIsShow(false);
			musicS[1].setIsShow(true);
		} else {
			musicS[1].setIsShow(false);
			musicS[0].setIsShow(true);
		}
	}

	private boolean isShow = false;

	/**
	 * Outside the start phase this rebuilds the menu from the beginning, running initMenu on the
	 * calling thread. Because t already exists, only the sprites are rebuilt. Inside the start
	 * phase it forces loading instead, so the veil keeps rising.
	 */
	public void setPause() {
		if (mp != null) {
			mp.pauseAll();
		}
		MusicPlay.pause();
		if (!isStartAnima) {
			menuType = 0;
			initData();
			initMenu();
		} else {
			MyMenu.isLoading = true;
		}
		isOk = true;
	}

	public void setResume() {
		// The screen is resumed here only when no loading is in progress.
		if (!isLoading) {
			MyScreen.setResume();
		}
		isPause = false;
		dealMusic();
	}

	private static final byte TYPE1 = 0;
	private static final byte TYPE2 = 1;

	/**
	 * Runs on every drawMenu frame, so the null checks keep each player at a single creation.
	 * After clean() nulls mp, the next frame reloads its sounds.
	 */
	public void initAll() {
		if (mp == null) {
			mp = new MySoundPoll();
			mp.initSound(R.raw.a4);
			mp.initSound(R.raw.a5);
			mp.initSound(R.raw.a6);
			mp.initSound(R.raw.a7);
		}
		if (msp == null) {
			msp = new MusicPlay();
			msp.initSound(R.raw.a1);
			msp.initSound(R.raw.a2);
			msp.initSound(R.raw.a3);
			msp.initSound(R.raw.smile);
			msp.initSound(R.raw.a9);
			msp.initSound(R.raw.a11);
			msp.initSound(R.raw.a8);
			msp.initSound(R.raw.a10);

		}
	}

	/**
	 * Needs mp to be non-null. draw() calls it once, when loading starts, before clean() disposes
	 * mp.
	 */
	private void pauseSounds() {
		MusicPlay.pause();
		mp.pauseAll();
	}

	/**
	 * The texture table t is filled once. Indices 3 to 7 get a plain TextTureSp; the rest get
	 * TextTureSpUp. Slots 10 to 12 share image 1 and are used as hero frames. Slots 0 and 13 use
	 * the same 1.jpg, one as a dimmed dialog backdrop and one as the loading veil. This runs on a
	 * background thread from the constructor, and isMenuReady signals completion.
	 */
	private void initMenu() {
		// Textures are built only on the first call. Later calls skip to the sprite setup below
		// and reuse t.
		if (!isMenuReady && t == null) {
			t = new TextTureSp[17];
			// Loop index i fills t[i+1], except as noted. For example i=0 gives t[1] from image 2
			// and i=8 gives t[9] from image 10; i=9 to 11 give t[10] to t[12] from image 1; i=12
			// fills t[0] and t[13]; i=13 adds nothing.
			for (int i = 0; i < 14; i++) {
				if (i != 6 && i != 5 && i != 4 && i != 7 && i != 3) {
					if (i == 13 || i == 12) {
						if (i == 12) {
							t[0] = new TextTureSpUp(
									Utils.getTosdcardImage("imgs/shop/1.jpg"));
							t[13] = new TextTureSpUp(
									Utils.getTosdcardImage("imgs/shop/1.jpg"));
						}
					} else {
						if (i == 9 || i == 10 || i == 11) {
							t[i + 1] = new TextTureSpUp(
									Utils.getTosdcardImage("imgs/shop/"
											+ (1)));
						} else {
							t[i + 1] = new TextTureSpUp(
									Utils.getTosdcardImage("imgs/shop/"
											+ (i + 2)));
						}
					}
				} else {
					t[i + 1] = new TextTureSp(
							Utils.getTosdcardImage("imgs/shop/" + (i + 2)));
				}
			}
			t[14] = new TextTureSpUp(
					Utils.getTosdcardImage("imgs/shop/gdyx"));
			t[15] = new TextTureSpUp(
					Utils.getTosdcardImage("imgs/shop/bangzu"));
			t[16] = new TextTureSpUp(
					Utils.getTosdcardImage("imgs/shop/bangzhujiemian"));
		}
		// The two full-screen images are scaled to 800 by 480, the design space that every
		// position in this file uses.
		t[0].setScale1(800, 480);
		t[13].setScale1(800, 480);
		t[0].setAlpha(0.6f);
		// The veil starts slightly visible at 0.1 rather than 0.
		alphaLoading = 0.1f;
		t[13].setAlpha(alphaLoading);
		// Every slot from 0 to 12 must be filled before setBackView, because it touches each slot
		// from 1 up.
		menuSU = new SimpleSprite[13];
		menuSU[0] = new SimpleSprite(t[6], 350, 0, 1);
		// 退出
		menuSU[1] = new SimpleSprite(t[8], 156, 138, 1);
		menuSU[2] = new SimpleSprite(t[6], 350, 0, 1);
		menuSU[3] = new SimpleSprite(t[2], 0, 0, 1);
		// 开始新游戏按钮
		menuSU[4] = new SimpleSprite(t[9], 84, 49, 1);
		// The three dialog panels are given the dimmed full-screen texture t[0] as an extra
		// texture.
		menuSU[1].setTs(t[0]);
		menuSU[3].setTs(t[0]);
		menuSU[4].setTs(t[0]);
		menuSU[5] = new SSprite(t[1], 570.0f, 150.0f, 1);
		menuSU[6] = new SSprite(t[5], 420.0f, 310.0f, 1);
		menuSU[7] = new SSprite(t[4], 520.0f, 260.0f, 1);
		menuSU[11] = new SSprite(t[14], 214.f, 387.0f, 1);
		menuSU[8] = new SSprite(t[7], 45.0f, 412.0f, 1);
		menuSU[9] = new SSprite(t[3], 450.0f, 200.0f, 1);
		menuSU[12] = new SSprite(t[15], 680.0f, 220.0f, 1);
		// Hit rectangles in design coordinates. They are not always the sprite size: menuSU[7]
		// gets a 200 by 200 area, menuSU[8]'s area starts left of and above its sprite, and
		// menuSU[12]'s area starts 20 above its sprite.
		menuSU[5].setRect(570.0f, 150.0f, 678.0f, 254.0f);
		menuSU[6].setRect(420.0f, 310.0f, 528.0f, 414.0f);
		menuSU[7].setRect(520.0f, 260.0f, 720.0f, 460.0f);
		menuSU[8].setRect(20.0f, 390.0f, 140.0f, 460.0f);
		menuSU[9].setRect(450.0f, 200.0f, 558.0f, 304.0f);
		menuSU[12].setRect(680.0f, 200.0f, 788.0f, 304.0f);
		menuSU[10] = new SSprite(t[13], 0, 0, 1);

		// The buttons start at the current alpha, which is 0 after initData, and buffer() fades
		// them in.
		menuSU[2].setScale(scale, false);
		menuSU[5].setAlpha(alpha);
		menuSU[6].setAlpha(alpha);
		menuSU[7].setAlpha(alpha);
		menuSU[8].setAlpha(alpha);
		menuSU[9].setAlpha(alpha);
		menuSU[12].setAlpha(alpha);

		menuSU[11].setAlpha(0.0f);

		// The hero starts off-screen at x -800. deal() moves it 40 per tick, so after 19 moves it
		// sits at -40, and on the 20th tick x+40 reaches 0 and it snaps to 0.
		bsHero = new BitmapsSprite();
		bsHero.setPosition(-800, -1000);
		bsHero.setFrameSequence(Utils.addTextTureSp(t[10], t[11], t[12]));

		// Handlers are registered and all slots hidden before the ready flag is set, so the other
		// thread never sees half-built sprites.
		setClick2();
		setBackView();
		isMenuReady = true;
	}

	/**
	 * Fifteen sprites built once by initPack on the background thread; DrawPack draws slots 0, 1,
	 * 3, 4, 14 and 6.
	 */
	public static SimpleSprite[] packImg = null;

	/**
	 * 0 means no pack overlay. keyClick(6) sets it to 2 and keyClick(7) sets it back to 0. onTouch
	 * maps the values 1, 2 and 5 to the message codes 10, 3 and 9.
	 */
	public static int packType = 0;
	/**
	 * Static rectangles converted from design coordinates by PointF when the class loads;
	 * pack_back spans 200 by 100 from the top-left corner.
	 */
	public static RectF pack_back = new RectF(PointF.getX(0),
			PointF.getY(0), PointF.getX(0 + 200), PointF.getY(0 + 100));
	public static RectF pack_recive = new RectF(PointF.getX(300),
			PointF.getY(300), PointF.getX(300 + 200), PointF.getY(300 + 150));
	public static RectF pack_Yes = new RectF(PointF.getX(410),
			PointF.getY(330), PointF.getX(410 + 200), PointF.getY(330 + 100));
	public static RectF pack_No = new RectF(PointF.getX(280), PointF.getY(330),
			PointF.getX(280 + 120), PointF.getY(330 + 100));

	private void initPack() {
		if (packImg == null) {
			packImg = new SimpleSprite[15];
			// 背景.
			packImg[0] = new SimpleSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_bg"))), 0, 0);
			packImg[1] = new SimpleSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_background"))), 230,
					110);
			packImg[2] = new SimpleSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_1"))), 310, 110);
			packImg[3] = new SimpleSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_3"))), 310, 110);
			packImg[4] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_back"))), 0, 0);
			packImg[5] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_recive"))), 355,
					340);
			// 背包内容.
			packImg[6] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_content_3"))), 270,
					210);
			packImg[7] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_content_1"))), 270,
					210);
			packImg[8] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_content_2"))), 270,
					210);
			packImg[9] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_content_4"))), 270,
					210);
			packImg[10] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_content_5"))), 270,
					210);
			packImg[11] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_5"))), 310, 110);
			packImg[12] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_shi"))), 410, 330);
			packImg[13] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_fou"))), 280, 330);
			// 支付.
			packImg[14] = new SSprite(new TextTureSp(
					Utils.getTosdcardImageFile(("imgs/pack_buy"))), 355, 340);
		}
	}

	/**
	 * t2 and t1 are created in the same block, so either both exist or neither does. The sprites
	 * are rebuilt on every call, and the toggle sprites stay hidden until dealMusic picks one.
	 */
	private void initDown() {
		if (t2 == null) {
			t2 = new TextTureSp[3];
			for (int i = 0; i < t2.length; i++) {
				if (i == 0) {
					t2[i] = new TextTureSpUp(
							Utils.getTosdcardImage("imgs/shop/menu_background.jpg"));
				} else if (i == 2) {
					t2[i] = new TextTureSpUp(
							Utils.getTosdcardImage("imgs/shop/7"));
				} else {
					t2[i] = new TextTureSpUp(
							Utils.getTosdcardImage("imgs/shop/d" + (i + 1)));
				}
			}
			t1 = new TextTureSp[2];
			t1[0] = new TextTureSpUp(
					Utils.getTosdcardImage("imgs/shop/musicon"));
			t1[1] = new TextTureSpUp(
					Utils.getTosdcardImage("imgs/shop/musicoff"));
		}

		menuS = new SimpleSprite[3];
		menuS[0] = new SSprite(t2[0], 0, 0, 1);
		menuS[1] = new SimpleSprite(t2[1], 307, 382, 1);
		menuS[2] = new SimpleSprite(t2[2], 210, 108, 1);
		menuS[2].setAlpha(0.0f);

		musicS = new SimpleSprite[2];
		musicS[0] = new SSprite(t1[0], 730, 0, 1);
		musicS[1] = new SSprite(t1[1], 730, 0, 1);
		musicS[0].setIsShow(false);
		musicS[1].setIsShow(false);

	}

	private static SimpleSprite[] musicS;
	static TextTureSp[] t1;

	static TextTureSp[] t2;

	/**
	 * Hides every slot except 0, then shows slot 10. drawMenu skips slot 10, so the veil appears
	 * only where draw() paints it itself.
	 */
	private void setBackView() {
		for (int i = 1; i < menuSU.length; i++) {
			menuSU[i].setIsShow(false);
		}
		menuSU[10].setIsShow(true);
	}

	public void setStart() {
		// The guard makes repeated taps restart the music only once. deal() and buffer() then run
		// the intro while isAnima stays true.
		if (!isAnima) {
			isAnima = true;// 开始加载游戏界面点击后，开始切换动画。
			MusicPlay.pause();
			MusicPlay.play(1);
		}
	}

	/** 开始游戏的动画 */
	private void setStartOk() {
		// Called when the hero has arrived. The other buttons wait until buffer() brings alpha to
		// 0.5.
		menuSU[2].setIsShow(true);
		menuSU[5].setIsShow(true);
	}

	private void setClick() {
		// Acts only on release, in menuType 0, and only once draw() has set isShow. A tap before
		// the first frame is therefore ignored.
		menuS[0].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick)
					if (s.getType() == ONUP)
						if (menuType == 0)
							if (isShow)
								setStart();
				System.out.println("OnClickSsprite");
			}
		});
		for (int i = 0; i < menuS.length; i++)
			menuS[i].setIsShow(true);
		musicS[0].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick)
					if (s.getType() == ONDOWN)
						if (menuType == 1) {
							// Both toggle sprites sit at 730,0 and are hit one after the other in
							// a single touch. isDownM stops the sprite just shown from flipping
							// the state straight back; onTouch clears it on release.
							if (!isDownM) {
								isDownM = true;
								s.setIsShow(false);
								musicS[1].setIsShow(true);
								SoundClock.isLock = true;
								MusicPlay.pause();
							}
						}
			}
		});
		musicS[1].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick)
					if (s.getType() == ONDOWN)
						if (menuType == 1) {
							if (!isDownM) {
								isDownM = true;
								s.setIsShow(false);
								musicS[0].setIsShow(true);
								SoundClock.isLock = false;
								MusicPlay.play(1);
							}
						}
			}
		});
	}

	private boolean isDownM = false;

	/**
	 * Each button works the same way: a release runs keyClick with its code, and a press enlarges
	 * it. Any other event, or any touch while blocked, restores scale 1.
	 */
	private void setClick2() {
		menuSU[7].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !isDownStart && menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(1);
					else if (type == ONDOWN)
						s.setScale(1.5f, false);
				} else {
					s.setScale(1f, false);
				}
			}
		});
		menuSU[6].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !isDownStart && menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(0);
					else if (type == ONDOWN)
						s.setScale(1.5f, false);
				} else {
					s.setScale(1f, false);
				}
			}
		});
		menuSU[9].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !isDownStart && menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(3);
					else if (type == ONDOWN)
						s.setScale(1.2f, false);
				} else {
					s.setScale(1f, false);
				}
			}
		});
		/** 帮助 */
		menuSU[12].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !isDownStart && menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(5);
					else if (type == ONDOWN) {

						s.setScale(1.2f, false);
					}
				} else {
					s.setScale(1f, false);
				}
			}
		});
		/** 更多游戏 */
		menuSU[11].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !isDownStart && menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(4);
					else if (type == ONDOWN) {
						s.setScale(1.2f, false);
					}
				} else {
					s.setScale(1f, false);
				}
			}
		});
		/** 游戏退出键 */
		menuSU[8].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !MyMenu.isDownStart && MyMenu.this.menuType == 1) {
					byte type = s.getType();
					if (type == ONUP) {
						// Asks the activity's handler for action 20 instead of acting here.
						Message m = new Message();
						m.arg1 = 20;
						AAndroidLibgdxActivity.hand.sendMessage(m);
					} else if (type == ONDOWN)
						s.setScale(1.5f, false);
				} else {
					s.setScale(1f, false);
				}
			}
		});
		menuSU[5].setOnClick(new OnClickSsprite() {
			public void onClick(boolean isClick, SimpleSprite s) {
				if (isClick && !MyMenu.isDownStart && MyMenu.this.menuType == 1) {
					byte type = s.getType();
					if (type == ONUP)
						keyClick(6);
					else if (type == ONDOWN)
						s.setScale(1.5f, false);
				} else {
					s.setScale(1f, false);
				}
			}
		});
	}
	
	/**
	 * The texture and pack loading runs on a separate thread. drawMenu() and onTouch() wait for
	 * isMenuReady, because the sprites may not exist yet on the first frames.
	 */
	public MyMenu() {
		// The static fields outlive earlier instances, so they are cleared here. initData builds
		// menuS on this thread so the first frames have something to draw, and the thread builds
		// the rest.
		menuS = null;
		MyScreen.pass4On = 0;
		MyScreen.isDispose = 0;
		menuSU = null;
		initData();
		dealMusic();
		isOk = true;
		new Thread() {
			public void run() {
				initMenu();
				initPack();
			}
		}.start();
	}
	public void init(){
		Message m = new Message();
		m.arg1 = 8;
		AAndroidLibgdxActivity.hand.sendMessage(m);
	}
	/*** 触摸-按下 */
	public void onTouch(int x, int y, int point, byte type) {
		// Only the first pointer is handled, and nothing happens until isOk is set.
		if (point == 0)
			if (isOk) {
				if (isStartAnima) {
					if (animation != null)
						animation.onTouch(x, y, point, type);
				}

				else if (isDialog) {
					// A release is checked in this order: the help overlay, the panel in slot 3
					// (closed by any release), the new-game panel in slot 4, and finally the exit
					// panel in slot 1.
					switch (type) {
					case OnClickSsprite.ONUP:
						if (isDrawHelp) {
							isDialog = false;
							isDrawHelp = false;
						} else {
							if (menuSU[3].isShow()) {
								isDialog = false;
								menuSU[1].setIsShow(false);
								menuSU[3].setIsShow(false);
								menuSU[4].setIsShow(false);
							} else {
								if (menuSU[4].isShow()) {
									// Confirming starts a new game with fresh GameData and sets
									// isDownStart, which starts the slide-out in deal().
									if (rok1.contains(x, y)) {
										isDownStart = true;
										MyScene.data = new GameData();

										MyScreen.isFail = false;
										MyScreen.isRun = true;
										isDialog = false;
										menuSU[1].setIsShow(false);
										menuSU[3].setIsShow(false);
										menuSU[4].setIsShow(false);
									}
									if (rback1.contains(x, y)) {
										isDialog = false;
										menuSU[1].setIsShow(false);
										menuSU[3].setIsShow(false);
										menuSU[4].setIsShow(false);
										if (!isStartAnima)
											MusicPlay.play(1);
									}
								} else {
									// With the exit panel in slot 1 showing, this area ends the
									// process; otherwise it only closes the dialog.
									if (rok.contains(x, y)) {
										if (menuSU[1].isShow()) {
											//退出游戏
											System.exit(1);

										}
										//关闭提示
										isDialog = false;
										menuSU[1].setIsShow(false);
										menuSU[3].setIsShow(false);
										menuSU[4].setIsShow(false);
									}
									if (rback.contains(x, y)) {
										//取消退出提示
										isDialog = false;
										menuSU[1].setIsShow(false);
										menuSU[3].setIsShow(false);
										menuSU[4].setIsShow(false);
										if (!isStartAnima)
											MusicPlay.play(1);
									}
								}
							}
						}
						break;
					}
				}

				else {
					// menuS and musicS exist from the constructor on, but menuSU is used only once
					// it is ready, and each of its entries is checked for null.
					if (packType == 0) {
						for (SimpleSprite m : menuS) {
							m.hitSprite(x, y, type);
						}
						for (SimpleSprite m : musicS) {
							m.hitSprite(x, y, type);
						}
						if (isMenuReady) {
							for (SimpleSprite m : menuSU) {
								if (m != null)
									m.hitSprite(x, y, type);
							}
							// A release shrinks every button back to scale 1 and allows the music
							// toggle to be pressed again.
							if (type == OnClickSsprite.ONUP) {
								if (menuSU[menuSU.length - 1] != null) {
									menuSU[6].setScale(1.0f, false);
									menuSU[7].setScale(1.0f, false);
									menuSU[8].setScale(1.0f, false);
									menuSU[9].setScale(1.0f, false);
									menuSU[12].setScale(1.0f, false);
									menuSU[11].setScale(1.0f, false);
								}
								isDownM = false;
							}
						}
					}
					// These checks ignore the touch type, so a press, a move and a release inside
					// an area each run them.
					if (packType != 0) {
						// 关闭背包.
						if (pack_back.contains(x, y)) {
							MyMenu.this.keyClick(7);
						}
						// 购买.
						if (pack_recive.contains(x, y)) {
							if(packType == 1) {
								Message m = new Message();
								m.arg1 = 10;
								AAndroidLibgdxActivity.hand.sendMessage(m);
							}else if(packType == 2) {
								Message m = new Message();
								m.arg1 = 3;
								AAndroidLibgdxActivity.hand.sendMessage(m);
							}else if(packType == 5) {
								Message m = new Message();
								m.arg1 = 9;
								AAndroidLibgdxActivity.hand.sendMessage(m);
							}
						}
					}
				}
			}
	}

	/**
	 * Does nothing before the menu is fully shown. If help is open, the toggle of isDialog closes
	 * it, because opening help set isDialog to true. Otherwise it opens or closes the exit panel
	 * in slot 1. The null checks cover a call made before initMenu has finished.
	 */
	public void keyClick() {
		if (menuType != 0) {
			isDialog = !isDialog;
			if (isDrawHelp)
				isDrawHelp = !isDrawHelp;
			else if (menuSU != null && menuSU[4] != null) {
				if (isDialog) {
					menuSU[1].setIsShow(true);
				} else {
					menuSU[1].setIsShow(false);
					menuSU[3].setIsShow(false);
					menuSU[4].setIsShow(false);
				}
			}
		}
	}

	private boolean isDrawHelp = false;

	/**
	 * Maps button codes to actions. 0 starts a new game, asking for confirmation first when
	 * MyScene.data.helpPass is set. 1 starts the loading phase. 3 and 5 open dialogs. 6 and 7 open
	 * and close the pack overlay.
	 */
	private void keyClick(int type) {
		if (isOk)
			switch (type) {
			case 0:
				if (MyScene.data.helpPass) {
					isDialog = !isDialog;
					if (isDialog)
						menuSU[4].setIsShow(true);
				} else
					isDownStart = true;
				break;
			case 1:
				isLoading = true;
				isStartAnima = true;
				break;
			case 3:
				isDialog = !isDialog;
				if (isDialog)
					menuSU[3].setIsShow(true);
				break;
			case 5:
				isDialog = !isDialog;
				if (isDialog)
					isDrawHelp = true;
				break;
			case 6:
				packType = 2;
				break;
			// 返回.
			case 7:
				packType = 0;
				break;
			}
	}

	private static boolean isDrawNew = false;

	/**
	 * Layers are drawn bottom to top: the active phase, the veil, then the help image, then the
	 * pack overlay.
	 */
	public void draw(Canvas batch) {
		if (!isPause) {
			if (isStartAnima) {
				// Once loading resources exist and the veil is nearly opaque: the first frame runs
				// clean() and sets stage 1, and the next frame starts loadingPlay and sets stage
				// 2. deal() waits for stage 2 before moving the loading on.
				if (isOkLoading == 2 && alphaLoading >= 0.90f) {
					if (cleanStage >= 1) {
						if (MyScene.loadingPlay(batch))
							MyScene.setStatePlay();
						cleanStage = 2;
					}
					if (cleanStage == 0) {
						clean();
						cleanStage = 1;
					}
					MyScreen.drawLoading(batch);
				} else {
					if (animation != null) {
						animation.draw(batch);
					} else
						drawMenu(batch);

					if (isLoading) {
						menuSU[10].setAlpha(alphaLoading);
						menuSU[10].drawSprite(batch);
						// 开始加载信息需要的资源.
						if (isOkLoading == 1) {
							// Moving to state 2 first means the resources are created on one frame
							// only.
							isOkLoading = 2;
							MyScreen.getLoadingText();
							MyScreen.createImage();
							pauseSounds();
						}
					}
				}
			} else
				drawMenu(batch);

			// After the slide-out, the veil is drawn over the menu. When it passes 0.9, the start
			// animation begins with the veil reset to 0.
			if (isStartAnimaEnd) {
				menuSU[10].setAlpha(alphaLoading);
				menuSU[10].drawSprite(batch);
				if (alphaLoading >= 0.90f && animation == null) {
					animation = new MenuAnimation();
					isStartAnima = true;
					alphaLoading = 0.0f;
					isStartAnimaEnd = false;
				}
			}

			if (isDrawHelp) {
				t[16].drawTexture(batch);
			}
			// From the first frame on, a tap on the background may start the intro.
			if (!isShow)isShow = true;
				
			if (packType != 0) {
				DrawPack(batch);
			}
		}
	}

	public void DrawMenuUI(Canvas batch) {

	}

	/**
	 * Draws a fixed set of pack sprites whatever the packType value, with a caption centred at x
	 * 400.
	 */
	public void DrawPack(Canvas batch) {
		packImg[0].drawSprite(batch);
		packImg[1].drawSprite(batch);
		packImg[3].drawSprite(batch);
		packImg[4].drawSprite(batch);
		packImg[14].drawSprite(batch);
		packImg[6].drawSprite(batch);
		Utils.drawLittleTextAlignTopCenter("支付12元获得奖励哦!",
				400, 380, 16, batch, Shop.paint, textColor);
	}
	
	private void drawMenu(Canvas batch) {
		// While the intro runs, the logo and prompt are hidden, and the current alpha and scale
		// are pushed to the sprites on every frame.
		if (isAnima)
			if (isMenuReady) {
				menuSU[0].setIsShow(false);
				menuS[1].setIsShow(false);
				menuS[2].setIsShow(false);

				menuSU[5].setAlpha(alpha);
				menuSU[6].setAlpha(alpha);
				menuSU[7].setAlpha(alpha);
				menuSU[8].setAlpha(alpha);
				menuSU[9].setAlpha(alpha);
				menuSU[12].setAlpha(alpha);

				menuSU[2].setScale(scale, false);

				dealMusic();

			}
		if (menuS != null) {
			for (SimpleSprite m : menuS) {
				m.drawSprite(batch);
			}
		}

		if (isMenuReady) {
			if (menuType == 1 || isAnima)
				bsHero.paint(batch);
			for (int i = 0; i < menuSU.length; i++) {
				// 1、3、4 在下面单独绘制，10 是加载遮罩
				if (i == 1 || i == 3 || i == 4 || i == 10)
					continue;
				else if (i == 6 || i == 7 || i == 8 || i == 9)
					menuSU[i].drawSprite(batch);
				else {
					menuSU[i].drawSprite(batch);
				}
			}
			if (isDrawNew) {
				// The flag is drawn just right of menuSU[11], at its x of 214 plus its width. It
				// appears once buffer() finishes the fade.
				EgamePlugin.drawFlag(batch, (int) (214.f + menuSU[11].getWidth()), 387);
			}
			menuSU[1].drawSprite(batch);
			menuSU[3].drawSprite(batch);
			menuSU[4].drawSprite(batch);

			musicS[0].drawSprite(batch);
			musicS[1].drawSprite(batch);
		}
		// These run on every menu frame. initAll reloads sounds that clean() released.
		initAll();
		HelpPass.dispose();
		StoryEff.clean();
	}

	/**
	 * Called once per tick to move every timer in the menu forward; draw() only reads the results.
	 */
	public void deal() {
		if (!isPause) {
			if (isStartAnima) {
				if (isOkLoading == 2 && alphaLoading >= 0.90f) {
					if (isClean && cleanStage == 2)
						MyScreen.dealLoading(1, false);
				} else if (animation != null) {
					animation.deal();
				}
				if (isLoading) {
					// The veil rises by 0.005 per tick and stops at 1. Starting from 0.1, it takes
					// about 162 ticks to reach 0.91, at which point the loading resources are
					// requested.
					if (alphaLoading + 0.005f >= 1.0f)
						alphaLoading = 1.0f;
					else {
						alphaLoading += 0.005f;
						if (isOkLoading == 0 && alphaLoading >= 0.91f)
							isOkLoading = 1;
					}
				}
			} else {
				if (isAnima)
					if (alpha == 0) {
						if (scale > 0.1f) {
							if (scale + 0.01f >= 1.0f) {
								scale = 1.0f;
								alpha = 0.02f;
							} else
								scale += 0.02f;
						} else {
							if (bsHero != null) {
								float x = bsHero.getX();
								if (x + 40.0f >= 0f) {
									bsHero.setPosition(0, -1000);
									scale = 0.11f;
									setStartOk();
									isAction = true;
								} else
									bsHero.move(40.0f, -1000);
							}
						}
					}
				// The comparison runs before the increment, so buffer() runs on every sixteenth
				// tick.
				if (frameCounter++ == 15) {
					frameCounter = 0;
					buffer();
				}
				// Slide-out: the hero and menuSU[2] move 20 per tick and the buttons move 1.5 per
				// tick, with menuSU[12] going the opposite way.
				if (isDownStart) {
					MyMenu.isDrawNew = false;
					bsHero.move(20.0f, -1000);
					menuSU[2].move(-20.0f, 0);
					menuSU[5].move(0, +1.5f);
					menuSU[6].move(0, +1.5f);
					menuSU[7].move(0, +1.5f);
					menuSU[8].move(0, +1.5f);
					menuSU[9].move(0, +1.5f);
					menuSU[12].move(0, -1.5f);
					menuSU[11].move(0, +1.5f);

					if (menuSU[5].y < -460) {
						// Once past -460, the veil gains 0.125 per tick, so from 0 it is full
						// after 8 ticks.
						if (alphaLoading + 0.125f >= 1.0f)
							alphaLoading = 1.0f;
						else
							alphaLoading += 0.125f;
						isStartAnimaEnd = true;
					}
					// The slide-out stops only when the sprite is past -480 and the veil is fully
					// opaque.
					if (menuSU[5].y < -480 && alphaLoading == 1.0f)
						isDownStart = false;
				}
			}
		}
	}

	/**
	 * Runs every sixteenth tick. It steps the hero frames and either fades in the buttons or
	 * blinks the prompt.
	 */
	private void buffer() {
		if (isAction || 1 == menuType) // 角色移动
			bsHero.NextFrame();

		if (isAnima) {
			if (alpha != 0)
				if (alpha != 1.0f) {
					// Starting from 0.02, alpha steps 0.12, 0.22 and so on. It first reaches 0.5
					// or more at 0.52, after 5 calls, which shows the buttons and sets menuType 1.
					// At 0.92 the next step would pass 1, so alpha is set to 1, and the following
					// call ends the intro.
					if (alpha + 0.1f > 1.0f) {
						alpha = 1.0f;
						menuSU[5].setAlpha(alpha);
						menuSU[6].setAlpha(alpha);
						menuSU[7].setAlpha(alpha);
						menuSU[8].setAlpha(alpha);
						menuSU[9].setAlpha(alpha);
						menuSU[12].setAlpha(alpha);
						menuSU[11].setAlpha(0.0f);
						MyMenu.isDrawNew = true;
					} else
						alpha += 0.1f;

					if (alpha >= 0.5f) {
						menuType = 1;
						isAction = false;// 角色停止移动

						menuSU[6].setIsShow(true);
						menuSU[7].setIsShow(true);
						menuSU[8].setIsShow(true);
						menuSU[9].setIsShow(true);
						menuSU[12].setIsShow(true);
						menuSU[11].setAlpha(0.0f);
					}
				} else
					isAnima = false;
		} else {
			switch (menuType) {
			case 0:
				// 周期执行
				if (type1Time < 7)// 等待时间
					type1Time++;
				else
					type1Time = 0;
				// type1Time runs 1 to 7 and then 0. The prompt shows at 0, 1, 2, 3 and 7 (7 % 7 is
				// 0) and hides at 4 to 6: five calls on, three off.
				if (type1Time % 7 < 4) {
					menuS[1].setIsShow(true);
				} else {
					menuS[1].setIsShow(false);
				}
				break;
			}
		}
	}

	/**
	 * 0 means clean() has not run yet, 1 means it has, and 2 means loading play has started.
	 */
	private int cleanStage = 0;

	/*** 清除 */
	private void clean() {
		// Runs once. It nulls mp and bsHero, and resets isOk and isMenuReady, so a later menu reloads
		// them.
		if (!isClean) {
			// The sounds were already paused by pauseSounds before this disposal.
			mp.disposeAll();
			mp = null;
			isLoading = false;
			if (animation != null) {
				animation.clean();
				animation = null;
			}
			bsHero = null;
			isOk = false;
			isMenuReady = false;
			System.out.println("菜单是否释放......");
			isClean = true;
		}
	}

	/** 角色动画 */
	private static BitmapsSprite bsHero = null;

	/*** 初始化 */
	private void initData() {
		isDrawNew = false;

		isOk = false;
		isMenuReady = false;
		isAnima = false;
		type1Time = TYPE1;
		menuType = 0;
		frameCounter = 0;

		isAction = false;

		alpha = 0.0f;
		scale = 0.1f;

		isDialog = false;
		isDownStart = false;

		isStartAnimaEnd = false;
		isLoading = false;
		alphaLoading = 0.0f;
		isOkLoading = 0;
		isShow = false;
		isStartAnima = false;
		cleanStage = 0;
		initDown();
		setClick();
	}

	/**
	 * Yes and no areas of the exit panel, in design coordinates.
	 */
	private static RectF rok = new RectF(PointF.getX(241),
			PointF.getY(270), PointF.getX(241 + 72),
			PointF.getY(270 + 64));

	private static RectF rback = new RectF(PointF.getX(460),
			PointF.getY(270), PointF.getX(460 + 73),
			PointF.getY(270 + 64));

	/**
	 * Yes and no areas of the new-game panel; the two do not overlap, so one release hits at most
	 * one of them.
	 */
	private static RectF rok1 = new RectF(PointF.getX(252),
			PointF.getY(285), PointF.getX(252 + 90),
			PointF.getY(285 + 75));

	private static RectF rback1 = new RectF(PointF.getX(459),
			PointF.getY(285), PointF.getX(459 + 81),
			PointF.getY(285 + 75));

	/**
	 * An instance field, so each MyMenu releases its resources once.
	 */
	private boolean isClean = false;
}
