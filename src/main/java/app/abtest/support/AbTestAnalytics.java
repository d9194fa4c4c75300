package app.abtest.support;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The analytics side of the A/B test: its tags go to Firebase as a user property.
 */
public class AbTestAnalytics {
    public static AbTestAnalytics instance;
    public static FirebaseAnalytics analytics;

    public AbTestAnalytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }
}
