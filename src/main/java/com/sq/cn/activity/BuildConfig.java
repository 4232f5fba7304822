package com.sq.cn.activity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
