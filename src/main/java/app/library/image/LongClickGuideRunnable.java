/*
 * Builds a one-time long-press guide over the whole window. It records that the guide was shown
 * and adds a GuideOverlayView to the decor view. It then takes the target view's window position
 * and size as the highlight rect and places three children relative to that rect: a tip text, a
 * looping Lottie hand animation and an OK button that dismisses the overlay. The paints and
 * showing flag are set last, followed by invalidate.
 */
package app.library.image;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.utils.SpUtil;

import app.decoration.GuideDismissListener;
import app.decoration.GuideOverlayView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;
import app.util.AppUtils2;
import app.helper.text.StringHelper;

public class LongClickGuideRunnable implements Runnable {
    public final LoadSvgFragment fragment;
    public final View targetView;
    public final int highlightOffset;

    public LongClickGuideRunnable(LoadSvgFragment fragment, View targetView, int highlightOffset) {
        this.fragment = fragment;
        this.targetView = targetView;
        this.highlightOffset = highlightOffset;
    }

    @Override
    public void run() {
        // getContext is null when the fragment is detached; returning here also keeps getActivity
        // from being null below.
        if (fragment.getContext() == null)
            return;
        // The flag is written before the overlay is built, so it stays set even if a later step
        // throws.
        SpUtil.getInstance().putBoolean("is_long_click_guide_showed", true);
        GuideOverlayView guideOverlayView = new GuideOverlayView(fragment.getContext());
        Activity activity = fragment.getActivity();
        View targetView = this.targetView;
        guideOverlayView.activity = activity;
        // Size is read when the runnable runs; a view not yet laid out reports 0, giving an empty
        // rect.
        guideOverlayView.targetWidth = targetView.getWidth();
        guideOverlayView.targetHeight = targetView.getHeight();
        // the overlay covers the whole window
        ((FrameLayout) activity.getWindow().getDecorView()).addView(guideOverlayView);
        // addView supplied default params, so this is non-null; -1 is MATCH_PARENT for both sides.
        ViewGroup.LayoutParams layoutParams = guideOverlayView.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        guideOverlayView.setLayoutParams(layoutParams);
        guideOverlayView.targetRect = new RectF();
        // getLocationInWindow fills left and top in window coordinates, which matches the overlay
        // since it covers the window from the decor view.
        targetView.getLocationInWindow(guideOverlayView.targetLocation = new int[2]);
        StringHelper.logAppLogAppended(new StringBuilder().append(guideOverlayView.targetLocation[0]).append(","), guideOverlayView.targetLocation[1], "targetView-location");
        RectF targetRect = guideOverlayView.targetRect;
        int[] location = guideOverlayView.targetLocation;
        // Example: a 300x400 target at (40, 600) gives left 40, top 600, right 340, bottom 1000.
        targetRect.top = location[1];
        targetRect.left = location[0];
        targetRect.bottom = location[1] + guideOverlayView.targetHeight;
        targetRect.right = location[0] + guideOverlayView.targetWidth;
        // A semi-transparent black mask.
        guideOverlayView.maskColor = Color.parseColor("#AA000000");

        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 14 and 10 are CENTER_HORIZONTAL and ALIGN_PARENT_TOP; -2 is WRAP_CONTENT.
        tipParams.addRule(14);
        tipParams.addRule(10);
        TextView tipView = new TextView(guideOverlayView.getContext());
        tipView.setId(View.generateViewId());
        tipView.setText(2131886706);
        tipView.setTextColor(-1);
        tipView.setTextSize(16.0F);
        float top = guideOverlayView.targetRect.top;
        // The tip sits 200 px above the target's top: top 600 gives topMargin 400. At 200 or less,
        // no margin is set and it stays at the overlay's top.
        if (top > 200.0F) {
            tipParams.topMargin = (int) top - 200;
        }
        tipView.setLayoutParams(tipParams);
        guideOverlayView.addView(tipView);

        RelativeLayout.LayoutParams animationParams = new RelativeLayout.LayoutParams(-2, -2);
        animationParams.width = AppUtils2.dp2px(150.0F);
        animationParams.height = AppUtils2.dp2px(150.0F);
        // Integer division on the height: top 600 and height 400 give 600 + 133 = 733. Rule 11
        // aligns it right with a 60 px margin.
        animationParams.topMargin = (int) (guideOverlayView.targetRect.top + guideOverlayView.targetHeight / 3);
        animationParams.rightMargin = 60;
        animationParams.addRule(11);
        LottieAnimationView animationView = new LottieAnimationView(guideOverlayView.getContext());
        // A repeat count of -1 loops the animation indefinitely.
        animationView.setRepeatCount(-1);
        animationView.setImageAssetsFolder("guide_long_click_images");
        animationView.setAnimation("guide_long_click.json");
        animationView.playAnimation();
        animationView.setLayoutParams(animationParams);
        guideOverlayView.addView(animationView);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
        buttonParams.height = AppUtils2.dp2px(43.0F);
        buttonParams.width = AppUtils2.dp2px(205.0F);
        float rectTop = guideOverlayView.targetRect.top;
        int targetHeight = guideOverlayView.targetHeight;
        // The button sits half a target height below the target: top 600 and height 400 give 600 +
        // 400 + 200 = 1200.
        buttonParams.topMargin = (int) (rectTop + targetHeight + targetHeight / 2);
        buttonParams.addRule(14);
        TextView okButton = new TextView(guideOverlayView.getContext());
        okButton.setText("OK");
        okButton.setTextColor(-1);
        okButton.setTextSize(20.0F);
        // Gravity 17 is CENTER, so the label is centred in the 205x43 dp button.
        okButton.setGravity(17);
        okButton.setBackgroundResource(2131231360);
        okButton.setLayoutParams(buttonParams);
        okButton.setOnClickListener(new GuideDismissListener(guideOverlayView));
        guideOverlayView.addView(okButton);

        (guideOverlayView.maskPaint = new Paint()).setAntiAlias(true);
        guideOverlayView.maskPaint.setColor(guideOverlayView.maskColor);
        (guideOverlayView.highlightPaint = new Paint()).setColor(-65536);
        guideOverlayView.showing = true;
        guideOverlayView.invalidate();
        guideOverlayView.setOnRectLongClickListener(new GuideOverlayView.OnRectLongClickListener() {});
    }
}
