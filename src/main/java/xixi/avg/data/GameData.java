/*
 * Holds one save slot of player progress (hero grade, sacrifice energy, gear and pet flags, stage
 * numbers) and turns it to and from a pipe-separated line of 25 integers. The int-array
 * constructor reads values by index in exactly the order toString writes them, so a saved string
 * split on "|" and parsed to ints rebuilds the same object. Booleans are stored as 1 or 0.
 * addMoods adds the stage reward scaled by the hero's current multiplier in HeroData.
 */
package xixi.avg.data;

public class GameData {

	private static final int FIELD_COUNT = 25;

	/**
	 * Index order here must match the append order in toString; only the value 1 reads as true, so
	 * any other stored number gives false.
	 */
	public GameData(int... data) {
		if (data == null || data.length != FIELD_COUNT) {
			System.out.println("数据错误");
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		heroGrade = data[0];
		moods = data[1];
		atkProp = data[2];
		resProp = data[3];
		weap1 = isTrue(data[4]);
		weap2 = isTrue(data[5]);
		weap3 = isTrue(data[6]);
		weap4 = isTrue(data[7]);
		weap5 = isTrue(data[8]);
		userWeap = data[9];
		pass = data[10];
		petNum = data[11];
		pet1 = isTrue(data[12]);
		pet2 = isTrue(data[13]);
		pet3 = isTrue(data[14]);
		pet4 = isTrue(data[15]);
		petNum1 = data[16];
		petNum2 = data[17];
		petNum3 = data[18];
		petNum4 = data[19];
		attriNum = data[20];
		isUserUpGrade = isTrue(data[21]);
		helpPass = isTrue(data[22]);
		onPass = data[23];
		isUnLockGame = isTrue(data[24]);
	}

	/**
	 * Leaves every field at its declared default, e.g. moods 500 and pass 1.
	 */
	public GameData() {

	}

	public int heroGrade;
	// 献祭能量
	public int moods = 500;
	// 机体
	public int atkProp;
	public int resProp;

	// 装备
	public boolean weap1 = false;
	public boolean weap2 = false;
	public boolean weap3 = false;
	public boolean weap4 = false;
	public boolean weap5 = false;
	public int userWeap = 0;

	// 关卡
	public int pass = 1;

	public int petNum = 0;
	public boolean pet1 = false;
	public boolean pet2 = false;
	public boolean pet3 = false;
	public boolean pet4 = false;

	public int petNum1 = 0;
	public int petNum2 = 0;
	public int petNum3 = 0;
	public int petNum4 = 0;

	public boolean isUserUpGrade;

	public static final byte PETMAX = 3;

	public static final int userPropMax = 9;

	// 属性升级次数
	public int attriNum = 0;

	public boolean helpPass = false;

	@Override
	public String toString() {
		// The 25 values go out in constructor index order, with booleans written as 1 or 0 so the
		// int-array constructor can read them back.
		return new StringBuilder().append(heroGrade).append("|").append(moods)
				.append("|").append(atkProp).append("|").append(resProp).append("|")
				.append(getI(weap1)).append("|").append(getI(weap2)).append("|")
				.append(getI(weap3)).append("|").append(getI(weap4)).append("|")
				.append(getI(weap5)).append("|").append(userWeap).append("|")
				.append(pass).append("|").append(petNum).append("|")
				.append(getI(pet1)).append("|").append(getI(pet2)).append("|")
				.append(getI(pet3)).append("|").append(getI(pet4)).append("|")
				.append(petNum1).append("|").append(petNum2).append("|")
				.append(petNum3).append("|").append(petNum4).append("|")
				.append(attriNum).append("|").append(getI(isUserUpGrade))
				.append("|").append(getI(helpPass)).append("|").append(onPass)
				.append("|").append(getI(isUnLockGame)).toString();
	}

	private boolean isTrue(int i) {
		return i == 1;
	}

	private int getI(boolean is) {
		return is ? 1 : 0;
	}

	public int onPass;

	/**
	 * Stages 1 to 4 give 16, 26, 100 or 120 before scaling, and any other stage gives 0. The
	 * compound assignment truncates the float product, e.g. pass 2 with moodsObtain 1.2 on 500
	 * gives 500 + 31.2, stored as 531.
	 */
	public void addMoods() {
		int pa = 0;
		switch (pass) {
		case 1:
			pa = 16;
			break;
		case 2:
			pa = 26;
			break;
		case 3:
			pa = 100;
			break;
		case 4:
			pa = 120;
			break;
		}
		moods += pa * HeroData.moodsObtain;
	}

	public boolean isUnLockGame;

	public boolean isWeap() {
		return userWeap == 5;
	}
}
