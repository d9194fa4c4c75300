/*
 * Bonus card click handler: opens a fixed social post link through the adapter's context, then
 * logs a bonus_card_click analytics event.
 */
package app.library.image;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils2;

public class BonusCardClick implements View.OnClickListener {
    public final ImageAdapter adapter;

    public BonusCardClick(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.openUrl(adapter.getContext(), "https://social.example/posts/bonus-card/");
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // A null tracker throws NullPointerException here, after the link has already been opened.
        Objects.requireNonNull(tracker);
        tracker.logEvent("bonus_card_click", new Bundle());
    }
}
