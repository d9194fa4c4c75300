/*
 * Connects WallpaperFinishActivity's fields to the views of its layout and routes the clicks of
 * ten views to the activity's single onClick(View). The constructor looks up each view in source,
 * casting it to the field's type, and for clickable views attaches a DebouncingOnClickListener and
 * keeps the view in one of the viewX fields. unbind reverses this: it nulls every target field,
 * then removes each stored listener. unbind may run once per binding; a later call finds target
 * null and throws.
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

import com.base.lib.manager.GifView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;

public class WallpaperFinishActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state marks the binding as already
     * released.
     */
    public WallpaperFinishActivity target;

    /**
     * Each viewX field keeps a clickable view only so unbind can detach its listener after the
     * activity's fields are nulled.
     */
    public View viewClose;

    public View viewEye;

    public View viewLike;

    public View viewReset;

    public View viewContinue;

    public View viewSave;

    public View viewGift2;

    public View viewGift4;

    /**
     * These two hold views that have no field in the activity; they exist only to carry the
     * onClick listener.
     */
    public View viewClickOnlyFirst;

    public View viewClickOnlySecond;

    @UiThread
    public WallpaperFinishActivity_ViewBinding(final WallpaperFinishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so the layout must contain every bound view.
        target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
        // Clickable views are fetched first and then cast, so one lookup serves both the field and
        // the listener; the description string names both in any failure message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        // All listeners forward to target.onClick, which must tell views apart by v. ButterKnife's
        // debounce state is shared by every DebouncingOnClickListener, so two taps landing before
        // it resets, even on different views, yield a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
        target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
        viewEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onClick'");
        target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that only show state get a field and no listener.
        target.gifViewSave = Utils.findRequiredViewAsType(source, R.id.gif_view_save, "field 'gifViewSave'", GifView.class);
        target.progressSaveVideo = Utils.findRequiredViewAsType(source, R.id.progress_save_video, "field 'progressSaveVideo'", LoadVideoProgressView.class);
        target.llTopDialog = Utils.findRequiredViewAsType(source, R.id.ll_top_dialog, "field 'llTopDialog'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
        target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlVideo is bound as a plain View without a cast, so any view type with this id is
        // accepted.
        target.rlVideo = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
        target.llDescLayout = Utils.findRequiredViewAsType(source, R.id.ll_desc_layout, "field 'llDescLayout'", LinearLayout.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.ivDescLine = Utils.findRequiredViewAsType(source, R.id.iv_desc_line, "field 'ivDescLine'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.pgbRegion = Utils.findRequiredViewAsType(source, R.id.pgb_region, "field 'pgbRegion'", ProgressBar.class);
        target.tvPb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'tvPb'", TextView.class);
        // The gift layouts are clickable as a whole; their inner light and gift images are bound
        // below without listeners.
        view = Utils.findRequiredView(source, R.id.rl_gift2, "field 'rlGift2' and method 'onClick'");
        target.rlGift2 = Utils.castView(view, R.id.rl_gift2, "field 'rlGift2'", RelativeLayout.class);
        viewGift2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivLight2 = Utils.findRequiredViewAsType(source, R.id.iv_light2, "field 'ivLight2'", ImageView.class);
        target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'ivGift2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_gift4, "field 'rlGift4' and method 'onClick'");
        target.rlGift4 = Utils.castView(view, R.id.rl_gift4, "field 'rlGift4'", RelativeLayout.class);
        viewGift4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivLight4 = Utils.findRequiredViewAsType(source, R.id.iv_light4, "field 'ivLight4'", ImageView.class);
        target.ivGift4 = Utils.findRequiredViewAsType(source, R.id.iv_gift4, "field 'ivGift4'", ImageView.class);
        target.tvColorProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_color_progress_desc, "field 'tvColorProgressDesc'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvMonthWeek = Utils.findRequiredViewAsType(source, R.id.tv_month_week, "field 'tvMonthWeek'", TextView.class);
        // Looked up only to wire onClick; no activity field receives the view, so onClick sees it
        // only through its id.
        view = Utils.findRequiredView(source, 2131362310, "method 'onClick'");
        viewClickOnlyFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362331, "method 'onClick'");
        viewClickOnlySecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the target first so a repeated call throws before touching the already-nulled viewX
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        WallpaperFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the activity's references to its views; any later access from the
        // activity sees null.
        target.ivFinished = null;
        target.ivClose = null;
        target.ivEye = null;
        target.ivLike = null;
        target.ivReset = null;
        target.tvContinue = null;
        target.gifViewSave = null;
        target.progressSaveVideo = null;
        target.llTopDialog = null;
        target.ivSave = null;
        target.rlVideo = null;
        target.llDescLayout = null;
        target.llDate = null;
        target.ivDescLine = null;
        target.tvDesc = null;
        target.pgbRegion = null;
        target.tvPb = null;
        target.rlGift2 = null;
        target.ivLight2 = null;
        target.ivGift2 = null;
        target.rlGift4 = null;
        target.ivLight4 = null;
        target.ivGift4 = null;
        target.tvColorProgressDesc = null;
        target.tvDay = null;
        target.tvMonthWeek = null;

        // Listeners are removed from the stored views because the activity's fields are already
        // null and the anonymous listeners still hold the target.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewEye.setOnClickListener(null);
        viewEye = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewGift2.setOnClickListener(null);
        viewGift2 = null;
        viewGift4.setOnClickListener(null);
        viewGift4 = null;
        viewClickOnlyFirst.setOnClickListener(null);
        viewClickOnlyFirst = null;
        viewClickOnlySecond.setOnClickListener(null);
        viewClickOnlySecond = null;
    }
}
