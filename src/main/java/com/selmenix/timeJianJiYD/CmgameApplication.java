/*
 * Loads the megjb native library as the application process is created.
 */
package com.selmenix.timeJianJiYD;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}

}
