/*
 * Reads liveness options from shared preferences: a difficulty level from the default preferences,
 * and an action sequence from a separate file named by the detect-list key. Both methods compare
 * the stored text against localized string resources, so the results depend on the app's current
 * strings.
 */
package com.sensetime.liveness.motion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sensetime.sample.common.R;

/**
 * liveness method settings
 */
public enum Settings {
    /**
     * A single enum constant gives one process-wide instance.
     */
    INSTANCE;

    //fetch liveness setting complexity
    public int getDifficulty(Context context) {
        // A missing entry falls back to the normal string, so a fresh install yields 2.
        String comlexity = PreferenceManager.getDefaultSharedPreferences(context).
                getString(Constants.COMPLEXITY, context.getString(R.string.normal));
        if (context.getString(R.string.easy).equals(comlexity)) return 1;
        if (context.getString(R.string.normal).equals(comlexity)) return 2;
        if (context.getString(R.string.hard).equals(comlexity)) return 3;
        if (context.getString(R.string.hell).equals(comlexity)) return 4;
        // Stored text that matches none of the four resource strings yields -1.
        return -1;
    }

    // fetch liveness action sequences.
    public int[] getSequencesInt(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.DETECTLIST, Context.MODE_PRIVATE);
        String detectList = sp.getString(Constants.DETECTLIST, Constants.DEFAULTDETECTLIST);
        // Splitting on runs of whitespace turns the default into four tokens, while leading
        // whitespace would produce an empty first token.
        String[] detectListArr = detectList.split("\\s+");
        // A token that matches none of the four strings keeps Java's default 0.
        int[] sequencesInt = new int[detectListArr.length];
        // motion codes: 0 blink, 1 mouth, 2 yaw, 3 nod
        for (int i = 0; i < detectListArr.length; i++) {
            if (context.getString(R.string.blink).equals(detectListArr[i])) {
                sequencesInt[i] = 0;
            } else if (context.getString(R.string.mouth).equals(detectListArr[i])) {
                sequencesInt[i] = 1;
            } else if (context.getString(R.string.yaw).equals(detectListArr[i])) {
                sequencesInt[i] = 2;
            } else if (context.getString(R.string.nod).equals(detectListArr[i])) {
                sequencesInt[i] = 3;
            }
        }
        return sequencesInt;
    }
}
