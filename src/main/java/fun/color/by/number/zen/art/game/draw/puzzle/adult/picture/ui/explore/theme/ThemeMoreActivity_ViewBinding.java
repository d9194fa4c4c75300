/*
 * Binds ThemeMoreActivity: the constructor puts the RecyclerView into the activity's field and
 * routes back-button clicks to onClick through a debouncing listener. unbind clears both and
 * throws if called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThemeMoreActivity_ViewBinding implements Unbinder {
    public View backButton;
    public ThemeMoreActivity target;

    @UiThread
    public ThemeMoreActivity_ViewBinding(ThemeMoreActivity target, View source) {
        this.target = target;

        // The required lookup throws when the layout has no view with this id or the view is not a
        // RecyclerView.
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, 2131362700, "field 'recyclerView'", RecyclerView.class);

        this.backButton = Utils.findRequiredView(source, 2131362250, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what makes a repeated unbind hit the exception above.
            this.target = null;
            target.recyclerView = null;

            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
    }
}
