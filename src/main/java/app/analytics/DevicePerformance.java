package app.analytics;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the device is a low-end one (the system's low-RAM flag, or under 2 GB of memory).
 */
public class DevicePerformance {

    public static boolean isLowEndDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024);
    }
}
