package com.obreno.wawagame.cclord2TTHLddz.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obreno.wawagame.cclord2TTHLddz.google";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 240330;
  public static final String VERSION_NAME = "2.0.1.25";
}
