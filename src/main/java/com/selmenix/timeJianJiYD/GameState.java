package com.selmenix.timeJianJiYD;

/**
 * Byte codes for the canvas state machine; both the draw and logic threads switch on these values.
 */
public class GameState {
	/** 状态 初始状态 */
	static final byte GS_INIT = 0x01;
	/** 状态 LOGO */
	static final byte GS_LOGO = 0x02;
	/** 状态 进入游戏 */
	public static final byte GS_MAIN = 0x03;
	/** 状态 游戏中 */
	public static final byte GS_PLAY = 0x04;
	/** 状态 退出游戏 */
	public static final byte GS_EXITGAME = 0x07;
	/** 状态 游戏暂停 */
	static final byte GS_PAUSE = 0x09;
	/** 状态 游戏结束 */
	static final byte GS_GAMEOVER = 0x10;
	/**
	 * No draw or logic branch in MyGameCanvas handles this state, so it renders nothing.
	 */
	static final byte GS_FALSH = 0x12;
}
