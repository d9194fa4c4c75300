/*
 * Binds a finished-picture screen's views to fields of FinishColorPaintActivity and routes clicks
 * on eleven of them to its single onClick method. The constructor looks up each id under the given
 * root view and writes the typed result into the activity's field. For clickable views it also
 * keeps the plain View here, so that unbind can later remove its listener. unbind must run at most
 * once, after construction: it clears the activity fields, detaches every listener and drops the
 * views this binding holds, and a second call throws.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.manager.GifView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

public class FinishColorPaintActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that is how a repeated
     * unbind call is detected.
     */
    public FinishColorPaintActivity target;
    /**
     * Each of these View fields holds a clickable view only so unbind can take its listener off
     * again; the activity field for the same id, where one exists, holds the typed reference
     * instead.
     */
    public View rlWaterView;
    public View ivVideoSwitchView;
    public View llShareView;
    public View llDownloadView;
    public View imgContinueView;
    public View llResetView;
    public View llSaveVideoView;
    public View ivCloseView;
    public View rlGift2View;
    public View rlGift4View;
    public View clickView;

    /**
     * Every lookup is required. If an id is missing from the inflated layout, Butter Knife's Utils
     * throws an IllegalStateException whose message contains the quoted description, and if the
     * view has a different class the cast step throws as well. A layout change that drops or
     * retypes one of these views therefore fails here at bind time rather than later.
     */
    @UiThread
    public FinishColorPaintActivity_ViewBinding(FinishColorPaintActivity finishColorPaintActivity, View view) {
        this.target = finishColorPaintActivity;
        finishColorPaintActivity.ivFinished = Utils.findRequiredViewAsType(view, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
        // Clickable views are found untyped first and then cast, so the same object can be stored
        // both as the typed activity field and as the View used for listener removal; the
        // description names the field and the method, so a failure points at both.
        View findRequiredView = Utils.findRequiredView(view, R.id.rl_water, "field 'rlWater' and method 'onClick'");
        finishColorPaintActivity.rlWater = Utils.castView(findRequiredView, R.id.rl_water, "field 'rlWater'", RelativeLayout.class);
        this.rlWaterView = findRequiredView;
        // Each listener forwards to the same onClick, so the activity must tell the views apart by
        // id. DebouncingOnClickListener drops a click that arrives before the main thread has
        // handled a previous click on any view bound this way, which keeps a double tap from
        // running two actions.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_video_switch, "field 'ivVideoSwitch' and method 'onClick'");
        finishColorPaintActivity.ivVideoSwitch = Utils.castView(findRequiredView2, R.id.iv_video_switch, "field 'ivVideoSwitch'", ImageView.class);
        this.ivVideoSwitchView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        // This id is written as a raw number rather than an R constant; the lookup behaves the
        // same way and still throws if the layout lacks it.
        finishColorPaintActivity.finishedGroup = Utils.findRequiredViewAsType(view, 2131362163, "field 'finishedGroup'", RelativeLayout.class);
        // The finished picture is shown in a ColoringFinishView under the newPaintView id, the
        // same id and type that the progress screen binds.
        finishColorPaintActivity.coloringFinishView = Utils.findRequiredViewAsType(view, R.id.newPaintView, "field 'coloringFinishView'", ColoringFinishView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_share, "field 'llShare' and method 'onClick'");
        finishColorPaintActivity.llShare = Utils.castView(findRequiredView3, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        this.llShareView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_download, "field 'llDownload' and method 'onClick'");
        finishColorPaintActivity.llDownload = Utils.castView(findRequiredView4, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        this.llDownloadView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        // The cast type here is TextView, so the layout element with this id must be a TextView or
        // a subclass of it, or castView throws.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.imgContinue, "field 'imgContinue' and method 'onClick'");
        finishColorPaintActivity.imgContinue = Utils.castView(findRequiredView5, R.id.imgContinue, "field 'imgContinue'", TextView.class);
        this.imgContinueView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_reset, "field 'llReset' and method 'onClick'");
        finishColorPaintActivity.llReset = Utils.castView(findRequiredView6, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
        this.llResetView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        // Views that are only displayed, not clicked, go straight into activity fields with
        // findRequiredViewAsType and need no copy here, since unbind only has to null the activity
        // field.
        finishColorPaintActivity.progressSaveVideo = Utils.findRequiredViewAsType(view, R.id.progress_save_video, "field 'progressSaveVideo'", LoadVideoProgressView.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.ll_save_video, "field 'llSaveVideo' and method 'onClick'");
        finishColorPaintActivity.llSaveVideo = Utils.castView(findRequiredView7, R.id.ll_save_video, "field 'llSaveVideo'", LinearLayout.class);
        this.llSaveVideoView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        finishColorPaintActivity.tvTimerRank = Utils.findRequiredViewAsType(view, R.id.tv_timer_rank, "field 'tvTimerRank'", TextView.class);
        finishColorPaintActivity.tvRank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
        finishColorPaintActivity.tvRankDescEnd = Utils.findRequiredViewAsType(view, R.id.tv_rank_desc_end, "field 'tvRankDescEnd'", TextView.class);
        finishColorPaintActivity.llTimerRank = Utils.findRequiredViewAsType(view, R.id.ll_timer_rank, "field 'llTimerRank'", LinearLayout.class);
        finishColorPaintActivity.gifViewSave = Utils.findRequiredViewAsType(view, R.id.gif_view_save, "field 'gifViewSave'", GifView.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        finishColorPaintActivity.ivClose = Utils.castView(findRequiredView8, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        // These two are looked up without a type, so the activity fields receive plain View
        // references and no cast is checked.
        finishColorPaintActivity.fragmentMorePic = Utils.findRequiredView(view, R.id.fragment_more_pic, "field 'fragmentMorePic'");
        finishColorPaintActivity.lineBottom = Utils.findRequiredView(view, R.id.line_bottom, "field 'lineBottom'");
        finishColorPaintActivity.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        finishColorPaintActivity.llBtnTab = Utils.findRequiredViewAsType(view, R.id.ll_btn_tab, "field 'llBtnTab'", LinearLayout.class);
        finishColorPaintActivity.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        finishColorPaintActivity.llAnimLayout = Utils.findRequiredViewAsType(view, R.id.ll_anim_layout, "field 'llAnimLayout'", LinearLayout.class);
        finishColorPaintActivity.ivAnimDesc = Utils.findRequiredViewAsType(view, R.id.iv_anim_desc, "field 'ivAnimDesc'", ImageView.class);
        finishColorPaintActivity.llTopDialog = Utils.findRequiredViewAsType(view, R.id.ll_top_dialog, "field 'llTopDialog'", LinearLayout.class);
        finishColorPaintActivity.pgbRegion = Utils.findRequiredViewAsType(view, R.id.pgb_region, "field 'pgbRegion'", ProgressBar.class);
        finishColorPaintActivity.tvPb = Utils.findRequiredViewAsType(view, R.id.tv_pb, "field 'tvPb'", TextView.class);
        // rlGift2 and rlGift4 are click targets, while the light and gift images bound next to
        // each are display-only.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.rl_gift_2, "field 'rlGift2' and method 'onClick'");
        finishColorPaintActivity.rlGift2 = Utils.castView(findRequiredView9, R.id.rl_gift_2, "field 'rlGift2'", RelativeLayout.class);
        this.rlGift2View = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        finishColorPaintActivity.ivLight2 = Utils.findRequiredViewAsType(view, R.id.iv_light_2, "field 'ivLight2'", ImageView.class);
        finishColorPaintActivity.ivGift2 = Utils.findRequiredViewAsType(view, R.id.iv_gift_2, "field 'ivGift2'", ImageView.class);
        View findRequiredView10 = Utils.findRequiredView(view, R.id.rl_gift_4, "field 'rlGift4' and method 'onClick'");
        finishColorPaintActivity.rlGift4 = Utils.castView(findRequiredView10, R.id.rl_gift_4, "field 'rlGift4'", RelativeLayout.class);
        this.rlGift4View = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
        finishColorPaintActivity.ivLight4 = Utils.findRequiredViewAsType(view, R.id.iv_light_4, "field 'ivLight4'", ImageView.class);
        finishColorPaintActivity.ivGift4 = Utils.findRequiredViewAsType(view, R.id.iv_gift_4, "field 'ivGift4'", ImageView.class);
        finishColorPaintActivity.tvColorProgressDesc = Utils.findRequiredViewAsType(view, R.id.tv_color_progress_desc, "field 'tvColorProgressDesc'", TextView.class);
        // This view is bound only for its click and the activity gets no field for it, so
        // clickView is the one reference to it, and unbind needs it to remove the listener.
        View findRequiredView11 = Utils.findRequiredView(view, 2131362250, "method 'onClick'");
        this.clickView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                finishColorPaintActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishColorPaintActivity finishColorPaintActivity = this.target;
        if (finishColorPaintActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest means a later unbind call hits the check above and
        // throws, instead of dereferencing View fields that are null by then.
        this.target = null;
        // Nulling the activity fields releases its references to the view tree; any activity code
        // that reads these fields after unbinding gets null.
        finishColorPaintActivity.ivFinished = null;
        finishColorPaintActivity.rlWater = null;
        finishColorPaintActivity.ivVideoSwitch = null;
        finishColorPaintActivity.finishedGroup = null;
        finishColorPaintActivity.coloringFinishView = null;
        finishColorPaintActivity.llShare = null;
        finishColorPaintActivity.llDownload = null;
        finishColorPaintActivity.imgContinue = null;
        finishColorPaintActivity.llReset = null;
        finishColorPaintActivity.progressSaveVideo = null;
        finishColorPaintActivity.llSaveVideo = null;
        finishColorPaintActivity.tvTimerRank = null;
        finishColorPaintActivity.tvRank = null;
        finishColorPaintActivity.tvRankDescEnd = null;
        finishColorPaintActivity.llTimerRank = null;
        finishColorPaintActivity.gifViewSave = null;
        finishColorPaintActivity.ivClose = null;
        finishColorPaintActivity.fragmentMorePic = null;
        finishColorPaintActivity.lineBottom = null;
        finishColorPaintActivity.llContent = null;
        finishColorPaintActivity.llBtnTab = null;
        finishColorPaintActivity.animationView = null;
        finishColorPaintActivity.llAnimLayout = null;
        finishColorPaintActivity.ivAnimDesc = null;
        finishColorPaintActivity.llTopDialog = null;
        finishColorPaintActivity.pgbRegion = null;
        finishColorPaintActivity.tvPb = null;
        finishColorPaintActivity.rlGift2 = null;
        finishColorPaintActivity.ivLight2 = null;
        finishColorPaintActivity.ivGift2 = null;
        finishColorPaintActivity.rlGift4 = null;
        finishColorPaintActivity.ivLight4 = null;
        finishColorPaintActivity.ivGift4 = null;
        finishColorPaintActivity.tvColorProgressDesc = null;
        // Each listener is an anonymous class holding the activity, so it is removed from the view
        // before the reference here is dropped; these fields need no null check because the
        // constructor set every one of them or threw.
        this.rlWaterView.setOnClickListener(null);
        this.rlWaterView = null;
        this.ivVideoSwitchView.setOnClickListener(null);
        this.ivVideoSwitchView = null;
        this.llShareView.setOnClickListener(null);
        this.llShareView = null;
        this.llDownloadView.setOnClickListener(null);
        this.llDownloadView = null;
        this.imgContinueView.setOnClickListener(null);
        this.imgContinueView = null;
        this.llResetView.setOnClickListener(null);
        this.llResetView = null;
        this.llSaveVideoView.setOnClickListener(null);
        this.llSaveVideoView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.rlGift2View.setOnClickListener(null);
        this.rlGift2View = null;
        this.rlGift4View.setOnClickListener(null);
        this.rlGift4View = null;
        // After this the binding holds no view and no activity, and any further call only reaches
        // the IllegalStateException path.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
