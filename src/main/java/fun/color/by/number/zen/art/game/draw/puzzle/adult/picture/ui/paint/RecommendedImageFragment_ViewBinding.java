/*
 * Binds RecommendedImageFragment's RecyclerView and TextView by resource id: the constructor looks
 * each view up in source and assigns the field, failing if a view is missing or of another type.
 * unbind nulls both fields and drops the target, so a second call throws IllegalStateException.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendedImageFragment_ViewBinding implements Unbinder {
    public RecommendedImageFragment target;

    @UiThread
    public RecommendedImageFragment_ViewBinding(RecommendedImageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362700, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, 2131362992, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendedImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvTip = null;
    }
}
