/*
 * Fills VectorPaintActivity's view fields from the layout by id when constructed, and sets each
 * back to null on unbind so the views can be released. Every lookup is required: a missing view or
 * a wrong type throws during construction, so the layout must provide all 24. The ViewStub fields
 * hold the stubs themselves, not the views they inflate later.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applovin.mediation.ads.MaxAdView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;

public class VectorPaintActivity_ViewBinding implements Unbinder {
    public VectorPaintActivity target;

    @UiThread
    public VectorPaintActivity_ViewBinding(VectorPaintActivity target, View source) {
        // Kept so that unbind clears the same activity.
        this.target = target;

        target.paintProgressBar = Utils.findRequiredViewAsType(source, R.id.paintProgressBar, "field 'paintProgressBar'", ProgressBar.class);
        // pbLayout and rlDoubleTips are bound as plain View, so no type check is made for them.
        target.pbLayout = Utils.findRequiredView(source, R.id.pbLayout, "field 'pbLayout'");
        target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
        target.ivAdGift = Utils.findRequiredViewAsType(source, R.id.iv_paint_ad_gift, "field 'ivAdGift'", ImageView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
        target.ivQuickPaint = Utils.findRequiredViewAsType(source, R.id.ivQuickPaint, "field 'ivQuickPaint'", ImageView.class);
        target.progressGroup = Utils.findRequiredViewAsType(source, R.id.progressGroup, "field 'progressGroup'", RelativeLayout.class);
        target.viewStubDiyColorLayout = Utils.findRequiredViewAsType(source, R.id.viewStubDiyColorLayout, "field 'viewStubDiyColorLayout'", ViewStub.class);
        target.ivDiyFinish = Utils.findRequiredViewAsType(source, R.id.iv_paint_diy_finish, "field 'ivDiyFinish'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RelativeLayout.class);
        target.ivScaleReduction = Utils.findRequiredViewAsType(source, R.id.iv_paint_scale_reduction, "field 'ivScaleReduction'", ImageView.class);
        target.viewStubPaintAll = Utils.findRequiredViewAsType(source, R.id.viewStubPaintAll, "field 'viewStubPaintAll'", ViewStub.class);
        target.viewStubColorPaintView = Utils.findRequiredViewAsType(source, R.id.viewStubColorPaintView, "field 'viewStubColorPaintView'", ViewStub.class);
        target.viewStubBmpPaintView = Utils.findRequiredViewAsType(source, R.id.viewStubBmpPaintView, "field 'viewStubBmpPaintView'", ViewStub.class);
        target.viewStubNewPaintView = Utils.findRequiredViewAsType(source, R.id.viewStubNewPaintView, "field 'viewStubNewPaintView'", ViewStub.class);
        target.diamondAnimView = Utils.findRequiredViewAsType(source, R.id.diamondAnimView, "field 'diamondAnimView'", RelativeLayout.class);
        target.viewStubFindTipsDialog = Utils.findRequiredViewAsType(source, R.id.viewStubFindTipsDialog, "field 'viewStubFindTipsDialog'", ViewStub.class);
        target.viewStubVipLoading = Utils.findRequiredViewAsType(source, R.id.viewStubVipLoading, "field 'viewStubVipLoading'", ViewStub.class);
        target.viewStubPaintLoading = Utils.findRequiredViewAsType(source, R.id.viewStubPaintLoading, "field 'viewStubPaintLoading'", ViewStub.class);
        target.progressDoubleTips = Utils.findRequiredViewAsType(source, R.id.progressDoubleTips, "field 'progressDoubleTips'", LoadVideoProgressView.class);
        target.rlDoubleTips = Utils.findRequiredView(source, R.id.tv_rl_double_tips, "field 'rlDoubleTips'");
        // Binding only stores the banner view reference; no ad is loaded here.
        target.maxAdView = Utils.findRequiredViewAsType(source, R.id.maxAdView, "field 'maxAdView'", MaxAdView.class);
        target.bsAdView = Utils.findRequiredViewAsType(source, R.id.bs_ad_view, "field 'bsAdView'", ImageView.class);
        target.viewStubPaintGuide = Utils.findRequiredViewAsType(source, R.id.viewStubPaintGuide, "field 'viewStubPaintGuide'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        VectorPaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor; a field bound there but left out here would keep
        // its view after unbind.
        target.paintProgressBar = null;
        target.pbLayout = null;
        target.tvPb = null;
        target.ivAdGift = null;
        target.layoutRoot = null;
        target.ivQuickPaint = null;
        target.progressGroup = null;
        target.viewStubDiyColorLayout = null;
        target.ivDiyFinish = null;
        target.rlTips = null;
        target.ivScaleReduction = null;
        target.viewStubPaintAll = null;
        target.viewStubColorPaintView = null;
        target.viewStubBmpPaintView = null;
        target.viewStubNewPaintView = null;
        target.diamondAnimView = null;
        target.viewStubFindTipsDialog = null;
        target.viewStubVipLoading = null;
        target.viewStubPaintLoading = null;
        target.progressDoubleTips = null;
        target.rlDoubleTips = null;
        target.maxAdView = null;
        target.bsAdView = null;
        target.viewStubPaintGuide = null;
    }
}
