/*
 * Keeps the live hero stats in static fields shared by the whole game and mirrors them onto three
 * bar sprites: MyScreen.sp_[0] for health, [1] for power and [2] for mana. ariHeroData rebuilds
 * attack, defence, maxima and regeneration from MyScene.data (grade, attribute upgrades, weapon,
 * pet), so it must run after that data is loaded and before the stats are used. The change methods
 * clamp each value to its range, rescale its bar and set MyScreen.skill1 (power) or skill2 (mana).
 * resDataMp is meant to be called once per frame and drives both mana and health regeneration.
 */
package xixi.avg.data;

import android.util.Log;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.MyScreen;

public class HeroData {

	// 英雄最小生命值
	private static final int HEROHP = 1500;

	// 英雄最小魔法
	private static final int HEROMP = 100;

	// 英雄攻击
	private static final int HEROATKMIN = 60;

	private static final int HEROATKMAX = 100;

	private static final int DEF = 5;

	private static final int ADDATKMIN = 2;

	private static final int ADDATKMAX = 10;

	/**
	 * Power needed before the power skill is ready, one below the cap HEROUPPOM.
	 */
	public static final int HEROPOM = 2199;

	public static final int HEROUPPOM = 2200;

	public static int heroAtkMin = HEROATKMIN;
	public static int heroAtkMax = HEROATKMAX;

	public static float heroHp = HEROHP;
	private static int heroHpMax = HEROHP;

	public static float heroUpPom = 0;

	public static float heroMp = 0;
	private static int heroMpMax = HEROMP;

	public static int def = DEF;

	// 蓝回复速度
	private static int res = 3;
	// 回蓝时间间隔
	private static int resTime = 8;

	private static int resHp = 2;
	private static int resHpTime = 4;

	public static final int HEROMPM = 20;
	
	public static float moodsObtain = 1f;

	/**
	 * Values are clamped to 0..heroHpMax. Damage also fills the power gauge by twice its size, and
	 * dropping to 0 adds a further 1000, e.g. a hit of -100 adds 200 power.
	 */
	public static final void changeHp(int Hp) {
		if (heroHp + Hp <= 0) {
			heroHp = 0;
			changePp(1000);
		} else if (heroHp + Hp >= heroHpMax) {
			heroHp = heroHpMax;
		} else {
			heroHp += Hp;
		}
		if (Hp < 0) {
			Log.w("SP", new StringBuilder().append("======").append(Hp)
					.toString());
			changePp(-Hp * 2);
		}
		MyScreen.sp_[0].setScale(heroHp / heroHpMax, 1);

	}

	/**
	 * Mana is clamped to 0..heroMpMax, and the mana skill is ready once at least HEROMPM (20)
	 * remains.
	 */
	public static final void changeMp(int Mp) {
		if (heroMp + Mp < 0) {
			heroMp = 0;
		} else if (heroMp + Mp >= heroMpMax) {
			heroMp = heroMpMax;
		} else {
			heroMp += Mp;
		}
		if (heroMp >= HEROMPM) {
			setMpSkillReady(true);
		} else {
			setMpSkillReady(false);
		}

		MyScreen.sp_[2].setScale(heroMp / heroMpMax, 1);
	}

	/**
	 * Power is clamped to 0..2200, and the skill is ready from 2199.
	 */
	public static final void changePp(int Pp) {
		if (heroUpPom + Pp < 0) {
			heroUpPom = 0;
		} else if (heroUpPom + Pp >= HEROUPPOM) {
			heroUpPom = HEROUPPOM;
		} else {
			heroUpPom += Pp;
		}
		Log.e("Pp", new StringBuilder().append(heroUpPom).append("======")
				.append(Pp).toString());
		if (heroUpPom > HEROUPPOM) {
			heroUpPom = HEROUPPOM;
		}
		if (heroUpPom >= HEROPOM) {
			setPowerSkillReady(true);
		} else {
			setPowerSkillReady(false);
		}
		MyScreen.sp_[1].setScale(heroUpPom / HEROUPPOM, 1);
	}

	private static final void setPowerSkillReady(boolean ready) {
		MyScreen.skill1 = ready;
	}

	private static final void setMpSkillReady(boolean ready) {
		MyScreen.skill2 = ready;
	}

	/**
	 * The argument is a fraction of maximum health, e.g. 0.1 with a maximum of 1500 adds 150.
	 * Unlike changeHp it does not charge power.
	 */
	public static final void changeHps(float Hp) {
		Hp = Hp * heroHpMax;
		if (heroHp + Hp <= 0) {
			heroHp = 0;
		} else if (heroHp + Hp >= heroHpMax) {
			heroHp = heroHpMax;
		} else {
			heroHp += Hp;
		}
		MyScreen.sp_[0].setScale(heroHp / heroHpMax, 1);
	}

	/**
	 * The argument is a fraction of maximum mana, so -0.5 with a maximum of 100 takes away 50.
	 */
	public static final void changeMps(float Mp) {
		Mp = Mp * heroMpMax;
		if (heroMp + Mp < 0) {
			heroMp = 0;
		} else if (heroMp + Mp >= heroMpMax) {
			heroMp = heroMpMax;
		} else {
			heroMp += Mp;
		}
		if (heroMp >= HEROMPM) {
			setMpSkillReady(true);
		} else {
			setMpSkillReady(false);
		}
		MyScreen.sp_[2].setScale(heroMp / heroMpMax, 1);
	}

	/**
	 * The fraction is taken of 2200, and the result is clamped only at the top.
	 */
	public static final void changePps(float Pp) {
		Pp = Pp * HEROUPPOM;
		heroUpPom += Pp;
		if (heroUpPom > HEROUPPOM) {
			heroUpPom = HEROUPPOM;
		}
		if (heroUpPom >= HEROPOM) {
			setPowerSkillReady(true);
		} else {
			setPowerSkillReady(false);
		}
		MyScreen.sp_[1].setScale(heroUpPom / HEROUPPOM, 1);
	}

	/**
	 * The locals shadow the static fields on purpose, so bonuses stack from the base constants and
	 * not from the last result. For grade 3 with 2 upgrades: max health is 1500+150+20=1670,
	 * attack is 68..132, defence is 13.
	 */
	public static final void ariHeroData() {
		int heroAtkMin = HEROATKMIN;
		int heroAtkMax = HEROATKMAX;
		int def = DEF;
		int res = 1;
		int resTime = 10;
		int grade = MyScene.data.heroGrade;
		heroHpMax = HEROHP + grade * 50 + MyScene.data.attriNum * 10;
		heroAtkMin += grade * ADDATKMIN + MyScene.data.attriNum;
		heroAtkMax += grade * ADDATKMAX + MyScene.data.attriNum;
		def += grade * 2 + MyScene.data.attriNum;

		int heroMpMax = HEROMP + MyScene.data.attriNum * 2;
		
		// Faster health regeneration applies only with the upgrade. Otherwise resHp and resHpTime
		// keep whatever they held before.
		if (MyScene.data.isUserUpGrade) {
			resHp = 20;
			resHpTime = 3;
		}

		switch (MyScene.data.userWeap) {
		case 1:
			heroAtkMin += 30;
			heroAtkMax += 45;
			moodsObtain = 1.1f;
			break;
		case 2:
			heroAtkMin += 50;
			heroAtkMax += 55;
			moodsObtain = 1.2f;
			heroMpMax += 100;
			break;
		case 3:
			heroAtkMin += 80;
			heroAtkMax += 80;
			def += 20;
			moodsObtain = 1.3f;
			break;
		case 4:
			heroAtkMin += 120;
			heroAtkMax += 135;
			moodsObtain = 1.8f;
			break;
		case 5:
			heroAtkMin += 180;
			heroAtkMax += 200;
			res += 4;
			resTime += 4;
			moodsObtain = 1.5f;
			break;
		}

		// Pet bonuses are taken from the attack already raised by the weapon. The += on an int
		// truncates, e.g. petNum1 0 on 68 adds 68*1.15+5=83.2, giving 151.
		switch (MyScene.data.petNum) {
		case 1:
			heroAtkMin += getPetAtk(heroAtkMin);
			heroAtkMax += getPetAtk(heroAtkMax);
			break;
		case 2:
			heroAtkMin += getPet2Atk(heroAtkMin);
			heroAtkMax += getPet2Atk(heroAtkMax);
			def += getPetDef(def);
			break;
		case 3:
			int pet3 = MyScene.data.petNum3;
			heroAtkMin += getPet3Atk(heroAtkMin);
			heroAtkMax += getPet3Atk(heroAtkMax);
			res += 5 + pet3 * 2;
			resTime += pet3;
			heroMpMax += 60 * pet3;
			break;
		case 4:
			int pet4 = MyScene.data.petNum4;
			heroAtkMin += getPet4Atk(heroAtkMin);
			heroAtkMax += getPet4Atk(heroAtkMax);
			res += 4 + pet4 * 1.5f;
			resTime += pet4;
			heroMpMax += 35 * pet4;
			def += getPet4Def(def);
			break;
		}

		// Results are written back only after all bonuses, and heroHpMax was already set directly
		// above.
		HeroData.heroAtkMin = heroAtkMin;
		HeroData.heroAtkMax = heroAtkMax;
		HeroData.def = def;

		HeroData.res = res;
		HeroData.resTime = resTime;

		HeroData.heroMpMax = heroMpMax;

		// The bars are rescaled to the new maxima. The change calls with 0 then re-clamp current
		// values to those maxima and refresh the skill flags.
		MyScreen.sp_[0].setScale(heroHp / heroHpMax, 1);
		MyScreen.sp_[2].setScale(heroMp / heroMpMax, 1);
		changePp(0);
		changeHp(0);
		changeMp(0);

	}

	/**
	 * Levels 0 to 3 use fixed rates. Higher levels use a rate that grows with the level.
	 */
	private static float getPetAtk(int Atk) {
		float bonus = 0;

		switch (MyScene.data.petNum1) {
		case 0:
			bonus = Atk * 1.15f + 5;
			break;
		case 1:
			bonus = Atk * 1.25f + 15;
			break;
		case 2:
			bonus = Atk * 1.35f + 40;
			break;
		case 3:
			bonus = Atk * 1.5f + 70;
			break;
		default:
			bonus = Atk * (0.15f * MyScene.data.petNum1 + 0.65f)
					+ 10 + MyScene.data.petNum1 * 8;
			break;
		}

		return bonus;
	}

	private static float getPet2Atk(int Atk) {
		float bonus = 0;

		switch (MyScene.data.petNum2) {
		case 0:
			bonus = Atk * 1.02f + 2;
			break;
		case 1:
			bonus = Atk * 1.05f + 4;
			break;
		case 2:
			bonus = Atk * 1.1f + 10;
			break;
		case 3:
			bonus = Atk * 1.2f + 20;
			break;
		default:
			bonus = Atk * (0.1f * MyScene.data.petNum1 + 0.45f) + 20 + MyScene.data.petNum1
					* 20;
			break;
		}

		return bonus;
	}

	private static float getPet3Atk(int Atk) {
		float bonus = 0;

		switch (MyScene.data.petNum3) {
		case 0:
			bonus = Atk * 1.01f + 10;
			break;
		case 1:
			bonus = Atk * 1.02f + 20;
			break;
		case 2:
			bonus = Atk * 1.03f + 40;
			break;
		case 3:
			bonus = Atk * 1.05f + 80;
			break;
		default:
			bonus = Atk * (0.1f * MyScene.data.petNum1 + 0.45f) + 20 + MyScene.data.petNum1
					* 20;
			break;
		}

		return bonus;
	}

	private static float getPet4Atk(int Atk) {
		float bonus = 0;

		switch (MyScene.data.petNum4) {
		case 0:
			bonus = Atk * 1.08f + 20;
			break;
		case 1:
			bonus = Atk * 1.15f + 30;
			break;
		case 2:
			bonus = Atk * 1.26f + 40;
			break;
		case 3:
			bonus = Atk * 1.3f + 100;
			break;
		default:
			bonus = Atk * (0.1f * MyScene.data.petNum4 + 0.45f) + 20 + MyScene.data.petNum4
					* 20;
			break;
		}

		return bonus;
	}

	/**
	 * Bonus defence for pet 2 grows with its level and with the defence it is given.
	 */
	private static float getPetDef(int def) {
		float bonus = 0;

		switch (MyScene.data.petNum2) {
		case 0:
			bonus = 25 + def * 0.3f;
			break;
		case 1:
			bonus = 35 + def * 0.4f;
			break;
		case 2:
			bonus = 40 + def * 0.5f;
			break;
		case 3:
			bonus = 60 + def * 0.6f;
			break;
		default:
			bonus = 20 + MyScene.data.petNum2 * 5 + (0.1f * MyScene.data.petNum2 + 0.5f)
					* def;
			break;
		}

		return bonus;
	}

	private static float getPet4Def(int def) {
		float bonus = 0;

		switch (MyScene.data.petNum4) {
		case 0:
			bonus = 10 + def * 0.15f;
			break;
		case 1:
			bonus = 15 + def * 0.2f;
			break;
		case 2:
			bonus = 20 + def * 0.3f;
			break;
		case 3:
			bonus = 30 + def * 0.4f;
			break;
		default:
			bonus = 20 + MyScene.data.petNum4 * 5 + (0.1f * MyScene.data.petNum4 + 0.5f)
					* def;
			break;
		}

		return bonus;
	}

	/**
	 * Counts calls between mana ticks. Because of the post-increment it fires once every
	 * resTime*100+1 calls, e.g. after 1001 calls when resTime is 10.
	 */
	private static int resMpTick;

	public static void resDataMp() {
		if (resMpTick++ >= resTime * 100) {
			resMpTick = 0;
			changeMp(res);
		}
		// Health regeneration is driven from here, so callers need only this method.
		resDataHp();
	}

	private static int resHpTick = 0;

	public static void resDataHp() {
		if (resHpTick++ >= resHpTime * 100) {
			resHpTick = 0;
			changeHp(resHp);
		}
	}

	/**
	 * Refills health and empties power and mana. The mana flag is recomputed, and with mana now 0
	 * it is always cleared.
	 */
	public static void dealData() {
		heroHp = heroHpMax;
		heroUpPom = 0;
		heroMp = 0;

		if (heroMp >= HEROMPM) {
			setMpSkillReady(true);
		} else {
			setMpSkillReady(false);
		}

		def = 0;
	}

	/**
	 * Sets health directly, with no clamping or power charge.
	 */
	public static void setHp(int hp) {
		heroHp = hp;
		MyScreen.sp_[0].setScale(heroHp / heroHpMax, 1);
	}

	public static void setMp(int mp) {
		heroMp = mp;
		MyScreen.sp_[2].setScale(heroMp / heroMpMax, 1);
		if (heroMp >= HEROMPM) {
			setMpSkillReady(true);
		} else {
			setMpSkillReady(false);
		}
	}

	/**
	 * Sets power directly without clamping, but still updates the ready flag and bar.
	 */
	public static void setSp(int sp) {
		heroUpPom = sp;
		if (heroUpPom >= HEROPOM) {
			setPowerSkillReady(true);
		} else {
			setPowerSkillReady(false);
		}
		MyScreen.sp_[1].setScale(heroUpPom / HEROUPPOM, 1);
	}
}
