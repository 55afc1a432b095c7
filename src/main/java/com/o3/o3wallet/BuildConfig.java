package com.o3.o3wallet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.o3.o3wallet";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "3.0.2";
  public static final boolean IS_TEST_SWAP = false;
  public static final boolean IS_TEST_VERSION = false;
}
