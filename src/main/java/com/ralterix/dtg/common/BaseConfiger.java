/*
 * Wraps the default SharedPreferences in typed get and set pairs, each set applying its own
 * one-key edit, and keeps two folder paths in static fields shared by every instance. setAppDirs
 * must run before getAppDataDir, getAppDataTempDir or deleteTempFiles; until then both paths are
 * null and deleteTempFiles fails on new File(null).
 */
package com.ralterix.dtg.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.io.File;

/**
 * Typed access to the default SharedPreferences, the same file the settings screens write, and the
 * app's data folders: trip files in appDataDir, upload zips in appDataTempDir.
 */
public class BaseConfiger {

    /**
     * Static and assigned only by setAppDirs, so every instance and caller sees the same two
     * paths.
     */
    private static String appDataDir;
    private static String appDataTempDir;

    private final SharedPreferences preferences;

    protected BaseConfiger(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Repeated calls just recompute the same paths; the mkdirs results are ignored, so a folder
     * that could not be made still gets its path stored.
     */
    public static void setAppDirs(Context context) {
        File dataDir = new File(context.getFilesDir(), "dtg");
        File tempDir = new File(context.getFilesDir(), "temp");
        dataDir.mkdirs();
        tempDir.mkdirs();
        appDataDir = dataDir.getAbsolutePath();
        appDataTempDir = tempDir.getAbsolutePath();
    }

    /**
     * Deletes only plain files directly inside the temp folder, and subfolders stay; listFiles
     * gives null when the folder is missing or unreadable, and then nothing happens. Failed
     * deletes are ignored.
     */
    public static void deleteTempFiles() {
        File[] files = new File(appDataTempDir).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }

    public static String getAppDataDir() {
        return appDataDir;
    }

    public static String getAppDataTempDir() {
        return appDataTempDir;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a following get on the same preferences
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
