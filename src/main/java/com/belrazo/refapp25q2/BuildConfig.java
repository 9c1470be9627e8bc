package com.belrazo.refapp25q2;

/** Automatically generated file. DO NOT MODIFY */
 public final class BuildConfig {
    public final static boolean DEBUG = true;
}
