package com.evvonia.project;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evvonia.project.moneymod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "moneymod3";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.9.14";
}
