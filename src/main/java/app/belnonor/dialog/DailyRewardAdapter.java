/*
 * List adapter for the weekly daily-reward grid: each WeeklyPrize is drawn into a DailyItemView by
 * building a fresh layout, picking an icon from type and resType and a title from day. The
 * constructor reads the stored sign-in count and today's sign-in flag once, and convert uses them
 * to mark which positions are already received. The item at selectedPosition gets highlighted
 * backgrounds and an endless pulsing icon animation.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import com.base.lib.api.bean.WeeklyPrize;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward.NewRewardFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.DailyItemView;

import java.util.List;

public class DailyRewardAdapter extends BaseQuickAdapter {
    public int selectedPosition;
    public final boolean todaySigned;
    /**
     * Read from the "sign_daily" preference, -1 when absent; only its remainder modulo 7 is used,
     * as the number of positions already claimed this week.
     */
    public int signedDays;

    public DailyRewardAdapter(List<WeeklyPrize> prizes, int selectedPosition) {
        super(2131558594, prizes);
        this.selectedPosition = selectedPosition;
        signedDays = SpUtil.getInstance().getInt("sign_daily", -1);
        SpUtil instance = SpUtil.getInstance();
        StringBuilder builder = StringHelper.newBuilderWithString("is_daily_sign");
        // Date-keyed flag built from the "is_daily_sign" prefix and NewRewardFragment.dateFormat,
        // defaulting to false; it matters only when the week count modulo 7 is 0.
        todaySigned = StringHelper.getBooleanByDate(NewRewardFragment.dateFormat, builder, instance, false);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        WeeklyPrize prize = (WeeklyPrize) item;
        DailyItemView view = helper.getView(R.id.daily_item_view);
        boolean isSelected = selectedPosition == helper.getAdapterPosition();

        int reward = prize.reward;
        int day = prize.day;
        // the seventh day uses its own item layout
        View itemView;
        // Views are recycled, so an animation left from an earlier binding is cancelled and
        // dropped, and old children removed, before the new layout goes in; otherwise pulses and
        // layouts would stack up.
        if (view.animatorSet != null) {
            view.animatorSet.cancel();
            view.animatorSet = null;
        }
        view.removeAllViews();
        if (day == 7) {
            itemView = LayoutInflater.from(view.context).inflate(2131558791, null);
        } else {
            itemView = LayoutInflater.from(view.context).inflate(2131558792, null);
        }
        view.container = (ViewGroup) itemView.findViewById(2131363045);
        view.titleView = (TextView) itemView.findViewById(R.id.title);
        view.iconView = (ImageView) itemView.findViewById(2131362268);
        view.countView = (TextView) itemView.findViewById(2131362927);
        view.checkView = (ImageView) itemView.findViewById(2131362299);
        view.countView.setText("+" + reward);
        if (isSelected) {
            view.titleView.setBackgroundResource(2131230962);
            view.container.setBackgroundResource(2131230963);
            ImageView icon = view.iconView;
            // Keyframes are spread evenly over the 1500 ms duration, so the icon shrinks from 1.1
            // to 1.0 and grows back twice per cycle; a repeat count of -1 keeps it going until a
            // later convert cancels it.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX",
                    1.1f, 1.0f, 1.0f, 1.1f, 1.1f, 1.0f, 1.0f, 1.1f);
            scaleX.setRepeatCount(-1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY",
                    1.1f, 1.0f, 1.0f, 1.1f, 1.1f, 1.0f, 1.0f, 1.1f);
            scaleY.setRepeatCount(-1);
            (view.animatorSet = new AnimatorSet()).play(scaleX).with(scaleY);
            view.animatorSet.setDuration(1500L);
            view.animatorSet.start();
        }
        int type = prize.type;
        // Type 2 with a resType outside 1 to 3, or any other type, leaves the layout's own icon;
        // type 1 falls back to its resType 1 image.
        if (type == 2) {
            int resType = prize.resType;
            if (resType == 1) {
                view.iconView.setImageResource(2131689809);
            } else if (resType == 2) {
                view.iconView.setImageResource(2131689810);
            } else if (resType == 3) {
                view.iconView.setImageResource(2131689811);
            }
        } else if (type == 1) {
            int resType = prize.resType;
            if (resType == 1) {
                view.iconView.setImageResource(2131689559);
            } else if (resType == 2) {
                view.iconView.setImageResource(2131689561);
            } else if (resType == 3) {
                view.iconView.setImageResource(2131689562);
            } else if (resType == 4) {
                view.iconView.setImageResource(2131689563);
            } else {
                view.iconView.setImageResource(2131689559);
            }
        }
        // Days outside 1 to 7 keep the title text from the layout.
        switch (day) {
            case 1:
                view.titleView.setText(2131886291);
                break;
            case 2:
                view.titleView.setText(2131886292);
                break;
            case 3:
                view.titleView.setText(2131886293);
                break;
            case 4:
                view.titleView.setText(2131886294);
                break;
            case 5:
                view.titleView.setText(2131886295);
                break;
            case 6:
                view.titleView.setText(2131886296);
                break;
            case 7:
                view.titleView.setText(2131886297);
                break;
        }
        view.addView(itemView);


        AppLog.d("DailyItemAdapter", helper.getAdapterPosition() + "-" + signedDays % 7);
        // && binds tighter than ||, so this reads (todaySigned && count%7 == 0) || position <
        // count%7. With signedDays 3, positions 0 to 2 are marked; with 7 and today signed, the
        // remainder is 0 and all seven are marked; with the default -1, Java's remainder is -1 and
        // nothing is marked.
        if (todaySigned && signedDays % 7 == 0 || helper.getAdapterPosition() < signedDays % 7) {
            view.setReceived(true);
        }

    }
}
