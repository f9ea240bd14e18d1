/*
 * Holds package-wide byte codes and float tuning constants: action codes, direction codes, speeds,
 * jump limits, signed attack-rectangle edges and skill positions, with no behaviour of its own.
 */
package xixi.avg;

public class HeroMessage {
	/**
	 * Action codes run from 0 to 18, with STORY at 20; they share values with the direction codes
	 * below, so a byte only has meaning when compared against one group.
	 */
	public static final byte HOLDER=0;
	public static final byte JUMP=1;
	public static final byte ATK=2;
	public static final byte CRI=3;
	public static final byte FURY=4;
	public static final byte JUMPANDATK=5;
	public static final byte ATKANDJUMP=6;
	public static final byte ATKSPEEDUP=7;
	public static final byte ATKUPUP=8;
	public static final byte ATKDOWNDOWN=9;
	public static final byte ATKDOWNDOWNBIG=10;
	public static final byte HEROBYATKL=11;
	public static final byte HEROBYATKP=12;
	public static final byte ATKD2=13;
	public static final byte ATKD3=14;
	public static final byte GO=15;
	public static final byte CATCH=16;
	public static final byte THROW=17;
	public static final byte CATCHPROP=18;
	public static final byte STORY=20;
	/**
	 * Directions use 1 to 8, so LEFT and CRI are both 3, and UP and JUMP are both 1; DOUBLE
	 * repeats STORY's 20.
	 */
	public static final byte LEFT=3;
	public static final byte RIGHT=4;
	public static final byte UP=1;
	public static final byte DOWN=2;
	public static final byte LEFTTOP=5;
	public static final byte RIGHTTOP=6;
	public static final byte LEFTDOWN=7;
	public static final byte RIGHTDOWN=8;
	public static final byte PLAY1=50;
	public static final byte PLAY2=60;
	public static final byte DOUBLE=20;
	
	
	/**
	 * Static final primitives with constant initializers are compile-time constants, so classes
	 * that read them embed the values and must be recompiled after a change.
	 */
	static final float HEIGHT = 154, HEIGHT_ = 24,WIDTHX2=25,WIDTHX2_=45;
	
	/**跳跃重力一下降子弹下降值-SPEED_UD*/
	static final float SPEED_UD = 2,SPEED_LR=6,SPEED_JUMP=20;
	/**
	 * Derived values: SPEEDUP_UD = 2 * 3.6 = 7.2, SPEEDUP_LR = 6 * 2 = 12, SPEEDUP_JUMP = 20.
	 */
	static final float SPEEDUP_UD = SPEED_UD*3.6f,SPEEDUP_LR=SPEED_LR*2,SPEEDUP_JUMP=SPEED_JUMP;
	
	/**最大跳跃值-JUMPMAX 最小的值-JUMPMIN*/
	static final float JUMPMAX = 90, JUMPMIN = JUMPMAX - 15;
	/**
	 * JUMPMIN, declared above, works out to 90 - 15 = 75.
	 */
	static final float ATK_UD=36,ATK_UD0=20,ATK_UD1=38,ATK_UD2=40,ATK_UD3=44
	,ATK_UD4=50,ATK_UD6=60;
	
	/**攻击矩形*/
	static final float ATK_L =5;
	/**
	 * Each rectangle group gives L, R, T and B edges, and the values are signed, e.g. ATKS_L is
	 * -158 and ATKDD2_B is -10.
	 */
	static final float ATK_R =212;
	static final float ATK_T =150;
	static final float ATK_B =11;
	/**攻击矩形*/
	static final float ATKUU_L =30;
	static final float ATKUU_R =482;
	static final float ATKUU_T =248;
	static final float ATKUU_B =10;
	/**攻击矩形*/
	static final float ATKS_L =-158;
	static final float ATKS_R =183;
	static final float ATKS_T =155;
	static final float ATKS_B =-25;
	/**攻击矩形*/
	static final float ATKJA_L =-151;
	static final float ATKJA_R =130;
	static final float ATKJA_T =160;
	static final float ATKJA_B =45;
	
	/**攻击矩形*/
	static final float ATKDD1_L =-100;
	static final float ATKDD1_R =50;
	static final float ATKDD1_T =190;
	static final float ATKDD1_B =10;
	/**攻击矩形*/
	static final float ATKDD2_L =-53;
	static final float ATKDD2_R =198;
	static final float ATKDD2_T =195;
	static final float ATKDD2_B =-10;
	
	static final float SCREEN_70=70;
	
	static final float RUNNINGCOUNT = 6;
	static final float SKILLGCOUNT = 4;
	/**位置XY*/
	static final float SKILL_X = 106, SKILL_Y = 179;
	static final float SKILL_LX = 164, SKILL_LY = -265;
	static final float SKILL_LLX = 347;
	static final float SKILL_LLX2 = 245;
	static final float SKILL_LLLX = 347, SKILL_LLLY = -523;
	static final float SKILL_LLLX2 = 245;
	static final float SKILL_CX = 20;
}
