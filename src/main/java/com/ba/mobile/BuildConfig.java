package com.ba.mobile;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
