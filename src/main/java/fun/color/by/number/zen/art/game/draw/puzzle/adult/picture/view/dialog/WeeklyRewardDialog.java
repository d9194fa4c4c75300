package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.base.lib.api.bean.WeeklyPrize;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Weekly reward dialog, shown under the tag "WeeklyRewardDialog": the diamonds, the receive
 * button and, when a rewarded ad is loaded, the watch-ad button. A claimed prize shows its amount.
 */
public class WeeklyRewardDialog extends DialogFragment {
    public boolean rewardAdLoaded;
    public TextView tvDiamond;
    public TextView tvReceiveAward;
    public TextView tvWatchAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_weekly_reward, container, false);
        tvDiamond = view.findViewById(R.id.weekly_diamond);
        tvReceiveAward = view.findViewById(R.id.weekly_receive);
        tvWatchAd = view.findViewById(R.id.weekly_watch_ad);
        // The receive button only closes the dialog. dismissAllowingStateLoss lets it close even
        // after the host activity has saved its state.
        tvReceiveAward.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    public void claimPrize(WeeklyPrize prize) {
        // The views exist only after onCreateView. A call made before then does nothing, and the
        // amount is not kept to show later.
        if (tvDiamond != null) {
            tvDiamond.setText(String.valueOf(prize.reward));
        }
    }
}
