/*
 * Sets up a ranged boss on top of Boss2 by giving the inherited tuning fields, sprites and hit-box
 * offsets their values in the constructor, then overrides how an attack is chosen and played.
 * setAtk compares the horizontal gap to the player with atk1. A far player gets either the ranged
 * skill or a normal attack from dealBossAtk, and a near one gets the back-off attack from setAtk2.
 * Two effect sprites, a fireball and an explosion, are switched on and off by the flags drawEff1
 * and drawEff2. atk2 and atk3 raise and clear those flags, drawAdd paints them, setMove shifts
 * them with the boss, and setActionByAtk hides both when the boss is really hit.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyGame;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

/**
 * 远程BOSS
 */
public class Boss4 extends Boss2 {
	// 对屏幕绘制的实际攻击距离X坐标
	private final float onAtkX = 40;
	/**
	 * effBs1 is placed by setAtk2 for the back-off attack, and effBs2 is placed on the hero's
	 * rectangle when atk3 lands a hit.
	 */
	private BitmapsSprite effBs1, effBs2;
	private boolean drawEff1, drawEff2;// 用于控制火球和火球爆炸图的绘制

	public Boss4(HeroPlayer hero, byte npcName) {
		super(hero, true, npcName);

		// ===============================通过设置不同变量来控制boss类型实现===================================
		oddOnAtkMiss = 60;// 几率不攻击
		invi = 5;// 攻击间隔时间
		atk2 = NpcData.boss4Atk2;// BOSS转身图片
		atk3 = NpcData.boss4Atk3;// 技能二图片
		BACKATKMAX = 4;// 尝试绕后步数
		SKILL1 = false; // 无技能
		SKILL4 = true;// 技能四
		// 控制速度随机
		speedX = Utils.getRandom(200, 295) / 10.f;// 前后速度
		// Vertical speed is half the horizontal one; a random 250 gives speedX 25.0 and speedY
		// 12.5.
		speedY = speedX * 400 / 800;// 上下速度
		// ===============================通过设置不同变量来控制boss类型实现===================================

		effBs1 = new BitmapsSprite(NpcData.boss4Eff);
		effBs2 = new BitmapsSprite(NpcData.boss4EffBu);

		shadow_y = 50;
		shadow_y2 = 10;
		speed = 13;// 播放动画播放的速度
		catchw = 0;// 被攻击使用的矩阵扩大或缩小尺寸 负小 正大
		setPosition(300, 200);// 序列动画坐标
		npcBs.setISFrame(false, 0);// 边界矩阵 控制是否垂直翻转
		npcBs.setTurn(true);
		throwY_ = 0;// 在y坐标上加入多少数值就不抛出player
		WAITMAX = 12;// 等待时候面对player的最大时间
		WAITMIN = 5;// 等待时候不面对player的最小时间
		setAtkFram(4);// 一般攻击和追击死亡最大帧数
		setAtkFram(false);// 一般攻击和追击死亡是否为逆序播放true为逆序
		sib.setSpeed(5, 12);// 血条刷新速度 减一次加一次 少低于多
		sib.setChangeSp(0.5f, 5);// 调整血条变化速度 值越低那种变化越快
		setTextTureSp(// 图片设置
		NpcData.boss4Wait,// 等待图片
				NpcData.boss4Go,// 行走图片
				NpcData.boss4Atk,// 攻击图片
				NpcData.boss4ByAtk,// 受伤图片
				NpcData.boss4Down,// 击倒图片
				NpcData.boss4Die,// 死亡图片
				null,
				NpcData.boss4Go);// 追击图片
		npcBs.setFrameSequenceTrue(npcWait, null); // 设置序列动画的帧
		setOri(RIGHT, true);// 设置boss第一次面向player方向，并设置为boss标记
		setAtkFram2(2);// 转身最大帧数
		setAtkFram2(true);// 逆序播放
		// 设置帧半径
		setAtkFram(1, 2, 5, 6);
		// 设置是否显示该帧行的攻击边框矩形
		setAtkFram(true, true, true, true, true);
		// 技能二最大帧
		setAtkFram3(2, 3, 4, 5, 6);
		// 设置技能二是否显示该帧行的攻击边框矩形
		setAtkFram3(true, true, true, true, true);

		SKILL5 = true;// 设置为技能五
		byatkOddS = 30;// 按键抵御boss技能的几率
		accOdds = -1;
		SKILL3 = true; // 受伤BOSS有机会返回
		// Horizontal distance threshold used by setAtk: a gap above 140 leads to dealBossAtk, and
		// anything else leads to setAtk2.
		atk1 = 140;

		setOf();// 各种边框矩形尺寸偏移设置
		ismove = false;// 默认禁止移动
	}

	public Boss4(HeroPlayer hero, boolean isTeXiao, byte npcName) {
		super(hero, isTeXiao, npcName);
	}

	/**
	 * 各种边框矩形尺寸偏移设置
	 */
	@Override
	void setOf() {
		npcWX = 0;// 显示矩阵
		npcWY = 0;
		npcWX2 = 0;

		npcGX = -56;
		npcGY = 29;
		npcGX2 = 18;

		npcAX = -169;
		npcAY = 20;
		npcAX2 = 0;

		npcBAX = -8;
		npcBAY = -22;
		npcBAX2 = 21;

		npcDX = -42;
		npcDY = 38;
		npcDX2 = -89;

		npcDDX = -42;
		npcDDY = 38;
		npcDDX2 = -89;

		npcBCX = 0;
		npcBCX2 = 0;
		npcBCY = 0;

		npcTX = 0;
		npcTY = 0;
		npcTX2 = 0;
		catchX = 100;
		catchX2 = -6;
		catchY = -166;
		// 攻击矩形设置
		CENTER = 65;// 面向player矩阵宽度
		CENTER_ = 65;// x轴方向的中心到边框距离
		CENTERAtk = 300;// 远程矩形在x轴方向的宽度
		LEG = 170;// 底部矩形高度

		// 使用技能1所使用的矩形尺寸设置
		ATKX = -10;
		ATKX2 = 288;
		ATKY = -10;
		ATKY2 = 100;
		is1 = false;// false使用技能1矩形
		is2 = false;
		is3 = false;
		is4 = false;
		// 使用技能2(转身拉开距离)所使用的矩形尺寸设置
		ATK2X = -85;
		ATK2Y = 50;
		ATK2X2 = 15;
		// 使用技能2(跳越攻击)所使用的矩形尺寸设置
		ATK3X = -85;
		ATK3Y = 50;
		ATK3X2 = 15;

		LATK2X = -40;
		LATK2X2 = 178;
		LATK2Y = -10;
		LATK2Y2 = 108;

		LATK3X = -10;
		LATK3X2 = 348;
		LATK3Y = -10;
		LATK3Y2 = 108;
	}

	/**
	 * 计算角色坐标
	 */
	@Override
	void getPlace() {
		// center_x and leg_y are derived from the sprite position; a sprite at (300,200) gives
		// center_x 365 and leg_y 370, so hitIsAtk is (300,200,430,370), and facing left hitOnAtk
		// reaches 300 to the left as (65,240,365,330).
		center_x = npcBs.getX() + CENTER;
		leg_y = npcBs.getY() + LEG;
		// 根据不同的动作的到矩形所使用矩阵尺寸不同区域
		hitIsAtk.set(center_x - CENTER_, leg_y - LEG, center_x + CENTER_, leg_y);
		if (getIsTurn()) {// 面向左
			hitOnAtk.set(center_x - CENTERAtk, leg_y - LEG + 40, center_x,
					leg_y - 40);
		} else {
			hitOnAtk.set(center_x, leg_y - LEG + 40, center_x + CENTERAtk,
					leg_y - 40);
		}

		// The shadow strip spans the whole screen width and reaches shadow_y (50) above the feet.
		shadow.set(0, leg_y - shadow_y, MyGame.SCREEN_W, leg_y);
	}
	/**
	 * 设置攻击行为
	 */
	@Override
	void setAtk(float ox, float tx) {

		if (ox >= tx) {// 面向右
			setOri(RIGHT, true);
		} else {
			setOri(LEFT, true);
		}
		// Both branches compare the absolute gap with atk1: ox 500 and tx 300 give 200 > 140, so
		// dealBossAtk runs, while equal positions give a gap of 0, so setAtk2 runs.
		if (ox > tx) {
			if (ox - tx > atk1) {
				dealBossAtk();
			} else {
				setAtk2(ox, tx);
			}
		} else {
			if (tx - ox > atk1) {
				dealBossAtk();
			} else {
				setAtk2(ox, tx);
			}
		}

	}
	/**
	 * 判断禁止使用技能一
	 */
	private void dealBossAtk(){
		// The random check picks the ranged skill; otherwise a normal attack starts, but only when
		// setMessage accepts the attack frames, and then the counter, movement and attack value
		// are reset.
		if (Utils.getRandom(60)) {
			SKILL2 = true;
			setAtk3();
		} else {
			SKILL2 = false;
			atkType = TYPE1;
			if (setMessage(npcAX, npcAY, npcAX2, npcAtk)) {
				atkCount = 0;
				ismove = false;
				atk = Utils.getRandom(ATKMIN, ATKMAX);
				setAction(ATK);// 设置帧动作
			}
		}
	}
	/**
	 * 设置转身时使用的攻击 后退
	 */
	@Override
	void setAtk2(float ox, float tx) {

		// The parent setup runs first, so SKILL2 and atkType here override whatever it set; the
		// fireball is placed from the center_x and leg_y of the last getPlace, 180 to the left
		// when turned or 80 to the right otherwise, and it stays hidden until atk2 sets drawEff1.
		super.setAtk2(ox, tx);
		SKILL2 = true;
		atkType = TYPE2;
		if (getIsTurn()) {
			effBs1.setTurn(getIsTurn());
			effBs1.setPosition(center_x - 180, leg_y - 200);
		} else {
			effBs1.setTurn(getIsTurn());
			effBs1.setPosition(center_x + 80, leg_y - 200);
		}

	}

	/**
	 * 设置跳越时使用的攻击 远程
	 */
	@Override
	void setAtk3() {
		super.setAtk3();
	}

	@Override
	void atk() {
		// On the last attack frame the boss steps 75 toward the side it faces, before the parent
		// attack logic runs.
		if (npcBs.isLastFrame()) {// 最后一帧时向面对方向移动
			if (getIsTurn()) {
				setMove(-75, 0);
			} else {
				setMove(75, 0);
			}
		}
		super.atk();
	}

	@Override
	void atk2() {// 后退攻击
		// The fireball shows from frame 1 until the last frame of the back-off animation.
		if (npcBs.isFrame(1)) {
			drawEff1 = true;// 设置绘制火球
		}
		if (npcBs.isLastFrame()) {
			drawEff1 = false;
		}
		super.atk2();
	}

	@Override
	void atk3() {// 远程跳越攻击
		// Each time the animation reaches the frame listed at frameIndex, the index moves on, but
		// never past the last entry, and the hit test below then reads framBom3 at that new index.
		if (npcBs.isFrame(frame3[frameIndex])) {
			if (frameIndex < frame3.length - 1) {
				frameIndex++;
			}

			RectF R = hero.getHeroRectF();// 获得hero的面向player的矩形边框
			dealHitAtk3(getIsTurn());// 设置攻击边框矩形
			if (Utils.isRectF(atkR, R)) {// 判断相交
				// Only when the hero accepts the hit is isAtkTrue set and the explosion placed
				// around the hero's rectangle centre, 100 to the left when turned or 50 to the
				// right otherwise, and 150 above the boss's feet.
				if (hero.setActionByAtk(framBom3[frameIndex], this)) {
					isAtkTrue = true;
					if (getIsTurn()) {
						drawEff2= true;
						effBs2.setTurn(true);
						effBs2.setPosition(R.centerX() - 100, leg_y - 150);
					} else {
						drawEff2= true;// 设置绘制爆炸图
						effBs2.setTurn(false);
						effBs2.setPosition(R.centerX() + 50, leg_y - 150);
					}

				}
			}
		}
		// On frame 1 the boss moves 60 the opposite way to the 75 step in atk.
		if (npcBs.isFrame(1)) {
			if (getIsTurn()) {
				setMove(60, 0);
			} else {
				setMove(-60, 0);
			}
		}
		
		// The explosion is hidden again at the last frame of the ranged animation.
		if(npcBs.isLastFrame()){
			drawEff2 = false;
		}
	}

	@Override
	void drawAdd(Canvas batch) {
		if (drawEff1) {// 绘制火球或爆炸图
			effBs1.paint(batch);
		}
		
		if (drawEff2) {// 绘制火球或爆炸图
			effBs2.paint(batch);
		}
	}

	/**
	 * 进行移动函数增加对火球坐标的改变
	 */
	@Override
	public void setMove(float mx, float my) {
		// Effect sprites move only while visible; hidden ones keep their old place until setAtk2
		// or atk3 positions them again.
		super.setMove(mx, my);
		if (drawEff1) {
			effBs1.move(mx, my);
		}
		if (drawEff2){
			effBs2.move(mx, my);
		}
			
	}

	@Override
	public boolean setActionByAtk(boolean isPom, byte place, float atk) {
		// The effect flags are cleared only when the parent reports that the hit took effect.
		boolean is = super.setActionByAtk(isPom, place, atk);
		if (is) {// 真正受伤时候停止绘制火球和爆炸图
			drawEff1 = false;
			drawEff2 = false;
		}
		return is;
	}

	/**
	 * 死亡，死亡序列播放到最后一帧时标记npc死亡
	 */
	@Override
	void dealDie() {
		// The death sequence must reach its last frame before isDie and isPlay are set.
		if (npcBs.isLastFrame()) {
			isDie = true;
			isPlay = true;
		}
	}

	/**
	 * Description：获得要绘制的离屏矩阵边框 isCollide:是true返回用于碰撞的矩阵边框false返回实际绘制时候的边框
	 * 该边框用于是否绘制该元素，超出范围停止绘制
	 */
	@Override
	public RectF getNpcShadowF(boolean isCollide) {
		// For drawing bounds this returns atkR, the attack rectangle filled by dealHitAtk3 during
		// atk3, and not the body rectangle.
		return isCollide ? super.getNpcShadowF(isCollide)
				: atkR;
	}
}
