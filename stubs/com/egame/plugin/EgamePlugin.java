/* Stand-in for the store plug-in that draws its "new" flag on the menu: draws nothing. */
package com.egame.plugin;

import android.graphics.Canvas;

public class EgamePlugin {

	public static void drawFlag(Canvas canvas, int x, int y) {
	}
}
