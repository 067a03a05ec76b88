/*
 * Empties the app's private storage areas by deleting everything inside them while keeping each
 * top-level directory. deleteChildren recurses so nested folders are emptied before they are
 * removed.
 */
package com.zensavo.intelligentsignin.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据：缓存、数据库、SharedPreferences、files 目录、外部缓存
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        // databases and shared_prefs are reached by name as children of dataDir.
        File dataDir = new File(context.getApplicationInfo().dataDir);
        deleteChildren(context.getCacheDir());
        deleteChildren(new File(dataDir, "databases"));
        deleteChildren(new File(dataDir, "shared_prefs"));
        deleteChildren(context.getFilesDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteChildren
        // returns at once on null.
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的所有内容，保留目录本身
     */
    private static void deleteChildren(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // File.delete cannot remove a non-empty directory, so its contents go first;
                // failed deletes are ignored.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
