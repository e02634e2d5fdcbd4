package me.cyrirex.im;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "me.cyrirex.im";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_APP_KEY";
  public static final String VERSION_NAME = "6.2.2.622";
  public static final int VERSION_CODE = 622;
  public static final String UTSVersion = "35353843453645";

}
