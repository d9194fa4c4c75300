/*
 * Shows a two-column grid of bonus pictures read from the local drawing store, and reacts when a
 * bonus picture is granted. init fills the grid on a computation thread, then registers with the
 * default EventBus on the main thread, so no event handler runs before the stored pictures are in
 * the list. A sticky AddBonusEvent leads to checkBonus, which looks the id up in the store and
 * then either shows a prompt dialog or logs the grant and calls fetchBonusImages. ImageInfo events
 * pass an id to ImageRemoveSubscriber and ItemChangeConsumer through the adapter, and the guide is
 * hidden on pause, on hide and on HideGuideEvent.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.api.Api;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.data.model.ImageEntry;
import app.data.model.NativeAdItem;
import app.event.AddBonusEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.HideGuideEvent;
import app.repository.DrawingStore;
import app.library.image.ImageListModel;
import app.library.image.ImageAdapter;
import app.library.image.BonusImagesObserver;
import app.library.image.BonusResponseConsumer;
import app.library.image.ItemChangeConsumer;
import app.library.image.ImageRemoveSubscriber;
import app.analytics.AnalyticsTracker;
import app.decoration.GridSpacingDecoration2;
import app.belnonor.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

public class BonusFragment extends BaseLazyFragment {
    public static final int DEFAULT_INDEX = 0;
    private static final String TAG = "LoadSvgFragment----";
    @BindView(R.id.gallery_recyclerView)
    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    /**
     * Backing list shared with the adapter; items added here appear only after a notify call on
     * adapter.
     */
    public List<NativeAdItem> imageItems = new ArrayList<>();
    public Disposable loadDisposable;
    public ImageListModel imageLoader;
    /**
     * Set on a computation thread by init's loader and read on the main thread after the loader's
     * emission; if loadAll returns null the grid keeps only its first item.
     */
    public List<ImageEntry> bonusImages;
    public DrawingStore repository;
    /**
     * Holds the latest checkBonus subscription; each call overwrites it, so onDestroyView disposes
     * only the most recent check.
     */
    public Disposable bonusCheckDisposable;
    public Disposable initDisposable;
    /**
     * Created on first need and reused, so repeated grants show the same dialog instead of
     * stacking new ones.
     */
    public PromptDialog bonusDialog;
    public Disposable delayDisposable;

    @Override
    public BasePresenter createPresenter() {
        imageLoader = new ImageListModel();
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void init() {

        // The list starts with one NativeAdItem that has no image, so stored pictures begin at
        // index 1 and the list is never empty.
        imageItems.add(new NativeAdItem());

        adapter = new ImageAdapter(getActivity(), imageItems);

        // Two columns; the spacing decoration below is also given a count of 2, so both numbers
        // must change together.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.cat_item_spacing);
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, spacing, true));

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        // Created before the loader runs; checkBonus also creates one if it finds this field null.
        repository = new DrawingStore();

        // The loader emits only an empty string as a signal; the data travels through bonusImages,
        // so the consumer reads that field only after this emission.
        Observable<Object> observableTest = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                bonusImages = repository.loadAll();
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        initDisposable = observableTest
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {

                                   if (bonusImages != null) {
                                       for (ImageEntry entry : bonusImages) {
                                           ImageInfo info = new ImageInfo();
                                           // Each stored entry is copied into an ImageInfo with
                                           // numeric fields turned into strings; for example imgId
                                           // 42 becomes id "42" and level 3 becomes level "3".
                                           info.id = "" + entry.imgId;
                                           info.name = entry.name;
                                           info.path = entry.path;
                                           info.type = entry.type;
                                           info.category = entry.category;
                                           info.level = String.valueOf(entry.level);
                                           info.configPath = entry.configPath;
                                           info.daily = entry.daily;
                                           info.extra = entry.extra;
                                           info.gallery = entry.gallery;
                                           NativeAdItem nativeAdItem = new NativeAdItem();
                                           nativeAdItem.image = info;
                                           imageItems.add(nativeAdItem);
                                       }
                                       // One full refresh after all entries are appended, instead
                                       // of one notify per item.
                                       adapter.notifyDataSetChanged();
                                   }
                                   // Registering here, after the list is filled, means the sticky
                                   // AddBonusEvent and later events see the loaded pictures; if
                                   // the view is destroyed first, the disposed loader never
                                   // registers the fragment.
                                   EventBus.getDefault().register(BonusFragment.this);

                               }
                           });
        // Logged on each init call, before the loader has finished.
        AnalyticsTracker.getInstance().logEvent("library_bonus_click", new Bundle());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (bonusCheckDisposable != null && !bonusCheckDisposable.isDisposed()) {
            bonusCheckDisposable.dispose();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddBonusEvent event) {
        AppLog.d("AddBonusEvent", "BonusFragment  " + BottomTabActivity.pendingTipsBonus);
        if (!BottomTabActivity.pendingTipsBonus) {
            return;
        }
        BottomTabActivity.pendingTipsBonus = false;
        final String path = event.path;
        // Without a context the check is postponed 1500 ms and then runs from the timer's thread;
        // only the latest such timer is kept in delayDisposable.
        if (getContext() == null) {
            delayDisposable = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long aLong) throws Exception {
                                       checkBonus(path);
                                   }
                               });
        } else {
            checkBonus(path);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.d(TAG, "hidden  " + hidden);
        // Only hiding acts; becoming visible again leaves the guide as it is.
        if (hidden) {
            if (adapter != null) {
                adapter.hideGuide();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.hideGuide();
        }

    }

    /**
     * Looks up path as an image id in the store on a computation thread, then acts on the main
     * thread. An entry whose isBonus is not 0 yields false and the prompt dialog is shown; a
     * missing entry or isBonus 0 yields true, which logs bonus_received with the id and calls
     * fetchBonusImages. Errors reach the empty onError and are dropped.
     */
    public final void checkBonus(String path) {


        Observable<Boolean> observableTest = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                if (repository == null) {
                    repository = new DrawingStore();
                }
                ImageEntry imgEntry = repository.findByImgId(path);
                boolean needCheckBonus = true;
                if (imgEntry != null && imgEntry.isBonus != 0) {
                    needCheckBonus = false;
                }
                emitter.onNext(needCheckBonus);
                emitter.onComplete();
            }
        });
        observableTest
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        bonusCheckDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Boolean needCheckBonus) {
                        if (!needCheckBonus) {
                            if (bonusDialog == null) {
                                // Without a context or activity no dialog can be built, so a toast
                                // with tips_gallery_not_bonus is shown instead and bonusDialog
                                // stays null.
                                if (getContext() == null || getActivity() == null) {
                                    ToastUtils.showShort(R.string.tips_gallery_not_bonus);
                                } else {
                                    bonusDialog = new PromptDialog(getContext());
                                }
                            }
                            // show is called only on a live, non-finishing activity, and only when
                            // the dialog is not already visible.
                            if (bonusDialog != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                if (!bonusDialog.isShowing()) {
                                    bonusDialog.show();
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", path);
                            AnalyticsTracker.getInstance().logEvent("bonus_received", bundle);
                            fetchBonusImages(path);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests the image by id on an io thread; BonusResponseConsumer runs on that thread before
     * BonusImagesObserver receives the result on the main thread.
     */
    private void fetchBonusImages(String path) {
        Api.getApiService().imageByIds(path)
                .subscribeOn(Schedulers.io())
                .doOnNext(new BonusResponseConsumer(this))

                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BonusImagesObserver(this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo item) {
        // The instanceof test also rejects a null item.
        if (item instanceof ImageInfo && adapter != null) {
            long eventTag = item.eventTag;
            String id = item.id;
            // An event carrying the tag the adapter is waiting for is consumed once and ignored
            if (eventTag > 0L && adapter.lastItemId > 0L && eventTag == adapter.lastItemId) {
                adapter.lastItemId = -1L;
                return;
            }
            // A non-empty id is handed to ImageRemoveSubscriber on a computation thread and its
            // result to ItemChangeConsumer on the main thread; adapter.disposable holds only the
            // latest such job.
            if (id != null && !id.isEmpty()) {
                adapter.disposable = Observable.create(new ImageRemoveSubscriber(adapter, id, false))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemChangeConsumer(adapter));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideGuideEvent event) {
        if (adapter != null) {
            adapter.hideGuide();
        }
    }
}
