package com.lansarix.pro.apps.fake.blood.pressure.prank;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
