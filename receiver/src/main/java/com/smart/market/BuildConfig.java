package com.smart.market;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.smart.market";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "internalGp";
  public static final String MARKET = "GP";
  public static final boolean INTERNAL = true;
  public static final String FLAVOR_market = "gp";
  public static final String FLAVOR_user = "internal";
}
