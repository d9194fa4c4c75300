package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.ironsource.sdk.mediation.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ImageInfoEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PeriodicRefresher;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.FinishedStore;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.home.HomePresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.home.HomeView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.explore.ExploreCardBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.explore.ExploreCardConsumer;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.PaintRecorder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.file.ProgressFileUtils;

import u.a.k_2;
import u.a.l_2;
import u.a.n_2;
import u.a.s.a.a;
import u.a.w.e.b.c_2;

/**
 * Screen for a picture with saved progress: shows it read-only and offers continue, reset or
 * close. All three buttons are routed through onClick by id.
 */
public class ProgressColorPaintActivity extends BaseActivity implements HomeView {

    public static final int DEFAULT_STATE = 0;

    /**
     * These three disposables are disposed in onDestroy if they are set and still live; nothing in
     * this class assigns them.
     */
    public u.a.t.b firstDisposable;

    public u.a.t.b secondDisposable;

    public u.a.t.b thirdDisposable;

    public ImageInfo imageInfo;

    public FinishedStore finishedStore;

    public ImageFileCache imageFileCache;

    public List<MapRegion> mapRegions;

    @BindView(R.id.iv_show)
    public ImageView ivShow;

    @BindView(R.id.layout_group)
    public RelativeLayout layoutGroup;

    @BindView(R.id.gif_view)
    public GifView gifView;

    @BindView(R.id.newPaintView)
    public ColoringFinishView newPaintView;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables in resources can be used inside compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public <T> n_2<T, T> bindToLifecycle2() {
        return bindToLifecycle();
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131558444;
    }

    /**
     * Without an "imageData" extra the screen closes at once, so every later method relies on
     * imageInfo being non-null.
     */
    @Override
    public void init() {
        this.finishedStore = new FinishedStore();
        this.imageFileCache = new ImageFileCache();
        ImageInfo imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageData");
        this.imageInfo = imageInfo;
        if (imageInfo == null) {
            finish();
            return;
        }
        // Touch is turned off so the preview cannot be painted on.
        this.newPaintView.setCanTouch(false);
        ExploreCardBinder binder = new ExploreCardBinder(this);
        // Binding work runs on a background scheduler and its result is delivered on the main
        // thread. It is tied to DESTROY so it stops when the activity goes away.
        new c_2<>(binder).b(bindUntilEvent(c.w.a.g.a.DESTROY)).v(u.a.z.a.b).p(a.a()).a(new ExploreCardConsumer(this));
    }

    /**
     * Two of the handled ids are raw numbers; they must match the ids wired in
     * ProgressColorPaintActivity_ViewBinding.
     */
    @OnClick({2131362920, 2131362710, R.id.iv_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == 2131362710) {
            // The preview is released before leaving, because the next screen draws the same
            // picture.
            ColoringFinishView coloringFinishView = this.newPaintView;
            if (coloringFinishView != null) {
                coloringFinishView.release();
            }
            // Clear the saved progress in the background, then reopen the picture from scratch
            l_2 source = new l_2<Object>() {
                @Override
                public void subscribe(@NonNull k_2<Object> emitter) throws Exception {
                    // The delete, the finished-store removal and the cache removal all happen off
                    // the main thread; the empty string emitted afterwards is only a signal that
                    // they are done.
                    ProgressFileUtils.deleteProgress(ProgressColorPaintActivity.this.imageInfo.id);
                    ProgressColorPaintActivity activity = ProgressColorPaintActivity.this;
                    activity.finishedStore.remove(activity.imageInfo.id);
                    ProgressColorPaintActivity activity1 = ProgressColorPaintActivity.this;
                    activity1.imageFileCache.remove(activity1.imageInfo.id);
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            // Events are posted and the paint screen is started only after the background cleanup
            // has emitted. If the activity is destroyed first, the chain is cut by the DESTROY
            // binding and nothing is started.
            new c_2<>(source).b(bindUntilEvent(c.w.a.g.a.DESTROY)).v(u.a.z.a.b).p(a.a()).t(new u.a.v.d<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    e0.b.a.c_2.c().h(new ImageInfoEvent(ProgressColorPaintActivity.this.imageInfo));
                    e0.b.a.c_2.c().h(ProgressColorPaintActivity.this.imageInfo);
                    e0.b.a.c_2.c().h(new PeriodicRefresher(ProgressColorPaintActivity.this.imageInfo.id));
                    PaintRecorder recorder = PaintRecorder.getInstance();
                    ImageInfo info = ProgressColorPaintActivity.this.imageInfo;
                    recorder.onReset(info.id, String.valueOf(info.category));
                    ProgressColorPaintActivity activity = ProgressColorPaintActivity.this;
                    ImageInfo info1 = activity.imageInfo;
                    // The last string tells the paint screen where it was opened from; the
                    // continue path passes "progress_continue".
                    VectorPaintActivity.start(activity, info1, true, info1.isDiy, "progress_reset");
                    ProgressColorPaintActivity.this.finish();
                }
            }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
        } else if (id == 2131362920) {
            ColoringFinishView coloringFinishView = this.newPaintView;
            if (coloringFinishView != null) {
                coloringFinishView.release();
            }

            e0.b.a.c_2 bus = e0.b.a.c_2.c();
            ImageInfo imageinfo = this.imageInfo;
            ImageInfoEvent imageInfoEvent = new ImageInfoEvent(imageinfo);
            // Only the ImageInfoEvent is posted here; unlike reset, no progress is deleted.
            bus.h(imageInfoEvent);

            ImageInfo imageinfo2 = this.imageInfo;
            VectorPaintActivity.start(this, imageinfo2, true, imageinfo2.isDiy, "progress_continue");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        u.a.t.b disposable = this.firstDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.firstDisposable.dispose();
        }
        u.a.t.b disposable2 = this.secondDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.secondDisposable.dispose();
        }
        u.a.t.b disposable3 = this.thirdDisposable;
        if (disposable3 != null && !disposable3.isDisposed()) {
            this.thirdDisposable.dispose();
        }
        // Release is also reached from the onClick paths, so release() may run twice on the same
        // view.
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            coloringFinishView.release();
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            // The paused flag follows the activity lifecycle; onResume clears it.
            coloringFinishView.paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            coloringFinishView.paused = false;
        }
    }

    /**
     * Required by HomeView; this screen ignores benefit results.
     */
    @Override
    public void onBenefitResult(BaseResponse<BenefitBean> baseResponse) {
    }

    @Override
    public void onBenefitSuccess(BaseResponse<BenefitBean> baseResponse) {
    }
}
