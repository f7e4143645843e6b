package com.meltevia.module.platform.vivo;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final String LIBRARY_PACKAGE_NAME = "com.meltevia.module.platform.vivo";
    public static final String BUILD_TYPE = "debug";
}
