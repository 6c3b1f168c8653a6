/*
 * Holds the preference keys, and the default space-separated action list, that Settings reads for
 * difficulty and liveness actions.
 */
package com.sensetime.liveness.motion.util;

public class Constants {
    public static final String NOTICE = "notice";
    public static final String COMPLEXITY = "comlexity";
    public static final String DETECTLIST = "detectList";
    public static final String DEFAULTDETECTLIST = "BLINK MOUTH NOD YAW";
    public static final String OUTPUTTYPE = "outputtype";
}
