package com.jalrotro.baoduoduo.app;

public class AppConfig {
    /** The market channel this build is published to. */
    private static final String CHANNEL = "official";

    /**
     * A constant set at build time; it does not change at runtime.
     */
    public static String getChannel() {
        return CHANNEL;
    }
}
