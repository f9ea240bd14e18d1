package com.selmenix.timeJianJiYD;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
