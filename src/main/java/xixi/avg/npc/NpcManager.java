/*
 * Builds enemy and boss NPCs and rolls their combat stats from the stage progress held in
 * MyScene.data. getNpc picks the subclass by the npcName byte, places most types at (x, y) and
 * applies a grade of HP, max HP and two attack values. setData rerolls the same kind of grade onto
 * an existing NPC, keyed by its npcName field. Both methods take a random base, multiply it by a
 * factor of the form onPass × k + 1, then truncate the result to int.
 */
package xixi.avg.npc;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.HeroPlayer;
import xixi.utlis.Utils;

public class NpcManager {

	/**
	 * Returns null for any npcName without a case, and the PROP case returns a PropNpc with no
	 * rolled stats. Worked NPC1 example with pass = 2 and onPass = 1: HP is rolled from
	 * getRandom(800, 1000), and a roll of 900 × 1.3 gives 1170. Attack is rolled from
	 * getRandom(26, 32), so 30 × 1.08 = 32.4 truncates to 32, and the fourth grade value is
	 * (int)(32 × 1.5) = 48.
	 */
	public static final NpcAction getNpc(byte npcName, HeroPlayer hero, float x, float y) {
		float hpCut = 0;
		float atkCut = 0;
		// hpCut and atkCut stay 0 in this method, so every (1 - hpCut) and (1 - atkCut) factor is 1 and
		// stats unchanged.
		int pass = MyScene.data.pass;
		NpcAction npc;
		int npcHP, npcHpMax;
		int atkStep, atk;

		switch (npcName) {
		default:
			npc = null;
			break;
		case NpcData.NPC1:
			npcHP = (int) ((Utils.getRandom(600+pass*100, 800+pass*100))
					* (MyScene.data.onPass * 0.3f + 1) * (1 - hpCut));
			// The maximum HP always starts equal to HP for every type built here.
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(22+pass*2, 28+pass*2)) * (MyScene.data.onPass * 0.08f + 1) * (1 - atkCut));
			// NPC1, NPC2, NPC5 and NPC7 pass 1.5 × atk as the fourth grade value and NPC8 passes 2
			// × atk. NPC3, NPC4, NPC6 and all bosses pass atk itself.
			npc = new Npc1(hero, npcName).setPosition(x, y).setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC2:
			npcHP = (int) ((Utils.getRandom(1100+pass*150, 1200+pass*150))
					* (MyScene.data.onPass * 0.22f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(15+pass*1, 22+pass*1)) * (MyScene.data.onPass * 0.1f + 1) * (1 - atkCut));
			npc = new Npc2(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC3:
			npcHP = (int) ((Utils.getRandom(800+pass*140, 1000+pass*140))
					* (MyScene.data.onPass * 0.24f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(35+pass*3, 40+pass*3)) * (MyScene.data.onPass * 0.15f + 1) * (1 - atkCut));
			npc = new Npc3(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC4:
			npcHP = (int) ((Utils.getRandom(1900+pass*400, 2600+pass*400))
					* (MyScene.data.onPass * 0.34f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(30+pass*4, 35+pass*4)) * (MyScene.data.onPass * 0.1f + 1) * (1 - atkCut));
			npc = new Npc4(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC5:
			npcHP = (int) ((Utils.getRandom(1900+pass*150, 2000+pass*150))
					* (MyScene.data.onPass * 0.2f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(50, 55)) * (MyScene.data.onPass * 0.24f + 1) * (1 - atkCut));
			npc = new Npc5(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC6:
			npcHP = (int) ((Utils.getRandom(2500, 3000))
					* (MyScene.data.onPass * 0.12f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(60, 80)) * (MyScene.data.onPass * 0.12f + 1));
			npc = new Npc6(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC7:
			npcHP = (int) ((Utils.getRandom(3500, 3600))
					* (MyScene.data.onPass * 0.12f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(20, 30)) * (MyScene.data.onPass * 0.12f + 1));
			npc = new Npc7(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC8:
			npcHP = (int) ((Utils.getRandom(1300+pass*160, 1500+pass*160))
					* (MyScene.data.onPass * 0.2f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(20, 30)) * (MyScene.data.onPass * 0.2f + 1));
			npc = new Npc8(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, 2 * atk);
			break;
		case NpcData.boss1:
			npcHP = (int) ((Utils.getRandom(9500, 10000)) * (1 + MyScene.data.onPass * 0.3f) * (1 - hpCut));
			npcHpMax = npcHP;
			atkStep = 90;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 5) * (MyScene.data.onPass * 0.12f + 1) * (1 - atkCut));
			// Boss1 gets no setPosition call, so x and y are ignored for it, and the same holds
			// for boss2 and boss5.
			npc = new Boss1(hero, npcName).setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss2:
			npcHP = (int) ((Utils.getRandom(17500, 19500))
					* (MyScene.data.onPass * 0.4f + 1));
			npcHpMax = npcHP;
			atkStep = 120;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 20) * (MyScene.data.onPass * 0.13f + 1));
			npc = new Boss2(hero, npcName).setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss3:
			npcHP = (int) ((Utils.getRandom(12500, 17600))
					* (MyScene.data.onPass * 0.22f + 1));
			npcHpMax = npcHP;
			// Both bounds here are 80. If the roll is 80 and onPass = 2, then 80 × 1.44 = 115.2,
			// which truncates to 115.
			atk = (int) ((Utils.getRandom(80, 80)) * (MyScene.data.onPass * 0.22f + 1));
			npc = new Boss3(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss4:
			npcHP = (int) ((Utils.getRandom(12800, 19000))
					* (MyScene.data.onPass * 0.2f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(80, 80)) * (MyScene.data.onPass * 0.2f + 1));
			npc = new Boss4(hero, npcName).setPosition(x, y)
					.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss5:
			// The onPass factor is written as 1 + onPass × 0.3 but scales the same way. With
			// onPass = 1, a roll of 30850 × 1.3 gives HP 40105.
			npcHP = (int) (Utils.getRandom(30800, 30900) * (1 + MyScene.data.onPass * 0.3f));
			npcHpMax = npcHP;
			atkStep = 120;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 30) * (MyScene.data.onPass * 0.2f + 1));
			npc = new Boss5(hero, npcName).setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.PROP:
			npc = new PropNpc(hero, x, y);
			break;
		}
		return npc;

	}

	/**
	 * Rerolls the grade of an existing NPC in place, without moving it or creating a new object.
	 * Most bands match getNpc, but the HP ranges differ for NPC4, boss1, boss2, boss3 and boss4;
	 * NPC4, for example, rolls from 1300–1600 here against 1900–2600 in getNpc before the pass
	 * offset. npc must be non-null because npc.npcName is read first. A name with no case, or
	 * PROP, leaves the NPC unchanged.
	 */
	public static void setData(NpcAction npc) {
		float hpCut = 0;
		float atkCut = 0;
		int pass = MyScene.data.pass;
		int npcHP, npcHpMax;
		int atkStep, atk;

		switch (npc.npcName) {
		case NpcData.NPC1:
			npcHP = (int) ((Utils.getRandom(600+pass*100, 800+pass*100))
					* (MyScene.data.onPass * 0.3f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(22+pass*2, 28+pass*2)) * (MyScene.data.onPass * 0.08f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC2:
			npcHP = (int) ((Utils.getRandom(1100+pass*150, 1200+pass*150))
					* (MyScene.data.onPass * 0.22f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(15+pass*1, 22+pass*1)) * (MyScene.data.onPass * 0.1f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC3:
			npcHP = (int) ((Utils.getRandom(800+pass*140, 1000+pass*140))
					* (MyScene.data.onPass * 0.24f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(35+pass*3, 40+pass*3)) * (MyScene.data.onPass * 0.15f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC4:
			npcHP = (int) ((Utils.getRandom(1300+pass*400, 1600+pass*400))
					* (MyScene.data.onPass * 0.34f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(30+pass*4, 35+pass*4)) * (MyScene.data.onPass * 0.1f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC5:
			npcHP = (int) ((Utils.getRandom(1900+pass*150, 2000+pass*150))
					* (MyScene.data.onPass * 0.2f + 1) * (1 - hpCut));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(50, 55)) * (MyScene.data.onPass * 0.24f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		// The boss HP ranges here are 10500–12000 for boss1, 12500–13500 for boss2, 7500–7600 for
		// boss3 and 8800–9000 for boss4. boss5 keeps the same range as in getNpc.
		case NpcData.boss1:
			npcHP = (int) ((Utils.getRandom(10500, 12000)) * (1 + MyScene.data.onPass * 0.3f) * (1 - hpCut));
			npcHpMax = npcHP;
			atkStep = 90;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 5) * (MyScene.data.onPass * 0.12f + 1) * (1 - atkCut));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss2:
			npcHP = (int) ((Utils.getRandom(12500, 13500))
					* (MyScene.data.onPass * 0.4f + 1));
			npcHpMax = npcHP;
			atkStep = 120;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 20) * (MyScene.data.onPass * 0.13f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss3:
			npcHP = (int) ((Utils.getRandom(7500, 7600))
					* (MyScene.data.onPass * 0.22f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(80, 80)) * (MyScene.data.onPass * 0.22f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss4:
			npcHP = (int) ((Utils.getRandom(8800, 9000))
					* (MyScene.data.onPass * 0.2f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(80, 80)) * (MyScene.data.onPass * 0.2f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.boss5:
			npcHP = (int) (Utils.getRandom(30800, 30900) * (1 + MyScene.data.onPass * 0.3f));
			npcHpMax = npcHP;
			atkStep = 120;
			atk = (int) (Utils.getRandom(atkStep, atkStep + 30) * (MyScene.data.onPass * 0.2f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC6:
			npcHP = (int) ((Utils.getRandom(2500, 3000))
					* (MyScene.data.onPass * 0.12f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(60, 80)) * (MyScene.data.onPass * 0.12f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, atk);
			break;
		case NpcData.NPC7:
			npcHP = (int) ((Utils.getRandom(3500, 3600))
					* (MyScene.data.onPass * 0.12f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(20, 30)) * (MyScene.data.onPass * 0.12f + 1));
			npc.setNpcGrade(npcHP, npcHpMax, atk, (int) (atk * 1.5f));
			break;
		case NpcData.NPC8:
			npcHP = (int) ((Utils.getRandom(1300+pass*160, 1500+pass*160))
					* (MyScene.data.onPass * 0.2f + 1));
			npcHpMax = npcHP;
			atk = (int) ((Utils.getRandom(20, 30)) * (MyScene.data.onPass * 0.2f + 1));
			// Execution continues into the PROP case, whose only statement is the break, so NPC8
			// ends there.
			npc.setNpcGrade(npcHP, npcHpMax, atk, 2 * atk);
		case NpcData.PROP:

			break;
		}
	}
}
