package com.me.GDXEngine;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
