/*
 * Loading-and-retry listener that adds no retry behaviour: setRetryEvent ignores the view, and the
 * constructor discards its activity.
 */
package app.billing.paint;

import android.view.View;

import com.base.lib.manager.OnLoadingAndRetryListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class LoadingRetryListener extends OnLoadingAndRetryListener {

    public LoadingRetryListener(VectorPaintActivity activity) {
        super();
    }

    @Override
    public void setRetryEvent(View retryView) {

    }
}
