/*
 * Binds MyVideoAdActivity's views and its click handler. The constructor looks up videoLayout,
 * ivBack and ivSound by id and throws if a required view is missing. It routes clicks on iv_back,
 * iv_sound and click_container to target.onClick through debouncing listeners, and keeps those
 * three views so that unbind can detach their listeners. unbind clears the activity's fields and
 * the listeners; a second call throws because target is already null.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class MyVideoAdActivity_ViewBinding implements Unbinder {
    public MyVideoAdActivity target;

    public View ivBackView;
    public View ivSoundView;
    public View clickView;

    @UiThread
    public MyVideoAdActivity_ViewBinding(final MyVideoAdActivity target, View source) {
        this.target = target;

        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
        // One lookup serves both needs: the same View is cast into ivBack and given the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so quick repeated taps are not each delivered to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onClick'");
        target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
        ivSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // click_container has no field, only the click handler, so its view is kept only to clear
        // the listener later.
        view = Utils.findRequiredView(source, R.id.click_container, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVideoAdActivity target = this.target;
        // target also marks whether the binding is live: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoLayout = null;
        target.ivBack = null;
        target.ivSound = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSoundView.setOnClickListener(null);
        ivSoundView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
