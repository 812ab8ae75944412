/*
 * Keeps the cache's file entries in one FileCache under yolo_cache in the app's files directory;
 * the static handle stays null until init, and every accessor tests it first.
 */
package godlike;

import android.content.Context;

import java.io.File;

import macron.FileCache;

/**
 * File store of the cache ("file..." keys), on macron.FileCache. Until init(Context) opens it,
 * reads give null and writes false.
 */
public class FileStore {
    /**
     * 50 × 1024 × 1024 = 52,428,800; the product fits in int before it is widened to long.
     */
    private static final long MAX_SIZE = 50 * 1024 * 1024;
    private static FileCache fileCache;

    /**
     * Opens the store in the app's files directory.
     */
    public static void init(Context context) {
        fileCache = FileCache.getInstance(new File(context.getFilesDir(), "yolo_cache"), MAX_SIZE, Integer.MAX_VALUE);
    }

    /**
     * Reads the text stored under key, or null.
     */
    public static String get(String key) {
        return fileCache == null ? null : fileCache.get(key);
    }

    /**
     * Stores value under key.
     */
    public static boolean put(String key, String value) {
        return fileCache != null && fileCache.put(key, value);
    }

    /**
     * Deletes key.
     */
    public static boolean delete(String key) {
        return fileCache != null && fileCache.remove(key);
    }
}
