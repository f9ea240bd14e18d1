/*
 * Holds package-static tables for map stages: byte code arrays, entry x positions, screen-step
 * lists and count lists, plus mutable static state with no logic here. getX is the only method,
 * and it alternates between a right-side and a left-side random x using sideToggle.
 */
package xixi.avg;

import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyGame;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class MapAbout {
	static TextTureSp arrows;
	static boolean isMove;
	static int map2Buffer;
	static int map2_m;
	static int map2_x;
	static int mapMax;
	static int mapWidth;
	public static int map3_x;
	static int npcCount;
	static int npcShow;

	static int screen = 0,screenNpc=-1;
	
	static int [] screenList = {0,100,250,550,900,1472,0};
	static int [] npcMaxList = {3,4,3,4,5,3};
	/**
	 * Built once at class initialization from MyGame's screen size, so later changes to those
	 * values don't reach it.
	 */
	static final RectF screenRect = new RectF(0,0, MyGame.SCREEN_W, MyGame.SCREEN_H);

	static int bigLikeSp1 = 5, bigLikeSp2 = 10;
	static int smLikeSp1 = 3, smLikeSp2 = 7;
	/**
	 * pass1Npc has 25 entries, the same as pass1x; pass2Npc has 27, the sum of npcMaxList2
	 * (4+5+4+5+4+4+1).
	 */
	static final byte	[]pass1Npc=new byte[] {0,0,0,0,0,0,1,2,1,3,3,3,2,2,1,1,2,2,0,0,1,1,8,2,2},
	
	pass2Npc={1,1,2,4,1,4,1,2,2,2,1,1,2,1,4,1,4,1,2,1,4,1,1,2,4,4,9};

	
	
	static int [] screenList2 = {0,100,250,450,800,1000,1475};
	static int [] npcMaxList2 = {4,5,4,5,4,4,1};
	
	
	
	static int screenS = 0;
	static final int [] pass1x = {
		-120,-130,810,-130,
		830,-150,
		920,-150,-120,
		850,900,
		-100,820,
	-120,820,
	810,-120,
	830,-140,
		820,830,850,-200,-210,400,};
	
	
	/**
	 * Lengths match the sums of the count lists: pass3Npc 34 = npcMaxList3, pass4Npc 32 =
	 * npcMaxList4, pass4Npca 50 = npcMaxList4a (six 7s, then 6 and 2). Editing one side alone
	 * breaks that match.
	 */
	static final byte[] pass3Npc=new byte[] {
		5,5,0,2,0,0,
		3,2,2,7,7,7,
		7,2,5,3,2,0,
		5,5,2,7,0,7,
		3,7,0,5,7,5,
		12,5,5,5},
	
	pass4Npc=new byte[] {
		7,7,7,0,2,0,
		1,6,2,0,2,7,
		7,7,2,0,6,6,
		6,2,1,0,4,4,
		2,2,0,7,7,7,
		7,7},

	pass4Npca=new byte[] {
			0,2,4,1,7,1,6,6,6,6,6,6,6,0,0,0,0,0,0,0,1,1,1,1,1,1,1,2,2,2,2,2,2,2,
			4,4,4,4,4,4,4,7,7,7,7,7,7,7,10,11,
			};
	/**
	 * These arrays are static but not final, so any class in the package can replace or edit them.
	 */
	static int [] npcMaxList4a={7,7,7,7,7,7,6,2},
	screenList4a={0,200,300,600,800,1000,1200,1472},
	
	
	npcMaxList3={5,6,4,5,4,6,4},
	screenList3={0,200,300,600,1000,1200,1475},
	
	
	
	npcMaxList4={6,6,7,5,4,4},
	screenList4={0,200,350,600,800,978}
	
	/**
	 * The getRandom calls run once during class initialization, so these 42 positions stay fixed
	 * while the class is loaded; each is either a negated getRandom(150, 250) result or a
	 * getRandom(900, 1000) result.
	 */
	;static final int [] pass3x = {-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
		Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),
		-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),
		Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
	};

	
	/**
	 * Same scheme as pass3x, with 30 entries.
	 */
	static final int [] pass2x = {-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),
		-Utils.getRandom(150, 250),-Utils.getRandom(150, 250),Utils.getRandom(900, 1000),Utils.getRandom(900, 1000),
	};
	
	static boolean isFast;

	static int fastTime;


	/** 交替返回右侧和左侧的出现位置 */
	public static int getX() {
		// When sideToggle is 0 this returns a getRandom(900, 1000) result and sets it to 1; the
		// next call returns a negated getRandom(150, 250) result and sets it to 0, giving right,
		// left, right.
		if (sideToggle == 0) {
			sideToggle = 1;
			return Utils.getRandom(900, 1000);
		}
		sideToggle = 0;
		return -Utils.getRandom(150, 250);
	}
	
	/**
	 * Declared below getX but set during class initialization, before any call; it is shared by
	 * every caller, so the alternation is global.
	 */
	static int sideToggle = 0;
}
