package com.garbevel.drozh3;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
