/*
 * Ties the paint screen's colour list to an animation and, on a finished paint, leaves the screen.
 * With animateOut false, the list is hidden at the start. At the end, an old-format bitmap view's
 * picture is refreshed and cached, a finish screen chosen by category is started, and the activity
 * finishes with a custom transition. With animateOut true, the end shows the list again, clears
 * its selection and scrolls it to position 0.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.safedk.android.utils.Logger;

import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

public class PaintExitAnimListener implements Animation.AnimationListener {

    public final VectorPaintActivity activity;
    /**
     * Chooses between the two onAnimationEnd branches; onAnimationStart acts only when it is
     * false.
     */
    public final boolean animateOut;

    public PaintExitAnimListener(VectorPaintActivity activity, boolean animateOut) {
        this.activity = activity;
        this.animateOut = animateOut;
    }

    @Override
    public void onAnimationRepeat(Animation Animation) {
    }

    @Override
    public void onAnimationEnd(Animation Animation) {
        if (!animateOut) {

            // New-format bitmaps skip the refresh and caching and go straight to the category
            // launch.
            if (activity.imageInfo.isNewBitmap()) {
                //no op
            } else {
                // The picture is refreshed before getDrawable, so the drawable cached under the
                // image id is taken after the refresh.
                activity.bitmapPaintView.refreshPicture();
                String id = activity.imageInfo.id;
                Drawable drawable = activity.bitmapPaintView.getDrawable();
                ImageDrawableLoader.drawableCache.put(id, drawable);
            }

            // Story is checked first, so an image that is both story and wallpaper goes to
            // SectionShareActivity.
            if (activity.imageInfo.isStoryCategory()) {
                Intent intent = new Intent(activity, SectionShareActivity.class);
                intent.putExtra("imageInfo", activity.imageInfo);
                intent.putExtra("isPaintView", true);
                startActivitySafely(activity, intent);
            }else if (activity.imageInfo.isWallpaperCategory()) {
                WallpaperFinishActivity.launch(activity, activity.imageInfo, true, activity.source);
            } else {
                // Only this default path passes regionCount, and it uses the extra key "imageData"
                // where the story path uses "imageInfo".
                Intent intent = new Intent(activity, FinishColorPaintActivity.class);
                intent.putExtra("imageData", activity.imageInfo);
                intent.putExtra("isPaintView", true);
                intent.putExtra("source", activity.source);
                intent.putExtra("regionCount", activity.regionCount);
                startActivitySafely(activity, intent);
            }
            // The activity finishes after starting the next screen, and the transition override
            // follows finish so it applies to this exit.
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_000e, R.anim.anim_000f);
        } else {
            activity.colorListView.setVisibility(View.VISIBLE);
            // Passing null clears the selected colour before the list scrolls back to its first
            // item.
            activity.colorAdapter.setSelectedItem(null, true);

            VectorPaintActivity.smoothToPosition(activity, activity.colorListView, 0);
        }
    }

    @Override
    public void onAnimationStart(Animation Animation) {
        if (!animateOut) {
            activity.colorListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logs a line on every call, then returns without starting anything if the intent is null. It
     * is static, so it needs no listener instance.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
