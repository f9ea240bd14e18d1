/*
 * Runs a timed sequence of dialogue scenes and ends by setting MyMenu.isLoading. The constructor
 * loads 22 textures and builds 21 sprites from them. The caller then calls deal once per tick to
 * advance the scenes and draw to paint them, passes touches to onTouch, and calls clean at the
 * end. Two StartTalkEff objects share the sprite array. The stage field moves forward from 0 to 8,
 * swapping which sprites each dialogue uses, while waitTime, blinkDelay, blinkTick and shakeTick
 * time the pauses and small animations.
 */
package xixi.avg;

import android.graphics.Canvas;

import xixi.avg.add.OnClickSsprite;
import xixi.avg.effect.StartTalkEff;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

public class MenuAnimation {
	/**
	 * Built once in the constructor. The index of a sprite does not match the index of its
	 * texture.
	 */
	private SimpleSprite[] sprites;
	private TextTureSp[] textures;
	/**
	 * talk1 draws first in draw, so talk2, the blink sprites and sprites 19 and 20 paint over it.
	 */
	private StartTalkEff talk1 = new StartTalkEff();
	private StartTalkEff talk2 = new StartTalkEff();
	private boolean isStartAnimation2;// 是否开始第二套动画
	private byte blinkDelay; // 自动开启第二套小女孩的动画
	private byte blinkTick; // 小女孩的眨眼睛动画
	private byte shakeTick;// 背景抖动动画
	private int stage; // 定义游戏主逻辑的阶段
	/**
	 * Held in a byte, so every wait threshold must stay at or below 127; the largest used is 120.
	 */
	private byte waitTime; // 等待时间

	public MenuAnimation() {
		// 游戏开始 暂停背景音乐
		MusicPlay.pause();
		MusicPlay.play(2);

		// 初始化纹理 << Texture >>
		textures = new TextTureSp[22];

		// 构造纹理
		for (int i = 0; i < textures.length; i++) {
			// Indices 17 to 19 become plain TextTureSp objects, loaded from files 18, 19 and 20
			// with no extension.
			if ((i == 18) || (i == 17) || (i == 19)) {
				textures[i] = new TextTureSp(Utils.getTosdcardImage("imgs/shop/start/" + (i + 1)));
			}
			// jpg 格式的纹理
			else if ((i == 14) || (i == 16)) {
				// Index 14 loads 15.jpg and index 16 loads 17.jpg.
				textures[i] = new TextTureSpUp(Utils.getTosdcardImage("imgs/shop/start/" + (i + 1) + ".jpg"));
			}
			// 复用第17张 jpg 图片
			else if (i == 21) {
				// 17.jpg is loaded a second time as its own texture: sprites[17] uses textures[16]
				// and sprites[14] uses textures[21], and clean disposes each of them.
				textures[i] = new TextTureSpUp(Utils.getTosdcardImage("imgs/shop/start/17.jpg"));
			}
			// 构造 普通图片
			else {
				textures[i] = new TextTureSpUp(Utils.getTosdcardImage("imgs/shop/start/" + (i + 1)));
			}
		}

		// 初始化精灵 << SimpleSprite >>
		sprites = new SimpleSprite[21];

		sprites[0] = new SimpleSprite(textures[15], 359, 266, 1);
		// A y of 480 minus the texture's getWH(false) puts the sprite's bottom at y = 480. The x
		// values 800 and minus getWH(true) place a sprite just past the right or left edge.
		sprites[1] = new SimpleSprite(textures[1], -4, 480 - textures[1].getWH(false), 1);
		sprites[2] = new SimpleSprite(textures[6], 271, 62, 1);
		sprites[0].setIsShow(false);
		sprites[3] = new SimpleSprite(textures[2], 800, 480 - textures[2].getWH(false), 1);
		sprites[4] = new SimpleSprite(textures[13], 257, 326, 1);
		sprites[5] = new SimpleSprite(textures[7], 136, 67, 1);

		sprites[4].setIsShow(false);
		sprites[6] = new SimpleSprite(textures[0], 800, 480 - textures[0].getWH(false), 1);
		sprites[7] = new SimpleSprite(textures[8], 303, 137, 1);
		sprites[8] = new SimpleSprite(textures[3], -textures[3].getWH(true), 480 - textures[3].getWH(false), 1);
		// 小女孩 眨眼睛
		sprites[9] = new SimpleSprite(textures[18], 35, 37, 1);
		sprites[10] = new SimpleSprite(textures[17], 262, 37, 1);
		sprites[11] = new SimpleSprite(textures[9], 343, 0, 1);

		sprites[12] = new SimpleSprite(textures[4], -textures[4].getWH(true), 480 - textures[4].getWH(false), 1);
		sprites[13] = new SimpleSprite(textures[10], 330, 67, 1);
		sprites[14] = new SimpleSprite(textures[21], 0, 0, 1);
		sprites[15] = new SimpleSprite(textures[12], 315, 0, 1);
		sprites[16] = new SimpleSprite(textures[11], 62, 115, 1);

		sprites[17] = new SimpleSprite(textures[16], 0, 0, 1);
		sprites[18] = new SimpleSprite(textures[14], 0, 0, 1);

		// 跳过<按钮>
		sprites[19] = new SSprite(textures[19], 770 - textures[19].getWH(true), 10, 1);
		sprites[20] = new SimpleSprite(textures[5], 0, 480 - textures[5].getWH(false) + 20, 1);
		sprites[19].setIsShow(false);
		sprites[20].setIsShow(false);
		sprites[20].lockMoveLR();

		// 设置对话框
		talk1.setStartType1(sprites[2]);
		talk1.setStartType2(sprites[1], -4);
		// 背景板
		talk1.setBack(sprites[17]);

		// 小女孩眨眼睛 先隐藏
		sprites[9].setIsShow(false);
		sprites[10].setIsShow(false);

		// The blink sprites start at 0.1 scale. draw() grows them by 0.06 per tick of blinkTick, so
		// they reach 1.6 at blinkTick = 25 and are then reset to 1.
		sprites[9].setScale(0.1f, false);
		sprites[10].setScale(0.1f, false);

		stage = 0;
		setClick();
	}

	private void setClick() {
		// A press enlarges the button to 1.5 and any other report sets it back to 1. Releasing it
		// sets the same MyMenu.isLoading flag that stage 7 sets when it finishes.
		sprites[19].setOnClick(new OnClickSsprite() {
			@Override
			public void onClick(boolean isClick, SimpleSprite thisSprite) {
				// 跳过图片
				if (isClick) {
					// 跳过
					byte type = thisSprite.getType();
					if (type == ONUP) {
						MyMenu.isLoading = true;
					} else if (type == ONDOWN) {
						thisSprite.setScale(1.5f, false);
					}
				} else {
					thisSprite.setScale(1, false);
				}
			}
		});
	}

	/**
	 * Only the skip button takes touches. pointerID is not read.
	 */
	public void onTouch(int x, int y, int pointerID, byte action) {
		// 跳过图片
		sprites[19].hitSprite(x, y, action);
	}

	public void draw(Canvas canvas) {

		talk1.drawBack(canvas);
		talk1.draw2(canvas);
		talk1.draw1(canvas);
		sprites[0].drawSprite(canvas);
		sprites[4].drawSprite(canvas);

		if (isStartAnimation2) {
			// 惊讶
			sprites[9].drawSprite(canvas);
			sprites[10].drawSprite(canvas);
			// 第二套
			talk2.drawBack(canvas);
			talk2.draw2(canvas);
			talk2.draw1(canvas);

			// Scale grows by 0.06 per tick. For example, blinkTick 10 gives 0.06 × 10 + 0.1 = 0.7.
			if (blinkTick <= 25) {
				sprites[9].setScale(0.06f * blinkTick + 0.1f, false);
				sprites[10].setScale(0.06f * blinkTick + 0.1f, false);
			} else // 25帧 眨眼睛完毕
			if (blinkTick == 26) {
				blinkTick = 27;
				sprites[9].setScale(1, false);
				sprites[10].setScale(1, false);
			}
		}
		// 左右移动动画
		sprites[20].drawSprite(canvas);
		// 跳过按钮
		sprites[19].drawSprite(canvas);
	}

	/**
	 * stage runs from 0 to 8. Each block tests both its stage and a talkCount, so every
	 * transition fires once and stages only move forward.
	 */
	public void deal() {
		// 更新对话框逻辑
		talk1.deal1();
		talk1.deal2();

		// talk2 is advanced only while its drawing is on, in stages 3 and 5 to 6.
		if (isStartAnimation2) {
			talk2.deal1();
			talk2.deal2();
		}

		// 第一段对话开头结束后显示精灵
		if (stage == 0 && talk1.isEndHead) {
			sprites[0].setIsShow(true);
		}

		// 第一段对话完成 等待后进入下一阶段
		if (talk1.talkCount == 1 && stage == 0) {
			// Each waiting branch counts one per deal call after its talkCount is reached. It then
			// resets waitTime to 0 so the next stage starts its own count.
			if (waitTime >= 80) {
				// 跳过按钮显示
				sprites[19].setIsShow(true);
				// ---------
				sprites[0].setIsShow(false);

				talk1.setStartType2(sprites[3], textures[2].getWH(true));
				talk1.setStartType1(sprites[5]);
				// ---------
				stage = 1;
				waitTime = 0;

				// 切换背景音乐
				MusicPlay.pause();
				MusicPlay.play(3);

			} else {
				waitTime++;
			}
		}

		// 对话开头结束
		if (stage == 1 && talk1.isEndHead) {
			sprites[4].setIsShow(true);
		}

		if (talk1.talkCount == 2 && stage == 1) {

			if (waitTime >= 80) {
				sprites[4].setIsShow(false);

				talk1.setStartType1(sprites[7]);
				talk1.setStartType2(sprites[6], 400);

				stage = 2;
				waitTime = 0;
			} else {
				waitTime++;
			}
		}
		// -----------------开始第二套animation-------------------------------

		if (talk1.talkCount == 3 && stage == 2) {
			// Unlike most transitions, this one has no wait. Setting stage to 3 stops it from
			// firing again.
			stage = 3;
			talk2.setStartType1(sprites[11]);
			talk2.setStartType2(sprites[8], -textures[3].getWH(true) + 40);
			isStartAnimation2 = true;
			// 启动眨眼睛前的计时
			blinkDelay = 1;
		}
		// 自动开启第二套小女孩的动画
		if (blinkDelay >= 1) {
			// blinkDelay runs from 1 to 25 ticks after stage 3 begins, then resets to 0 and starts the
			// blink.
			blinkDelay++;
			// 计时完成 开始眨眼睛....
			if (blinkDelay == 25) {
				blinkDelay = 0;
				// 启动眨眼睛
				blinkTick = 1;
				// 显示小女孩的眨眼睛
				sprites[9].setIsShow(true);
				sprites[10].setIsShow(true);
			}
		}
		// 启动眨眼睛状态
		if (blinkTick <= 25) {
			// Clamps blinkTick at 26 so the byte never passes the blink range.
			if (blinkTick + 1 > 25) {
				blinkTick = 26;
			} else {
				blinkTick++;
			}
			// The offsets add up to zero. Ticks 4 and 6 give −4, ticks 8 and 10 give +4, ticks 12
			// and 14 give −4, and ticks 16 and 18 give +4, so each blink returns the sprites to
			// where they started.
			switch (blinkTick) {
			case 4:
			case 6:
				sprites[9].move(0, -2);
				sprites[10].move(0, -2);
				break;
			case 8:
			case 10:
				sprites[9].move(0, 2);
				sprites[10].move(0, 2);
				break;
			case 12:
			case 14:
				sprites[9].move(0, -2);
				sprites[10].move(0, -2);
				break;
			case 16:
			case 18:
				sprites[9].move(0, 2);
				sprites[10].move(0, 2);
				break;
			}
		}

		// -----------------第二套animation对话框结束 开始 第三套会话-------------------------------
		if (talk1.talkCount == 3 && stage == 3 && talk2.talkCount == 1) {

			// This wait is longer, 120 ticks, and it also needs talk2 to have finished its first
			// talk.
			if (waitTime >= 120) {
				stage = 4;
				// Turning this off stops talk2 updates and drawing until stage 5.
				isStartAnimation2 = false;

				// 隐藏小女孩的眨眼睛
				sprites[9].setIsShow(false);
				sprites[10].setIsShow(false);

				talk1.setStartType1(sprites[13]);
				talk1.setStartType2(sprites[12], -textures[4].getWH(true));

				waitTime = 0;

				// 暂停背景音乐
				MusicPlay.pause();

			} else {
				waitTime++;
			}
		}

		// 对话结束
		if (talk1.talkCount == 4 && stage == 4) {

			if (waitTime >= 80) {

				stage = 5;
				isStartAnimation2 = true;
				talk1.setBack(sprites[14]);
				talk1.setHideLines(true);
				talk1.setHideHead(true);

				talk2.setStartType1(sprites[16]);
				// Passes null as the second sprite, as stage 6 does for talk1 below.
				talk2.setStartType2(null, 4);
				waitTime = 0;

			} else {
				waitTime++;
			}
		}

		// animation2 对话正在进行 背景抖动
		if (stage == 5 && shakeTick <= 100) {
			// shakeTick counts 1 to 100 only in stage 5.
			shakeTick++;
			if (shakeTick == 7) {
				MyMenu.mp.play(1);
			}
			// Within each 21-tick cycle the moves are +5, −5, +5, −5, +5, −5. The last partial
			// cycle, ticks 85 to 100, hits residues 4, 8, 12 and 16, giving +5 −5 +5 −5. So the
			// background always ends at its start.
			switch (shakeTick % 21) {
			case 4:
				sprites[14].move(5, 5);
				break;
			case 8:
				sprites[14].move(-5, -5);
				break;
			case 12:
				sprites[14].move(5, 5);
				break;
			case 16:
				sprites[14].move(-5, -5);
				break;
			case 18:
				sprites[14].move(5, 5);
				break;
			case 20:
				sprites[14].move(-5, -5);
				break;
			}

			// Setting 101 makes the shakeTick ≤ 100 test above fail from then on.
			if (shakeTick == 100) {
				// 停止抖动
				shakeTick = 101;
			}
		}
		// -----------------第二套animation对话框结束-------------------------------
		if (talk2.talkCount == 2 && stage == 5) {

			if (waitTime >= 80) {

				stage = 6;

				talk1.setHideLines(false);
				talk1.setHideHead(false);
				talk1.setStartType1(sprites[15]);
				talk1.setStartType2(null, 4);

				waitTime = 0;

			} else {
				waitTime++;
			}
		}

		// This transition fires immediately on talk1.talkCount 5 and plays sounds 2 and 3 in the
		// same tick.
		if (talk1.talkCount == 5 && stage == 6) {

			MyMenu.mp.play(2);
			stage = 7;
			talk1.setHideLines(true);
			talk1.setHideHead(true);
			isStartAnimation2 = false;
			sprites[20].setIsShow(true);
			talk1.setBack(sprites[18]);
			sprites[18].lockMoveLR();

			MyMenu.mp.play(3);
		}

		if (stage == 7) {
			// 背景移动出去
			if (sprites[18].getLockMoveLR(0.25f, -150, false)) {
				// Reaching stage 8 stops this block, so isLoading is set once by this path.
				stage = 8;
				MyMenu.isLoading = true;
			} else {
				// Per tick, the background moves left and sprites[20] moves right by the same
				// 0.25.
				sprites[18].move(-0.25f, 0);
				sprites[20].move(0.25f, 0);
			}
		}
	}

	/**
	 * Disposes every sprite and texture and nulls the arrays and dialogues. After this call, draw,
	 * deal and onTouch would dereference null, so no further calls may follow.
	 */
	public void clean() {
		// 清空精灵
		for (SimpleSprite sp : sprites) {
			sp.dispose();
		}
		// 清空纹理
		for (TextTureSp ts : textures) {
			ts.dispose();
		}

		sprites = null;
		textures = null;
		talk1 = null;
		talk2 = null;

		// 开始第二套动画
		isStartAnimation2 = false;
		// 自动开启第二套小女孩的动画
		blinkDelay = 0;
		// 小女孩的眨眼睛动画
		blinkTick = 0;
		// 背景抖动动画
		shakeTick = 0;
		// 游戏主逻辑阶段
		stage = 0;
		// 等待时间
		waitTime = 0;
	}

}
