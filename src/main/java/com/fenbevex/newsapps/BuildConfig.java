package com.fenbevex.newsapps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.doapps.android.mln.MLN_8485ae387a981d783f8764e508151cd9";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kmtv";
  public static final int VERSION_CODE = 2024050912;
  public static final String VERSION_NAME = "7.2.7.0";
}
