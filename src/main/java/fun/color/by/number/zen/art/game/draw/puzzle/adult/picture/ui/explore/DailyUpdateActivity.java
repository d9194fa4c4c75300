/*
 * Shows a two-column grid of daily pictures ending at the day passed in the intent, with a
 * full-width header image at index 0 and full-width month title rows. On start, init reads the
 * cached id list and cached page-one JSON on a computation thread, renders the cached list through
 * handleImageList, and then always asks the presenter for page one. showDailyImages stores page
 * one back to the cache only when it changed, and it sends every page through handleImageList.
 * Pull-to-refresh increments pageNumber to fetch the next 31-item slice, and previousDay and
 * lastMonthKey carry the labelling position across pages. onDestroy disposes the three stored
 * subscriptions and unregisters from EventBus.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.analytics.AnalyticsTracker;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration3;
import app.event.DailyUnlockEvent;
import app.event.ExploreSelectedEvent;
import app.event.ImageClearEvent;
import app.data.model.CachedImage;
import app.data.model.ImageListItem;
import app.repository.ImageFileCache;
import app.dailyimage.adapter.DailyImageAdapter;
import app.dailyimage.adapter.ImageIdSearchSubscriber;
import app.dailyimage.adapter.NotifyItemChangedConsumer;
import app.dailyimage.adapter.PreviewStateConsumer;
import app.dailyimage.adapter.PreviewStateSource;
import app.dailyimage.adapter.RevealAnimationListener;
import app.dailyimage.adapter.SearchResultClickListener;
import app.ui.explore.ExplorePresenter;
import app.ui.explore.ExplorePresenterImpl;
import app.ui.explore.ExploreView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.explore.stories.CountdownConsumer;

/**
 * Serves as the ExploreView that the presenter calls back with results, and as the refresh
 * listener of refreshLayout.
 */
public class DailyUpdateActivity extends BaseActivity implements ExploreView, OnRefreshListener {
    public static final int INITIAL_DAY_OFFSET;
    public DailyImageAdapter adapter;
    /**
     * Parsed from currentDay as yyyyMMdd in init and stays null if parsing fails; images dated
     * after it are dropped, and labelling of the other images starts from it.
     */
    public Date currentDate;
    public String currentDay;
    public GridLayoutManager layoutManager;
    /**
     * Unlock state for the header image, stored per day under "is_daily_img_unlock" plus
     * currentDay, so a different currentDay starts locked.
     */
    public boolean isDailyUnlocked;
    public Disposable loadDisposable;
    public Disposable refreshDisposable;
    public Disposable timerDisposable;
    public Date minDate;
    public DateFormat monthFormat;
    /**
     * The one list shared with the adapter and with gridSpacingDecoration. Index 0 holds the
     * header image, a row with text is a month title, and every other row holds an image.
     */
    public List<ImageListItem> items = new ArrayList<>();
    /**
     * Number of one-second countdown ticks, read from the "ts" extra.
     */
    public long timestamp;
    public String pageTitle;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
    /**
     * One-based page counter; page n asks for items from (n-1)*31 onward.
     */
    public int pageNumber = 1;
    /**
     * Last day label assigned by handleImageList. Each later image derives its label from it, so
     * page two continues where page one stopped; page one resets it.
     */
    public String previousDay;
    public ImageFileCache imageRepository;
    public GridSpacingDecoration3 gridSpacingDecoration;

    /**
     * Ids that were fully visible at the last idle scroll, kept so that only ids leaving the
     * screen get logged.
     */
    public List<String> visibleImageIds = new ArrayList<>();
    /**
     * yyyyMM key of the last month title added, so a title row is inserted only when the key
     * changes.
     */
    public String lastMonthKey = "";
    /**
     * Ids read from the "explore_daily_img_ids" cache; the adapter receives them as excludedIds,
     * and openImage flags matching images to skip the wallpaper reward video.
     */
    public List<String> exploreImageIds;
    /**
     * Page-one JSON read from the cache at start, compared with fresh page-one data so an
     * unchanged response is not rendered twice.
     */
    public String cachedJson;

    /**
     * Turns one response page into grid rows in several steps: it filters out future images, saves
     * the first id, finishes the refresh, builds the header row on page one, then labels each
     * remaining image with a day and inserts month titles. It mutates both the passed list and the
     * activity's shared state, and it must run on the main thread because it touches views and
     * notifies the adapter.
     */
    public static void handleImageList(DailyUpdateActivity activity, List<ImageInfo> list) {
        int i;
        // Drop images dated after the current day
        for (i = 0; i < list.size(); i++) {
            ImageInfo imageInfo = (ImageInfo) list.get(i);
            // daily is in seconds and is cast to long before multiplying by 1000, which avoids int
            // overflow. The i-- after a removal keeps the loop on the element that shifted into
            // position i.
            if (TimeUtils.differentDays(activity.currentDate, new Date(((long) imageInfo.daily) * 1000)) >= 1) {
                list.remove(i);
                i--;
            }
        }
        if (list.size() > 0) {
            // The newest remaining image becomes today_img_id.
            SpUtil.getInstance().putString("today_img_id", ((ImageInfo) list.get(0)).id);
        }
        // Passes true only when 10 or more images remain after filtering; a smaller page passes
        // false.
        if (list.size() >= 10) {
            activity.refreshLayout.finishRefresh(true);
        } else {
            activity.refreshLayout.finishRefresh(false);
        }

        // Page one replaces the rows rather than appending, so a network result overwrites the
        // cached render. Its first image is removed from the list and becomes the header, so the
        // labelling loop starts from the second image.
        if (activity.pageNumber == 1) {
            activity.items.clear();
            activity.previousDay = null;
            activity.lastMonthKey = "";
            if (list.size() > 0) {
                ImageInfo imageInfo2 = list.remove(0);
                ImageListItem item = new ImageListItem();
                item.image = imageInfo2;
                activity.items.add(item);
            }
        }

        for (i = 0; i < list.size(); i++) {
            ImageInfo imageInfo = list.get(i);
            // The first label on page one is derived from currentDate; every later one, including
            // the first on later pages, is derived from previousDay through getPreDayString.
            String dateString = TextUtils.isEmpty(activity.previousDay) ? TimeUtils.getPreDayString(TimeUtils.date2String(activity.currentDate)) : TimeUtils.getPreDayString(activity.previousDay);

            activity.previousDay = dateString;
            Date date2 = TimeUtils.string2Date(dateString);
            // Rows are added only while differentDays against minDate is below 1. The first label
            // that fails this check ends the loop, ends the refresh with false, and drops the rest
            // of the page.
            if (TimeUtils.differentDays(date2, activity.minDate) < 1) {
                String format = activity.monthFormat.format(TimeUtils.string2Date(dateString));
                // For example, when consecutive labels fall in different months, their yyyyMM keys
                // differ, so a text-only title row goes in before the image of the new month.
                if (!TextUtils.equals(activity.lastMonthKey, format)) {
                    ImageListItem item2 = new ImageListItem();
                    activity.lastMonthKey = format;
                    item2.text = format;
                    activity.items.add(item2);
                }
                ImageListItem item3 = new ImageListItem();
                // The computed day label is stored on the image itself, next to the row.
                imageInfo.localTimeString = dateString;
                item3.image = imageInfo;
                activity.items.add(item3);
            } else {
                activity.refreshLayout.finishRefresh(false);
                break;
            }
        }
        // The decoration and the adapter get the same list and ids. A full notify is needed
        // because page one may have cleared the rows.
        activity.gridSpacingDecoration.items = activity.items;
        activity.adapter.excludedIds = activity.exploreImageIds;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageNumber++;
        requestDailyImages();
    }

    /**
     * 31 items per page, so page 1 skips 0 and page 3 skips 62.
     */
    public final void requestDailyImages() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("skip", (pageNumber - 1) * 31);
        hashMap.put("limit", 31);
        ((ExplorePresenter) getPresenter()).loadDailyImages(hashMap);
    }

    /**
     * Looks up the local file for the image on a computation thread, wrapping it in Object[]
     * because RxJava 2 cannot emit null. If a file exists, it opens the wallpaper or colour finish
     * screen by category; otherwise it posts an ExploreSelectedEvent tagged "daily".
     * bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
     */
    public final void openImage(final ImageInfo imageInfo) {
        ObservableOnSubscribe<Object[]> load = new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
                emitter.onNext(new Object[]{imageRepository.findByPath(imageInfo.id)});
                emitter.onComplete();
            }
        };

        Observable.create(load)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) throws Exception {
                        if (((CachedImage) result[0]) != null) {
                            Intent intent;
                            if (imageInfo.isWallpaperCategory()) {
                                intent = new Intent(DailyUpdateActivity.this, WallpaperFinishActivity.class);
                            } else {
                                intent = new Intent(DailyUpdateActivity.this, FinishColorPaintActivity.class);
                            }
                            intent.putExtra("imageData", imageInfo);
                            startActivity(intent);
                        } else {
                            if (exploreImageIds != null && exploreImageIds.contains(imageInfo.id)) {
                                imageInfo.isSkipWallpaperRewardVideo = true;
                            }
                            EventBus.getDefault().post(new ExploreSelectedEvent(imageInfo, DailyUpdateActivity.this, "daily"));
                        }
                    }
                });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_update;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ExplorePresenterImpl(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        timestamp = getIntent().getLongExtra("ts", 0L);
        pageTitle = getString(R.string.daily_images);
        currentDay = getIntent().getStringExtra("currentDay");

        // yyyyMMdd parses the currentDay extra and the fixed earliest day; yyyyMM produces the
        // month keys.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        monthFormat = new SimpleDateFormat("yyyyMM");
        try {
            minDate = simpleDateFormat.parse("20220101");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            currentDate = simpleDateFormat.parse(currentDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        getResources().getDimensionPixelSize(R.dimen.card_padding_horizontal);
        imageRepository = new ImageFileCache();

        // Load-more is off, so older pages come only from the refresh gesture through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        gridSpacingDecoration = new GridSpacingDecoration3(getResources().getDimensionPixelSize(R.dimen.grid_margin));

        isDailyUnlocked = SpUtil.getInstance().getBoolean("is_daily_img_unlock" + currentDay, false);

        // intervalRange starts at once and emits timestamp values, 0 through timestamp-1, one per
        // second to CountdownConsumer; a ts of 0 completes without any tick.
        timerDisposable = Observable.intervalRange(0L, timestamp, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownConsumer(this));

        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(gridSpacingDecoration);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int i) {
                // The header and month titles span the whole row
                if (i != 0 && items.get(i).image != null) {
                    // Image rows take one of the two columns, giving two images per row.
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares items, so rows changed by handleImageList appear after its notify
        // call.
        adapter = new DailyImageAdapter(this, items, isDailyUnlocked);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int i) {
                // While a long-press hint is open, any tap only closes the hint.
                if (adapter.hintVisible) {
                    adapter.hideHint();
                } else {
                    // The first tap on a locked header unlocks it: it persists the flag for the
                    // day, posts DailyUnlockEvent, and fades lockOverlay out over 500 ms. That tap
                    // does not open the image.
                    if (i == 0 && !isDailyUnlocked) {
                        isDailyUnlocked = true;
                        EventBus.getDefault().post(new DailyUnlockEvent());
                        SpUtil.getInstance().putBoolean("is_daily_img_unlock" + currentDay, true);
                        adapter.rewardLocked = true;
                        adapter.animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.anim_fade_out);
                        adapter.animation.setDuration(500L);
                        adapter.animation.setAnimationListener(new RevealAnimationListener(adapter));
                        adapter.lockOverlay.startAnimation(adapter.animation);
                    } else {
                        if (items.get(i).image != null) {
                            // Only clicks on the header image are logged to analytics.
                            if (i == 0) {
                                AnalyticsTracker.getInstance().logImageClick(items.get(i).image.id);
                            }
                            openImage(items.get(i).image);
                        }
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int i) {
                // Shows the hint on the pressed image after closing any open one, and loads the
                // preview state on a computation thread. Returning true marks the long press
                // handled.
                if ((i == 0 && isDailyUnlocked) || DailyUpdateActivity.this.items.get(i).image != null) {
                    adapter.hideHint();
                    ImageInfo imageInfo = items.get(i).image;
                    if (imageInfo != null) {
                        if (adapter.hintVisible) {
                            adapter.hideHint();
                        }
                        adapter.hintVisible = true;
                        adapter.hintView = view.findViewById(2131362742);
                        ImageView previewView = view.findViewById(2131362258);
                        adapter.hintView.setVisibility(View.VISIBLE);
                        view.findViewById(2131362307).setOnClickListener(new SearchResultClickListener(adapter, imageInfo));
                        PreviewStateSource previewSource = new PreviewStateSource(adapter, previewView, imageInfo);
                        Observable.create(previewSource)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PreviewStateConsumer(adapter));
                    }
                }
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // State 0 is the idle state. The ids still visible are removed from the previous
                // set, so the rest, the ones that left the screen, are logged under "library". For
                // example, previous a,b,c and now b,c,d logs a.
                if (i == 0) {
                    int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", findFirstCompletelyVisibleItemPosition + "   " + findLastCompletelyVisibleItemPosition);
                    ArrayList arrayList = new ArrayList();
                    // The bounds checks cover the -1 that is returned when no item is fully
                    // visible.
                    for (int i2 = findFirstCompletelyVisibleItemPosition; i2 <= findLastCompletelyVisibleItemPosition && i2 < items.size() && i2 >= 0 && items.size() > 0; i2++) {
                        ImageInfo imageInfo = items.get(i2).image;
                        if (imageInfo != null) {
                            arrayList.add(imageInfo.id);
                        }
                    }
                    visibleImageIds.removeAll(arrayList);
                    app.util.AppUtils2.logShownIds("library", visibleImageIds);
                    visibleImageIds = arrayList;
                }
            }
        });
        // Any touch closes the hint. Returning false lets the RecyclerView still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (adapter != null) {
                    adapter.hideHint();
                }
                return false;
            }
        });

        // Reads both cache entries off the main thread. It emits only when cached JSON exists, and
        // it always completes.
        ObservableOnSubscribe<List<ImageInfo>> startRequest = new ObservableOnSubscribe<List<ImageInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ImageInfo>> emitter) throws Exception {
                String json = CacheHelper.get("explore_daily_img_ids");

                if (!TextUtils.isEmpty(json)) {
                    exploreImageIds = new Gson().fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
                }
                cachedJson = CacheHelper.get("daily_update_json");

                if (!TextUtils.isEmpty(cachedJson)) {
                    emitter.onNext(new Gson().fromJson(cachedJson, new TypeToken<List<ImageInfo>>() {
                    }.getType()));
                }
                emitter.onComplete();
            }
        };

        // onComplete and onError both request page one, so the network fetch follows the cached
        // render, or an empty or failed cache read.
        Observable.create(startRequest).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Kept so that onDestroy can dispose the cache load.
                        loadDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull List<ImageInfo> list) {
                        handleImageList(DailyUpdateActivity.this, list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        requestDailyImages();
                    }

                    @Override
                    public void onComplete() {
                        requestDailyImages();
                    }
                });
    }

    @OnClick({R.id.back_view})
    public void onClick(View view) {
        if (view.getId() == R.id.back_view) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo imageInfo) {
        if (imageInfo instanceof ImageInfo && adapter != null) {
            long eventTag = imageInfo.eventTag;
            String id = imageInfo.id;
            // Ignore the event the adapter itself is waiting for
            if (eventTag > 0L) {
                long lastEventTag = adapter.lastClickTime;
                if (lastEventTag > 0L && eventTag == lastEventTag) {
                    // A matching tag is consumed once: resetting it to -1 lets later events with
                    // the same tag through.
                    adapter.lastClickTime = -1L;
                    return;
                }
            }
            if (id != null && !id.isEmpty()) {
                ImageIdSearchSubscriber search = new ImageIdSearchSubscriber(adapter, id);
                Observable.create(search)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NotifyItemChangedConsumer(adapter));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.hideHint();
        }
    }

    @Override
    public void onFail(int i, String str) {

    }

    @Override
    public void showDailyImages(BaseResponse<List<ImageInfo>> baseResponse) {
        refreshLayout.finishRefresh();
        List<ImageInfo> data = baseResponse.getData();
        ObservableOnSubscribe<List<ImageInfo>> load = new ObservableOnSubscribe<List<ImageInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ImageInfo>> emitter) throws Exception {
                boolean shouldEmit = true;
                if (pageNumber == 1) {
                    String json = new Gson().toJson(data);
                    if (TextUtils.equals(json, cachedJson)) {
                        shouldEmit = false;
                    } else {
                        CacheHelper.put("daily_update_json", json);
                    }
                }
                if (shouldEmit) {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            }
        };

        refreshDisposable = Observable.create(load)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImageInfo>>() {
                    @Override
                    public void accept(List<ImageInfo> list) throws Exception {
                        DailyUpdateActivity.handleImageList(DailyUpdateActivity.this, list);
                    }
                });

        // This runs before the asynchronous rebuild, so on page one it logs under "explore" the
        // image ids of the rows currently on screen, up to the last fully visible one.
        if (pageNumber == 1) {
            int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i <= findLastCompletelyVisibleItemPosition && i < items.size(); i++) {
                ImageInfo imageInfo = items.get(i).image;
                if (imageInfo != null) {
                    arrayList.add("" + imageInfo.id);
                }
            }
            visibleImageIds = arrayList;
            app.util.AppUtils2.logShownIds("explore", visibleImageIds);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageClearEvent imageClearEvent) {
        ImageView dailyImageView = adapter.rewardIcon;
        if (dailyImageView != null) {
            dailyImageView.clearAnimation();
            adapter.rewardIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGalleryImages(BaseResponse<List<ImageInfo>> baseResponse) {
    }

    @Override
    public void showIndex(BaseResponse<List<ExploreIndexBean>> baseResponse) {
    }

    static {
        INITIAL_DAY_OFFSET = 0;
    }
}
