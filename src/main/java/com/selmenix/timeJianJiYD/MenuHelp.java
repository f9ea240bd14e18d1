/*
 * Scene state codes that MyScene stores in MsState.
 */
package com.selmenix.timeJianJiYD;

public interface MenuHelp {

	byte LOGO = 1;
	byte MENU = 2;
	byte PLAY = 3;

}
