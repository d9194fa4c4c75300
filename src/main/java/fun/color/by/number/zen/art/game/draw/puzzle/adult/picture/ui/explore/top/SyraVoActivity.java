/*
 * Shows a weekly ranked list of images in a two-column grid, with a countdown until the weekly
 * list changes. init registers with EventBus and builds the grid. It then reads the cached list
 * and the daily image ids on an io thread, shows the cached list on the main thread, and asks the
 * presenter for page 1 of the chosen week. showSyraVo replaces the grid and the cache only when
 * the server's JSON differs from the cached JSON. A tap checks a local file cache to open a
 * finished screen or post an event that starts coloring, and a long press shows an item overlay.
 * The subscriptions and the EventBus registration are released in onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.top;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.TimeUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics.cache.CacheHelper;
import app.data.model.CachedImage;
import app.decoration.GridSpacingDecoration2;
import app.event.ExploreSelectedEvent;
import app.repository.ImageFileCache;

import syravo.BaseSyraVoPresenter;
import syravo.CountdownObserver;
import syravo.FavoriteCheckSource;
import syravo.SearchClickListener;
import syravo.SyraVoAdapter;
import syravo.SyraVoPresenter;
import syravo.SyraVoView;
import syravo.VisibilityObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SyraVoActivity extends BaseActivity
        implements SyraVoView {
    /**
     * Used when the launching intent carries no "week" extra.
     */
    private static final int DEFAULT_WEEK_INDEX = 1;
    public int week;
    /**
     * Passed to TimeUtils.getDistanceFridayDifference to size the countdown; it is 0 when the
     * intent has no extra.
     */
    public long remoteTimestamp;
    public Disposable updateDisposable;
    public Disposable timerDisposable;
    public Disposable loadDisposable;
    public ImageFileCache repository;
    /**
     * The adapter is built on this same list, which is only cleared and refilled in place, so
     * positions from adapter callbacks index straight into it.
     */
    public List<ImageInfo> images = new ArrayList<ImageInfo>();
    /**
     * Written on an io thread in init and read on the main thread only after that stream emits.
     */
    public List<ImageInfo> cachedImages;
    public SyraVoAdapter adapter;
    /**
     * Raw JSON read from the cache in init; showSyraVo compares the server JSON against it as a
     * string.
     */
    public String cacheJson = "";
    @BindView(2131363017)
    public TextView tvTitle;
    @BindView(2131363019)
    public TextView tvTitleScroll;
    @BindView(2131362700)
    public RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    public androidx.core.widget.NestedScrollView scrollView;
    @BindView(2131362748)
    public RelativeLayout rlTitle;
    @BindView(2131363010)
    public TextView tvTimer;
    @BindView(R.id.imageView)
    public ImageView imageView;
    /**
     * Filled from the cache in init; openImage uses it to mark wallpapers that are on the daily
     * list.
     */
    public List<String> dailyImageIds;
    @Override
    public <T> ObservableTransformer<T, T> createTransformer() {
        // Streams composed with this transformer stop when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        return new SyraVoPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131558460;
    }

    @Override
    public void init() {
        // Registered before any data loads so that onEvent can refresh rows; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        int spaceRes = getResources().getDimensionPixelSize(2131165771);
        week = getIntent().getIntExtra("week", DEFAULT_WEEK_INDEX);
        remoteTimestamp = getIntent().getLongExtra("remoteTimestamp", 0);

        repository = new ImageFileCache();

        // Two columns, matching the span count passed to GridSpacingDecoration2.
        GridLayoutManager manager = new GridLayoutManager(this,
                2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, spaceRes, true));

        adapter = new SyraVoAdapter(this, images);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the grid scrolls together with the header inside the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // From 490 px of scroll, the fixed title bar shows its title and background and
                // the scrolling title turns transparent; below that the reverse happens. Example:
                // scrollY 500 shows tvTitle in colorPrimary, and scrollY 100 shows tvTitleScroll
                // instead.
                if (scrollY >= 490) {
                    tvTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.float_transparent));
                    rlTitle.setBackgroundColor(getResources().getColor(2131099765));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.float_transparent));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.colorPrimary));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.float_transparent));
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes images directly because images is the adapter's own list.
                openImage(SyraVoActivity.this, images.get(position));
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SyraVoAdapter topAdapter = SyraVoActivity.this.adapter;
                ImageInfo info = images.get(position);
                if (info != null) {
                    // Only one item overlay is shown at a time
                    if (topAdapter.busy) {
                        topAdapter.hideProgress();
                    }
                    // The overlay state is kept in adapter fields, so a new long press first
                    // closes any open overlay through hideProgress and then claims these fields.
                    topAdapter.busy = true;
                    topAdapter.progressView = view.findViewById(2131362742);
                    ImageView preview = view.findViewById(2131362258);
                    topAdapter.progressView.setVisibility(View.VISIBLE);
                    view.findViewById(2131362307).setOnClickListener(new SearchClickListener(topAdapter, info));
                    FavoriteCheckSource source = new FavoriteCheckSource(topAdapter, preview, info);
                    // FavoriteCheckSource runs on an io thread and VisibilityObserver receives its
                    // result on the main thread.
                    Observable.create(source)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new VisibilityObserver(topAdapter));
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        // Any touch on the page closes an open overlay, and returning false still lets the scroll
        // view handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (adapter != null) {
                    adapter.hideProgress();
                }
                return false;
            }
        });
        // Runs on an io thread and emits one placeholder item, whose only job is to tell the
        // main-thread consumer that the cache fields are ready.
        Observable<Object> loadObservable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                try {
                    String dailyJson = CacheHelper.get("explore_daily_img_ids");
                    if (!TextUtils.isEmpty(dailyJson)) {
                        // dailyImageIds stays null when nothing is cached, and openImage checks
                        // for that.
                        dailyImageIds = new Gson()
                                .fromJson(dailyJson, new TypeToken<List<String>>() {
                                }.getType());
                    }
                    cacheJson = CacheHelper.get("cache_top_of_week");
                    // cacheJson is kept so showSyraVo can tell whether the server list differs
                    // from the stored one.
                    cachedImages = new Gson()
                            .fromJson(cacheJson, new TypeToken<List<ImageInfo>>() {
                            }.getType());
                } catch (Exception ex) {
                    // An unreadable cache is ignored; the list is loaded from the server below
                }
                e.onNext("");
                e.onComplete();
            }
        });
        loadDisposable = loadObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cached list is shown first so the grid is filled while the request
                        // is pending. It is null when nothing was cached or parsing failed, and
                        // then the grid waits for the server.
                        if (cachedImages != null) {
                            images.clear();
                            images.addAll(cachedImages);
                            adapter.notifyDataSetChanged();
                        }

                        // Only the first page is requested; week goes in as an int and page as the
                        // string "1".
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("week", week);
                        map.put("page", "1");
                        ((BaseSyraVoPresenter) getPresenter()).loadSyraVo(map);
                    }
                });
        long interval = TimeUtils.getDistanceFridayDifference(remoteTimestamp);
        // Integer division drops the remainder, so 90,500 ms gives 90 s, and anything under 1000
        // ms gives 0, which starts no countdown.
        long seconds = interval / 1000;
        // Counts down the seconds left until the weekly list changes
        if (seconds > 0) {
            // intervalRange emits 0 through seconds, with the first value at once and then one per
            // second. For 90 that is 91 ticks, the last after 90 s, and CountdownObserver is given
            // the total 90.
            Observable.intervalRange(0, seconds + 1,
                    0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownObserver(SyraVoActivity.this, seconds));
        }
    }

    /**
     * Only the back view's id is handled.
     */
    @OnClick(2131362250)
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362250:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each dispose is guarded because a stream may never have started (updateDisposable exists
        // only after showSyraVo) or may already be disposed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Every row whose id matches is refreshed, duplicates included. Events tagged
     * "SyraVoAdapter" skip the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo event) {
        if (event instanceof ImageInfo) {
            for (int i = 0; i < images.size(); i++) {
                ImageInfo info = images.get(i);
                if (TextUtils.equals(event.id, info.id)) {
                    if (!TextUtils.equals("SyraVoAdapter", event.withOutRefreshTag)) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open long-press overlay when the activity leaves the foreground.
        if (adapter != null) {
            adapter.hideProgress();
        }
    }

    @Override
    public void showSyraVo(final BaseResponse<List<ImageInfo>> response) {
        // A response without data leaves both the grid and the cache as they are.
        if (response.getData() == null) {
            return;
        }
        final Observable<Boolean> updateObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                // The comparison is a string match on serialized JSON, so any change in order or
                // field values counts as a change. An identical list gives false, writes nothing
                // and leaves the grid untouched.
                String json = new Gson().toJson(response.getData());
                boolean changed = !TextUtils.equals(json, cacheJson);
                if (changed) {
                    // Only a changed list is written back, under the same key that init reads.
                    CacheHelper.put("cache_top_of_week", json);
                }
                e.onNext(changed);
                e.onComplete();
            }
        });
        updateDisposable = updateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The grid is refilled only on a change; otherwise the cached list shown
                        // in init stays on screen.
                        if ((Boolean) o) {
                            images.clear();
                            images.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * The file cache lookup runs on an io thread. Its result is wrapped in a one-element array
     * because RxJava 2 does not allow null in onNext, and a missing entry is null.
     */
    public final void openImage(final Context context, final ImageInfo info) {
        ObservableOnSubscribe<Object[]> loadObservable =
                new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object[]> e) throws Exception {
                e.onNext(new Object[]{repository.findByPath(info.id)});
                e.onComplete();
            }
        };
        Observable.create(loadObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) throws Exception {
                        CachedImage cachedImage = (CachedImage) result[0];
                        // Finished images open their result screen, others start coloring
                        if (cachedImage != null) {
                            Intent intent;
                            // Wallpapers and other images have separate finish screens; both
                            // receive the ImageInfo under "imageData".
                            if (info.isWallpaperCategory()) {
                                intent = new Intent(context, WallpaperFinishActivity.class);
                            } else {
                                intent = new Intent(context, FinishColorPaintActivity.class);
                            }
                            intent.putExtra("imageData", info);
                            context.startActivity(intent);

                        } else {
                            // A wallpaper on the daily list gets isSkipWallpaperRewardVideo set
                            // before the event is posted. Example: with dailyImageIds ["a", "b"]
                            // and info.id "b", the flag is set.
                            if (info.isWallpaperCategory()) {
                                if (dailyImageIds != null && dailyImageIds.contains(info.id)) {
                                    info.isSkipWallpaperRewardVideo = true;
                                }
                            }
                            // Starting to color is left to whatever subscribes to
                            // ExploreSelectedEvent; the event carries this activity and the source
                            // tag "top_week".
                            EventBus.getDefault().post(
                                    new ExploreSelectedEvent(info, SyraVoActivity.this, "top_week"));

                        }
                    }
                });
    }
}
