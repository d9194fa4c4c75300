package app.achievement;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import c.h.a.m.t.r_2;
import c.h.a.q.g;
import c.h.a.q.l.k_2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;

/**
 * Image load listener for the dialog. Success sets canShare; failure leaves it as it was.
 */
public class AchievementDialogListener implements g {
    public final AchievementDialogActivity activity;

    public AchievementDialogListener(AchievementDialogActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean h(Object resource, Object model, k_2 target, c.h.a.m.a dataSource, boolean isFirstResource) {
        Drawable drawable  = (Drawable) resource;
        activity.canShare=true;
        // Both callbacks return false, so neither one consumes the load result.
        return false;
    }

    @Override
    public boolean f(@Nullable r_2 e, Object model, k_2 target, boolean isFirstResource) {
        return false;
    }
}
