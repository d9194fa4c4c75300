/*
 * Wires the retry action for a LoadSvgFragment's error state. Tapping the error layout resets
 * paging to the first page, marks a request as made, shows the loading view and loads images for
 * that page.
 */
package app.library.image;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.base.lib.manager.OnLoadingAndRetryListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

public class LoadSvgRetryListener extends OnLoadingAndRetryListener {
    public final LoadSvgFragment fragment;

    public LoadSvgRetryListener(LoadSvgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setRetryEvent(View retryView) {
        // A null retry view, or one without the error layout id, leaves no click handler attached.
        if (retryView != null) {
            View errorStateRelativeLayout = retryView.findViewById(R.id.errorStateRelativeLayout);
            if (errorStateRelativeLayout != null) {
                errorStateRelativeLayout.setOnClickListener(v -> {
                    fragment.page = 1;
                    fragment.hasRequested = true;
                    fragment.loadingManager.showLoading();
                    fragment.loadImages(false, fragment.page);
                });
            }
        }
    }
}
