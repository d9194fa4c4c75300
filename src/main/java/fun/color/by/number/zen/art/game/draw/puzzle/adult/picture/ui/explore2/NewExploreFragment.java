/*
 * Shows the explore page: a RecyclerView inside a NestedScrollView, fed by a MultiTypeAdapter that
 * picks a binder for each section's type. onLazyLoad builds the adapters and reads the cached
 * index JSON on a computation thread. It shows that cached list, then asks the presenter for fresh
 * data. showIndex filters and dates the network result, writes it back to the cache, and redraws
 * the list only when its JSON differs from the cached string. refreshDate derives the week number,
 * a date key and a month subtitle from a stored timestamp and runs a one-second countdown to the
 * next day, while EventBus events registered in init update the gold label, the scroll position
 * and the daily card.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.binder.MultiTypeAdapter;
import adapter.binder.ClassLinker;
import adapter.binder.ItemBinder;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import app.event.CacheRefreshEvent;
import app.event.CoinCostEvent;
import app.event.ContentUpdateEvent;
import app.event.DailyUnlockEvent;
import app.event.ExploreSelectedEvent;
import app.event.GoldChangedEvent;
import app.event.ImageClearEvent;
import app.event.PlaceholderEvent;
import app.event.ScrollToImageEvent;
import app.explore.daily.DailyExploreAdapter;
import app.explore.daily.DailyImageAdapter;
import app.explore.stories.ExploreItemListener;
import app.ui.explore.DailyPopupTask;
import app.ui.explore.EmptyExploreAdapter;
import app.ui.explore.ExploreGroupAdapter;
import app.ui.explore.ExplorePresenter;
import app.ui.explore.ExplorePresenterImpl;
import app.ui.explore.ExploreSectionAdapter;
import app.ui.explore.ExploreSeriesAdapter;
import app.ui.explore.ExploreView;
import app.ui.explore.HideViewTask;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.daily.DailyAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.header.ExploreHeaderDelegate;
import app.explore.series.ExploreSectionDelegate;
import app.data.model.CachedImage;
import app.data.model.ScrollTopEvent;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import app.belnonor.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own BaseView and as the item listener for the header and section binders, so taps on
 * those rows come back to onImageSelected.
 */
public class NewExploreFragment extends BaseLazyFragment implements ExploreView, ExploreItemListener {

    public ConfirmDialog confirmDialog;
    public static final String TAG = "NewExploreFragment";


    /**
     * Stays null until onLazyLoad inflates the loading stub, which happens only when no cache
     * exists; retry and onFail check for null before touching it.
     */
    public GifView gifView;
    @BindView(R.id.vs_loading)
    public ViewStub vsLoading;
    @BindView(R.id.tv_gold)
    public TextView tvGold;


    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.nsv)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    public LinearLayoutManager layoutManager;
    public MultiTypeAdapter adapter;

    /**
     * The one list the adapter shows. The cache reader fills it on a background thread, and
     * showIndex clears it and refills it with each accepted network result.
     */
    public List<ExploreIndexBean> indexList = new ArrayList<>();

    public ExploreSectionAdapter sectionAdapter;
    public DailyAdapter dailyAdapter;
    public ExploreHeaderDelegate headerDelegate;

    public ExploreSectionDelegate sectionDelegate;

    public Gson gson;
    /**
     * Written on a computation thread inside showIndex and then compared with cachedIndex on the
     * main thread to decide whether a redraw is needed.
     */
    public String indexJson;
    /**
     * Becomes true once either the cache or the network has supplied data; after that, onFail no
     * longer shows the retry button.
     */
    public boolean dataLoaded;
    public ImageFileCache imageFileCache;

    /**
     * The raw cached JSON read at startup. It stays null or empty when nothing was cached, so the
     * first network result always differs from it.
     */
    public String cachedIndex;
    /**
     * Recomputed by refreshDate and passed to every loadIndex call, both at startup and on retry.
     */
    public int weekIndex = 1;
    /**
     * Holds the date string of the last daily image dated. Because it lives in a field, the
     * one-day-back walk in showIndex carries on from its last value on later calls.
     */
    public String localDate;
    public String unlockPrefix;

    public Date date;

    /**
     * Read from preferences under a key that includes dateKey, so each calendar day has its own
     * unlock flag; DailyUnlockEvent also sets it to true.
     */
    public boolean dailyUnlocked;
    public boolean dailyDialogShowed;


    public long remainingSeconds;
    /**
     * Keeps the live countdown subscription so that the next refreshDate can dispose it before
     * starting a new one.
     */
    private Disposable countdownDisposable;
    /**
     * The current day as yyyyMMdd, appended to the preference key for the daily unlock flag.
     */
    public String dateKey;

    /**
     * Set by refreshDate when the day's unlock flag is stored; while it is true, the countdown
     * ticks write to the daily title view.
     */
    public boolean dailyUnlockPending;
    /**
     * Taken from the remote_timestamp preference, or from the device clock when the stored value
     * is 0 or less.
     */
    public long remoteTimestamp;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_explore;
    }


    /**
     * Looks up the image's finished-work cache entry on a computation thread. The result is
     * wrapped in an Object array because RxJava 2 does not allow null to be emitted through
     * onNext, and a missing entry is null. The subscription is bound to DESTROY_VIEW, so a result
     * that arrives after the view is gone is dropped.
     */
    public final void openImage(final ImageInfo info, final String source) {
        Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
                CachedImage cachedImage = imageFileCache.findByPath(info.id);
                emitter.onNext(new Object[]{cachedImage});
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] objects) throws Exception {
                        CachedImage cachedImage = (CachedImage) objects[0];
                        // an already finished image opens its result page
                        if (cachedImage != null) {
                            // The page opened depends on the category: wallpaper images open
                            // WallpaperFinishActivity and all others open
                            // FinishColorPaintActivity, each receiving the ImageInfo under the
                            // imageData extra.
                            Intent intent;
                            if (info.isWallpaperCategory()) {
                                intent = new Intent(getContext(), WallpaperFinishActivity.class);
                            } else {
                                intent = new Intent(getContext(), FinishColorPaintActivity.class);
                            }
                            intent.putExtra("imageData", info);
                            startActivity(intent);
                        } else {
                            // An image with no cache entry is not opened here; its selection is
                            // posted on EventBus along with the context and source.
                            EventBus.getDefault().post(new ExploreSelectedEvent(info, getContext(), source));
                        }
                    }
                });
    }


    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ExplorePresenterImpl(getContext());
    }

    /**
     * Receives the network index. It hides the retry button and marks the data as loaded before
     * checking the payload, so even a null data list counts as loaded and returns early with the
     * list unchanged.
     */
    @Override
    public void showIndex(BaseResponse<List<ExploreIndexBean>> indexResponse) {
        tvRetry.setVisibility(View.GONE);
        dataLoaded = true;
        List<ExploreIndexBean> indexes = indexResponse.getData();
        List<ExploreIndexBean> exploreIndexBeans = new ArrayList<>();
        if (indexes == null) {
            return;
        }
        List<String> dailyIds = new ArrayList<>();

        // Goes over every section. Only type 0, the daily section, is reshaped, and the list that
        // is shown and cached keeps only types 0, 1, 2, 4 and 6.
        for (int i = 0; i < indexes.size(); i++) {
            ExploreIndexBean indexBean = indexes.get(i);
            if (indexBean.type == 0) {
                // Collects the ids before the trim below, so an image that gets dropped still has
                // its id in the cached daily id list.
                for (int j = 0; j < indexBean.daily.imageList.size(); j++) {
                    dailyIds.add(indexBean.daily.imageList.get(j).id + "");
                }
                // more than four daily images are kept at an odd count
                if (indexBean.daily.imageList.size() > 4 && indexBean.daily.imageList.size() % 2 == 0) {
                    indexBean.daily.imageList.remove(indexBean.daily.imageList.size() - 1);
                }
                List<ImageInfo> infoList = indexBean.daily.imageList;
                if (infoList != null && infoList.size() > 0) {
                    // Records the first remaining image's id as today's image.
                    SpUtil.getInstance().putString("today_img_id", indexBean.daily.imageList.get(0).id + "");
                }

                // each daily image is dated one day before the previous one
                for (int j = 0; j < indexBean.daily.imageList.size(); j++) {
                    if (TextUtils.isEmpty(localDate)) {
                        localDate = TimeUtils.date2String(date);
                    } else {
                        localDate = TimeUtils.getPreDayString(localDate);
                    }
                    indexBean.daily.imageList.get(j).localTimeString = localDate;
                }

            }
            // Types 3 and 5, and any type not listed, are dropped, so neither the cache nor the
            // list ever holds them.
            if (indexBean.type == 0 || indexBean.type == 1 || indexBean.type == 2 || indexBean.type == 4 || indexBean.type == 6) {
                exploreIndexBeans.add(indexBean);
            }
        }

        // Serializing and caching run off the main thread; exploreIndexBeans and dailyIds are
        // captured by the lambda, so they must not be reassigned after this point.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // Serializing and writing the cache run on a background thread; the Consumer below
                // runs on the main thread.
                indexJson = gson.toJson(exploreIndexBeans);
                CacheHelper.put("cache_new_explore_index", indexJson);
                // The daily ids are stored as a JSON string array under their own cache key,
                // separate from the index JSON.
                CacheHelper.put("explore_daily_img_ids", new Gson().toJson(dailyIds));
                emitter.onNext(indexJson);
                emitter.onComplete();
            }
        })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonString) throws Exception {
                        if (getActivity() != null) {
                            AppLog.d(TAG, "获得网络数据，loading gone");
                            // Views are touched through runOnUiThread.
                            getActivity().runOnUiThread(new HideViewTask(NewExploreFragment.this));
                        }
                        // Identical JSON means the cached list already on screen matches the
                        // network result, so the redraw is skipped. cachedIndex is only read at
                        // startup, so every later result is compared with that startup snapshot.
                        if (!android.text.TextUtils.equals(indexJson, cachedIndex)) {
                            AppLog.d(TAG, "获得网络数据，更新页面");
                            indexList.clear();
                            indexList.addAll(exploreIndexBeans);
                            // Each call to refreshDate replaces the previous one-second interval.
                            refreshDate();
                            // The unlock flag that refreshDate just re-read is pushed to the daily
                            // adapter before the list redraws.
                            dailyAdapter.selectable = dailyUnlocked;
                            if (dailyAdapter.imageAdapter != null) {
                                dailyAdapter.imageAdapter.notifyDataSetChanged();
                            }
                            adapter.items = indexList;
                            // The list is told on the main thread.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                            }
                            // Runs only when the content changed, so an unchanged index never
                            // triggers the daily popup check.
                            detectDailyPopup();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void showDailyImages(BaseResponse<List<ImageInfo>> response) {

    }

    @Override
    public void showGalleryImages(BaseResponse<List<ImageInfo>> indexResponse) {

    }

    @Override
    public void onImageSelected(ImageInfo imageInfo, View view, String source) {
        // Header and section taps go through the same cache check as every other image.
        openImage(imageInfo, source);
    }

    /**
     * Registers for EventBus here, so all the handlers below, including the sticky gold event,
     * start receiving once init has run.
     */
    @Override
    public void init() {
        gson = new Gson();
        EventBus.getDefault().register(this);
        imageFileCache = new ImageFileCache();
        AppDatabase.getInstance().open();
    }

    @Override
    public boolean isHomePage() {
        return false;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenter streams are tied to the fragment's DESTROY event.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * One bound id opens StoreActivity with fixed arguments; the retry button hides itself, shows
     * the loading animation if one was inflated, and asks for the index again using the current
     * weekIndex.
     */
    @OnClick({2131363038, R.id.tv_retry})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case 2131363038:
                StoreActivity.launch(getContext(), "home", -1, 3);
                break;
            case R.id.tv_retry:
                tvRetry.setVisibility(View.GONE);
                if (gifView != null) {
                    gifView.setVisibility(View.VISIBLE);
                }
                ((ExplorePresenter) getPresenter()).loadIndex(weekIndex);
                break;

        }
    }


    /**
     * A failure only matters before any data has arrived: it swaps the loading animation for the
     * retry button. Once cache or network data exists, failures leave the page untouched.
     */
    @Override
    public void onFail(int page, String msg) {
        if (!dataLoaded) {
            if (gifView != null) {
                gifView.setVisibility(View.GONE);
            }
            tvRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. dailyAdapter must exist before refreshDate, because refreshDate sets its
     * subtitle only when it is non-null, and the adapter is built before the cache read that fills
     * it.
     */
    @Override
    public void onLazyLoad() {
        AppLog.d("onLazyLoad_NewExploreFragment", "onLazyLoad");
        tvGold.setText(GoldManager.getGold() + "");
        unlockPrefix = getString(R.string.text_daily_img_countdown_prefix);

        sectionAdapter = new ExploreSectionAdapter(getContext());
        dailyAdapter = new DailyAdapter(getActivity(), new DailyUnlockCallback(this));
        refreshDate();
        dailyAdapter.selectable = dailyUnlocked;
        if (dailyAdapter.imageAdapter != null) {
            dailyAdapter.imageAdapter.notifyDataSetChanged();
        }
        dailyAdapter.listener = new DailyEntryListener(this);
        sectionDelegate = new ExploreSectionDelegate(getContext());
        headerDelegate = new ExploreHeaderDelegate(getContext());
        headerDelegate.listener = this;

        MultiTypeAdapter.Builder<ExploreIndexBean> builder = new MultiTypeAdapter.Builder<>();
        // The binder instances registered with the builder; the linker below selects one by class
        // for each item.
        ItemBinder[] binders = {dailyAdapter, new ExploreSeriesAdapter(getContext()), new ExploreGroupAdapter(getContext()), headerDelegate, sectionAdapter, new EmptyExploreAdapter(getContext()), sectionDelegate};
        builder.itemClass = ExploreIndexBean.class;
        builder.binders = binders;
        // picks the binder for each section type
        builder.withLinker(new ClassLinker() {
            @Override
            public Class link(int i, Object o) {
                // Worked example: type 0 maps to the daily binder; 1, 4, 5 and 6 map to series; 2
                // maps to the header; anything else, such as 3, falls to the empty binder.
                int type = ((ExploreIndexBean) o).type;
                switch (type) {
                    case 0:
                        return DailyAdapter.class;

                    case 1:
                    case 4:
                    case 5:
                    case 6:
                        return ExploreSeriesAdapter.class;
                    case 2:
                        return ExploreHeaderDelegate.class;
                    default:
                        return EmptyExploreAdapter.class;
                }
            }
        });
        adapter = new MultiTypeAdapter(builder);

        sectionAdapter.listener = this;

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // Nested scrolling is turned off, so the NestedScrollView does all the scrolling and the
        // RecyclerView lays out at full height inside it.
        recyclerView.setNestedScrollingEnabled(false);
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the scroll view releases the daily adapter; returning false lets
                // the touch carry on to normal scrolling.
                if (dailyAdapter != null) {
                    dailyAdapter.releaseAdapter();
                }
                return false;
            }
        });

        // Reads the cache on a computation thread and emits whether usable cached content exists;
        // the list is only handed to the adapter on the main thread in onNext.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppLog.d(TAG, "开始加载缓存");
                cachedIndex = CacheHelper.get("cache_new_explore_index");
                dailyDialogShowed = SpUtil.getInstance().getBoolean("daily_img_dialog_showed", false);
                if (!TextUtils.isEmpty(cachedIndex)) {
                    AppLog.d(TAG, "缓存数据有效，开始加载");
                    // Guava's TypeToken supplies the generic List type that Gson needs to rebuild
                    // the section beans.
                    List<ExploreIndexBean> cachedList = new Gson().fromJson(cachedIndex, new TypeToken<List<ExploreIndexBean>>() {
                    }.getType());
                    if (cachedList != null) {
                        indexList.addAll(cachedList);
                    }
                    dataLoaded = true;
                    emitter.onNext(true);
                } else {
                    // An empty cache emits false, which makes the main thread inflate the loading
                    // animation.
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isCacheValid) {
                        if (!isCacheValid) {
                            // Making the ViewStub visible inflates its layout, and only after that
                            // can the GifView be found in the root view.
                            if (gifView == null && vsLoading != null) {
                                vsLoading.setVisibility(View.VISIBLE);
                                gifView = (GifView) mRootView.findViewById(R.id.gif_view);
                                if (gifView != null) {
                                    gifView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        AppLog.d(TAG, "加载完成");
                        adapter.items = indexList;
                        adapter.notifyDataSetChanged();
                        if (tvRetry != null) {
                            tvRetry.setVisibility(View.GONE);
                        }
                        ((ExplorePresenter) getPresenter()).loadIndex(weekIndex);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.d(TAG, "getStoriesData-read-cache-error" + e.getMessage());
                        // A cache that fails to read or parse is deleted so it is not tried again,
                        // and the network load still runs.
                        CacheHelper.remove("cache_new_explore_index");
                        ((ExplorePresenter) getPresenter()).loadIndex(weekIndex);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the gold label each time the page comes back into view, in addition to the
        // sticky GoldChangedEvent.
        tvGold.setText(GoldManager.getGold() + "");
    }

    public final void refreshDate() {
        remoteTimestamp = SpUtil.getInstance().getLong("remote_timestamp", 0L);


        if (remoteTimestamp <= 0) {
            remoteTimestamp = TimeUtils.getNowMills();

        }
        date = new Date(remoteTimestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The week number comes from a default Calendar. Worked example: week 10 with
        // TimeUtils.getDayOfWeek returning 5 or more gives weekIndex 11, which becomes the
        // loadIndex argument.
        weekIndex = calendar.get(Calendar.WEEK_OF_YEAR);
        if (TimeUtils.getDayOfWeek(date) >= 5) {
            weekIndex = weekIndex + 1;
        }
        AppLog.d("currentWeek", weekIndex + "  " + TimeUtils.getDayOfWeek(date));
        // SimpleDateFormat uses the default locale and time zone, so dateKey and the month both
        // follow the device settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        dateKey = simpleDateFormat.format(date);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM");
        String month = simpleDateFormat2.format(date);
        String text = "";
        // Chooses one subtitle string resource per two-digit month; an unexpected month leaves the
        // subtitle empty.
        switch (month) {
            case "01":
                text = mContext.getResources().getString(2131886485);
                break;
            case "02":
                text = mContext.getResources().getString(2131886489);
                break;
            case "03":
                text = mContext.getResources().getString(2131886490);
                break;
            case "04":
                text = mContext.getResources().getString(2131886491);
                break;
            case "05":
                text = mContext.getResources().getString(2131886492);
                break;
            case "06":
                text = mContext.getResources().getString(2131886493);
                break;
            case "07":
                text = mContext.getResources().getString(2131886494);
                break;
            case "08":
                text = mContext.getResources().getString(2131886495);
                break;
            case "09":
                text = mContext.getResources().getString(2131886496);
                break;
            case "10":
                text = mContext.getResources().getString(2131886486);
                break;
            case "11":
                text = mContext.getResources().getString(2131886487);
                break;
            case "12":
                text = mContext.getResources().getString(2131886488);
                break;
        }
        if (dailyAdapter != null) {
            dailyAdapter.subtitle = text;
        }
        // Worked example: a dateKey of yyyyMMdd form is appended to is_daily_img_unlock, so a flag
        // stored on one day is not found on the next.
        dailyUnlocked = SpUtil.getInstance().getBoolean("is_daily_img_unlock" + dateKey, false);
        if (dailyUnlocked) {
            dailyUnlockPending = true;
        }
        long timeDifference = TimeUtils.getNextDayTimeDifference(remoteTimestamp);
        long secondsToNextDay = timeDifference / 1000;

        // ticks once a second until the next day starts
        Observable.intervalRange(0, secondsToNextDay + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous interval keeps only one countdown writing to the
                        // title, however many times refreshDate runs.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The final tick, where the remaining time would be 0, is skipped, so the
                        // text stops at one second.
                        if (aLong != secondsToNextDay) {
                            remainingSeconds = secondsToNextDay - aLong;
                            if (dailyUnlockPending) {
                                // The title view may not be bound yet, in which case the tick
                                // still updates remainingSeconds but draws nothing.
                                TextView countdownView = dailyAdapter.titleView;
                                if (countdownView != null) {
                                    countdownView.setText(unlockPrefix + TimeUtils.secondToTime(remainingSeconds));
                                }
                            }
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

    private void detectDailyPopup() {
        long lastOpenTime = SpUtil.getInstance().getLong("first_open_time", 0L);
        Activity activity = getActivity();
        // The popup task is posted only while the activity is neither finishing nor destroyed; it
        // receives the stored first_open_time, or 0 if none is stored.
        if (activity != null && !activity.isFinishing() &&
                !activity.isDestroyed()) {
            getActivity().runOnUiThread(new DailyPopupTask(NewExploreFragment.this, lastOpenTime));
        }
    }

    public final void startCountdown() {
        // Posts a cost of 1 coin right away, then after one second collapses and reveals the daily
        // card if its image adapter exists. The timer is not bound to the fragment's lifecycle.
        EventBus.getDefault().post(new CoinCostEvent(1));
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (dailyAdapter != null && dailyAdapter.imageAdapter != null) {
                            dailyAdapter.imageAdapter.collapseAndReveal();
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheRefreshEvent event) {
        Objects.requireNonNull(event);
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderEvent placeholderEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentUpdateEvent event) {
        // Releases the daily adapter, the same step taken on touch and on pause.
        if (dailyAdapter != null) {
            dailyAdapter.releaseAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollTopEvent event) {
        // Starts the delayed daily reveal and jumps the scroll view back to the top.
        startCountdown();
        nestedScrollView.scrollTo(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToImageEvent imageEvent) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GoldChangedEvent event) {
        if (tvGold != null) {
            tvGold.setText(GoldManager.getGold() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyUnlockEvent event) {
        // Only the field changes here; dailyAdapter.selectable keeps its old value until the next
        // index update.
        dailyUnlocked = true;
        if (dailyAdapter.imageAdapter != null) {
            dailyAdapter.imageAdapter.collapseAndReveal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageClearEvent imageClearEvent) {
        // Both the adapter's cardImage and the adapter itself are checked, since either may not
        // exist yet.
        if (dailyAdapter.imageAdapter != null && dailyAdapter.imageAdapter.cardImage != null) {
            dailyAdapter.imageAdapter.cardImage.clearAnimation();
            dailyAdapter.imageAdapter.cardImage.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo imageInfo) {
        // Only logs; the selection itself is handled by openImage.
        AppLog.d(TAG, "onEvent-explore-ImageInfo-start");
        AppLog.d(TAG, "onEvent-explore-ImageInfo-end");

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the daily adapter, matching the release on touch and on content
        // updates.
        if (dailyAdapter != null) {
            dailyAdapter.releaseAdapter();
        }
    }

    /** The daily row's listener; its date tap opens the daily screen for this fragment's day. */
    public static final class DailyEntryListener implements DailyExploreAdapter.DailyListener {
        public final NewExploreFragment fragment;

        public DailyEntryListener(NewExploreFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The daily images' unlock listener; the reveal marks this fragment's day unlocked. */
    public static final class DailyUnlockCallback implements DailyImageAdapter.DailyUnlockListener {
        public final NewExploreFragment fragment;

        public DailyUnlockCallback(NewExploreFragment fragment) {
            this.fragment = fragment;
        }
    }
}
