// Stands in for the Facebook SDK's app-event logger (com.facebook.appevents.AppEventsLogger): it sends nothing; every
// event it is handed is logged and kept in order in `logged`.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    /** The events handed over, in order: "name {bundle}". */
    public static final List<String> logged = new ArrayList<>();

    AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        String entry = eventName + " " + parameters;
        synchronized (logged) {
            logged.add(entry);
        }
        Log.d("AppEventsLogger", entry);
    }
}
