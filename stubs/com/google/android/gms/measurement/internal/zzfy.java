// Stands in for Firebase Analytics' (measurement) internal service (com.google.android.gms.measurement.internal.zzfy),
// as the unused StringHelper log methods call it: zzay() gives the log, whose zzd/zzj/zzk levels (debug, info,
// error) each log a message with zza. The nested class names are this stand-in's own.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfy {
    private final Monitor monitor = new Monitor();

    public Monitor zzay() {
        return monitor;
    }

    public static class Monitor {
        public Level zzd() {
            return new Level(Log.DEBUG);
        }

        public Level zzj() {
            return new Level(Log.INFO);
        }

        public Level zzk() {
            return new Level(Log.ERROR);
        }
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
