package xixi.avg.data;

import xixi.avg.SSprite;

/**
 * Tracks one NPC's health and attack values and keeps an optional health-bar sprite scaled to Hp /
 * Hp_Max.
 */
public class NpcGrade {
	public float Hp = 1000;
	public int Hp_Max = 1000;
	public int ATK;
	public int ATK_Bom;

	private SSprite hpT;

	public NpcGrade(SSprite hpT) {
		this.hpT = hpT;
	}

	public NpcGrade(SSprite hpt, float Hp, int Hp_Max, int ATK, int ATK_Bom) {
		this.Hp = Hp;
		this.Hp_Max = Hp_Max;
		this.ATK = ATK;
		this.ATK_Bom = ATK_Bom;
		this.hpT = hpt;

	}

	public void setHpSprite(SSprite hpt) {
		this.hpT = hpt;
	}

	public void setGrade(float Hp, int Hp_Max, int ATK, int ATK_Bom) {
		this.Hp = Hp;
		this.Hp_Max = Hp_Max;
		this.ATK = ATK;
		this.ATK_Bom = ATK_Bom;

	}

	/**
	 * Health never goes below 0 but can rise past Hp_Max. The bar is updated only when a sprite
	 * has been set.
	 */
	public void changeHp(float hp) {
		if (Hp + hp < 0) {
			Hp = 0;
		} else {
			Hp += hp;
		}
		if (hpT != null) {
			hpT.setScale(Hp / Hp_Max, 1);
		}
	}
}
