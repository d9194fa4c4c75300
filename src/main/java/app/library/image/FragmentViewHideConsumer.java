/*
 * Removes the fragment's continue-drawing view near the end of a countdown of tick values. The
 * view is hidden and detached from its container only when the fragment still has a context and
 * both views exist.
 */
package app.library.image;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

import io.reactivex.functions.Consumer;

public class FragmentViewHideConsumer implements Consumer<Long>  {

    public final LibraryFragment fragment;

    public FragmentViewHideConsumer(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long event) throws Exception {
        // remove the view once at most one of the 8 ticks is left
        if(8 - event.intValue() <= 1) {
            // The context check skips the removal once the fragment is detached, so a late tick
            // does not touch views that are gone.
            if(fragment.getContext() != null && fragment.continueDrawingView != null && fragment.container != null) {
                fragment.continueDrawingView.setVisibility(View.GONE);
                fragment.container.removeView(fragment.continueDrawingView);
            }
        }
    }
}
