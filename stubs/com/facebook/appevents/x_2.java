// Stands in for the Facebook SDK's AppEventsLogger under its minified name (com.facebook.appevents.x, minified; x_2
// is the decompiler's name), as the finish screens call it: b(context) = newLogger, a(name) = logEvent(name), and
// a_4.e(name, params) = the logger's logEvent(name, params). It hands everything to the AppEventsLogger stand-in.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class x_2 {
    public final Impl a_4 = new Impl();

    public static x_2 b(Context context) {
        return new x_2();
    }

    public void a(String eventName) {
        a_4.logger.logEvent(eventName);
    }

    public static class Impl {
        final AppEventsLogger logger = new AppEventsLogger();

        public void e(String eventName, Bundle parameters) {
            logger.logEvent(eventName, parameters);
        }
    }
}
