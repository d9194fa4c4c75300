package com.base.lib.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.lib.utils.FileUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.File;

/**
 * Application base: keeps the static context, sets up MMKV and the picture folders, then calls
 * afterBaseInit for the app's own start-up work.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    /**
     * Holds the application context, which outlives every activity; null until onCreate runs.
     */
    private static Context context;

    public static String uuid;
    public static String gaid;
    public static String deviceCountryCode;
    /** Folders the picture zips are unpacked into (ids up to 200 / above 200), stickers and achievement icons. */
    public static String svgPathLogo;
    public static String svgPathLogo2;
    public static String stickerPath;
    public static String achievementPath;

    /** False when MMKV could not be set up; SpUtil must not be used then. */
    public boolean isSpInitSuccess;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Throwable is caught so that MMKV failures, native library load errors included, do not
        // stop start-up; isSpInitSuccess then stays false.
        try {
            MMKV.initialize(this, FileUtil.getMmkvPath(this), null, MMKVLogLevel.LevelInfo);
            isSpInitSuccess = true;
        } catch (Throwable e) {
            Log.e("BaseApplication", "MMKV init failed: " + e);
        }
        // The folders are set after MMKV whether or not MMKV started, and before afterBaseInit,
        // which may rely on them.
        svgPathLogo = FileUtil.getSvgFilePath(this);
        svgPathLogo2 = FileUtil.getNewSvgFilePath(this);
        stickerPath = FileUtil.getStickerPath(this);
        achievementPath = getFilesDir().getAbsolutePath() + File.separator + "achievement";
        afterBaseInit();
    }

    /**
     * Runs at the end of onCreate, once the context, storage and folders are ready.
     */
    public void afterBaseInit() {
    }

    /**
     * Name of the process this application runs in, or null when it is not listed.
     */
    public String getProcessName(Context context) {
        // getRunningAppProcesses may return null; the name is matched by this process's pid, and
        // empty names are skipped.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid && !TextUtils.isEmpty(info.processName)) {
                return info.processName;
            }
        }
        return null;
    }
}
