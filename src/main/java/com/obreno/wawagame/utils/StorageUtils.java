package com.obreno.wawagame.utils;

import android.app.Application;

import java.io.File;

/**
 * The application's storage folders. init must run first (SDKWrapper.initApplication does).
 */
public class StorageUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * The app's files dir, where the Cocos game writes.
     */
    public static String getWritablePath() {
        return application.getFilesDir().getAbsolutePath();
    }

    public static File getExternalFiles() {
        return application.getExternalFilesDir(null);
    }

    public static String getExternalFilePath() {
        return getExternalFiles().getAbsolutePath();
    }
}
