/*
 * Binds a DailyTaskActivity to its inflated layout by looking up each view in the source View by
 * integer id and assigning it to the matching activity field. Four progress groups (paint, tips,
 * diamond, all tasks) each get a RectCircleProgressBar, a text view and usually a finished icon,
 * plus a reward button. The four reward buttons and two further views all forward clicks to the
 * single target.onClick. The constructor must run on the UI thread after the layout exists, and
 * unbind clears every field and listener exactly once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

public class DailyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; a null value marks the binding as
     * already cleared.
     */
    public DailyTaskActivity target;
    /**
     * The click views are kept here so unbind can detach their listeners after the activity's own
     * fields are nulled.
     */
    public View viewGetPaintReward;
    public View viewGetTipsReward;
    public View viewGetDiamondReward;
    public View viewGetAllReward;
    // Views bound only for their click handler, without a field in the activity
    public View clickOnlyView;
    public View secondClickOnlyView;

    /**
     * Each lookup fails with an exception if the id is absent from source, so a layout missing any
     * of these views stops binding at the first gap, leaving earlier fields already assigned.
     */
    @UiThread
    public DailyTaskActivity_ViewBinding(final DailyTaskActivity target, View source) {
        this.target = target;
        target.progressPaint = Utils.findRequiredViewAsType(source, 2131362694, "field 'progressPaint'", RectCircleProgressBar.class);
        target.tvProgressPaint = Utils.findRequiredViewAsType(source, 2131362982, "field 'tvProgressPaint'", TextView.class);
        target.ivPaintFinished = Utils.findRequiredViewAsType(source, 2131362295, "field 'ivPaintFinished'", ImageView.class);
        // The view is fetched untyped first so the same reference can be cast into the activity's
        // TextView field and also stored here for detaching the listener later.
        View clickView = Utils.findRequiredView(source, 2131362940, "field 'tvGetPaintReward' and method 'onClick'");
        target.tvGetPaintReward = Utils.castView(clickView, 2131362940, "field 'tvGetPaintReward'", TextView.class);
        this.viewGetPaintReward = clickView;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so quick repeated taps call onClick only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler passes the clicked View itself, so the activity's single onClick
                // has to tell the buttons apart by the view's id.
                target.onClick(v);
            }
        });
        // The tips group repeats the paint pattern: progress bar, progress text, finished icon,
        // then a reward button wired to onClick.
        target.progressTips = Utils.findRequiredViewAsType(source, 2131362697, "field 'progressTips'", RectCircleProgressBar.class);
        target.tvProgressTips = Utils.findRequiredViewAsType(source, 2131362983, "field 'tvProgressTips'", TextView.class);
        target.ivTipsFinished = Utils.findRequiredViewAsType(source, 2131362325, "field 'ivTipsFinished'", ImageView.class);
        clickView = Utils.findRequiredView(source, 2131362943, "field 'tvGetTipsReward' and method 'onClick'");
        target.tvGetTipsReward = Utils.castView(clickView, 2131362943, "field 'tvGetTipsReward'", TextView.class);
        this.viewGetTipsReward = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The diamond group follows the same four-step pattern with its own ids.
        target.progressDiamond = Utils.findRequiredViewAsType(source, 2131362691, "field 'progressDiamond'", RectCircleProgressBar.class);
        target.tvProgressDiamond = Utils.findRequiredViewAsType(source, 2131362981, "field 'tvProgressDiamond'", TextView.class);
        target.ivDiamondFinished = Utils.findRequiredViewAsType(source, 2131362267, "field 'ivDiamondFinished'", ImageView.class);
        clickView = Utils.findRequiredView(source, 2131362937, "field 'tvGetDiamondReward' and method 'onClick'");
        target.tvGetDiamondReward = Utils.castView(clickView, 2131362937, "field 'tvGetDiamondReward'", TextView.class);
        this.viewGetDiamondReward = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The all-task group has no separate progress text field; its finished icon is bound after
        // the button rather than before it.
        target.progressAllTask = Utils.findRequiredViewAsType(source, 2131362687, "field 'progressAllTask'", RectCircleProgressBar.class);
        target.tvAllTask = Utils.findRequiredViewAsType(source, 2131362908, "field 'tvAllTask'", TextView.class);
        clickView = Utils.findRequiredView(source, 2131362936, "field 'tvGetAllReward' and method 'onClick'");
        target.tvGetAllReward = Utils.castView(clickView, 2131362936, "field 'tvGetAllReward'", TextView.class);
        this.viewGetAllReward = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here the views are display-only fields with no listeners: reward titles,
        // descriptions, numbers and the animation container and icons.
        target.ivAllFinished = Utils.findRequiredViewAsType(source, 2131362246, "field 'ivAllFinished'", ImageView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, 2131362946, "field 'tvGold'", TextView.class);
        target.tvPaintRewardDesc = Utils.findRequiredViewAsType(source, 2131362970, "field 'tvPaintRewardDesc'", TextView.class);
        target.tvTipsRewardDesc = Utils.findRequiredViewAsType(source, 2131363013, "field 'tvTipsRewardDesc'", TextView.class);
        target.tvDiamondRewardDesc = Utils.findRequiredViewAsType(source, 2131362928, "field 'tvDiamondRewardDesc'", TextView.class);
        target.tvPaintRewardTitle = Utils.findRequiredViewAsType(source, 2131362972, "field 'tvPaintRewardTitle'", TextView.class);
        target.tvTipsRewardTitle = Utils.findRequiredViewAsType(source, 2131363015, "field 'tvTipsRewardTitle'", TextView.class);
        target.tvDiamondRewardTitle = Utils.findRequiredViewAsType(source, 2131362930, "field 'tvDiamondRewardTitle'", TextView.class);
        target.llAnimView = Utils.findRequiredViewAsType(source, 2131362362, "field 'llAnimView'", LinearLayout.class);
        target.ivDiamondsAnim = Utils.findRequiredViewAsType(source, 2131362269, "field 'ivDiamondsAnim'", ImageView.class);
        target.ivTipsAnim = Utils.findRequiredViewAsType(source, 2131362324, "field 'ivTipsAnim'", ImageView.class);
        target.tvPaintRewardNumber = Utils.findRequiredViewAsType(source, 2131362971, "field 'tvPaintRewardNumber'", TextView.class);
        target.tvTipsRewardNumber = Utils.findRequiredViewAsType(source, 2131363014, "field 'tvTipsRewardNumber'", TextView.class);
        target.tvDiamondRewardNumber = Utils.findRequiredViewAsType(source, 2131362929, "field 'tvDiamondRewardNumber'", TextView.class);
        (this.clickOnlyView = Utils.findRequiredView(source, 2131362250, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The two click-only views have no activity field; their only reference is kept in
                // this binding so unbind can remove the listener.
                target.onClick(v);
            }
        });
        (this.secondClickOnlyView = Utils.findRequiredView(source, 2131363038, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Callers must call this once when the activity's views are being torn down; a second call
     * throws rather than silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is read before the field is nulled so the activity's fields can still be
        // cleared through it.
        DailyTaskActivity target = this.target;
        if (target != null) {
            // Clearing the binding's reference first means any later unbind call sees null and
            // reaches the exception branch.
            this.target = null;
            target.progressPaint = null;
            target.tvProgressPaint = null;
            target.ivPaintFinished = null;
            target.tvGetPaintReward = null;
            target.progressTips = null;
            target.tvProgressTips = null;
            target.ivTipsFinished = null;
            target.tvGetTipsReward = null;
            target.progressDiamond = null;
            target.tvProgressDiamond = null;
            target.ivDiamondFinished = null;
            target.tvGetDiamondReward = null;
            target.progressAllTask = null;
            target.tvAllTask = null;
            target.tvGetAllReward = null;
            target.ivAllFinished = null;
            target.tvGold = null;
            target.tvPaintRewardDesc = null;
            target.tvTipsRewardDesc = null;
            target.tvDiamondRewardDesc = null;
            target.tvPaintRewardTitle = null;
            target.tvTipsRewardTitle = null;
            target.tvDiamondRewardTitle = null;
            target.llAnimView = null;
            target.ivDiamondsAnim = null;
            target.ivTipsAnim = null;
            target.tvPaintRewardNumber = null;
            target.tvTipsRewardNumber = null;
            target.tvDiamondRewardNumber = null;
            // Removing each listener drops the anonymous DebouncingOnClickListener instances,
            // which capture the activity, so the views no longer hold a path back to it.
            this.viewGetPaintReward.setOnClickListener(null);
            this.viewGetPaintReward = null;
            this.viewGetTipsReward.setOnClickListener(null);
            this.viewGetTipsReward = null;
            this.viewGetDiamondReward.setOnClickListener(null);
            this.viewGetDiamondReward = null;
            this.viewGetAllReward.setOnClickListener(null);
            this.viewGetAllReward = null;
            this.clickOnlyView.setOnClickListener(null);
            this.clickOnlyView = null;
            this.secondClickOnlyView.setOnClickListener(null);
            this.secondClickOnlyView = null;
        } else {
            // Reached when unbind is called after a previous unbind, since the first call left
            // target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
