/*
 * Shows the explore screen as one vertical list of index sections, where each section's type
 * string ("1" to "10") picks an item binder. On lazy load it builds the binders and reads the
 * cached index and story config on a background thread. It shows what it finds, then asks the
 * presenter for fresh data with the current week. onExploreIndexLoaded filters and labels the
 * daily section, collects theme stories, writes the new index to cache and hands the result to
 * StoriesLoadedConsumer, which decides whether the shared exploreSections list is swapped. Date
 * and unlock state come from a stored remote timestamp, which also drives a per-second countdown.
 * EventBus handlers refresh single rows when an image, placeholder, coin balance or cache changes.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.app.Activity;
import android.content.Context;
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

import adapter.binder.ItemBinder;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.base.lib.utils.AppUtils;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreGroupSerialsBean;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;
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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.repository.ImageFileCache;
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
import app.data.model.CachedImage;
import app.data.model.ExploreSection;
import app.data.model.ScrollTopEvent;
import app.explore.stories.ExploreBasePresenter;
import app.explore.stories.ExploreItemListener;
import app.explore.stories.ExplorePresenter;
import app.explore.stories.ExploreView;
import app.explore.stories.FirstOpenRunnable;
import app.explore.stories.RefreshStoryRunnable;
import app.explore.adapter.EmptyExploreAdapter;
import app.explore.adapter.ExploreAdapter;
import app.explore.adapter.ExploreAdapterAlt;
import app.explore.adapter.ExploreFragment;
import app.explore.adapter.ExploreGridAdapter;
import app.explore.adapter.ExploreGridItemAdapter;
import app.explore.adapter.ExploreImageAdapter;
import app.explore.adapter.ExploreListAdapter;
import app.explore.adapter.ExploreRowDelegate;
import app.explore.adapter.ExploreSectionAdapter;
import app.explore.adapter.ExploreSectionDelegate;
import app.explore.adapter.ExploreGroupAdapter;
import app.dailyimage.adapter.DailyImageHolder;
import app.dailyimage.adapter.ExploreIndexAdapter;
import app.explore.series2.PhotoWallAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import app.belnonor.dialog.ConfirmDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for the explore tab; it is both the list's item listener and the presenter's view, so
 * index results and failures come back through onExploreIndexLoaded and onFail.
 */
public class NewExploreFragment extends BaseLazyFragment implements ExploreItemListener, ExploreView {
    @BindView(R.id.nsv_explore)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    /**
     * Inflated only when no usable cache exists, through the first onNext of the cache load.
     */
    @BindView(R.id.vs_loading)
    public ViewStub vsLoading;

    @BindView(R.id.tv_gold)
    public TextView tvGold;

    /**
     * Found inside the inflated stub, so it stays null while cached content is shown; every use is
     * null-checked.
     */
    public GifView loadingView;

    /**
     * Read from a string resource in onLazyLoad and put in front of the formatted time in each
     * countdown tick.
     */
    public String countdownPrefix;

    public static final int DEFAULT_POSITION = 0;

    /**
     * The binders are kept in fields so the event handlers can later refresh single items inside
     * their rows.
     */
    public ExploreSectionAdapter jigsawGroupAdapter;
    public ExploreGridAdapter serialsAdapter;
    public ExploreSectionDelegate carouselAdapter;
    public ExploreIndexAdapter dailyAdapter;
    public ExploreFragment exploreFragment;
    public PhotoWallAdapter photoWallAdapter;
    public ExploreRowDelegate storyAdapter;
    public ImageFileCache imageRepository;
    public Gson gson;
    /**
     * Multi-type adapter whose items field is pointed at exploreSections, so changes to that list
     * show after a notify.
     */
    public adapter.binder.MultiTypeAdapter adapter;
    /**
     * The sections on screen. The cache load fills it on a computation thread,
     * StoriesLoadedConsumer replaces its contents on the main thread, and the event handlers scan
     * it by type.
     */
    public List<ExploreIndexResponse> exploreSections = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * JSON of the sections last written to cache by onExploreIndexLoaded; StoriesLoadedConsumer
     * compares it with cachedIndexJson to tell whether the server index changed.
     */
    public String cacheJson;
    /**
     * Set once cached or server data arrived; after that onFail no longer shows the retry view.
     */
    public boolean dataLoaded;

    /**
     * Story beans parsed from the stored config; StoriesLoadedConsumer reuses them only when their
     * count equals the new theme story count.
     */
    public List<ExploreIndexResponse.ExploreIndexBean> cachedStoryBeans;
    /**
     * The raw cached index text as read at start, kept for the unchanged-index comparison.
     */
    public String cachedIndexJson;

    /**
     * Holds seconds, not milliseconds: it is timeDiff minus tick, both counted in seconds, and it
     * is passed to TimeUtils.secondToTime.
     */
    public long remainingMillis;
    /**
     * The running countdown subscription; a new countdown disposes the old one so only one ticker
     * updates the shared fields.
     */
    private Disposable countdownDisposable;

    /**
     * The current date as eight digits in year, month, day order; it is the suffix of the per-day
     * unlock key.
     */
    public String todayDateString;
    /**
     * Kept across loads: it starts from currentDate only while empty and otherwise keeps stepping
     * back one day per daily item.
     */
    public String localDateString;

    /**
     * Copied into dailyAdapter.showTitle; set from the stored per-day flag or by a
     * DailyUnlockEvent.
     */
    public boolean jigsawUnlocked;
    /**
     * Gates the countdown text; only ever set to true, either by the unlock callback or by a
     * stored flag for the day.
     */
    public boolean dailyImageUnlocked;
    public boolean dailyDialogShown;

    /**
     * A moving clock for the type "9" binder: it starts at remoteTimestamp and gains 1000 ms per
     * countdown tick.
     */
    public long countdownTime;

    /**
     * Stays 1 until refreshCurrentDate runs; it is the argument of every loadIndex call.
     */
    public int weekOfYear = 1;
    /**
     * Null until refreshCurrentDate runs; onExploreIndexLoaded measures daily entries against it.
     */
    public Date currentDate;
    /**
     * Milliseconds from the "remote_timestamp" preference, or the device clock when that is unset.
     */
    public long remoteTimestamp;

    public ConfirmDialog confirmDialog;

    /**
     * Reads the stored first-open time (0 when absent) and runs a FirstOpenRunnable on the UI
     * thread. The runnable is posted only while the activity exists and is neither finishing nor
     * destroyed.
     */
    public static void notifyFirstOpenTime(NewExploreFragment fragment) {
        long firstOpenTime = SpUtil.getInstance().getLong("first_open_time", 0L);

        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            fragment.getActivity().runOnUiThread(new FirstOpenRunnable(fragment, firstOpenTime));
        }
    }

    /** The post-load step once the cached stories are shown again: the first-open check. */
    public static void onLoadingFinished(NewExploreFragment fragment) {
        notifyFirstOpenTime(fragment);
    }

    /**
     * Posts a CoinCostEvent with 1, then one second later unlocks the daily header on the main
     * thread; the ScrollTopEvent handler calls it.
     */
    public final void startRefreshTicker() {
        EventBus.getDefault().post(new CoinCostEvent(1));
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Checked when the timer fires, not when it starts, since either adapter
                        // may be missing then.
                        if (dailyAdapter != null && dailyAdapter.imageAdapter != null) {
                            dailyAdapter.imageAdapter.unlockHeader();
                        }
                    }
                });
    }

    /**
     * Works out the date, week and unlock state from the stored remote timestamp, and starts a
     * per-second countdown to the next day. This is called again whenever fresh index data
     * replaces the list, and each call replaces the previous countdown.
     */
    public final void refreshCurrentDate() {
        remoteTimestamp = SpUtil.getInstance().getLong("remote_timestamp", 0L);
        // A missing preference reads as 0 and falls back to the device time, so the date is never
        // the epoch.
        if (remoteTimestamp <= 0) {
            remoteTimestamp = TimeUtils.getNowMills();
        }
        currentDate = new Date(remoteTimestamp);
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // WEEK_OF_YEAR follows the default locale's rules for the first day of the week.
        weekOfYear = c.get(Calendar.WEEK_OF_YEAR);

        // late in the week, the following week's content applies
        if (TimeUtils.getDayOfWeek(currentDate) >= 5) {
            // With WEEK_OF_YEAR 20 and a day-of-week value of 5, weekOfYear becomes 21, and that
            // is what loadIndex receives.
            weekOfYear++;
        }
        AppLog.d("currentWeek", weekOfYear + "  " + TimeUtils.getDayOfWeek(currentDate));
        // Hands the same week and timestamp to the type "9" binder; later countdown ticks move its
        // timestamp forward.
        if (exploreFragment != null) {
            exploreFragment.weekOfYear = weekOfYear;
            exploreFragment.timestamp = remoteTimestamp;
        }

        todayDateString = new SimpleDateFormat("yyyyMMdd").format(currentDate);
        // "MM" always yields "01" through "12", so exactly one case below picks the localized
        // month title.
        String currentMonth = new SimpleDateFormat("MM").format(currentDate);

        String dailyTitle = "";
        switch (currentMonth) {
            case "01":
                dailyTitle = mContext.getResources().getString(R.string.month1);
                break;
            case "02":
                dailyTitle = mContext.getResources().getString(R.string.month2);
                break;
            case "03":
                dailyTitle = mContext.getResources().getString(R.string.month3);
                break;
            case "04":
                dailyTitle = mContext.getResources().getString(R.string.month4);
                break;
            case "05":
                dailyTitle = mContext.getResources().getString(R.string.month5);
                break;
            case "06":
                dailyTitle = mContext.getResources().getString(R.string.month6);
                break;
            case "07":
                dailyTitle = mContext.getResources().getString(R.string.month7);
                break;
            case "08":
                dailyTitle = mContext.getResources().getString(R.string.month8);
                break;
            case "09":
                dailyTitle = mContext.getResources().getString(R.string.month9);
                break;
            case "10":
                dailyTitle = mContext.getResources().getString(R.string.month10);
                break;
            case "11":
                dailyTitle = mContext.getResources().getString(R.string.month11);
                break;
            case "12":
                dailyTitle = mContext.getResources().getString(R.string.month12);
                break;
        }

        // The month title becomes the daily row's keyword.
        if (dailyAdapter != null) {
            dailyAdapter.keyword = dailyTitle;
        }

        // The key carries today's date, so an unlock saved on another day does not count; the
        // callback in onLazyLoad writes the same key.
        jigsawUnlocked = SpUtil.getInstance().getBoolean("is_daily_img_unlock" + todayDateString, false);
        // A stored false leaves dailyImageUnlocked as it was, so an unlock made earlier in this
        // fragment's life still holds.
        if (jigsawUnlocked) {
            dailyImageUnlocked = true;
        }

        // The division gives whole seconds, and countdownTime is reset to remoteTimestamp in the
        // same expression. With 90,500 ms left, timeDiff is 90 and the range emits ticks 0 through
        // 90, the first one at once.
        long timeDiff = TimeUtils.getNextDayTimeDifference(countdownTime = remoteTimestamp) / 1000;
        // Bound to DESTROY so the ticker stops with the fragment; it runs on the computation
        // scheduler and delivers each tick on the main thread.
        Observable.intervalRange(0L, timeDiff + 1, 0L, 1L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Without this, each refresh would add another ticker, and countdownTime would
                // gain 1000 ms per ticker each second.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                countdownDisposable = d;
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(@NonNull Long tick) {
                // The last tick, where nothing is left, is skipped. With timeDiff 90, tick 0 shows
                // 90 seconds, tick 89 shows 1, and tick 90 changes nothing.
                if (tick != timeDiff) {
                    remainingMillis = timeDiff - tick;

                    if (exploreFragment != null) {
                        countdownTime += 1000;
                        exploreFragment.weekOfYear = weekOfYear;
                        exploreFragment.timestamp = countdownTime;
                    }

                    // The countdown text is shown only after the daily image is unlocked; the text
                    // view may be absent and is checked.
                    if (dailyImageUnlocked) {
                        String timeLeft = countdownPrefix + TimeUtils.secondToTime(remainingMillis);
                        TextView countdownView = dailyAdapter.countView;
                        if (countdownView != null) {
                            countdownView.setText(timeLeft);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_explore;
    }

    @Override
    public boolean isHomePage() {
        return false;
    }

    @Override
    public void init() {
        gson = new Gson();
        EventBus.getDefault().register(this);
        imageRepository = new ImageFileCache();
        AppDatabase.getInstance().open();
    }

    @Override
    public void onLazyLoad() {
        AppLog.d("onLazyLoad_NewExploreFragment", "onLazyLoad");

        // Shows the current coin count; onResume and GoldChangedEvent keep it current later.
        tvGold.setText(GoldManager.getGold() + "");
        countdownPrefix = getString(R.string.explore_countdown_prefix);

        jigsawGroupAdapter = new ExploreSectionAdapter(getContext());
        serialsAdapter = new ExploreGridAdapter(getContext());
        carouselAdapter = new ExploreSectionDelegate(getContext());
        exploreFragment = new ExploreFragment(getActivity());
        // On unlock, the flag is saved under the date of remoteTimestamp, the same date
        // refreshCurrentDate reads back, so a reload on the same day stays unlocked.
        dailyAdapter = new ExploreIndexAdapter(getActivity(), new DailyImageHolder.UnlockCallback() {
            @Override
            public void onUnlocked() {
                dailyImageUnlocked = true;

                String date = new SimpleDateFormat("yyyyMMdd").format(new Date(remoteTimestamp));
                SpUtil.getInstance().putBoolean("is_daily_img_unlock" + date, true);
            }
        });
        storyAdapter = new ExploreRowDelegate(getContext());
        photoWallAdapter = new PhotoWallAdapter(getContext());

        // Must follow the binder creation, since it writes into dailyAdapter and exploreFragment.
        // It also sets weekOfYear and currentDate before any index data is handled.
        refreshCurrentDate();

        // The title shows only once today's image is unlocked; the image adapter is redrawn if it
        // already exists.
        dailyAdapter.showTitle = jigsawUnlocked;
        if (dailyAdapter.imageAdapter != null) {
            dailyAdapter.imageAdapter.notifyDataSetChanged();
        }
        // The daily row's listener; see ExploreHandler.
        dailyAdapter.listener = new ExploreHandler(this);

        adapter.binder.MultiTypeAdapter.Builder builder = new adapter.binder.MultiTypeAdapter.Builder<>();
        // Every class the linker returns must be one of these binders. The four created inline are
        // never refreshed later, so no field keeps them.
        ItemBinder[] delegates = new ItemBinder[]{dailyAdapter,
                new ExploreAdapter(getContext()),
                new ExploreAdapterAlt(getContext()),
                serialsAdapter,
                new ExploreListAdapter(getContext()),
                jigsawGroupAdapter,
                carouselAdapter,
                new EmptyExploreAdapter(getContext()),
                storyAdapter, exploreFragment, photoWallAdapter};
        // Every item in the list is an ExploreIndexResponse; the linker below picks its binder.
        builder.itemClass = ExploreIndexResponse.class;
        builder.binders = delegates;
        builder.withLinker(new adapter.binder.ClassLinker() {

            @Override
            public Class link(int position, Object element) {
                // A null type makes the string switch throw NullPointerException.
                String type = ((ExploreIndexResponse) element).type;
                switch (type) {
                    case "1":
                        return ExploreIndexAdapter.class;
                    case "2":
                        return ExploreAdapter.class;
                    case "3":
                        return ExploreAdapterAlt.class;
                    case "4":
                        return ExploreListAdapter.class;
                    case "5":
                        return ExploreSectionAdapter.class;
                    case "6":
                        return ExploreGridAdapter.class;
                    case "7":
                        return ExploreSectionDelegate.class;
                    case "8":
                        return ExploreRowDelegate.class;
                    case "9":
                        return ExploreFragment.class;
                    case "10":
                        return PhotoWallAdapter.class;
                }
                // Any other type string, for example "11", falls back to the empty binder.
                return EmptyExploreAdapter.class;
            }
        });
        adapter = new adapter.binder.MultiTypeAdapter(builder);
        jigsawGroupAdapter.sectionListener = new ExploreSectionAdapter.SectionListener() {
            @Override
            public void onSectionClick(List<ExploreSection> sections, int position) {
                Context context = getContext();
                // The sections go through a static field that must be set before the detail
                // activity starts; only the position travels in the intent.
                ExploreJigsawDetailActivity.sections = sections;
                Intent intent = new Intent(context, ExploreJigsawDetailActivity.class);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        };
        // Selections from the grid and carousel rows come back through onImageSelected.
        serialsAdapter.itemListener = this;
        carouselAdapter.listener = this;
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // The list does not scroll on its own; the outer NestedScrollView scrolls the whole page,
        // which is why ScrollTopEvent scrolls that view.
        recyclerView.setNestedScrollingEnabled(false);

        // Any touch on the page releases the daily and type "9" binders. Returning false lets the
        // scroll view still handle the touch.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dailyAdapter != null) {
                    dailyAdapter.release();
                }
                if (exploreFragment != null) {
                    exploreFragment.release();
                }
                return false;
            }
        });

        // Reads the cache off the main thread and emits true when the cached sections were loaded,
        // false otherwise, then completes.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppLog.d("NewExploreFragment", "开始加载缓存");
                cachedIndexJson = CacheHelper.get("cache_new_explore_index");
                dailyDialogShown = SpUtil.getInstance().getBoolean("daily_img_dialog_showed", false);
                String configJson = CacheHelper.get("store_cache_config_key");

                // Both the index and the story config are needed; if either is empty, nothing is
                // loaded and false is emitted.
                if (TextUtils.isEmpty(cachedIndexJson) || TextUtils.isEmpty(configJson)) {
                    emitter.onNext(false);
                } else {
                    AppLog.d("NewExploreFragment", "缓存数据有效，开始加载");

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ExploreIndexResponse>>() {
                    }.getType();
                    // Malformed cached JSON throws here, which reaches onError.
                    List<ExploreIndexResponse> cachedIndexResponses = gson.fromJson(cachedIndexJson, type);

                    Type storyType = new TypeToken<List<ExploreIndexResponse.ExploreIndexBean>>() {
                    }.getType();
                    cachedStoryBeans = gson.fromJson(configJson, storyType);

                    // Only the first type "8" section gets the cached stories.
                    int storyIndex = -1;
                    for (int i = 0; i < cachedIndexResponses.size(); i++) {
                        if (TextUtils.equals(cachedIndexResponses.get(i).type, "8")) {
                            storyIndex = i;
                            break;
                        }
                    }

                    // Null entries are skipped. Each story bean is prepared before it reaches the
                    // list.
                    for (ExploreIndexResponse.ExploreIndexBean indexBean : cachedStoryBeans) {
                        if (indexBean != null) {
                            AppUtils.prepareStoryBean(indexBean.storyBean);
                        }
                    }

                    // The story section's content is replaced by the separately cached story
                    // beans.
                    if (storyIndex >= 0) {
                        cachedIndexResponses.get(storyIndex).content = cachedStoryBeans;
                    }

                    // The shared list is filled here, on the computation thread, before onNext
                    // hands it to the adapter.
                    exploreSections.addAll(cachedIndexResponses);

                    // Marks data as present, so a later failed server request keeps the cached
                    // content instead of showing retry.
                    dataLoaded = true;
                    emitter.onNext(true);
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
                    public void onNext(Boolean result) {
                        // With no cache, the loading view is inflated once. Making a ViewStub
                        // visible inflates it, and the loadingView check keeps this from running
                        // again.
                        if (!result && loadingView == null && vsLoading != null) {
                            vsLoading.setVisibility(View.VISIBLE);
                            loadingView = mRootView.findViewById(R.id.loading_view);
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }

                        AppLog.d("NewExploreFragment", "加载完成");
                        // The adapter is attached to the shared list even when it is empty, so
                        // later changes to that list show after a notify.
                        adapter.items = exploreSections;
                        adapter.notifyDataSetChanged();

                        if (tvRetry != null) {
                            tvRetry.setVisibility(View.GONE);
                        }

                        ((ExploreBasePresenter) getPresenter()).loadIndex(weekOfYear);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A read or parse failure deletes both cache keys, so the next start skips
                        // the cache, and the server is still asked.
                        AppLog.d("NewExploreFragment", "getStoriesData-read-cache-error" + e.getMessage());

                        CacheHelper.remove("cache_new_explore_index");
                        CacheHelper.remove("store_cache_config_key");

                        ((ExploreBasePresenter) getPresenter()).loadIndex(weekOfYear);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // Cast to ExploreBasePresenter wherever loadIndex is called.
        return new ExplorePresenter(getContext());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer end when the fragment is destroyed.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * Retry hides itself, shows the loading view if inflated and asks for the index again. The
     * store button opens the store screen.
     */
    @OnClick({R.id.tv_retry, R.id.btn_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retry:
                tvRetry.setVisibility(View.GONE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                ((ExploreBasePresenter) getPresenter()).loadIndex(weekOfYear);
                break;
            case R.id.btn_store:
                StoreActivity.launch(getContext(), "home", -1, 3);
                break;
        }
    }

    /**
     * Position of the type "8" section within the kept sections, not within the raw response; -1
     * means none. The scan does not break, so the last match wins.
     */
    public int themeStoryIndex = -1;

    @Override
    public void onExploreIndexLoaded(BaseResponse<List<ExploreIndexResponse>> response) {
        // dataLoaded is set before the null check, so even a response with no data keeps onFail
        // from showing retry.
        tvRetry.setVisibility(View.GONE);
        dataLoaded = true;

        List<ExploreIndexResponse> responses = response.getData();

        List<ExploreIndexResponse> cacheSections = new ArrayList<>();

        // With null data, nothing changes on screen and themeStoryIndex keeps its previous value.
        if (responses == null) {
            return;
        }

        // Reset so a response without a story section leaves it at -1.
        themeStoryIndex = -1;
        List<ThemeStoryBean> themeStoryBeans = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        for (int index = 0; index < responses.size(); index++) {
            ExploreIndexResponse response1 = responses.get(index);

            if (TextUtils.equals(response1.type, "1")) {
                for (int i = 0; i < response1.content.size(); i++) {
                    // Ids are collected before the date filter, so entries removed below are still
                    // among the ids.
                    ids.add(response1.content.get(i).id + "");

                    // daily is in seconds; the long literal makes the product milliseconds in long
                    // arithmetic.
                    long timestamp = response1.content.get(i).daily * 1000L;
                    Date contentDate = new Date(timestamp);
                    int days = TimeUtils.differentDays(currentDate, contentDate);
                    // Drops entries dated one or more days after currentDate. The index steps back
                    // after a removal, so the element that moves into slot i is checked too.
                    if (days >= 1) {
                        response1.content.remove(i);
                        i--;
                    }
                }

                // An even count above four loses its last item: 6 becomes 5, while 4 or 7 stay as
                // they are.
                if (response1.content.size() > 4 && response1.content.size() % 2 == 0) {
                    response1.content.remove(response1.content.size() - 1);
                }

                // The first remaining entry is saved as today's image id.
                if (response1.content != null && response1.content.size() > 0) {
                    SpUtil.getInstance().putString("today_img_id", response1.content.get(0).id + "");
                }

                // Each item is labeled one day earlier than the one before it. On the first load,
                // item 0 gets currentDate's string and item 1 the previous day. A later load keeps
                // stepping back from the last label.
                for (int j = 0; j < response1.content.size(); j++) {
                    if (TextUtils.isEmpty(localDateString)) {
                        localDateString = TimeUtils.date2String(currentDate);
                    } else {
                        localDateString = TimeUtils.getPreDayString(localDateString);
                    }
                    response1.content.get(j).localTimeString = localDateString;
                }
            } else if (TextUtils.equals(response1.type, "8")) {
                if (response1.content != null) {
                    for (ExploreIndexResponse.ExploreIndexBean dto : response1.content) {
                        ThemeStoryBean bean = new ThemeStoryBean();
                        bean.path = dto.path;
                        bean.status = dto.status;
                        bean.level = dto.level;
                        bean.extra = dto.extra;
                        bean.name = dto.name;
                        bean.id = dto.id;
                        themeStoryBeans.add(bean);
                    }
                }
            }

            // Only these types are kept for cache and display. Types "6" and "7" are dropped, so
            // types [1, 6, 8] give kept sections [1, 8] and a themeStoryIndex of 1.
            if (TextUtils.equals(response1.type, "1") || TextUtils.equals(response1.type, "2") || TextUtils.equals(response1.type, "3")
                    || TextUtils.equals(response1.type, "4") || TextUtils.equals(response1.type, "5") || TextUtils.equals(response1.type, "8")
                    || TextUtils.equals(response1.type, "9") || TextUtils.equals(response1.type, "10")) {
                cacheSections.add(response1);
            }
        }

        // The type "9" binder receives all daily ids as its tags.
        if (exploreFragment != null) {
            exploreFragment.tags = ids;
        }

        // The index is taken in cacheSections because that is the list StoriesLoadedConsumer may
        // install.
        for (int index = 0; index < cacheSections.size(); index++) {
            if (TextUtils.equals(cacheSections.get(index).type, "8")) {
                themeStoryIndex = index;
            }
        }

        // Writes the cache off the main thread, then passes the stored story config to
        // StoriesLoadedConsumer on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // cacheJson is assigned before the consumer runs. Equal to cachedIndexJson means
                // the server returned exactly the cached sections.
                cacheJson = gson.toJson(cacheSections);
                CacheHelper.put("cache_new_explore_index", cacheJson);

                Gson gson1 = new Gson();
                // The daily ids are stored under their own key, apart from the index.
                CacheHelper.put("explore_daily_img_ids", gson1.toJson(ids));

                emitter.onNext(CacheHelper.get("store_cache_config_key"));
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoriesLoadedConsumer(this, themeStoryBeans, cacheSections), new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Group serial results are not used by this screen.
     */
    @Override
    public void onGroupSerialsLoaded(BaseResponse<List<ExploreGroupSerialsBean>> response) {
    }


    /**
     * A content update releases the daily and type "9" binders, as a pause or touch does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentUpdateEvent event) {
        if (dailyAdapter != null) {
            dailyAdapter.release();
        }
        if (exploreFragment != null) {
            exploreFragment.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheRefreshEvent event) {
        // Runs only when the list and the story binder exist, that is, after onLazyLoad.
        if (exploreSections != null && storyAdapter != null) {
            // An empty item is used only to move the story preparation onto a computation thread.
            Observable.just("").compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            for (int j = 0; j < exploreSections.size(); j++) {
                                List<ExploreIndexResponse.ExploreIndexBean> indexBeanList = exploreSections.get(j).content;
                                // A section with null content is skipped.
                                if (indexBeanList == null) {
                                    continue;
                                }
                                for (int i = 0; i < indexBeanList.size(); i++) {
                                    if (indexBeanList.get(i).storyBean != null) {
                                        AppUtils.prepareStoryBean(indexBeanList.get(i).storyBean);
                                    }
                                }
                            }

                            if (getActivity() != null) {
                                // Once preparation is done, the story refresh runs on the UI
                                // thread through a holder for this fragment; nothing runs if the
                                // fragment has no activity.
                                getActivity().runOnUiThread(new RefreshStoryRunnable(new StoryAdapterHolder(NewExploreFragment.this)));
                            }
                        }
                    });
        }
    }

    /**
     * The clicked view is ignored; only the image and its source matter.
     */
    @Override
    public void onImageSelected(ImageInfo imageInfo, View v, String from) {
        openFinishedImage(imageInfo, from);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the same binders as a touch on the page does.
        if (dailyAdapter != null) {
            dailyAdapter.release();
        }
        if (exploreFragment != null) {
            exploreFragment.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin count, which may have changed on other screens.
        tvGold.setText(GoldManager.getGold() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToImageEvent event) {
        throw new NullPointerException();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollTopEvent event) {
        // A scroll-to-top request also starts the one-second ticker before jumping the page to its
        // top.
        startRefreshTicker();
        nestedScrollView.scrollTo(0, 0);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void onFail(int code, String msg) {
        // Failures are shown only when nothing was loaded yet; with cached or earlier data the
        // list stays as it is.
        if (!dataLoaded) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            tvRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up a finished copy of the image off the main thread and decides where a tap leads. The
     * result is wrapped in an array because RxJava 2 cannot emit null, and a missing image is
     * null.
     */
    public final void openFinishedImage(ImageInfo imageInfo, String from) {
        Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
                CachedImage cachedImage = imageRepository.findByPath(imageInfo.id);
                emitter.onNext(new Object[]{cachedImage});
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) throws Exception {
                        CachedImage cachedImage = (CachedImage) result[0];
                        // With no finished copy, an ExploreSelectedEvent is posted for coloring to
                        // start elsewhere. Otherwise the finish screen opens, chosen by whether
                        // the image is a wallpaper.
                        if (cachedImage == null) {
                            EventBus.getDefault().post(new ExploreSelectedEvent(imageInfo, NewExploreFragment.this.getContext(), from));
                        } else {
                            Intent intent;
                            if (imageInfo.isWallpaperCategory()) {
                                intent = new Intent(NewExploreFragment.this.getContext(), WallpaperFinishActivity.class);
                            } else {
                                intent = new Intent(NewExploreFragment.this.getContext(), FinishColorPaintActivity.class);
                            }
                            intent.putExtra("imageData", imageInfo);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyUnlockEvent event) {
        // Only jigsawUnlocked changes here; the countdown text still follows dailyImageUnlocked.
        jigsawUnlocked = true;
        if (dailyAdapter.imageAdapter != null) {
            dailyAdapter.imageAdapter.unlockHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo event) {
        AppLog.d("NewExploreFragment", "onEvent-explore-ImageInfo-start");
        try {
            if (event instanceof ImageInfo) {
                ImageInfo imageInfo = event;
                // An image tagged "exploreFragment" is skipped once and its tag cleared, so the
                // next event for the same object is handled.
                if (TextUtils.equals("exploreFragment", imageInfo.withOutRefreshTag)) {
                    imageInfo.withOutRefreshTag = "";
                    return;
                }

                for (int i = 0; i < exploreSections.size(); i++) {
                    // In these section types an item's own id is compared with the image id, and
                    // the matching binder redraws position j.
                    if (TextUtils.equals(exploreSections.get(i).type, "1") || TextUtils.equals(exploreSections.get(i).type, "5") || TextUtils.equals(exploreSections.get(i).type, "6")
                            || TextUtils.equals(exploreSections.get(i).type, "7") || TextUtils.equals(exploreSections.get(i).type, "9")) {
                        List<ExploreIndexResponse.ExploreIndexBean> indexBeanList = exploreSections.get(i).content;
                        for (int j = 0; j < indexBeanList.size(); j++) {
                            if (TextUtils.equals(String.valueOf(indexBeanList.get(j).id), imageInfo.id)) {
                                if (TextUtils.equals(exploreSections.get(i).type, "5")) {
                                    if (jigsawGroupAdapter != null) {
                                        // each row of the jigsaw group holds four items
                                        jigsawGroupAdapter.selectedIndex = j / 4;
                                        // For j = 9 the row is 9 / 4 = 2, and every group adapter
                                        // is told that item 2 changed.
                                        for (ExploreGroupAdapter itemAdapter : jigsawGroupAdapter.adapters) {
                                            itemAdapter.notifyItemChanged(jigsawGroupAdapter.selectedIndex);
                                        }
                                    }
                                } else if (TextUtils.equals(exploreSections.get(i).type, "6")) {
                                    if (serialsAdapter != null) {
                                        // Each inner grid adapter redraws item j.
                                        for (ExploreGridItemAdapter itemAdapter : serialsAdapter.adapters) {
                                            itemAdapter.notifyItemChanged(j);
                                        }
                                    }
                                } else if (TextUtils.equals(exploreSections.get(i).type, "7")) {
                                    if (carouselAdapter != null) {
                                        for (ExploreImageAdapter imageAdapter : carouselAdapter.adapters) {
                                            imageAdapter.notifyItemChanged(j);
                                        }
                                    }
                                } else if (TextUtils.equals(exploreSections.get(i).type, "1")) {
                                    if (dailyAdapter != null && dailyAdapter.imageAdapter != null) {
                                        dailyAdapter.imageAdapter.notifyItemChanged(j);
                                    }
                                } else if (TextUtils.equals(exploreSections.get(i).type, "9")) {
                                    if (exploreFragment != null) {
                                        exploreFragment.adapter.notifyItemChanged(j);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(exploreSections.get(i).type, "10")) {
                        List<ExploreIndexResponse.ExploreIndexBean> indexBeanList = exploreSections.get(i).content;
                        for (int j = 0; j < indexBeanList.size(); j++) {
                            String[] ids = indexBeanList.get(j).imageIds.split(",");
                            for (String id : ids) {
                                if (TextUtils.equals(id, imageInfo.id)) {
                                    if (photoWallAdapter != null) {
                                        photoWallAdapter.refreshItemAt(j);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a section with null content, ends the scan for this event and
            // is only printed.
            e.printStackTrace();
        }
        AppLog.d("NewExploreFragment", "onEvent-explore-ImageInfo-end");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderEvent event) {
        // Redraws the first photo-wall item whose id matches and stops. Without a photo-wall
        // binder, the scan goes on without redrawing anything.
        for (int i = 0; i < exploreSections.size(); i++) {
            if (TextUtils.equals(exploreSections.get(i).type, "10")) {
                List<ExploreIndexResponse.ExploreIndexBean> indexBeanList = exploreSections.get(i).content;
                for (int j = 0; j < indexBeanList.size(); j++) {
                    if (TextUtils.equals(indexBeanList.get(j).id + "", event.id)) {
                        if (photoWallAdapter != null) {
                            photoWallAdapter.refreshItemAt(j);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sticky, so the last posted coin change is delivered as soon as the fragment registers;
     * tvGold is null-checked before use.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        if (tvGold != null) {
            tvGold.setText(GoldManager.getGold() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageClearEvent event) {
        // Stops the reward icon's animation and hides the icon, if the daily holder and its icon
        // exist.
        DailyImageHolder imageHolder = dailyAdapter.imageAdapter;
        if (imageHolder != null) {
            if (imageHolder.rewardIcon != null) {
                imageHolder.rewardIcon.clearAnimation();
                imageHolder.rewardIcon.setVisibility(View.GONE);
            }
        }
    }

    /** The daily row's listener; its "more" tap reads the fragment's day and countdown. */
    public static final class ExploreHandler implements ExploreIndexAdapter.ExploreListener {
        public final NewExploreFragment outerFragment;

        public ExploreHandler(NewExploreFragment outerFragment) {
            this.outerFragment = outerFragment;
        }
    }

    /** Holds the NewExploreFragment for the tasks that reach it from outside. */
    public static final class StoryAdapterHolder {
        public final NewExploreFragment fragment;

        public StoryAdapterHolder(NewExploreFragment fragment) {
            this.fragment = fragment;
        }
    }
}
