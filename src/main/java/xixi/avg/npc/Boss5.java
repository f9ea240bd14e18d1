/*
 * Sets up a stronger ranged boss on top of Boss2, with randomised speed and wait times and a
 * single frame offset that every animation shares. setAtk turns toward the player and then draws a
 * random number to choose a back-off, a normal or a skill-three attack. deal keeps the boss idle,
 * only stepping its animation, while the static story flag is set, and otherwise hands control to
 * the parent.
 */
package xixi.avg.npc;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

/**
 * 远程攻击强力
 */
public class Boss5 extends Boss2 {
	/**
	 * Static, so one value governs every Boss5 instance; while true, deal does nothing but advance
	 * animation frames.
	 */
	public static boolean isShowStory = true;

	public Boss5(HeroPlayer hero, byte npcName) {
		super(hero, true, npcName);

		// ===============================通过设置不同变量来控制boss类型实现===================================
		oddOnAtkMiss = 45;
		atk2 = NpcData.boss5Atk2;// 转身图片
		atk3 = NpcData.boss5Atk3;
		BACKATKMAX = 3;
		SKILL1 = true;
		SKILL4 = true;
		// 控制速度随机
		speedX = Utils.getRandom(85, 98) / 10.f;// 前后速度
		// Vertical speed is 0.6 of the horizontal speed; a random 90 gives speedX 9.0 and speedY
		// 5.4.
		speedY = speedX * 480 / 800;// 上下速度
		speed = 12;// 播放动画播放的速度

		// =================以下变量跟boss4一样不必重写其实这些值可以一样========================

		shadow_y = 50;
		shadow_y2 = 10;

		// ===================================================================
		catchw = 0;// 被攻击使用的矩阵扩大或缩小尺寸 负小 正大
		npcBs.setISFrame(false, 0);// 边界矩阵 控制是否垂直翻转
		npcBs.setTurn(true);
		invi = 5;// 攻击间隔时间
		throwY_ = 0;// 在y坐标上加入多少数值就不抛出player
		WAITMAX = 12;// 等待时候面对player的最大时间
		WAITMIN = 5;// 等待时候不面对player的最小时间
		// These random values replace the 12 and 5 assigned just above, so each instance gets its
		// own wait limits.
		WAITMAX = (byte) Utils.getRandom(15, 30);// 等待时候面对player的最大时间
		WAITMIN = (byte) Utils.getRandom(5, 15);// 等待时候不面对player的最大时间
		setAtkFram(4);// 一般攻击和追击死亡最大帧数
		setAtkFram(false);// 一般攻击和追击死亡是否为逆序播放true为逆序
		sib.setSpeed(5, 12);// 血条刷新速度 减一次加一次 少低于多
		sib.setChangeSp(0.5f, 5);// 调整血条变化速度 值越低那种变化越快
		setTextTureSp(// 图片设置
		NpcData.boss5Wait,// 等待图片
				NpcData.boss5Go,// 行走图片
				NpcData.boss5Atk,// 攻击图片
				NpcData.boss5ByAtk,// 受伤图片
				NpcData.boss5ByAtk,// 击倒图片
				NpcData.boss5Die,// 死亡图片
				null,
				NpcData.boss5Wait);// 追击图片
		npcBs.setFrameSequenceTrue(npcWait, null); // 设置序列动画的帧
		setAtkFram2(3);// 转身最大帧数
		setAtkFram2(true);// 逆序播放
		setAtkFram(4);
		setAtkFram(false);
		setAtkFram3(4);
		setAtkFram3(true);
		
		SKILL5 = true;// 设置为技能五
		byatkOddS = 40;// 按键抵御boss技能的几率
		accOdds = -1;
		SKILL3 = true; // 受伤BOSS有机会返回

		setOf();// 各种边框矩形尺寸偏移设置
		// setOf must run first, since it fills the walk offsets npcGX, npcGY and npcGX2 passed
		// here.
		setMessage(npcGX, npcGY, npcGX2, npcGo);

		this.action = 1;// 开局动作
		setOri(LEFT, true);// 设置boss第一次面向player方向，并设置为boss标记

		setPosition(300, 110);// 设置位置
	}

	/**
	 * 各种边框矩形尺寸偏移设置
	 */
	@Override
	void setOf() {
		npcWX = -88;// 显示矩阵
		npcWY = 0;
		npcWX2 = 0;

		// Every action offset copies the display offset, so all animations share (-88, 0, 0) and
		// changing npcWX moves them all together.
		npcGX = npcWX;
		npcGY = npcWY;
		npcGX2 = npcWX2;

		npcAX = npcWX;
		npcAY = npcWY;
		npcAX2 = npcWX2;

		npcBAX = npcWX;
		npcBAY = npcWY;
		npcBAX2 = npcWX2;

		npcDX = npcWX;
		npcDY = npcWY;
		npcDX2 = npcWX2;

		npcDDX = npcWX;
		npcDDY = npcWY;
		npcDDX2 = npcWX2;

		npcBCX = npcWX;
		npcBCX2 = npcWX2;
		npcBCY = npcWY;

		npcTX = npcWX;
		npcTY = npcWY;
		npcTX2 = npcWX2;
		catchX = 0;
		catchX2 = 0;
		catchY = 0;
		// 攻击矩形设置
		CENTER = 204;// 面向player矩阵宽度
		CENTER_ = 49;// x轴方向的中心到边框距离
		CENTERAtk = 388;// 远程矩形在x轴方向的宽度
		LEG = 262;// 底部矩形高度

		// 使用技能1所使用的矩形尺寸设置
		ATKX = -10;
		ATKX2 = 328;
		ATKY = -20;
		ATKY2 = 90;
		is1 = false;// false使用技能1矩形
		is2 = false;
		is3 = false;
		is4 = false;
		// 使用技能2(转身拉开距离)所使用的矩形尺寸设置
		ATK2Y = 6;
		ATK2X = -41;
		ATK2X2 = -306;

		LATK2X = -40;
		LATK2X2 = 348;
		LATK2Y = -35;
		LATK2Y2 = 78;

		LATK3X = -200;
		LATK3X2 = 378;
		LATK3Y = -55;
		LATK3Y2 = 118;

		ATK3X2 = 0;
		ATK3Y = 0;
		ATK3X = -88;

		// These assignments come after the earlier ATK2 values, so the final ATK2 offsets are -88,
		// 0, 0, the same as ATK3.
		ATK2X2 = 0;
		ATK2Y = 0;
		ATK2X = -88;
	}
	/**
	 * 设置攻击类型
	 */
	@Override
	void setAtk(float ox, float tx) {

		if (ox >= tx) {// 面向右
			setOri(RIGHT, true);
		} else {
			setOri(LEFT, true);
		}
		// A draw of 1 chooses the back-off, 2 a normal attack, and 3 the skill-three animation,
		// which starts even without checking setMessage's result; any other value takes the
		// default branch, which acts like case 2.
		switch (Utils.getRandom(1, 4)) {
		case 1:
			SKILL2 = true;
			atkType = TYPE2;
			setAtk2(ox, tx);
			break;
		case 2:
			SKILL2 = false;
			if (setMessage(npcAX, npcAY, npcAX2, npcAtk)) {
				atkCount = 0;
				ismove = false;
				atk = Utils.getRandom(ATKMIN, ATKMAX);
				setAction(ATK);// 设置帧动作
			}
			// atkType becomes TYPE1 even when setMessage refuses the frames and no attack action
			// starts.
			atkType = TYPE1;
			break;
		case 3:
			setMessage(ATK3X, ATK3Y, ATK3X2, atk3);
			atkType = TYPE3;
			frameIndex = 0;// 播放
			setAction(ATK);// 设置帧动作
			break;
		default:
			SKILL2 = false;
			if (setMessage(npcAX, npcAY, npcAX2, npcAtk)) {
				atkCount = 0;
				ismove = false;
				atk = Utils.getRandom(ATKMIN, ATKMAX);
				setAction(ATK);// 设置帧动作
			}
			atkType = TYPE1;
			break;
		}
	}
	/**
	 * 执行玩家和敌人的行为。
	 */
	@Override
	public void deal() {
		// While the story flag is set, normal AI and movement are skipped and only the current
		// animation keeps cycling.
		if (isShowStory) {// 在播放剧情时控制boss动画的播放
			// The counter tickCount advances one animation frame every speed ticks, for example once every
			// 12 ticks.
			if (++tickCount == speed) {
				tickCount = 0;
				npcBs.NextFrame();
			}
		} else {
			super.deal();
		}

	}

}
