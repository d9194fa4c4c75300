/*
 * Shows one daily item in a received or not-received state, switched by setReceived through views
 * that callers supply in the public fields. An animatorSet, also supplied from outside, is
 * cancelled when the view leaves the window so it stops driving this view.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * The view fields are never assigned in this class, so container, countView, titleView and
 * checkView must be set before setReceived, or it throws NullPointerException.
 */
public class DailyItemView extends LinearLayout {
    public TextView countView;
    public TextView titleView;
    public ImageView checkView;
    public ImageView iconView;
    public ViewGroup container;
    public Context context;
    public boolean received;
    public AnimatorSet animatorSet;

    public DailyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns whatever iconView holds, which is null until a caller assigns it.
     */
    public ImageView getIv_diamondIcon() {
        return iconView;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null means no animation was ever assigned, so there is nothing to cancel.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Only the received branch sets backgrounds on container and titleView; the other branch
     * changes only which of checkView and countView is visible, so the check and count are never
     * shown together.
     */
    public void setReceived(boolean received) {
        this.received = received;
        if (received) {
            container.setBackgroundResource(R.drawable.bg_shape_received_daily);
            titleView.setBackgroundResource(R.drawable.bg_received_daily);
            checkView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
        } else {
            checkView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
        }
    }
}
