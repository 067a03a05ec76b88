package com.zensavo.intelligentsignin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String AES_K_PARS = "XXXX";
  public static final String AES_IV_PARS = "YYYY";
  public static final String APPLICATION_ID = "com.zensavo.intelligentsignin";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "MWCS2026-1.6";
  public static final int VERSION_CODE = 13;
}
