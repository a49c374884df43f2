package com.ba.mobile;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static boolean IS_AUTOMATION = false;
    public final static boolean FEATURE_STUB = false;
}
