/*
 * Binds EventsFragment's recyclerView by id in the constructor, throwing if the view is absent,
 * and sets it back to null in unbind; a second unbind throws because target is already cleared.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class EventsFragment_ViewBinding implements Unbinder {
    public EventsFragment target;

    @UiThread
    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
