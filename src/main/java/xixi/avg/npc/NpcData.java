/*
 * Holds the image sequences for thirteen character types (npc1 to npc8 and boss1 to boss5) in
 * static TextTureSp arrays, plus one isEnd flag per type that the type's loadX method sets as its
 * last step. Each loader builds file paths from the type's folder prefix, a letter code and a
 * frame number, and hands them to Utils.getTosdcardImage. On a first call a loader allocates the
 * arrays and the wrappers. If the type's Wait array is still set, it keeps the existing wrappers
 * and replaces only the texture inside each one. Many slots hold the same wrapper so that one
 * image spans several slots or is shared between arrays, and the cleanX methods recycle a type's
 * arrays and null them so that the next load allocates again.
 */
package xixi.avg.npc;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * All members are static, so every caller reads and replaces the same arrays and flags, and no
 * instance of this class is needed.
 */
public class NpcData {
	/**
	 * Equal to the number of type codes declared below, which run from 0 through 12.
	 */
	public final static byte PROP = 13;
	public final static int ATKX = 40, ATKY = 90, ATKX2 = 278, ATKY2 = 138,
			BAX = -63, BAX2 = -26, LEGX3 = 24, DDX = -12;
	public final static int DX = -51, DY = 117, DX2 = -225, DDX2 = -104;
	public final static int AX = -340, AY = 68, AX2 = -71, BAY = 62;

	/**
	 * Consecutive codes: the eight npc types take 0 to 7 and the five bosses take 8 to 12.
	 */
	public static final byte NPC1 = 0, NPC2 = 1, NPC3 = 2, NPC4 = 3, NPC5 = 4,
			NPC6 = 5, NPC7 = 6, NPC8 = 7, boss1 = 8, boss2 = 9, boss3 = 10,
			boss4 = 11, boss5 = 12;

	/**
	 * Each flag starts false, becomes true only on the last line of the matching loadX, and goes
	 * back to false in either cleanNpc overload.
	 */
	public static boolean isEndNpc1 = false, isEndNpc2 = false,
			isEndNpc3 = false, isEndNpc4 = false, isEndNpc5 = false,
			isEndNpc6 = false, isEndNpc7 = false, isEndNpc8 = false;
	public static boolean isEndBoss1 = false, isEndBoss2 = false,
			isEndBoss3 = false, isEndBoss4 = false, isEndBoss5 = false;

	public static void addNpc(int npcType) {
	}

	/**
	 * Folder prefixes that the loaders extend with a letter code and a frame number; for example,
	 * str1 + "q" + 3 gives "imgs/npc/npc1/q3".
	 */
	static final String str1 = "imgs/npc/npc1/", str2 = "imgs/npc/npc2/",
			str3 = "imgs/npc/npc3/", str4 = "imgs/npc/npc4/",
			str5 = "imgs/npc/npc5/", str6 = "imgs/npc/npc6/",
			str7 = "imgs/npc/npc7/", str8 = "imgs/npc/npc8/",
			strB1 = "imgs/npc/boss1/", strB2 = "imgs/npc/boss2/",
			strB3 = "imgs/npc/boss3/", strB4 = "imgs/npc/boss4/",
			strB5 = "imgs/npc/boss5/";

	/**
	 * Resets every loaded flag, then releases the arrays of all thirteen types. A type that was
	 * never loaded still has its cleanX called, so its arrays reach Utils.bitmapRecycle as null.
	 */
	public static final void cleanNpc() {
		// The flags are cleared before any array is released, so code that checks an isEnd flag
		// already reads false by the time the arrays become null.
		isEndNpc1 = isEndNpc2 = isEndNpc3 = isEndNpc4 = isEndNpc5 = isEndNpc6 = isEndNpc7 = isEndNpc8 = false;
		isEndBoss5 = isEndBoss4 = isEndBoss3 = isEndBoss2 = isEndBoss1 = false;

		// No wrapper is shared between two types, so the order of these per-type calls does not
		// change the outcome.
		cleanboss1();
		cleanboss2();
		cleanboss3();
		cleanboss4();
		cleanboss5();
		cleanNpc1();
		cleanNpc2();
		cleanNpc3();
		cleanNpc4();
		cleanNpc5();
		cleanNpc6();
		cleanNpc7();
		cleanNpc8();
	}

	/**
	 * Clears all thirteen flags but releases only npc1, npc2, npc4, npc5, npc7 and npc8. npc3,
	 * npc6 and the bosses keep their arrays while their flags read false, so their next loadX
	 * takes the branch that reuses the existing wrappers.
	 */
	public static final void cleanNpc(byte pass) {
		isEndNpc1 = isEndNpc2 = isEndNpc3 = isEndNpc4 = isEndNpc5 = isEndNpc6 = isEndNpc7 = isEndNpc8 = false;
		isEndBoss5 = isEndBoss4 = isEndBoss3 = isEndBoss2 = isEndBoss1 = false;
		cleanNpc1();
		cleanNpc2();
		cleanNpc4();
		cleanNpc5();
		cleanNpc7();
		cleanNpc8();
	}

	/**
	 * After the first load, each array's length and slot sharing stay fixed, and the reuse branch
	 * of every loader depends on them. A slot may hold the same object as another slot, or as a
	 * slot in another array of the same type; for example, npc1ByCatch[0] is npc1Wait[0].
	 */
	public static TextTureSp npc1Wait[], npc1Atk[], npc1Go[], npc1ByAtk[],
			npc1Down[], npc1Die[], npc1ByCatch[];
	public static TextTureSp npc2Wait[], npc2Atk[], npc2Go[], npc2ByAtk[],
			npc2Down[], npc2Die[], npc2ByCatch[];
	public static TextTureSp npc3Wait[], npc3Atk[], npc3Go[], npc3ByAtk[],
			npc3Down[], npc3Die[], npc3ByCatch[];
	public static TextTureSp npc4Wait[], npc4Atk[], npc4Go[], npc4ByAtk[],
			npc4Down[], npc4Die[], npc4ByCatch[], npc4Show[];
	public static TextTureSp npc5Wait[], npc5Atk[], npc5Go[], npc5ByAtk[],
			npc5Down[], npc5Die[], npc5Atk2[];
	public static TextTureSp npc6Wait[], npc6Atk[], npc6Go[], npc6ByAtk[],
			npc6Down[], npc6Die[], npc6Show[];
	public static TextTureSp npc7Wait[], npc7Atk[], npc7Go[], npc7ByAtk[],
			npc7Down[], npc7Die[], npc7ByCatch[];
	public static TextTureSp npc8Wait[], npc8Atk[], npc8Go[], npc8ByAtk[],
			npc8Die[], npc8ByCatch[];
	public static TextTureSp boss1Wait[], boss1Atk[], boss1Go[], boss1ByAtk[],
			boss1Down[], boss1Die[], boss1Atk2[];
	public static TextTureSp boss2Wait[], boss2Atk[], boss2Go[], boss2ByAtk[],
			boss2Down[], boss2Die[], boss2Atk2[], boss2Atk3[];
	public static TextTureSp boss3Wait[], boss3Atk[], boss3Go[], boss3ByAtk[],
			boss3Die[], boss3Atk2[], boss3Atk3[], boss3JG[], boss3Eff[];
	public static TextTureSp boss4Wait[], boss4Atk[], boss4Go[], boss4ByAtk[],
			boss4Down[], boss4Die[], boss4Atk2[], boss4Atk3[], boss4Eff[],
			boss4EffBu[];
	public static TextTureSp boss5Wait[], boss5Atk[], boss5Go[], boss5ByAtk[],
			boss5Down[], boss5Die[], boss5Atk2[], boss5Atk3[];

	/**
	 * Passes each npc1 array to Utils.bitmapRecycle and then nulls the field. Because of slot
	 * sharing, the same wrapper can appear several times across these arrays.
	 */
	public static void cleanNpc1() {
		Utils.bitmapRecycle(npc1Wait);
		Utils.bitmapRecycle(npc1Go);
		Utils.bitmapRecycle(npc1Atk);
		Utils.bitmapRecycle(npc1ByAtk);
		Utils.bitmapRecycle(npc1Down);
		Utils.bitmapRecycle(npc1Die);
		Utils.bitmapRecycle(npc1ByCatch);
		// A null npc1Wait is the test loadNpc1 uses to choose its allocating branch, so this
		// nulling decides how the next load behaves.
		npc1Wait = null;
		npc1Go = null;
		npc1Atk = null;
		npc1ByAtk = null;
		npc1Down = null;
		npc1Die = null;
		npc1ByCatch = null;
	}

	public static void cleanNpc2() {
		Utils.bitmapRecycle(npc2Wait);
		Utils.bitmapRecycle(npc2Go);
		Utils.bitmapRecycle(npc2Atk);
		Utils.bitmapRecycle(npc2ByAtk);
		Utils.bitmapRecycle(npc2Down);
		Utils.bitmapRecycle(npc2Die);
		Utils.bitmapRecycle(npc2ByCatch);
		npc2Wait = null;
		npc2Go = null;
		npc2Atk = null;
		npc2ByAtk = null;
		npc2Down = null;
		npc2Die = null;
		npc2ByCatch = null;
	}

	public static void cleanNpc3() {
		Utils.bitmapRecycle(npc3Wait);
		Utils.bitmapRecycle(npc3Go);
		Utils.bitmapRecycle(npc3Atk);
		Utils.bitmapRecycle(npc3ByAtk);
		Utils.bitmapRecycle(npc3Down);
		Utils.bitmapRecycle(npc3Die);
		Utils.bitmapRecycle(npc3ByCatch);
		npc3Wait = null;
		npc3Go = null;
		npc3Atk = null;
		npc3ByAtk = null;
		npc3Down = null;
		npc3Die = null;
		npc3ByCatch = null;
	}

	/**
	 * Covers npc4Show as well, the one array npc4 has that npc1 to npc3 lack.
	 */
	public static void cleanNpc4() {
		Utils.bitmapRecycle(npc4Wait);
		Utils.bitmapRecycle(npc4Go);
		Utils.bitmapRecycle(npc4Atk);
		Utils.bitmapRecycle(npc4ByAtk);
		Utils.bitmapRecycle(npc4Down);
		Utils.bitmapRecycle(npc4Die);
		Utils.bitmapRecycle(npc4ByCatch);
		Utils.bitmapRecycle(npc4Show);
		npc4Wait = null;
		npc4Go = null;
		npc4Atk = null;
		npc4ByAtk = null;
		npc4Down = null;
		npc4Die = null;
		npc4ByCatch = null;
		npc4Show = null;
	}

	/**
	 * Covers npc5Atk2, whose slots 7 to 14 hold pairs of shared wrappers, and npc5Die, whose
	 * wrappers are also held by npc5Down.
	 */
	public static void cleanNpc5() {
		Utils.bitmapRecycle(npc5Wait);
		Utils.bitmapRecycle(npc5Go);
		Utils.bitmapRecycle(npc5Atk);
		Utils.bitmapRecycle(npc5Atk2);
		Utils.bitmapRecycle(npc5ByAtk);
		Utils.bitmapRecycle(npc5Down);
		Utils.bitmapRecycle(npc5Die);
		npc5Wait = null;
		npc5Go = null;
		npc5Atk = null;
		npc5Atk2 = null;
		npc5ByAtk = null;
		npc5Down = null;
		npc5Die = null;
	}

	/**
	 * npc6Show holds null in slots 0 to 2 and npc6Down's wrappers in slots 3 to 8, so its recycle
	 * call gets null elements as well as shared ones.
	 */
	public static void cleanNpc6() {
		Utils.bitmapRecycle(npc6Wait);
		Utils.bitmapRecycle(npc6Go);
		Utils.bitmapRecycle(npc6Atk);
		Utils.bitmapRecycle(npc6ByAtk);
		Utils.bitmapRecycle(npc6Down);
		Utils.bitmapRecycle(npc6Die);
		Utils.bitmapRecycle(npc6Show);
		npc6Wait = null;
		npc6Go = null;
		npc6Atk = null;
		npc6ByAtk = null;
		npc6Down = null;
		npc6Die = null;
		npc6Show = null;
	}

	public static void cleanNpc7() {
		Utils.bitmapRecycle(npc7Wait);
		Utils.bitmapRecycle(npc7Go);
		Utils.bitmapRecycle(npc7Atk);
		Utils.bitmapRecycle(npc7ByAtk);
		Utils.bitmapRecycle(npc7Down);
		Utils.bitmapRecycle(npc7Die);
		Utils.bitmapRecycle(npc7ByCatch);
		npc7Wait = null;
		npc7Go = null;
		npc7Atk = null;
		npc7ByAtk = null;
		npc7Down = null;
		npc7Die = null;
		npc7ByCatch = null;
	}

	/**
	 * npc8 has no Down array, so this method handles six arrays instead of seven.
	 */
	public static void cleanNpc8() {
		Utils.bitmapRecycle(npc8Wait);
		Utils.bitmapRecycle(npc8Go);
		Utils.bitmapRecycle(npc8Atk);
		Utils.bitmapRecycle(npc8ByAtk);
		Utils.bitmapRecycle(npc8Die);
		Utils.bitmapRecycle(npc8ByCatch);
		npc8Wait = null;
		npc8Go = null;
		npc8Atk = null;
		npc8ByAtk = null;
		npc8Die = null;
		npc8ByCatch = null;
	}

	/**
	 * boss1Go's last slot is always null after loadBoss1, so that array reaches recycling with a
	 * null element.
	 */
	public static void cleanboss1() {
		Utils.bitmapRecycle(boss1Wait);
		Utils.bitmapRecycle(boss1Go);
		Utils.bitmapRecycle(boss1Atk);
		Utils.bitmapRecycle(boss1Atk2);
		Utils.bitmapRecycle(boss1ByAtk);
		Utils.bitmapRecycle(boss1Down);
		Utils.bitmapRecycle(boss1Die);
		boss1Wait = null;
		boss1Go = null;
		boss1Atk = null;
		boss1Atk2 = null;
		boss1ByAtk = null;
		boss1Down = null;
		boss1Die = null;
	}

	public static void cleanboss2() {
		Utils.bitmapRecycle(boss2Wait);
		Utils.bitmapRecycle(boss2Go);
		Utils.bitmapRecycle(boss2Atk);
		Utils.bitmapRecycle(boss2Atk2);
		Utils.bitmapRecycle(boss2Atk3);
		Utils.bitmapRecycle(boss2ByAtk);
		Utils.bitmapRecycle(boss2Down);
		Utils.bitmapRecycle(boss2Die);
		boss2Wait = null;
		boss2Go = null;
		boss2Atk = null;
		boss2Atk2 = null;
		boss2Atk3 = null;
		boss2ByAtk = null;
		boss2Down = null;
		boss2Die = null;
	}

	/**
	 * boss3Go holds the same wrappers as boss3Wait, and boss3Atk3 holds wrappers from boss3Atk2,
	 * so those objects are passed more than once.
	 */
	public static void cleanboss3() {
		Utils.bitmapRecycle(boss3Wait);
		Utils.bitmapRecycle(boss3Go);
		Utils.bitmapRecycle(boss3Atk);
		Utils.bitmapRecycle(boss3Atk2);
		Utils.bitmapRecycle(boss3Atk3);
		Utils.bitmapRecycle(boss3ByAtk);
		Utils.bitmapRecycle(boss3JG);
		Utils.bitmapRecycle(boss3Die);
		Utils.bitmapRecycle(boss3Eff);
		boss3Wait = null;
		boss3Go = null;
		boss3Atk = null;
		boss3Atk2 = null;
		boss3Atk3 = null;
		boss3ByAtk = null;
		boss3JG = null;
		boss3Die = null;
		boss3Eff = null;
	}

	/**
	 * Also covers boss4Eff and boss4EffBu, the single-slot arrays that loadBoss4 fills from
	 * separate files.
	 */
	public static void cleanboss4() {
		Utils.bitmapRecycle(boss4Wait);
		Utils.bitmapRecycle(boss4Go);
		Utils.bitmapRecycle(boss4Atk);
		Utils.bitmapRecycle(boss4Atk2);
		Utils.bitmapRecycle(boss4Atk3);
		Utils.bitmapRecycle(boss4ByAtk);
		Utils.bitmapRecycle(boss4Down);
		Utils.bitmapRecycle(boss4Die);
		Utils.bitmapRecycle(boss4Eff);
		Utils.bitmapRecycle(boss4EffBu);
		boss4Wait = null;
		boss4Go = null;
		boss4Atk = null;
		boss4Atk2 = null;
		boss4Atk3 = null;
		boss4Atk3 = null;
		boss4ByAtk = null;
		boss4Down = null;
		boss4Die = null;
		boss4Eff = null;
		boss4EffBu = null;
	}

	/**
	 * boss5Go, boss5Wait and boss5Die are all built by Utils.addTextTureSp from boss5ByAtk
	 * wrappers.
	 */
	public static void cleanboss5() {
		Utils.bitmapRecycle(boss5Wait);
		Utils.bitmapRecycle(boss5Go);
		Utils.bitmapRecycle(boss5Atk);
		Utils.bitmapRecycle(boss5Atk2);
		Utils.bitmapRecycle(boss5Atk3);
		Utils.bitmapRecycle(boss5ByAtk);
		Utils.bitmapRecycle(boss5Down);
		Utils.bitmapRecycle(boss5Die);
		boss5Wait = null;
		boss5Go = null;
		boss5Atk = null;
		boss5Atk2 = null;
		boss5Atk3 = null;
		boss5ByAtk = null;
		boss5Down = null;
		boss5Die = null;
	}

	/**
	 * Loads the npc1 images from the folder in str1 and ends by setting isEndNpc1. The frame
	 * counts fixed here (Wait 7, Atk 12, Go 10, ByAtk 4, Down 13, Die 8, ByCatch 1) are the
	 * lengths that a later reuse call iterates over.
	 */
	static public void loadNpc1() {
		int i;
		// The seven x1 to x7 images are loaded into fresh wrappers on every call, in both
		// branches. The allocating branch stores these wrappers directly, while the reuse branch
		// only copies their textures out.
		TextTureSp[] Atk = new TextTureSp[7];
		for (i = 0; i < Atk.length; i++) {
			Atk[i] = new TextTureSp(
					Utils.getTosdcardImage(str1 + "x" + (i + 1)));
		}
		// The reuse branch is chosen by npc1Wait alone. This works because cleanNpc1 nulls all
		// seven arrays together and the allocating branch fills all of them.
		if (npc1Wait != null) {
			// After an allocating load, npc1Wait[1] is the same object as npc1Wait[0], so copying
			// [0]'s texture into [1] stores it again. The same holds for the pairs 2/3 and 4/5,
			// and slot 6 ends up showing w1.
			npc1Wait[0].setTextTureSp(Utils.getTosdcardImage(str1 + "w1"));
			npc1Wait[1].setTextTureSp(npc1Wait[0].getT());
			npc1Wait[2].setTextTureSp(Utils.getTosdcardImage(str1 + "w3"));
			npc1Wait[3].setTextTureSp(npc1Wait[2].getT());
			npc1Wait[4].setTextTureSp(Utils.getTosdcardImage(str1 + "w5"));
			npc1Wait[5].setTextTureSp(npc1Wait[4].getT());
			npc1Wait[6].setTextTureSp(npc1Wait[1].getT());
			i = 0;
			// The texture indexes must follow the same pattern as the allocating branch below, or
			// the reloaded Atk sequence would show different images from the first load.
			npc1Atk[i++].setTextTureSp(Atk[0].getT());
			npc1Atk[i++].setTextTureSp(Atk[0].getT());
			npc1Atk[i++].setTextTureSp(Atk[1].getT());
			npc1Atk[i++].setTextTureSp(Atk[1].getT());
			npc1Atk[i++].setTextTureSp(Atk[1].getT());
			npc1Atk[i++].setTextTureSp(Atk[2].getT());
			npc1Atk[i++].setTextTureSp(Atk[2].getT());
			npc1Atk[i++].setTextTureSp(Atk[3].getT());
			npc1Atk[i++].setTextTureSp(Atk[3].getT());
			npc1Atk[i++].setTextTureSp(Atk[5].getT());
			npc1Atk[i++].setTextTureSp(Atk[5].getT());
			npc1Atk[i++].setTextTureSp(Atk[6].getT());
			// These loops take their bounds from the arrays built on the first load, so each
			// reload reads exactly q1 to q10, s1 to s4, z1 to z13 and c1 to c8.
			for (i = 0; i < npc1Go.length; i++) {
				npc1Go[i].setTextTureSp(Utils.getTosdcardImage(str1 + "q"
						+ (i + 1)));
			}
			for (i = 0; i < npc1ByAtk.length; i++) {
				npc1ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str1 + "s"
						+ (i + 1)));
			}
			for (i = 0; i < npc1Down.length; i++) {
				npc1Down[i].setTextTureSp(Utils.getTosdcardImage(str1 + "z"
						+ (i + 1)));
			}
			for (i = 0; i < npc1Die.length; i++) {
				npc1Die[i].setTextTureSp(Utils.getTosdcardImage(str1 + "c"
						+ (i + 1)));
			}
		} else {
			// The layout is w1, w1, w3, w3, w5, w5, w1, so each image fills two consecutive slots
			// and the sequence ends on w1 again.
			npc1Wait = new TextTureSp[7];
			npc1Wait[0] = new TextTureSp(Utils.getTosdcardImage(str1 + "w1"));
			npc1Wait[1] = npc1Wait[0];
			npc1Wait[2] = new TextTureSp(Utils.getTosdcardImage(str1 + "w3"));
			npc1Wait[3] = npc1Wait[2];
			npc1Wait[4] = new TextTureSp(Utils.getTosdcardImage(str1 + "w5"));
			npc1Wait[5] = npc1Wait[4];
			npc1Wait[6] = npc1Wait[1];
			// Twelve slots are taken from the seven temporaries: x1, x1, x2, x2, x2, x3, x3, x4,
			// x4, x6, x6, x7. For example, slot 9 is Atk[5], the image loaded from "x6", and
			// Atk[4] (x5) is not placed in any slot.
			npc1Atk = new TextTureSp[12];
			i = 0;
			npc1Atk[i++] = Atk[0];
			npc1Atk[i++] = Atk[0];
			npc1Atk[i++] = Atk[1];
			npc1Atk[i++] = Atk[1];
			npc1Atk[i++] = Atk[1];
			npc1Atk[i++] = Atk[2];
			npc1Atk[i++] = Atk[2];
			npc1Atk[i++] = Atk[3];
			npc1Atk[i++] = Atk[3];
			npc1Atk[i++] = Atk[5];
			npc1Atk[i++] = Atk[5];
			npc1Atk[i++] = Atk[6];
			// The suffix is always i + 1, so slot 0 reads "q1" and slot 9 reads "q10".
			npc1Go = new TextTureSp[10];
			for (i = 0; i < npc1Go.length; i++) {
				npc1Go[i] = new TextTureSp(Utils.getTosdcardImage(str1 + "q"
						+ (i + 1)));
			}
			npc1ByAtk = new TextTureSp[4];
			for (i = 0; i < npc1ByAtk.length; i++) {
				npc1ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str1 + "s"
						+ (i + 1)));
			}
			npc1Down = new TextTureSp[13];
			for (i = 0; i < npc1Down.length; i++) {
				npc1Down[i] = new TextTureSp(Utils.getTosdcardImage(str1 + "z"
						+ (i + 1)));
			}
			npc1Die = new TextTureSp[8];
			for (i = 0; i < npc1Die.length; i++) {
				npc1Die[i] = new TextTureSp(Utils.getTosdcardImage(str1 + "c"
						+ (i + 1)));
			}
			// ByCatch shares npc1Wait[0] (w1), so the reuse branch never touches npc1ByCatch:
			// reloading Wait[0] also updates this slot.
			npc1ByCatch = new TextTureSp[1];
			npc1ByCatch[0] = npc1Wait[0];
		}
		// Set only after every npc1 array is filled, so a reader that checks the flag sees
		// complete arrays.
		isEndNpc1 = true;
	}

	/**
	 * Loads npc2 from str2, using the same Wait layout as npc1 (b1, b1, b3, b3, b5, b5, b1) and
	 * sharing ByCatch[0] with Wait[0]. Every other array is one new image per slot.
	 */
	static public void loadNpc2() {
		int i;
		if (npc2Wait != null) {
			npc2Wait[0].setTextTureSp(Utils.getTosdcardImage(str2 + "b1"));
			npc2Wait[1].setTextTureSp(npc2Wait[0].getT());
			npc2Wait[2].setTextTureSp(Utils.getTosdcardImage(str2 + "b3"));
			npc2Wait[3].setTextTureSp(npc2Wait[2].getT());
			npc2Wait[4].setTextTureSp(Utils.getTosdcardImage(str2 + "b5"));
			npc2Wait[5].setTextTureSp(npc2Wait[4].getT());
			npc2Wait[6].setTextTureSp(npc2Wait[1].getT());
			// The Go prefix includes a zero, so i = 0 gives "c01" and i = 8 gives "c09". A Go
			// array longer than nine slots would produce "c010".
			for (i = 0; i < npc2Go.length; i++) {
				npc2Go[i].setTextTureSp(Utils.getTosdcardImage(str2 + "c0"
						+ (i + 1)));
			}
			for (i = 0; i < npc2Atk.length; i++) {
				npc2Atk[i].setTextTureSp(Utils.getTosdcardImage(str2 + "d"
						+ (i + 1)));
			}
			for (i = 0; i < npc2ByAtk.length; i++) {
				npc2ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str2 + "e"
						+ (i + 1)));
			}
			for (i = 0; i < npc2Down.length; i++) {
				npc2Down[i].setTextTureSp(Utils.getTosdcardImage(str2 + "f"
						+ (i + 1)));
			}
			for (i = 0; i < npc2Die.length; i++) {
				npc2Die[i].setTextTureSp(Utils.getTosdcardImage(str2 + "g"
						+ (i + 1)));
			}
		} else {
			// Lengths fixed here: Wait 7, Go 9, Atk 8, ByAtk 4, Down 13, Die 9. The reuse branch
			// above loops over exactly these counts.
			npc2Wait = new TextTureSp[7];
			npc2Wait[0] = new TextTureSp(Utils.getTosdcardImage(str2 + "b1"));
			npc2Wait[1] = npc2Wait[0];
			npc2Wait[2] = new TextTureSp(Utils.getTosdcardImage(str2 + "b3"));
			npc2Wait[3] = npc2Wait[2];
			npc2Wait[4] = new TextTureSp(Utils.getTosdcardImage(str2 + "b5"));
			npc2Wait[5] = npc2Wait[4];
			npc2Wait[6] = npc2Wait[1];
			npc2Go = new TextTureSp[9];
			for (i = 0; i < npc2Go.length; i++) {
				npc2Go[i] = new TextTureSp(Utils.getTosdcardImage(str2 + "c0"
						+ (i + 1)));
			}
			npc2Atk = new TextTureSp[8];
			for (i = 0; i < npc2Atk.length; i++) {
				npc2Atk[i] = new TextTureSp(Utils
						.getTosdcardImage(str2 + "d" + (i + 1)));
			}
			npc2ByAtk = new TextTureSp[4];
			for (i = 0; i < npc2ByAtk.length; i++) {
				npc2ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str2 + "e"
						+ (i + 1)));
			}
			npc2Down = new TextTureSp[13];
			for (i = 0; i < npc2Down.length; i++) {
				npc2Down[i] = new TextTureSp(Utils.getTosdcardImage(str2 + "f"
						+ (i + 1)));
			}
			npc2Die = new TextTureSp[9];
			for (i = 0; i < npc2Die.length; i++) {
				npc2Die[i] = new TextTureSp(Utils.getTosdcardImage(str2 + "g"
						+ (i + 1)));
			}
			npc2ByCatch = new TextTureSp[1];
			npc2ByCatch[0] = npc2Wait[0];
		}
		isEndNpc2 = true;
	}

	/**
	 * Loads npc3 from str3. Unlike npc1 and npc2, each slot here gets its own wrapper and file, so
	 * the reuse branch must reload every slot instead of copying textures between them.
	 */
	static public void loadNpc3() {
		int i;
		if (npc3Wait != null) {
			// The Wait files use odd numbers and then 10: a1, a3, a5, a7, a9, a10.
			npc3Wait[0].setTextTureSp(Utils.getTosdcardImage(str3 + "a1"));
			npc3Wait[1].setTextTureSp(Utils.getTosdcardImage(str3 + "a3"));
			npc3Wait[2].setTextTureSp(Utils.getTosdcardImage(str3 + "a5"));
			npc3Wait[3].setTextTureSp(Utils.getTosdcardImage(str3 + "a7"));
			npc3Wait[4].setTextTureSp(Utils.getTosdcardImage(str3 + "a9"));
			npc3Wait[5].setTextTureSp(Utils.getTosdcardImage(str3 + "a10"));
			for (i = 0; i < npc3Go.length; i++) {
				npc3Go[i].setTextTureSp(Utils.getTosdcardImage(str3 + "b"
						+ (i + 1)));
			}
			for (i = 0; i < npc3Atk.length; i++) {
				npc3Atk[i].setTextTureSp(Utils.getTosdcardImage(str3 + "c"
						+ (i + 1)));
			}
			for (i = 0; i < npc3ByAtk.length; i++) {
				npc3ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str3 + "d"
						+ (i + 1)));
			}
			// The Down index skips two file numbers partway through. Slots 0 to 5 read e1 to e6,
			// and slots 6 to 9 read e(i + 3), so slot 6 reads "e9" and slot 9 reads "e12".
			for (i = 0; i < npc3Down.length; i++) {
				if (i < 6) {
					npc3Down[i].setTextTureSp(Utils.getTosdcardImage(str3 + "e"
							+ (i + 1)));
				} else {
					npc3Down[i].setTextTureSp(Utils.getTosdcardImage(str3 + "e"
							+ (i + 3)));
				}
			}
			for (i = 0; i < npc3Die.length; i++) {
				npc3Die[i].setTextTureSp(Utils.getTosdcardImage(str3 + "g"
						+ (i + 1)));
			}
			// npc3ByCatch holds eight images of its own (f1 to f8), where npc1 and npc2 use one
			// shared Wait slot.
			for (i = 0; i < npc3ByCatch.length; i++) {
				npc3ByCatch[i].setTextTureSp(Utils.getTosdcardImage(str3 + "f"
						+ (i + 1)));
			}
		} else {
			npc3Wait = new TextTureSp[6];
			npc3Wait[0] = new TextTureSp(Utils.getTosdcardImage(str3 + "a1"));
			npc3Wait[1] = new TextTureSp(Utils.getTosdcardImage(str3 + "a3"));
			npc3Wait[2] = new TextTureSp(Utils.getTosdcardImage(str3 + "a5"));
			npc3Wait[3] = new TextTureSp(Utils.getTosdcardImage(str3 + "a7"));
			npc3Wait[4] = new TextTureSp(Utils.getTosdcardImage(str3 + "a9"));
			npc3Wait[5] = new TextTureSp(Utils.getTosdcardImage(str3 + "a10"));
			npc3Go = new TextTureSp[8];
			for (i = 0; i < npc3Go.length; i++) {
				npc3Go[i] = new TextTureSp(Utils.getTosdcardImage(str3 + "b"
						+ (i + 1)));
			}
			npc3Atk = new TextTureSp[8];
			for (i = 0; i < npc3Atk.length; i++) {
				npc3Atk[i] = new TextTureSp(Utils.getTosdcardImage(str3 + "c"
						+ (i + 1)));
			}
			npc3ByAtk = new TextTureSp[4];
			for (i = 0; i < npc3ByAtk.length; i++) {
				npc3ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str3 + "d"
						+ (i + 1)));
			}
			npc3Down = new TextTureSp[10];
			for (i = 0; i < npc3Down.length; i++) {
				if (i < 6) {
					npc3Down[i] = new TextTureSp(Utils.getTosdcardImage(str3
							+ "e" + (i + 1)));
				} else {
					npc3Down[i] = new TextTureSp(Utils.getTosdcardImage(str3
							+ "e" + (i + 3)));
				}
			}
			npc3Die = new TextTureSp[6];
			for (i = 0; i < npc3Die.length; i++) {
				npc3Die[i] = new TextTureSp(Utils.getTosdcardImage(str3 + "g"
						+ (i + 1)));
			}
			npc3ByCatch = new TextTureSp[8];
			for (i = 0; i < npc3ByCatch.length; i++) {
				npc3ByCatch[i] = new TextTureSp(Utils.getTosdcardImage(str3
						+ "f" + (i + 1)));
			}
		}
		isEndNpc3 = true;
	}

	/**
	 * Loads npc4 from str4, including a fifteen-image npc4Show sequence. The Wait layout is aa1,
	 * aa1, aa2, aa2, aa3, aa3.
	 */
	public static void loadNpc4() {
		int i;
		if (npc4Wait != null) {
			// In the reuse branch, the even slots get their new images before the odd slots copy
			// from them, so each copy reads a texture that has already been refreshed.
			npc4Wait[0].setTextTureSp(Utils.getTosdcardImage(str4 + "aa1"));
			npc4Wait[2].setTextTureSp(Utils.getTosdcardImage(str4 + "aa2"));
			npc4Wait[4].setTextTureSp(Utils.getTosdcardImage(str4 + "aa3"));
			npc4Wait[1].setTextTureSp(npc4Wait[0].getT());
			npc4Wait[3].setTextTureSp(npc4Wait[2].getT());
			npc4Wait[5].setTextTureSp(npc4Wait[4].getT());
			for (i = 0; i < npc4Go.length; i++) {
				npc4Go[i].setTextTureSp(Utils.getTosdcardImage(str4 + "b"
						+ (i + 1)));
			}
			for (i = 0; i < npc4Atk.length; i++) {
				npc4Atk[i].setTextTureSp(Utils.getTosdcardImage(str4 + "c"
						+ (i + 1)));
			}
			for (i = 0; i < npc4ByAtk.length; i++) {
				npc4ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str4 + "d"
						+ (i + 1)));
			}
			for (i = 0; i < npc4Down.length; i++) {
				npc4Down[i].setTextTureSp(Utils.getTosdcardImage(str4 + "e"
						+ (i + 1)));
			}

			for (i = 0; i < npc4Die.length; i++) {
				npc4Die[i].setTextTureSp(Utils.getTosdcardImage(str4 + "g"
						+ (i + 1)));
			}
			for (i = 0; i < npc4ByCatch.length; i++) {
				npc4ByCatch[i].setTextTureSp(Utils.getTosdcardImage(str4 + "f"
						+ (i + 1)));
			}
			for (i = 0; i < npc4Show.length; i++) {
				npc4Show[i].setTextTureSp(Utils.getTosdcardImage(str4 + "h"
						+ (i + 1)));
			}
		} else {
			// The even Wait slots are created first so that the odd slots can refer to them on the
			// next three lines.
			npc4Wait = new TextTureSp[6];
			npc4Wait[0] = new TextTureSp(Utils.getTosdcardImage(str4 + "aa1"));
			npc4Wait[2] = new TextTureSp(Utils.getTosdcardImage(str4 + "aa2"));
			npc4Wait[4] = new TextTureSp(Utils.getTosdcardImage(str4 + "aa3"));
			npc4Wait[1] = npc4Wait[0];
			npc4Wait[3] = npc4Wait[2];
			npc4Wait[5] = npc4Wait[4];

			// Lengths fixed here: Go 9, Atk 8, ByAtk 6, Down 15, Die 7, ByCatch 4, Show 15.
			npc4Go = new TextTureSp[9];
			for (i = 0; i < npc4Go.length; i++) {
				npc4Go[i] = new TextTureSp(Utils.getTosdcardImage(str4 + "b"
						+ (i + 1)));
			}
			npc4Atk = new TextTureSp[8];
			for (i = 0; i < npc4Atk.length; i++) {
				npc4Atk[i] = new TextTureSp(Utils
						.getTosdcardImage(str4 + "c" + (i + 1)));
			}
			npc4ByAtk = new TextTureSp[6];
			for (i = 0; i < npc4ByAtk.length; i++) {
				npc4ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str4 + "d"
						+ (i + 1)));
			}
			npc4Down = new TextTureSp[15];
			for (i = 0; i < npc4Down.length; i++) {
				npc4Down[i] = new TextTureSp(Utils.getTosdcardImage(str4 + "e"
						+ (i + 1)));
			}
			npc4Die = new TextTureSp[7];
			for (i = 0; i < npc4Die.length; i++) {
				npc4Die[i] = new TextTureSp(Utils.getTosdcardImage(str4 + "g"
						+ (i + 1)));
			}
			npc4ByCatch = new TextTureSp[4];
			for (i = 0; i < npc4ByCatch.length; i++) {
				npc4ByCatch[i] = new TextTureSp(Utils.getTosdcardImage(str4
						+ "f" + (i + 1)));
			}
			npc4Show = new TextTureSp[15];
			for (i = 0; i < npc4Show.length; i++) {
				npc4Show[i] = new TextTureSp(Utils.getTosdcardImage(str4 + "h"
						+ (i + 1)));
			}
		}
		isEndNpc4 = true;
	}

	/**
	 * Loads npc5 from str5. Its Atk2 sequence mixes one-slot and two-slot images, and its Die
	 * array shares the first eleven wrappers of Down.
	 */
	public static void loadNpc5() {
		int i;
		if (npc5Wait != null) {
			npc5Wait[0].setTextTureSp(Utils.getTosdcardImage(str5 + "a1"));
			npc5Wait[2].setTextTureSp(Utils.getTosdcardImage(str5 + "a2"));
			npc5Wait[4].setTextTureSp(Utils.getTosdcardImage(str5 + "a3"));
			npc5Wait[1].setTextTureSp(npc5Wait[0].getT());
			npc5Wait[3].setTextTureSp(npc5Wait[2].getT());
			npc5Wait[5].setTextTureSp(npc5Wait[4].getT());
			for (i = 0; i < npc5Go.length; i++) {
				npc5Go[i].setTextTureSp(Utils.getTosdcardImage(str5 + "b"
						+ (i + 1)));
			}
			for (i = 0; i < npc5Atk.length; i++) {
				npc5Atk[i].setTextTureSp(Utils.getTosdcardImage(str5 + "d"
						+ (i + 1)));
			}
			// The bound is npc5Atk2.length - 7, which is 15 - 7 = 8, so only slots 0 to 7 are read
			// in this loop; slots 8 to 14 are handled on the lines after it.
			for (i = 0; i < npc5Atk2.length - 7; i++) {
				// The Atk2 file numbers skip e4. Slots 0 to 2 read e1 to e3 and slots 3 to 7 read
				// e(i + 2), so slot 3 reads "e5" and slot 7 reads "e9".
				if (i < 3) {
					npc5Atk2[i].setTextTureSp(Utils.getTosdcardImage(str5 + "e"
							+ (i + 1)));
				} else {
					npc5Atk2[i].setTextTureSp(Utils.getTosdcardImage(str5 + "e"
							+ (i + 2)));
				}
			}
			// Slots 8 to 14 pair up as e9 (slots 7 and 8), e10 (9 and 10), e11 (11 and 12) and e12
			// (13 and 14). Each second slot copies the texture of the slot before it, which was
			// set just above.
			npc5Atk2[8].setTextTureSp(npc5Atk2[7].getT());
			npc5Atk2[9].setTextTureSp(Utils.getTosdcardImage(str5 + "e" + (10)));
			npc5Atk2[10].setTextTureSp(npc5Atk2[9].getT());
			npc5Atk2[11]
					.setTextTureSp(Utils.getTosdcardImage(str5 + "e" + (11)));
			npc5Atk2[12].setTextTureSp(npc5Atk2[11].getT());
			npc5Atk2[13]
					.setTextTureSp(Utils.getTosdcardImage(str5 + "e" + (12)));
			npc5Atk2[14].setTextTureSp(npc5Atk2[13].getT());
			for (i = 0; i < npc5ByAtk.length; i++) {
				npc5ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str5 + "s"
						+ (i + 1)));
			}
			// Down reloads c1 to c18, and the first eleven Die slots copy those same textures.
			// Since Die[i] is Down[i] after an allocating load, each copy stores the texture again
			// in the same object.
			for (i = 0; i < npc5Down.length; i++) {
				npc5Down[i].setTextTureSp(Utils.getTosdcardImage(str5 + "c"
						+ (i + 1)));
				if (i < npc5Die.length) {
					npc5Die[i].setTextTureSp(npc5Down[i].getT());
				}
			}
		} else {
			npc5Wait = new TextTureSp[6];
			npc5Wait[0] = new TextTureSp(Utils.getTosdcardImage(str5 + "a1"));
			npc5Wait[2] = new TextTureSp(Utils.getTosdcardImage(str5 + "a2"));
			npc5Wait[4] = new TextTureSp(Utils.getTosdcardImage(str5 + "a3"));
			npc5Wait[1] = npc5Wait[0];
			npc5Wait[3] = npc5Wait[2];
			npc5Wait[5] = npc5Wait[4];

			npc5Go = new TextTureSp[8];
			for (i = 0; i < npc5Go.length; i++) {
				npc5Go[i] = new TextTureSp(Utils.getTosdcardImage(str5 + "b"
						+ (i + 1)));
			}
			npc5Atk = new TextTureSp[6];
			for (i = 0; i < npc5Atk.length; i++) {
				npc5Atk[i] = new TextTureSp(Utils
						.getTosdcardImage(str5 + "d" + (i + 1)));
			}
			// Fifteen slots: eight come from the loop and seven come from the explicit assignments
			// that follow it.
			npc5Atk2 = new TextTureSp[15];
			for (i = 0; i < npc5Atk2.length - 7; i++) {
				if (i < 3) {
					npc5Atk2[i] = new TextTureSp(Utils.getTosdcardImage(str5
							+ "e" + (i + 1)));
				} else {
					npc5Atk2[i] = new TextTureSp(Utils.getTosdcardImage(str5
							+ "e" + (i + 2)));
				}
			}
			npc5Atk2[8] = npc5Atk2[7];
			npc5Atk2[9] = new TextTureSp(Utils
					.getTosdcardImage(str5 + "e" + (10)));
			npc5Atk2[10] = npc5Atk2[9];
			npc5Atk2[11] = new TextTureSp(Utils
					.getTosdcardImage(str5 + "e" + (11)));

			npc5Atk2[12] = npc5Atk2[11];
			npc5Atk2[13] = new TextTureSp(Utils
					.getTosdcardImage(str5 + "e" + (12)));
			npc5Atk2[14] = npc5Atk2[13];
			npc5ByAtk = new TextTureSp[4];
			for (i = 0; i < npc5ByAtk.length; i++) {
				npc5ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str5 + "s"
						+ (i + 1)));
			}
			// Down has eighteen wrappers for c1 to c18, and Die holds the first eleven of those
			// same objects, so Die is the first part of Down rather than a separate sequence.
			npc5Down = new TextTureSp[18];
			npc5Die = new TextTureSp[11];
			for (i = 0; i < npc5Down.length; i++) {
				npc5Down[i] = new TextTureSp(Utils.getTosdcardImage(str5 + "c"
						+ (i + 1)));
				if (i < npc5Die.length) {
					npc5Die[i] = npc5Down[i];
				}
			}
		}
		isEndNpc5 = true;
	}

	/**
	 * Loads npc6 from one numbered series in str6, split by range: Wait b1 to b4, Atk b5 to b9,
	 * ByAtk b10, Down b11 to b17 (Die is the first six of these) and Go b18 to b21. npc6Show is
	 * the first six Down frames in reverse, after three null slots.
	 */
	public static void loadNpc6() {
		int i;
		if (npc6Wait != null) {
			for (i = 0; i < npc6Wait.length; i++) {
				npc6Wait[i].setTextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 1)));
			}
			for (i = 0; i < npc6Go.length; i++) {
				npc6Go[i].setTextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 18)));
			}
			for (i = 0; i < npc6Atk.length; i++) {
				npc6Atk[i].setTextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 5)));
			}
			// All four ByAtk slots show b10. After an allocating load they are the same wrapper,
			// so only slot 0 needs a file read.
			npc6ByAtk[0].setTextTureSp(Utils.getTosdcardImage(str6 + "b" + 10));
			npc6ByAtk[1].setTextTureSp(npc6ByAtk[0].getT());
			npc6ByAtk[2].setTextTureSp(npc6ByAtk[0].getT());
			npc6ByAtk[3].setTextTureSp(npc6ByAtk[0].getT());
			for (i = 0; i < npc6Down.length; i++) {
				npc6Down[i].setTextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 11)));
				if (i < npc6Die.length) {
					npc6Die[i].setTextTureSp(npc6Down[i].getT());
				}
			}
			// Show slots 0 to 2 stay null in both branches, so any code that draws npc6Show has to
			// handle null slots. Slots 3 to 8 hold Down[5] down to Down[0].
			npc6Show[0] = null;
			npc6Show[1] = null;
			npc6Show[2] = null;
			// Each Show slot from 3 on is the same object as the Down slot it copies from, so
			// these calls store each texture again in the same wrapper.
			npc6Show[3].setTextTureSp(npc6Down[5].getT());
			npc6Show[4].setTextTureSp(npc6Down[4].getT());
			npc6Show[5].setTextTureSp(npc6Down[3].getT());
			npc6Show[6].setTextTureSp(npc6Down[2].getT());
			npc6Show[7].setTextTureSp(npc6Down[1].getT());
			npc6Show[8].setTextTureSp(npc6Down[0].getT());
		} else {

			npc6Wait = new TextTureSp[4];
			for (i = 0; i < npc6Wait.length; i++) {
				npc6Wait[i] = new TextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 1)));
			}

			npc6Go = new TextTureSp[4];
			for (i = 0; i < npc6Go.length; i++) {
				npc6Go[i] = new TextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 18)));
			}

			npc6Atk = new TextTureSp[5];
			for (i = 0; i < npc6Atk.length; i++) {

				// i + 5 maps slot 0 to "b5" and slot 4 to "b9", the range between the Wait and
				// ByAtk files.
				npc6Atk[i] = new TextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 5)));
			}

			npc6ByAtk = new TextTureSp[4];
			npc6ByAtk[0] = new TextTureSp(Utils
					.getTosdcardImage(str6 + "b" + 10));
			npc6ByAtk[1] = npc6ByAtk[0];
			npc6ByAtk[2] = npc6ByAtk[0];
			npc6ByAtk[3] = npc6ByAtk[0];
			npc6Down = new TextTureSp[7];
			npc6Die = new TextTureSp[6];
			// Down's loop runs over seven slots but Die has only six, so the check stops the Die
			// writes at index 5. The file b17 appears only in Down[6].
			for (i = 0; i < npc6Down.length; i++) {
				npc6Down[i] = new TextTureSp(Utils.getTosdcardImage(str6 + "b"
						+ (i + 11)));
				if (i < npc6Die.length) {
					npc6Die[i] = npc6Down[i];
				}
			}
			npc6Show = new TextTureSp[9];
			npc6Show[0] = null;
			npc6Show[1] = null;
			npc6Show[2] = null;
			npc6Show[3] = npc6Down[5];
			npc6Show[4] = npc6Down[4];
			npc6Show[5] = npc6Down[3];
			npc6Show[6] = npc6Down[2];
			npc6Show[7] = npc6Down[1];
			npc6Show[8] = npc6Down[0];
		}
		isEndNpc6 = true;
	}

	/**
	 * Loads npc7 from str7. The four dj images serve as Go directly and, doubled, as Wait. Down
	 * stretches the first four Die images over eleven slots, and ByCatch reuses the third Go
	 * frame.
	 */
	public static void loadNpc7() {
		int i;
		if (npc7Wait != null) {
			// Each Go image is loaded before the Wait slots copy from it. The Wait and Go slots
			// share wrappers (Wait[0] and Wait[1] are Go[0], and so on), so the copies store the
			// same texture again.
			npc7Go[0].setTextTureSp(Utils.getTosdcardImage(str7 + "dj" + 1));
			npc7Wait[0].setTextTureSp(npc7Go[0].getT());
			npc7Wait[1].setTextTureSp(npc7Go[0].getT());
			npc7Go[1].setTextTureSp(Utils.getTosdcardImage(str7 + "dj" + 2));
			npc7Wait[2].setTextTureSp(npc7Go[1].getT());
			npc7Wait[3].setTextTureSp(npc7Go[1].getT());
			npc7Go[2].setTextTureSp(Utils.getTosdcardImage(str7 + "dj" + 3));
			npc7Wait[4].setTextTureSp(npc7Go[2].getT());
			npc7Wait[5].setTextTureSp(npc7Go[2].getT());
			npc7Go[3].setTextTureSp(Utils.getTosdcardImage(str7 + "dj" + 4));
			npc7Wait[6].setTextTureSp(npc7Go[3].getT());
			for (i = 0; i < npc7Atk.length; i++) {
				npc7Atk[i].setTextTureSp(Utils.getTosdcardImage(str7 + "gj"
						+ (i + 1)));
			}
			for (i = 0; i < npc7ByAtk.length; i++) {
				npc7ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str7 + "ss"
						+ (i + 1)));
			}
			// Die reloads sw1 to sw8 into slots 0 to 7, and slot 8 copies slot 7. The Down slots
			// then copy from Die, so this order must hold.
			for (i = 0; i < npc7Die.length - 1; i++) {
				npc7Die[i].setTextTureSp(Utils.getTosdcardImage(str7 + "sw"
						+ (i + 1)));
			}
			npc7Die[8].setTextTureSp(npc7Die[7].getT());
			// Down repeats Die images with these counts: Die[0] twice, Die[1] twice, Die[2] three
			// times and Die[3] four times, which fills all eleven slots.
			npc7Down[0].setTextTureSp(npc7Die[0].getT());
			npc7Down[1].setTextTureSp(npc7Die[0].getT());
			npc7Down[2].setTextTureSp(npc7Die[1].getT());
			npc7Down[3].setTextTureSp(npc7Die[1].getT());
			npc7Down[4].setTextTureSp(npc7Die[2].getT());
			npc7Down[5].setTextTureSp(npc7Die[2].getT());
			npc7Down[6].setTextTureSp(npc7Die[2].getT());
			npc7Down[7].setTextTureSp(npc7Die[3].getT());
			npc7Down[8].setTextTureSp(npc7Die[3].getT());
			npc7Down[9].setTextTureSp(npc7Die[3].getT());
			npc7Down[10].setTextTureSp(npc7Die[3].getT());
			npc7ByCatch[0].setTextTureSp(npc7Go[2].getT());
		} else {
			// The chained assignments place one new wrapper in both a Go slot and a Wait slot.
			// Wait ends up as dj1, dj1, dj2, dj2, dj3, dj3, dj4, and Go as dj1 to dj4.
			npc7Wait = new TextTureSp[7];
			npc7Go = new TextTureSp[4];
			npc7Go[0] = npc7Wait[0] = new TextTureSp(Utils
					.getTosdcardImage(str7 + "dj" + 1));
			npc7Wait[1] = npc7Wait[0];
			npc7Go[1] = npc7Wait[2] = new TextTureSp(Utils
					.getTosdcardImage(str7 + "dj" + 2));
			npc7Wait[3] = npc7Wait[2];
			npc7Go[2] = npc7Wait[4] = new TextTureSp(Utils
					.getTosdcardImage(str7 + "dj" + 3));
			npc7Wait[5] = npc7Wait[4];
			npc7Go[3] = npc7Wait[6] = new TextTureSp(Utils
					.getTosdcardImage(str7 + "dj" + 4));
			npc7Atk = new TextTureSp[7];
			for (i = 0; i < npc7Atk.length; i++) {
				npc7Atk[i] = new TextTureSp(Utils
						.getTosdcardImage(str7 + "gj" + (i + 1)));
			}
			npc7ByAtk = new TextTureSp[7];
			for (i = 0; i < npc7ByAtk.length; i++) {
				npc7ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str7
						+ "ss" + (i + 1)));
			}
			npc7Down = new TextTureSp[11];
			npc7Die = new TextTureSp[9];
			// The loop stops at npc7Die.length - 1, which is 8, so files sw1 to sw8 fill slots 0
			// to 7, and slot 8 repeats slot 7 on the next line.
			for (i = 0; i < npc7Die.length - 1; i++) {
				npc7Die[i] = new TextTureSp(Utils.getTosdcardImage(str7 + "sw"
						+ (i + 1)));
			}
			npc7Die[8] = npc7Die[7];
			npc7Down[0] = npc7Die[0];
			npc7Down[1] = npc7Die[0];
			npc7Down[2] = npc7Die[1];
			npc7Down[3] = npc7Die[1];
			npc7Down[4] = npc7Die[2];
			npc7Down[5] = npc7Die[2];
			npc7Down[6] = npc7Die[2];
			npc7Down[7] = npc7Die[3];
			npc7Down[8] = npc7Die[3];
			npc7Down[9] = npc7Die[3];
			npc7Down[10] = npc7Die[3];
			npc7ByCatch = new TextTureSp[1];
			// ByCatch shares Go[2] (dj3), which is also Wait[4] and Wait[5].
			npc7ByCatch[0] = npc7Go[2];
		}
		isEndNpc7 = true;
	}

	/**
	 * Loads npc8 from str8. The six yd images form Go and also fill the twelve Wait slots two at a
	 * time. Atk, ByAtk and Die are one file per slot. loadNpc8 assigns no array to npc8ByCatch.
	 */
	public static void loadNpc8() {
		int i;
		if (npc8Wait != null) {
			for (i = 0; i < npc8Go.length; i++) {
				npc8Go[i].setTextTureSp(Utils.getTosdcardImage(str8 + "yd"
						+ (i + 1)));
				// Wait slot 2i and slot 2i + 1 both take Go[i]'s texture, so for i = 2, Wait[4]
				// and Wait[5] show yd3.
				npc8Wait[i * 2].setTextTureSp(npc8Go[i].getT());
				npc8Wait[i * 2 + 1].setTextTureSp(npc8Go[i].getT());
			}
			for (i = 0; i < npc8Atk.length; i++) {
				npc8Atk[i].setTextTureSp(Utils.getTosdcardImage(str8 + "gj"
						+ (i + 1)));
			}
			for (i = 0; i < npc8ByAtk.length; i++) {
				npc8ByAtk[i].setTextTureSp(Utils.getTosdcardImage(str8 + "ss"
						+ (i + 1)));
			}
			for (i = 0; i < npc8Die.length; i++) {
				npc8Die[i].setTextTureSp(Utils.getTosdcardImage(str8 + "sw"
						+ (i + 1)));
			}
		} else {
			// Wait needs exactly twice Go's length, 12 = 2 * 6, or the writes at i * 2 + 1 would
			// run past the end.
			npc8Wait = new TextTureSp[12];
			npc8Go = new TextTureSp[6];
			for (i = 0; i < npc8Go.length; i++) {
				npc8Go[i] = new TextTureSp(Utils.getTosdcardImage(str8 + "yd"
						+ (i + 1)));
				npc8Wait[i * 2] = npc8Go[i];
				npc8Wait[i * 2 + 1] = npc8Go[i];
			}
			npc8Atk = new TextTureSp[8];
			for (i = 0; i < npc8Atk.length; i++) {
				npc8Atk[i] = new TextTureSp(Utils.getTosdcardImage(str8 + "gj"
						+ (i + 1)));
			}
			npc8ByAtk = new TextTureSp[3];
			for (i = 0; i < npc8ByAtk.length; i++) {
				npc8ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(str8
						+ "ss" + (i + 1)));
			}
			npc8Die = new TextTureSp[7];
			for (i = 0; i < npc8Die.length; i++) {
				npc8Die[i] = new TextTureSp(Utils.getTosdcardImage(str8 + "sw"
						+ (i + 1)));
			}
		}
		isEndNpc8 = true;
	}

	/**
	 * Loads boss1 from strB1. Wait and Go mostly hold each image for two slots, and Go's final
	 * slot is left null. The reuse branch refreshes only the slots the allocating branch filled.
	 */
	public static void loadBoss1() {
		int i;
		if (boss1Wait != null) {
			// Wait layout: j1, j1, j2, j2, j3, j3, j4, j4, j5, where only the last image has one
			// slot.
			boss1Wait[0].setTextTureSp(Utils.getTosdcardImage(strB1 + "j" + 1));
			boss1Wait[1].setTextTureSp(boss1Wait[0].getT());
			boss1Wait[2].setTextTureSp(Utils.getTosdcardImage(strB1 + "j" + 2));
			boss1Wait[3].setTextTureSp(boss1Wait[2].getT());
			boss1Wait[4].setTextTureSp(Utils.getTosdcardImage(strB1 + "j" + 3));
			boss1Wait[5].setTextTureSp(boss1Wait[4].getT());
			boss1Wait[6].setTextTureSp(Utils.getTosdcardImage(strB1 + "j" + 4));
			boss1Wait[7].setTextTureSp(boss1Wait[6].getT());
			boss1Wait[8].setTextTureSp(Utils.getTosdcardImage(strB1 + "j" + 5));
			// Go layout: m1, m1, m2, m2, m3, m3, m4, m4, then single slots for m5, m6 and m7. Slot
			// 11 is not touched here because it holds null.
			boss1Go[0].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 1));
			boss1Go[1].setTextTureSp(boss1Go[0].getT());
			boss1Go[2].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 2));
			boss1Go[3].setTextTureSp(boss1Go[2].getT());
			boss1Go[4].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 3));
			boss1Go[5].setTextTureSp(boss1Go[4].getT());
			boss1Go[6].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 4));
			boss1Go[7].setTextTureSp(boss1Go[6].getT());
			boss1Go[8].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 5));
			boss1Go[9].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 6));
			boss1Go[10].setTextTureSp(Utils.getTosdcardImage(strB1 + "m" + 7));
			// Lengths from the first load: Atk 6 (k), Atk2 13 (n), ByAtk 4 (l), Down 8 (i), Die 5
			// (o).
			for (i = 0; i < boss1Atk.length; i++) {
				boss1Atk[i].setTextTureSp(Utils.getTosdcardImage(strB1 + "k"
						+ (i + 1)));
			}
			for (i = 0; i < boss1Atk2.length; i++) {
				boss1Atk2[i].setTextTureSp(Utils.getTosdcardImage(strB1 + "n"
						+ (i + 1)));
			}
			for (i = 0; i < boss1ByAtk.length; i++) {
				boss1ByAtk[i].setTextTureSp(Utils.getTosdcardImage(strB1 + "l"
						+ (i + 1)));
			}
			for (i = 0; i < boss1Down.length; i++) {
				boss1Down[i].setTextTureSp(Utils.getTosdcardImage(strB1 + "i"
						+ (i + 1)));
			}
			for (i = 0; i < boss1Die.length; i++) {
				boss1Die[i].setTextTureSp(Utils.getTosdcardImage(strB1 + "o"
						+ (i + 1)));
			}
			System.out.println("boss2再次被加载");
		} else {

			boss1Wait = new TextTureSp[9];
			boss1Wait[0] = new TextTureSp(Utils.getTosdcardImage(strB1 + "j"
					+ (1)));
			boss1Wait[1] = boss1Wait[0];
			boss1Wait[2] = new TextTureSp(Utils.getTosdcardImage(strB1 + "j"
					+ (2)));
			boss1Wait[3] = boss1Wait[2];
			boss1Wait[4] = new TextTureSp(Utils.getTosdcardImage(strB1 + "j"
					+ (3)));
			boss1Wait[5] = boss1Wait[4];
			boss1Wait[6] = new TextTureSp(Utils.getTosdcardImage(strB1 + "j"
					+ (4)));
			boss1Wait[7] = boss1Wait[6];
			boss1Wait[8] = new TextTureSp(Utils.getTosdcardImage(strB1 + "j"
					+ (5)));

			// Twelve slots are allocated but only slots 0 to 10 get images, so code that steps
			// through boss1Go reaches a null at index 11.
			boss1Go = new TextTureSp[12];
			boss1Go[0] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (1)));
			boss1Go[1] = boss1Go[0];
			boss1Go[2] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (2)));
			boss1Go[3] = boss1Go[2];
			boss1Go[4] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (3)));
			boss1Go[5] = boss1Go[4];
			boss1Go[6] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (4)));
			boss1Go[7] = boss1Go[6];
			boss1Go[8] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (5)));
			boss1Go[9] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (6)));
			boss1Go[10] = new TextTureSp(Utils.getTosdcardImage(strB1 + "m"
					+ (7)));
			boss1Go[11] = null;

			boss1Atk = new TextTureSp[6];
			for (i = 0; i < boss1Atk.length; i++) {
				boss1Atk[i] = new TextTureSp(Utils.getTosdcardImage(strB1 + "k"
						+ (i + 1)));
			}

			boss1Atk2 = new TextTureSp[13];
			for (i = 0; i < boss1Atk2.length; i++) {
				boss1Atk2[i] = new TextTureSp(Utils.getTosdcardImage(strB1 + "n"
						+ (i + 1)));
			}

			boss1ByAtk = new TextTureSp[4];
			for (i = 0; i < boss1ByAtk.length; i++) {
				boss1ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(strB1
						+ "l" + (i + 1)));
			}

			boss1Down = new TextTureSp[8];
			for (i = 0; i < boss1Down.length; i++) {
				boss1Down[i] = new TextTureSp(Utils.getTosdcardImage(strB1 + "i"
						+ (i + 1)));
			}

			boss1Die = new TextTureSp[5];
			for (i = 0; i < boss1Die.length; i++) {
				boss1Die[i] = new TextTureSp(Utils.getTosdcardImage(strB1 + "o"
						+ (i + 1)));
			}
		}
		isEndBoss1 = true;
	}

	/**
	 * Loads boss2 from strB2, with an Atk2 sequence that ends on its first image and a Die
	 * sequence made from the first six Down wrappers plus one more file.
	 */
	public static void loadBoss2() {
		int i;
		if (boss2Wait != null) {
			// Wait uses only a1 and a4, each for two slots: a1, a1, a4, a4.
			boss2Wait[0].setTextTureSp(Utils
					.getTosdcardImage(strB2 + "a" + 1));
			boss2Wait[1].setTextTureSp(boss2Wait[0].getT());
			boss2Wait[2].setTextTureSp(Utils
					.getTosdcardImage(strB2 + "a" + 4));
			boss2Wait[3].setTextTureSp(boss2Wait[2].getT());

			for (i = 0; i < boss2Go.length; i++) {
				boss2Go[i].setTextTureSp(Utils.getTosdcardImage(strB2 + "y"
						+ (i + 1)));
			}
			for (i = 0; i < boss2Atk.length; i++) {
				boss2Atk[i].setTextTureSp(Utils.getTosdcardImage(strB2 + "g"
						+ (i + 1)));
			}
			// The loop covers sg1 to sg7 in slots 0 to 6, and slot 7 then takes slot 0's texture,
			// so the sequence returns to its first image.
			for (i = 0; i < boss2Atk2.length - 1; i++) {
				boss2Atk2[i].setTextTureSp(Utils.getTosdcardImage(strB2 + "sg"
						+ (i + 1)));
			}
			boss2Atk2[7].setTextTureSp(boss2Atk2[0].getT());
			for (i = 0; i < boss2Atk3.length; i++) {
				boss2Atk3[i].setTextTureSp(Utils.getTosdcardImage(strB2 + "szg"
						+ (i + 1)));
			}
			for (i = 0; i < boss2ByAtk.length; i++) {
				boss2ByAtk[i].setTextTureSp(Utils.getTosdcardImage(strB2 + "s"
						+ (i + 1)));
			}
			for (i = 0; i < boss2Down.length; i++) {
				// Both branches of this if read the same file d(i + 1). The branch only decides
				// whether Die also takes the image, which happens for slots 0 to 5.
				if (i < 6) {
					boss2Down[i].setTextTureSp(Utils.getTosdcardImage(strB2
							+ "d" + (i + 1)));
					boss2Die[i].setTextTureSp(boss2Down[i].getT());
				} else {
					boss2Down[i].setTextTureSp(Utils.getTosdcardImage(strB2
							+ "d" + (i + 1)));
				}
			}
			// Die's seventh slot is the only one that does not come from Down. It is loaded from
			// its own file name.
			boss2Die[6].setTextTureSp(Utils.getTosdcardImage(strB2 + "788"));
		} else {
			// Lengths fixed here: Wait 4, Go 5, Atk 5, Atk2 8, Atk3 11, ByAtk 3, Down 11, Die 7.
			boss2Wait = new TextTureSp[4];
			boss2Wait[0] = new TextTureSp(Utils.getTosdcardImage(strB2 + "a"
					+ (1)));
			boss2Wait[1] = boss2Wait[0];
			boss2Wait[2] = new TextTureSp(Utils.getTosdcardImage(strB2 + "a"
					+ (4)));
			boss2Wait[3] = boss2Wait[2];

			boss2Go = new TextTureSp[5];
			for (i = 0; i < boss2Go.length; i++) {
				boss2Go[i] = new TextTureSp(Utils.getTosdcardImage(strB2 + "y"
						+ (i + 1)));
			}

			boss2Atk = new TextTureSp[5];
			for (i = 0; i < boss2Atk.length; i++) {
				boss2Atk[i] = new TextTureSp(Utils.getTosdcardImage(strB2 + "g"
						+ (i + 1)));
			}

			boss2Atk2 = new TextTureSp[8];
			for (i = 0; i < boss2Atk2.length - 1; i++) {
				boss2Atk2[i] = new TextTureSp(Utils.getTosdcardImage(strB2
						+ "sg" + (i + 1)));
			}
			boss2Atk2[7] = boss2Atk2[0];

			boss2Atk3 = new TextTureSp[11];
			for (i = 0; i < boss2Atk3.length; i++) {
				boss2Atk3[i] = new TextTureSp(Utils.getTosdcardImage(strB2
						+ "szg" + (i + 1)));
			}

			boss2ByAtk = new TextTureSp[3];
			for (i = 0; i < boss2ByAtk.length; i++) {
				boss2ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(strB2
						+ "s" + (i + 1)));
			}

			boss2Down = new TextTureSp[11];
			boss2Die = new TextTureSp[7];
			for (i = 0; i < boss2Down.length; i++) {
				if (i < 6) {
					boss2Down[i] = new TextTureSp(Utils.getTosdcardImage(strB2
							+ "d" + (i + 1)));
					boss2Die[i] = boss2Down[i];
				} else {
					boss2Down[i] = new TextTureSp(Utils.getTosdcardImage(strB2
							+ "d" + (i + 1)));
				}
			}

			boss2Die[6] = new TextTureSp(Utils.getTosdcardImage(strB2 + "788"));
		}
		isEndBoss2 = true;
	}

	/**
	 * Loads boss3 from strB3. Go is the same five wrappers as Wait, and Atk3 is a fourteen-slot
	 * replay built only from Atk2's wrappers. Other arrays are one file per slot.
	 */
	public static void loadBoss3() {
		int i;
		if (boss3Wait != null) {
			for (i = 0; i < boss3Wait.length; i++) {
				boss3Wait[i].setTextTureSp(Utils.getTosdcardImage(strB3 + "yd"
						+ (i + 1)));
				// boss3Go[i] is boss3Wait[i], so this copy stores the texture again in the same
				// wrapper. It depends on Go and Wait both having five slots.
				boss3Go[i].setTextTureSp(boss3Wait[i].getT());
			}

			for (i = 0; i < boss3Atk.length; i++) {
				boss3Atk[i].setTextTureSp(Utils.getTosdcardImage(strB3 + "gj"
						+ (i + 1)));
			}

			for (i = 0; i < boss3Atk2.length; i++) {
				// The "gj0" prefix with i + 1 gives gj01 to gj08 for Atk2. It is a different
				// series from Atk's gj1 to gj8.
				boss3Atk2[i].setTextTureSp(Utils.getTosdcardImage(strB3 + "gj0"
						+ (i + 1)));
				if (i < 6) {
					boss3Atk3[i].setTextTureSp(boss3Atk2[i].getT());
				}
			}
			boss3ByAtk[0].setTextTureSp(Utils.getTosdcardImage(strB3 + "ss1"));
			boss3ByAtk[1].setTextTureSp(boss3ByAtk[0].getT());
			boss3ByAtk[2].setTextTureSp(Utils.getTosdcardImage(strB3 + "ss2"));
			boss3ByAtk[3].setTextTureSp(boss3ByAtk[2].getT());
			// The full Atk3 order, as Atk2 indexes, is 0, 1, 2, 3, 4, 5, 4, 5, 4, 5, 4, 5, 6, 7.
			// Slots 0 to 5 come from the loop above and slots 6 to 13 from these lines.
			boss3Atk3[6].setTextTureSp(boss3Atk2[4].getT());
			boss3Atk3[7].setTextTureSp(boss3Atk2[5].getT());
			boss3Atk3[8].setTextTureSp(boss3Atk2[4].getT());
			boss3Atk3[9].setTextTureSp(boss3Atk2[5].getT());
			boss3Atk3[10].setTextTureSp(boss3Atk2[4].getT());
			boss3Atk3[11].setTextTureSp(boss3Atk2[5].getT());
			boss3Atk3[12].setTextTureSp(boss3Atk2[6].getT());
			boss3Atk3[13].setTextTureSp(boss3Atk2[7].getT());
			for (i = 0; i < boss3Die.length; i++) {
				boss3Die[i].setTextTureSp(Utils
						.getTosdcardImage(strB3 + "sw" + (i + 1)));
			}
			for (i = 0; i < boss3JG.length; i++) {
				boss3JG[i]
						.setTextTureSp(Utils.getTosdcardImage(strB3 + "jg"
								+ (i + 1)));
			}

			boss3Eff[0].setTextTureSp(Utils.getTosdcardImage(strB3 + "xiaoguo"));
		} else {
			boss3Wait = new TextTureSp[5];
			boss3Go = new TextTureSp[5];
			for (i = 0; i < boss3Wait.length; i++) {
				boss3Wait[i] = new TextTureSp(Utils.getTosdcardImage(strB3
						+ "yd" + (i + 1)));
				boss3Go[i] = boss3Wait[i];
			}
			boss3Atk = new TextTureSp[8];
			for (i = 0; i < boss3Atk.length; i++) {
				boss3Atk[i] = new TextTureSp(Utils.getTosdcardImage(strB3
						+ "gj" + (i + 1)));
			}
			boss3Atk2 = new TextTureSp[8];
			// Atk3 is allocated together with Atk2 so that the loop can fill its first six slots
			// while the Atk2 wrappers are created.
			boss3Atk3 = new TextTureSp[14];
			for (i = 0; i < boss3Atk2.length; i++) {
				boss3Atk2[i] = new TextTureSp(Utils.getTosdcardImage(strB3
						+ "gj0" + (i + 1)));
				if (i < 6) {
					boss3Atk3[i] = boss3Atk2[i];
				}
			}

			boss3ByAtk = new TextTureSp[4];
			boss3ByAtk[0] = new TextTureSp(Utils
					.getTosdcardImage(strB3 + "ss1"));
			boss3ByAtk[1] = boss3ByAtk[0];
			boss3ByAtk[2] = new TextTureSp(Utils
					.getTosdcardImage(strB3 + "ss2"));
			boss3ByAtk[3] = boss3ByAtk[2];

			// These assignments read Atk2[4] to Atk2[7], so they must come after the Atk2 loop.
			// Run earlier, they would store nulls in Atk3.
			boss3Atk3[6] = boss3Atk2[4];
			boss3Atk3[7] = boss3Atk2[5];
			boss3Atk3[8] = boss3Atk2[4];
			boss3Atk3[9] = boss3Atk2[5];
			boss3Atk3[10] = boss3Atk2[4];
			boss3Atk3[11] = boss3Atk2[5];
			boss3Atk3[12] = boss3Atk2[6];
			boss3Atk3[13] = boss3Atk2[7];

			// Lengths fixed here: Die 9 (sw), JG 7 (jg), Eff 1. They set the loop bounds of the
			// reuse branch.
			boss3Die = new TextTureSp[9];
			for (i = 0; i < boss3Die.length; i++) {
				boss3Die[i] = new TextTureSp(Utils.getTosdcardImage(strB3
						+ "sw" + (i + 1)));
			}
			boss3JG = new TextTureSp[7];
			for (i = 0; i < boss3JG.length; i++) {
				boss3JG[i] = new TextTureSp(Utils
						.getTosdcardImage(strB3 + "jg" + (i + 1)));
			}
			boss3Eff = new TextTureSp[1];
			boss3Eff[0] = new TextTureSp(Utils
					.getTosdcardImage(strB3 + "xiaoguo"));
		}
		isEndBoss3 = true;
	}

	/**
	 * Loads boss4 from strB4. Atk3 combines one new image with the first two Atk2 frames, Down is
	 * built from Die's wrappers, and the two single-slot arrays Eff and EffBu get one file each.
	 */
	public static void loadBoss4() {
		int i;
		if (boss4Wait != null) {
			boss4Wait[0].setTextTureSp(Utils.getTosdcardImage(strB4 + "dj1"));
			boss4Wait[1].setTextTureSp(boss4Wait[0].getT());
			boss4Wait[2].setTextTureSp(Utils.getTosdcardImage(strB4 + "dj2"));
			boss4Wait[3].setTextTureSp(boss4Wait[2].getT());
			for (i = 0; i < boss4Go.length; i++) {
				boss4Go[i].setTextTureSp(Utils.getTosdcardImage(strB4 + "yd"
						+ (i + 1)));
			}
			for (i = 0; i < boss4Atk.length; i++) {
				boss4Atk[i].setTextTureSp(Utils.getTosdcardImage(strB4 + "gj"
						+ (i + 1)));
			}
			for (i = 0; i < boss4Atk2.length; i++) {
				boss4Atk2[i].setTextTureSp(Utils.getTosdcardImage(strB4 + "gj2"
						+ (i + 1)));
			}

			// Atk3 shows jia for two slots and then the first two Atk2 images. Slots 2 and 3 are
			// read after the Atk2 loop, so they get the refreshed textures.
			boss4Atk3[0]
					.setTextTureSp(Utils.getTosdcardImage(strB4 + "jia"));
			boss4Atk3[1].setTextTureSp(boss4Atk3[0].getT());
			boss4Atk3[2].setTextTureSp(boss4Atk2[0].getT());
			boss4Atk3[3].setTextTureSp(boss4Atk2[1].getT());
			// ByAtk layout: ss1, ss1, ss2, ss2. Slots 1 and 3 share the wrapper of the slot before
			// them.
			boss4ByAtk[0]
					.setTextTureSp(Utils.getTosdcardImage(strB4 + "ss1"));
			boss4ByAtk[1].setTextTureSp(boss4ByAtk[0].getT());
			boss4ByAtk[2]
					.setTextTureSp(Utils.getTosdcardImage(strB4 + "ss2"));
			boss4ByAtk[3].setTextTureSp(boss4ByAtk[2].getT());

			for (i = 0; i < boss4Die.length; i++) {
				boss4Die[i].setTextTureSp(Utils.getTosdcardImage(strB4 + "sw"
						+ (i + 1)));
				// Only Down[0..6] follow Die. The bound Down.length - 1 equals 7 for the 8-slot
				// array.
				if (i < boss4Down.length - 1) {
					boss4Down[i].setTextTureSp(boss4Die[i].getT());
				}
			}
			// After an allocating load, slot 7 already holds slot 6's wrapper, so this keeps the
			// same layout as the allocating branch.
			boss4Down[7] = boss4Down[6];

			boss4Eff[0]
					.setTextTureSp(Utils.getTosdcardImage(strB4 + "xiaoguo"));
			boss4EffBu[0].setTextTureSp(Utils.getTosdcardImage(strB4 + "zidan"));
		} else {
			// Lengths fixed here: Wait 4, Go 4, Atk 10, Atk2 4, Atk3 4, ByAtk 4, Die 12, Down 8,
			// Eff 1, EffBu 1.
			boss4Wait = new TextTureSp[4];
			boss4Wait[0] = new TextTureSp(Utils.getTosdcardImage(strB4 + "dj"
					+ (1)));
			boss4Wait[1] = boss4Wait[0];
			boss4Wait[2] = new TextTureSp(Utils.getTosdcardImage(strB4 + "dj"
					+ (2)));
			boss4Wait[3] = boss4Wait[2];

			boss4Go = new TextTureSp[4];
			for (i = 0; i < boss4Go.length; i++) {
				boss4Go[i] = new TextTureSp(Utils.getTosdcardImage(strB4 + "yd"
						+ (i + 1)));
			}
			boss4Atk = new TextTureSp[10];
			for (i = 0; i < boss4Atk.length; i++) {
				boss4Atk[i] = new TextTureSp(Utils.getTosdcardImage(strB4 + "gj"
						+ (i + 1)));
			}
			boss4Atk2 = new TextTureSp[4];
			boss4Atk3 = new TextTureSp[4];
			for (i = 0; i < boss4Atk2.length; i++) {
				boss4Atk2[i] = new TextTureSp(Utils.getTosdcardImage(strB4 + "gj2"
						+ (i + 1)));
			}
			boss4Atk3[0] = new TextTureSp(Utils
					.getTosdcardImage(strB4 + "jia"));
			boss4Atk3[1] = boss4Atk3[0];
			// Atk3 slots 2 and 3 refer to Atk2 wrappers, so this must follow the Atk2 loop or they
			// would hold null.
			boss4Atk3[2] = boss4Atk2[0];
			boss4Atk3[3] = boss4Atk2[1];

			boss4ByAtk = new TextTureSp[4];
			boss4ByAtk[0] = new TextTureSp(Utils
					.getTosdcardImage(strB4 + "ss1"));
			boss4ByAtk[1] = boss4ByAtk[0];
			boss4ByAtk[2] = new TextTureSp(Utils
					.getTosdcardImage(strB4 + "ss2"));
			boss4ByAtk[3] = boss4ByAtk[2];

			boss4Die = new TextTureSp[12];
			// Die holds sw1..sw12. Down reuses the first seven of those objects, at indices 0..6,
			// because the loop stops at Down.length - 1 = 7, and holds the seventh at index 7.
			boss4Down = new TextTureSp[8];
			for (i = 0; i < boss4Die.length; i++) {
				boss4Die[i] = new TextTureSp(Utils.getTosdcardImage(strB4 + "sw"
						+ (i + 1)));
				if (i < boss4Down.length - 1) {
					boss4Down[i] = boss4Die[i];
				}
			}
			boss4Down[7] = boss4Down[6];

			boss4Eff = new TextTureSp[1];
			boss4Eff[0] = new TextTureSp(Utils.getTosdcardImage(strB4
					+ "xiaoguo"));
			
			boss4EffBu = new TextTureSp[1];
			boss4EffBu[0] = new TextTureSp(Utils.getTosdcardImage(strB4
					+ "zidan"));
		}
		isEndBoss4 = true;
	}

	/**
	 * Copies source[i]'s texture into the existing wrapper target[i] for each index of target.
	 * source must have at least target.length slots, and target must have no null slots, or the
	 * loop throws ArrayIndexOutOfBoundsException or NullPointerException.
	 */
	public static void copyTextures(TextTureSp target[], TextTureSp source[]) {
		int i;
		for (i = 0; i < target.length; i++) {
			target[i].setTextTureSp(source[i].getT());
		}
	}

	/**
	 * Loads boss5 from strB5. The six a images in ByAtk are the base, and Go, Wait and Die are
	 * built from subsets of them through Utils.addTextTureSp. The three attack arrays load their
	 * own numbered files.
	 */
	public static void loadBoss5() {
		int i;
		if (boss5Wait != null) {
			// ByAtk must be refreshed first, because the copyTextures calls below read its
			// textures.
			for (i = 0; i < boss5ByAtk.length; i++) {
				boss5ByAtk[i].setTextTureSp(Utils.getTosdcardImage(strB5 + "a"
						+ (i + 1)));
			}
			// boss5Go was assigned the result of the same four-argument addTextTureSp call on the
			// first load, so copyTextures walks the same slot count here. The same holds for Wait
			// with five arguments and Die with two.
			copyTextures(boss5Go, Utils.addTextTureSp(boss5ByAtk[2],
					boss5ByAtk[3], boss5ByAtk[4], boss5ByAtk[5]));
			copyTextures(boss5Wait, Utils.addTextTureSp(boss5ByAtk[1],
					boss5ByAtk[2], boss5ByAtk[3], boss5ByAtk[4], boss5ByAtk[5]));
			copyTextures(boss5Die,
					Utils.addTextTureSp(boss5ByAtk[0], boss5ByAtk[1]));
			for (i = 0; i < boss5Atk.length; i++) {
				boss5Atk[i].setTextTureSp(Utils.getTosdcardImage(strB5 + "gj"
						+ (i + 1)));
			}
			// The "gj2" and "gj3" prefixes give gj21 to gj25 for Atk2 and gj31 to gj36 for Atk3,
			// separate from Atk's gj1 to gj6.
			for (i = 0; i < boss5Atk2.length; i++) {
				boss5Atk2[i].setTextTureSp(Utils.getTosdcardImage(strB5 + "gj2"
						+ (i + 1)));
			}
			for (i = 0; i < boss5Atk3.length; i++) {
				boss5Atk3[i].setTextTureSp(Utils.getTosdcardImage(strB5 + "gj3"
						+ (i + 1)));
			}
		} else {
			boss5Wait = new TextTureSp[6];
			boss5Go = new TextTureSp[6];
			boss5ByAtk = new TextTureSp[6];
			// ByAtk takes a1 to a6. The next three assignments pick from it: Go from slots 2 to 5,
			// Wait from slots 1 to 5 and Die from slots 0 and 1.
			for (i = 0; i < boss5ByAtk.length; i++) {
				boss5ByAtk[i] = new TextTureSp(Utils.getTosdcardImage(strB5
						+ "a" + (i + 1)));
			}
			boss5Go = Utils.addTextTureSp(boss5ByAtk[2], boss5ByAtk[3],
					boss5ByAtk[4], boss5ByAtk[5]);
			boss5Wait = Utils.addTextTureSp(boss5ByAtk[1], boss5ByAtk[2],
					boss5ByAtk[3], boss5ByAtk[4], boss5ByAtk[5]);
			boss5Die = Utils.addTextTureSp(boss5ByAtk[0], boss5ByAtk[1]);

			// Lengths fixed here: Atk 6, Atk2 5, Atk3 6.
			boss5Atk = new TextTureSp[6];
			for (i = 0; i < boss5Atk.length; i++) {
				boss5Atk[i] = new TextTureSp(Utils.getTosdcardImage(strB5 + "gj"
						+ (i + 1)));
			}

			boss5Atk2 = new TextTureSp[5];
			for (i = 0; i < boss5Atk2.length; i++) {
				boss5Atk2[i] = new TextTureSp(Utils.getTosdcardImage(strB5
						+ "gj2" + (i + 1)));
			}
			boss5Atk3 = new TextTureSp[6];
			for (i = 0; i < boss5Atk3.length; i++) {
				boss5Atk3[i] = new TextTureSp(Utils.getTosdcardImage(strB5
						+ "gj3" + (i + 1)));
			}
		}
		isEndBoss5 = true;
	}

	/**
	 * Sets isEndBoss1 without loading anything, so the boss1 arrays hold whatever an earlier
	 * loadBoss1 left, or null if boss1 was never loaded or has been cleaned.
	 */
	static public void loadBoss12() {
		isEndBoss1 = true;
	}
}
