/*
 * Opens the subscription screen from the store: it takes the activity from the delegate's
 * listener, which must be a StoreActivity.SubscribeCallback, and launches SubscribeActivity with
 * the tag 'store' and that activity's subscribeTopType.
 */
package app.store.h2;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public class SubscribeClickListener implements View.OnClickListener {
    public final SubscribeDelegate delegate;

    public SubscribeClickListener(SubscribeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        StoreActivity activity = ((StoreActivity.SubscribeCallback) delegate.listener).activity;
        SubscribeActivity.launch(activity, "store", activity.subscribeTopType);
    }
}
