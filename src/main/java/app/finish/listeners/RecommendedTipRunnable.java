/*
 * When the holder's fragment has both its tip view and its adapter, shows the tip and refreshes
 * the list. It then posts a RecommendedTipEvent on the default EventBus. The event is posted even
 * when those views are null, so subscribers hear about it either way.
 */
package app.finish.listeners;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.RecommendedImageFragment;

import app.event.RecommendedTipEvent;

public class RecommendedTipRunnable implements Runnable {
    public final RecommendedImageFragment.RecommendedFragmentHolder fragmentHolder;

    public RecommendedTipRunnable(RecommendedImageFragment.RecommendedFragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override public void run() {
        if (fragmentHolder.outer.tvTip != null && fragmentHolder.outer.adapter != null) {
            fragmentHolder.outer.tvTip.setVisibility(View.VISIBLE);
            fragmentHolder.outer.adapter.notifyDataSetChanged();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new RecommendedTipEvent());
    }
}
