package com.jalrevio.webview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrevio.webview";
  public static final String BUILD_TYPE = "release";
  public static final String domain = "https://admin.app.example";
  public static final String org = "";
  public static final String pushApiUrl = "https://push.app.example";
  public static final int ID = 506;
  public static final String FLAVOR = "SampleFlavor";
}
