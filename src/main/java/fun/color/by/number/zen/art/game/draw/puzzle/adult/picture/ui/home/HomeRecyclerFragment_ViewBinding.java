/*
 * Fills the fragment's ViewStub and RecyclerView fields from the inflated view and clears them on
 * unbind. The constructor fails through findRequiredViewAsType when either id is missing or has
 * another type.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class HomeRecyclerFragment_ViewBinding implements Unbinder {

    public HomeRecyclerFragment target;

    @UiThread
    public HomeRecyclerFragment_ViewBinding(HomeRecyclerFragment target, View source) {
        this.target = target;

        target.vsLoading = Utils.findRequiredViewAsType(source, R.id.vs_loading, "field 'vsLoading'", ViewStub.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecyclerFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsLoading = null;
        target.mRecyclerView = null;
    }
}
