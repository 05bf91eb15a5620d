package com.transsion.transvasdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.transsion.transvasdk";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final String BUILD_TIMESTAMP = "20231026180527";
  public static final String VERSION_NAME = "1.0.2";
}
