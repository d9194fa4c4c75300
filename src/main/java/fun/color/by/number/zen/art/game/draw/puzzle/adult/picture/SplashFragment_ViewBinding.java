/*
 * Binds SplashFragment's animation view and root layout by id, and sets both back to null on
 * unbind.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashFragment_ViewBinding implements Unbinder {
    public SplashFragment target;

    @UiThread
    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type, so
        // the layout must contain both views.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: target is nulled here, so a second call throws.
        SplashFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;
        target.rlGroup = null;
    }
}
