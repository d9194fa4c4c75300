/*
 * Full-screen dialog showing two reward amounts with a pulsing panel and a claim-all button. The
 * constructor hides the frame of any amount that is zero or negative and starts the pulse.
 * Claiming credits both amounts, stores that today's all-task reward was taken, posts several
 * EventBus events and dismisses. Closing cancels without crediting, and detaching from the window
 * stops the pulse.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event.AllTaskFinishEvent;
import app.event.GoldChangedEvent;
import app.event.PanRewardClaimedEvent;
import app.event.RewardEvent2;
import app.helper.text.StringHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;

import app.util.AppUtils2;

import com.base.lib.utils.SpUtil;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DailyRewardDialog extends Dialog implements View.OnClickListener {
  /**
   * Credited to the diamond balance on claim and shown in tv_diamond.
   */
  public final int primaryReward;
  /**
   * Passed to AppUtils2.addTips on claim and shown in tv_diamond2.
   */
  public final int secondaryReward;
  public Context context;
  public AnimatorSet pulseAnimator;

  public DailyRewardDialog(@NonNull Context context, int primaryReward, int secondaryReward) {
    super(context, 2131952215);
    this.primaryReward = primaryReward;
    this.secondaryReward = secondaryReward;
    this.context = context;
    View view = LayoutInflater.from(context).inflate(2131558597, null);
    setContentView(view);
    Window window = getWindow();
    WindowManager.LayoutParams windowlp = window.getAttributes();
    windowlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    windowlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    windowlp.gravity = Gravity.TOP;
    window.setAttributes(windowlp);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    RelativeLayout pan = (RelativeLayout) view.findViewById(R.id.rl_pan);
    pan.setOnClickListener(this);

    View fl_rewardAll = view.findViewById(R.id.fl_rewardAll);
    fl_rewardAll.setOnClickListener(this);

    view.findViewById(R.id.iv_close).setOnClickListener(this);

    TextView tv_diamond = (TextView) view.findViewById(R.id.tv_diamond);
    TextView tv_diamond2 = (TextView) view.findViewById(R.id.tv_diamond2);

    // Hiding changes only visibility; the text is still set and the claim still passes the value
    // on unchanged.
    if (secondaryReward <= 0) {
      View fl_diamond2 = (View) view.findViewById(R.id.fl_diamond2);
      fl_diamond2.setVisibility(View.GONE);
    }
    if (primaryReward <= 0) {
      View fl_diamond1 = (View) view.findViewById(R.id.fl_diamond1);
      fl_diamond1.setVisibility(View.GONE);
    }

    tv_diamond.setText(primaryReward + "");
    tv_diamond2.setText(secondaryReward + "");
    pulseAnimator = AppUtils2.startScaleAnimation(pan, 1.05f, 1500);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_close) {
      // Uses cancel() rather than dismiss(), so any cancel listener set by the caller also runs.
      cancel();
    } else if (id == R.id.rl_pan) {

      if (context instanceof BottomTabActivity) {
        BottomTabActivity activity = (BottomTabActivity) context;
      }
      // Tapping the panel closes the dialog without crediting anything.
      dismiss();
    } else if (id == R.id.fl_rewardAll) {

      AnalyticsTracker.getInstance().logEvent("task_all_get_reward");

      GoldManager.updateDiamondBalance(primaryReward);
      AppUtils2.addTips(secondaryReward);

      // Posted only after both amounts have been credited.
      EventBus.getDefault().post(new PanRewardClaimedEvent());

      // The key appends today's date formatted as yyyyMMdd.
      SpUtil.getInstance()
          .putBoolean(
              StringHelper.newBuilderWithString("daily_all_task_rewarded").append(
                  new SimpleDateFormat("yyyyMMdd").format(new Date())).toString(), true);

      // These go out after the dated flag is stored, so a handler run on the posting thread can
      // already read it.
      EventBus.getDefault().post(new GoldChangedEvent());
      EventBus.getDefault().post(new RewardEvent2());
      EventBus.getDefault().post(new AllTaskFinishEvent());

      dismiss();
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the pulse so it does not keep running on a view whose window is gone.
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
    }
  }
}
