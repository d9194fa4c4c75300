/*
 * Shows a picture that has saved coloring progress and lets the user continue, reset or close.
 * init reads the ImageInfo passed under "imageData", makes the ColoringFinishView display-only,
 * and runs ProgressThumbnailSource on a computation thread, handing its results to
 * ExploreCardConsumer on the main thread. onClick tells the three buttons apart by id. Continue
 * and reset both release the view, post events and reopen the picture in VectorPaintActivity
 * before finishing; reset first deletes the stored progress in the background. The lifecycle
 * methods pause rendering while the screen is hidden and release resources on destroy.
 */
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
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

import java.util.List;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ImageInfoEvent;
import app.event.LabelBox;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.finish.listeners.ProgressThumbnailSource;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.explore.ExploreCardConsumer;
import app.analytics.AnalyticsTracker;
import app.analytics.image.ImageDrawableLoader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class ProgressColorPaintActivity extends BaseActivity implements HomeView {

    public static final int DEFAULT_STATE = 0;

    /**
     * These three disposables are disposed in onDestroy if they are set and still live; the
     * replay tasks in app.finish.listeners assign the first two.
     */
    public Disposable firstDisposable;

    public Disposable secondDisposable;

    public Disposable thirdDisposable;

    /**
     * Read from the intent in init; every click branch except close dereferences it, so those
     * branches rely on init having returned normally.
     */
    public ImageInfo imageInfo;

    /**
     * Created in init and used only by the reset branch, which deletes the picture's record and
     * its cached file by image id.
     */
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
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables from resources on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this activity as its HomeView; both of its callbacks are empty here,
        // so its results change nothing on this screen.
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

    @Override
    public void init() {
        // The stores are built before the null check, but when the extra is missing the activity
        // finishes and returns before touching the view or starting any work.
        this.finishedStore = new FinishedStore();
        this.imageFileCache = new ImageFileCache();
        ImageInfo imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageData");
        this.imageInfo = imageInfo;
        if (imageInfo == null) {
            finish();
            return;
        }
        // The coloring view only displays the picture here and does not react to touch.
        this.newPaintView.setCanTouch(false);
        ProgressThumbnailSource binder = new ProgressThumbnailSource(this);
        // Work runs on a computation thread and results reach ExploreCardConsumer on the main
        // thread; bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so a
        // slow source cannot deliver to a dead screen.
        Observable.create(binder).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExploreCardConsumer(this));
    }

    @OnClick({2131362920, 2131362710, R.id.iv_close})
    public void onClick(View view) {
        int id = view.getId();
        // Close only finishes; it does not release the view or post events here, leaving the
        // release to onDestroy.
        if (id == R.id.iv_close) {
            finish();
        } else if (id == 2131362710) {
            ColoringFinishView coloringFinishView = this.newPaintView;
            if (coloringFinishView != null) {
                coloringFinishView.release();
            }
            // Clear the saved progress in the background, then reopen the picture from scratch
            ObservableOnSubscribe source = new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                    // The three deletions run in order on the computation thread and then emit a
                    // single item, so the main-thread consumer runs once, after all of them. If
                    // any deletion throws, nothing is emitted and the picture is not reopened.
                    ImageDrawableLoader.delete(ProgressColorPaintActivity.this.imageInfo.id);
                    ProgressColorPaintActivity activity = ProgressColorPaintActivity.this;
                    activity.finishedStore.deleteByImageId(activity.imageInfo.id);
                    ProgressColorPaintActivity activity1 = ProgressColorPaintActivity.this;
                    activity1.imageFileCache.deleteByPath(activity1.imageInfo.id);
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            // Bound until DESTROY, so if the activity is destroyed before the deletions finish,
            // the events and the reopen are skipped.
            Observable.create(source).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The picture is announced three ways, in this order: as an ImageInfoEvent, as
                    // the ImageInfo itself, and as a LabelBox carrying its id.
                    EventBus.getDefault().post(new ImageInfoEvent(ProgressColorPaintActivity.this.imageInfo));
                    EventBus.getDefault().post(ProgressColorPaintActivity.this.imageInfo);
                    EventBus.getDefault().post(new LabelBox(ProgressColorPaintActivity.this.imageInfo.id));
                    AnalyticsTracker recorder = AnalyticsTracker.getInstance();
                    ImageInfo info = ProgressColorPaintActivity.this.imageInfo;
                    recorder.logReset(info.id, String.valueOf(info.category));
                    ProgressColorPaintActivity activity = ProgressColorPaintActivity.this;
                    ImageInfo info1 = activity.imageInfo;
                    // Reopens the picture with the same arguments as continue except the source
                    // tag, then finishes so back navigation does not return here.
                    VectorPaintActivity.start(activity, info1, true, info1.isDiy, "progress_reset");
                    ProgressColorPaintActivity.this.finish();
                }
            });
        } else if (id == 2131362920) {
            ColoringFinishView coloringFinishView = this.newPaintView;
            if (coloringFinishView != null) {
                coloringFinishView.release();
            }

            // Unlike reset, continue keeps the saved progress and posts only the ImageInfoEvent
            // before reopening the picture.
            EventBus bus = EventBus.getDefault();
            ImageInfo imageinfo = this.imageInfo;
            ImageInfoEvent imageInfoEvent = new ImageInfoEvent(imageinfo);
            bus.post(imageInfoEvent);

            ImageInfo imageinfo2 = this.imageInfo;
            VectorPaintActivity.start(this, imageinfo2, true, imageinfo2.isDiy, "progress_continue");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each disposable is checked for null and for being disposed, so ones never assigned or
        // already ended are skipped.
        Disposable disposable = this.firstDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.firstDisposable.dispose();
        }
        Disposable disposable2 = this.secondDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.secondDisposable.dispose();
        }
        Disposable disposable3 = this.thirdDisposable;
        if (disposable3 != null && !disposable3.isDisposed()) {
            this.thirdDisposable.dispose();
        }
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            coloringFinishView.release();
        }
        // System.gc only asks the VM to collect, and the VM may do nothing.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            // Rendering is marked paused while the screen is not in the foreground and resumed in
            // onResume; both methods guard against a null view reference.
            coloringFinishView.renderPaused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ColoringFinishView coloringFinishView = this.newPaintView;
        if (coloringFinishView != null) {
            coloringFinishView.renderPaused = false;
        }
    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> baseResponse) {
    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> baseResponse) {
    }
}
