package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the unserved Megvii (Face++) liveness sample's ConUtil: a per-install id for
 * licensing and saving JPEG bytes to a file.
 */
public class ConUtil {

    /**
     * A random id made on first use and kept in preferences.
     */
    public static String getUUIDString(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("megvii_uuid", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Writes data to KEY.jpg in the app's files folder and returns its path, or null when it
     * cannot be written.
     */
    public static String saveJPGFile(Context context, byte[] data, String key) {
        File file = new File(context.getFilesDir(), key + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
