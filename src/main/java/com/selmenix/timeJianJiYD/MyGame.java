/*
 * Holds the screen size in landscape order, with width as the longer side.
 */
package com.selmenix.timeJianJiYD;

public class MyGame {
		/** 屏幕宽度 */
	public static int SCREEN_W;
	/** 屏幕高度 */
	public static int SCREEN_H;
	
}
