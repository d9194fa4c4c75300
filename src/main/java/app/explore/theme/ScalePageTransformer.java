package app.explore.theme;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Scale is 1.0 at the centre and 0.85 one page away; position 0.5 gives 0.925. Left of -1
        // it keeps shrinking, so -2 gives 0.70.
        if (position <= 1) { // (-Infinity,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = (1 - Math.abs(position)) * 0.14999998f + 0.85f;
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(2 * scaleFactor);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
        }
    }
}
