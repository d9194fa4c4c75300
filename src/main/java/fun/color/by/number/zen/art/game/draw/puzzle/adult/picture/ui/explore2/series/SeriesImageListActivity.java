/*
 * Displays every image of one series in a two-column grid, lets the user unlock locked images one
 * at a time or all at once with diamonds, and opens an image for painting. init reads the launch
 * extras and either calls setupViews directly or, when cover or price is missing, asks the
 * presenter for the series so that showSeries fills the fields and then calls setupViews.
 * setupViews builds the grid, loads the cached image list, and then requests fresh images;
 * showImages replaces the list only when the returned JSON differs from the cache.
 * refreshFinishedState turns finished records into pendingIndexes and pendingCount,
 * updateUnlockPrice turns those into totalPrice, and markUnlocked lowers pendingCount and stores
 * records. Billing callbacks store acknowledged purchases and pass them on as a GpayBean.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.android.billingclient.api.Purchase;
import com.base.lib.GlideApp;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.GpayBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ProductsBean;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.data.model.ImageEntry;
import app.data.model.PurchaseRecord;
import app.data.model.FinishedRecord;
import app.event.GoldChangedEvent;
import app.event.ScrollToImageEvent;
import app.repository.PurchaseRecordStore;
import app.repository.FinishedCache;
import app.repository.DrawingStore;
import app.repository.ImageFileCache;
import app.billing.BillingHelper;
import app.billing.BillingCallback;
import app.explore.series.SeriesView;
import app.explore.series.ImageListAdapter;
import app.explore.series.ImageInfoSubscriber;
import app.explore.series.PurchaseResultLogger;
import app.explore.series.PurchaseBeanConsumer;
import app.explore.series.DialogDismissAnimator;
import app.explore.series.PurchaseTokenCallback;
import app.explore.series.SeriesPresenter;
import app.explore.series.SeriesPresenter2;
import app.explore.series.OpenImageConsumer;
import app.subscribe.PresenterAttacher;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.belnonor.dialog.LoadingDialog;
import app.belnonor.dialog.ConfirmUnlockDialog;
import app.belnonor.dialog.DiamondPickDialog;
import app.belnonor.dialog.RewardDialog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.android.billingclient.api.ProductDetails;

/**
 * 展示主题中所有图片列表的页面
 */
public class SeriesImageListActivity extends BaseActivity implements SeriesView, BillingCallback, BaseView {

    private static final String TAG = "SeriesImageListActivity";

    /**
     * 进入到主题图库详情页 必备参数
     *
     * @param context
     * @param id
     * @param title
     * @param img
     */
    public static void start(Context context, String id, String title, String desc, String img, String price, int level) {
        // The extra keys written here must match the ones init reads; price travels as a String
        // and is parsed in setupViews, while level is an int that init reads with -1 as its
        // default.
        Intent intent = new Intent(context, SeriesImageListActivity.class);
        intent.putExtra("seriesId", id);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("level", level);
        intent.putExtra("imgPath", img);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }


    @BindView(R.id.ivTopBg)
    public ImageView ivTopBg;
    @BindView(R.id.rlTitle)
    public RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvGold)
    public TextView tvGold;
    @BindView(R.id.tvTitleDesc)
    public TextView tvTitleDesc;
    @BindView(R.id.tvTitleScroll)
    public TextView tvTitleScroll;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tvOrgPrice)
    public TextView tvOrgPrice;
    @BindView(R.id.tvUnlockDiamond)
    public TextView tvUnlockDiamond;
    /**
     * Holds the member bulk price; updateUnlockPrice shows either viewMemberUnlock or
     * viewUnlockLayout depending on ColorPaintApplication.isVip.
     */
    @BindView(R.id.tvUnlockDiamondOfVip)
    public TextView tvUnlockDiamondOfVip;
    @BindView(R.id.viewUnlock)
    public View viewUnlock;
    @BindView(R.id.viewMemberUnlock)
    public View viewMemberUnlock;
    @BindView(R.id.viewUnlockLayout)
    public View viewUnlockLayout;
    @BindView(R.id.viewSub)
    public View viewSub;

    /**
     * Read from SpUtil in setupViews; onResume writes the flag for series "7" while it is still
     * false.
     */
    public boolean fixJumped;
    public int spacing;
    /**
     * Multiplier on the full-series price in updateUnlockPrice; init sets 0.3 for series "7",
     * otherwise it stays 0.5 (level 3 also sets 0.5).
     */
    public float discount = 0.5f;
    public String seriesId;
    public String title;
    public String desc;
    public String imgPath;
    public String priceStr;
    public int level;
    /**
     * Per-image diamond price parsed from priceStr, falling back to 100 when parsing fails; it
     * also caps the bulk price at price * pendingCount.
     */
    public int price;
    /**
     * Backing list for the grid, passed to the adapter; the code mutates it and then calls
     * notifyDataSetChanged or notifyItemChanged.
     */
    public List<ImageInfo> images = new ArrayList<>();
    public ImageListAdapter adapter;
    public FinishedCache finishedCache;
    /**
     * The cache key is this prefix plus seriesId, so series "7" is stored under
     * "series_image_list_cache7".
     */
    public String cacheKeyPrefix = "series_image_list_cache";
    /**
     * JSON of the image list loaded in setupViews, or "" when nothing is cached; showImages
     * compares the server list against it to decide whether to redraw.
     */
    public String cachedImagesJson;
    public PurchaseRecordStore purchaseRecordStore;
    public ImageFileCache imageFileCache;
    public BillingHelper billingHelper;
    /**
     * Set to true only by the confirmed bulk unlock, then passed to openImage for images that are
     * already open to the user.
     */
    public boolean seriesUnlocked;//当前主题已解锁
    /**
     * Its amount and tips strings are parsed with Integer.parseInt in onPurchaseAcknowledged to
     * build the GpayBean.
     */
    public ProductsBean product;
    public PresenterAttacher presenterAttacher;
    public LoadingDialog loadingDialog;
    public String source;
    /**
     * Loaded per level from SpUtil; once true, showImages does not show the reward dialog again.
     */
    public boolean rewarded;
    public ConfirmUnlockDialog unlockDialog;
    public Disposable unlockDisposable;

    //==============解锁相关参数
    public int pendingCount = 0;
    /**
     * Computed by updateUnlockPrice and charged on bulk unlock; a bulk unlock click does nothing
     * while it is 0 or less.
     */
    public int totalPrice = 0;
    /**
     * Grid positions without a finished record, never including position 0; this list is handed to
     * markUnlocked on bulk unlock.
     */
    public List<Integer> pendingIndexes = new ArrayList<>();


    /**
     * Source of in-progress drawings; an image with a drawing is treated as unlocked in
     * refreshFinishedState.
     */
    public DrawingStore drawingStore;
    public Disposable initDisposable;
    public Disposable imagesDisposable;


    @Override
    public int getLayoutId() {
        return R.layout.activity_series_img_list;
    }

    @Override
    public void init() {
        // Registration enables the onEvent handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        drawingStore = new DrawingStore();
        Intent intent = getIntent();
        seriesId = intent.getStringExtra("seriesId");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        imgPath = intent.getStringExtra("imgPath");
        priceStr = intent.getStringExtra("price");
        level = intent.getIntExtra("level", -1);

        // The series "7" check comes first, so that series gets 0.3 even when its level is 3.
        try {
            if (TextUtils.equals(seriesId, "7")) {
                int defaultPosition = NewExploreFragment.DEFAULT_POSITION;
                discount = 0.3f;
            } else if (level == 3) {
                int defaultPosition = NewExploreFragment.DEFAULT_POSITION;
                discount = 0.5f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pixel gap handed to GridSpacingDecoration2 in setupViews.
        spacing = getResources().getDimensionPixelSize(R.dimen.screen_3);

        // Strikes through the undiscounted total that updateUnlockPrice writes into tvOrgPrice.
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A launch with only an id (empty cover or price) must fetch the series first; showSeries
        // then fills title, desc, cover, price and level before setupViews runs.
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(priceStr)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("seriesId", seriesId);
            ((SeriesPresenter) getPresenter()).fetchSeries(params, true);
        } else {
            setupViews();
        }
        AppLog.d(TAG, seriesId + "   abTestDiscount:" + discount);
        // Logs a series-open event with the series id under "id".
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("id", seriesId);
        tracker.logEvent("discovery_series_click", bundle);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        // The attacher is bound to this activity as its view and is detached in onDestroy,
        // separately from the presenter returned below.
        presenterAttacher = new PresenterAttacher(this);
        presenterAttacher.attachView(this);
        return new SeriesPresenter2(this);
    }

    @Override
    public void showImages(BaseResponse<List<ImageInfo>> response) {
        // A null data list is ignored, leaving the cached list on screen.
        if (response.getData() != null) {
            io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                    // Runs on the io scheduler: serializing and comparing against cachedImagesJson
                    // decides needUpdate, and only a changed list is written back to CacheHelper.
                    final String json = new Gson().toJson(response.getData());
                    boolean needUpdate = false;
                    if (!TextUtils.equals(json, cachedImagesJson)) {
                        needUpdate = true;
                        CacheHelper.put(cacheKeyPrefix + seriesId, json);
                    }
                    e.onNext(needUpdate);
                    e.onComplete();
                }
            });

            imagesDisposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean needUpdate) throws Exception {
                            // refreshFinishedState must run before updateUnlockPrice, because the
                            // price reads the pendingCount it rebuilds from the new list.
                            if (needUpdate) {
                                images.clear();
                                images.addAll(response.getData());
                                refreshFinishedState();
                                updateUnlockPrice();
                                adapter.notifyDataSetChanged();
                            }
                            //显示解锁成功的dialog
                            if (!rewarded) {
                                rewarded = true;
                                SpUtil.getInstance().putBoolean("is_explore_series_rewarded" + level, true);

                                Dialog rewardDialog = new RewardDialog(SeriesImageListActivity.this, level);
                                rewardDialog.setOnDismissListener(new DialogDismissAnimator(SeriesImageListActivity.this));
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                rewardDialog.show();
                            }
                        }
                    });
        }
    }

    @Override
    public void showSeries(BaseResponse<List<SeriesResponse>> seriesResponse) {
        // A null or empty list returns early, and setupViews is then never called for this launch.
        if (seriesResponse.getData() == null || seriesResponse.getData().size() < 1) {
            return;
        }
        // Only the first series in the response is used.
        SeriesResponse response = seriesResponse.getData().get(0);
        title = app.util.AppUtils2.formatText(response.name);
        desc = app.util.AppUtils2.formatText(response.desc);
        imgPath = response.cover;
        priceStr = response.price;
        level = response.level;
        setupViews();
    }

    public final void setupViews() {
        // Unparseable input such as null or "abc" gives a per-image price of 100.
        try {
            price = Integer.parseInt(priceStr);
        } catch (Exception e) {
            price = 100;
        }
        tvTitle.setText(title);
        tvTitleScroll.setText(title);
        tvTitleDesc.setText(desc);
        GlideApp.with(this).load(imgPath).into(ivTopBg);
        tvGold.setText("" + GoldManager.getGold());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration uses the same span count (2) as the layout manager, with spacing in
        // pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, spacing, true));
        adapter = new ImageListAdapter(this, images, price);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the NestedScrollView scrolls the header and grid as one page,
        // which is what drives the title-bar listener below.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At 490 px or more the bar turns white and tvTitle is shown; below that the bar
                // is transparent and tvTitleScroll is shown instead.
                if (scrollY >= 490) {
                    tvTitle.setTextColor(getResources().getColor(R.color.black_333));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.float_transparent));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.float_transparent));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.black_333));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.float_transparent));
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, final int position) {
                // Position 0 and positions the adapter reports as checked open directly; any other
                // tap starts the paid single-image unlock.
                if (position == 0 || adapter.isChecked(position)) {
                    openImage(images.get(position), position, seriesUnlocked);
                } else {
                    AnalyticsTracker.getInstance().logDiamondPurchaseClick("single", level);
                    // With enough diamonds a confirm dialog charges price; otherwise
                    // DiamondPickDialog offers a way to buy more.
                    if (GoldManager.getGold() >= price) {
                        unlockDialog = new ConfirmUnlockDialog(SeriesImageListActivity.this, price + "", new ConfirmUnlockDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The image opens as unlocked and the balance is reduced;
                                // GoldChangedEvent makes onEvent refresh tvGold, and markUnlocked
                                // records the position and lowers pendingCount.
                                openImage(images.get(position), position, true);
                                updateUnlockPrice();
                                GoldManager.updateDiamondBalance(-price);
                                EventBus.getDefault().post(new GoldChangedEvent());

                                List<Integer> indexes = new ArrayList<>();
                                indexes.add(position);
                                markUnlocked(indexes, true);
                                AnalyticsTracker.getInstance().logDiamondPurchaseSucceed("single", level);
                            }
                        });
                        unlockDialog.show();
                    } else {
                        new DiamondPickDialog(SeriesImageListActivity.this, new PurchaseTokenCallback(SeriesImageListActivity.this)).show();
                    }


                }
            }
        });

        // With no subscribeOn, this body runs synchronously on the calling thread during
        // setupViews, so fixJumped, the cache, rewarded and the pending state are all set before
        // the next line continues.
        io.reactivex.Observable<Object> observable = io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                fixJumped = SpUtil.getInstance().getBoolean("is_fix_series_img_jumped7", false);
                finishedCache = new FinishedCache();
                cachedImagesJson = CacheHelper.getString(cacheKeyPrefix + seriesId, "");
                if (!TextUtils.isEmpty(cachedImagesJson)) {
                    List<ImageInfo> tempList = new Gson().fromJson(cachedImagesJson, new TypeToken<List<ImageInfo>>() {
                    }.getType());
                    // Cached images are appended so the grid shows immediately, before the network
                    // list arrives.
                    images.addAll(tempList);
                }
                rewarded = SpUtil.getInstance().getBoolean("is_explore_series_rewarded" + level, false);
                refreshFinishedState();

                e.onNext("");
                e.onComplete();
            }
        });
        // After the cached state is loaded, the grid and price are refreshed and only then are
        // fresh images requested; showImages replaces the list if it differs.
        initDisposable = observable.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //初始化数据之后刷新界面
                adapter.notifyDataSetChanged();
                updateUnlockPrice();

                HashMap<String, Object> params = new HashMap<>();
                params.put("seriesId", seriesId);
                ((SeriesPresenter) getPresenter()).fetchImages(params);
            }
        });

        purchaseRecordStore = new PurchaseRecordStore();
        // The billing helper is created once; a second setupViews call reuses it.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, this);
        }

        loadingDialog = new LoadingDialog(this);
    }


    /**
     * 根据finished记录更新界面显示
     */
    public void refreshFinishedState() {
        // The state is reset first, so an empty image list leaves pendingCount at 0 and
        // updateUnlockPrice hides both unlock views.
        pendingIndexes.clear();
        pendingCount = 0;
        if (images.size() <= 0) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            ImageInfo imageInfo = images.get(i);
            final String imageId = imageInfo.id;
            FinishedRecord finishedRecord = finishedCache.findByImageId(imageId);
            // The first image is free and is never added to pendingIndexes.
            if (i == 0) {
                if (finishedRecord == null) {
                    //第一张图默认是解锁的
                    finishedCache.insert(finishedRecord);
                }
            } else {
                List<ImageEntry> inProgressImages = drawingStore.loadAll();
                for (int i1 = 0; i1 < inProgressImages.size(); i1++) {
                    String inProgressImageId = inProgressImages.get(i1).imgId + "";
                    // An image with a drawing in progress but no finished record gets a record
                    // inserted here and is treated as unlocked.
                    if (TextUtils.equals(inProgressImageId, images.get(i).id) && finishedRecord == null) {
                        finishedRecord = new FinishedRecord();
                        finishedRecord.imageId = imageInfo.id;
                        finishedRecord.themeId = seriesId;
                        finishedRecord.category = imageInfo.category;
                        finishedRecord.createTs = TimeUtils.getNowMills();
                        finishedCache.insert(finishedRecord);
                    }
                }
                // For example, with 5 images where only index 2 has a record, pendingIndexes
                // becomes [1, 3, 4] and pendingCount becomes 3.
                if (finishedRecord == null) {
                    pendingIndexes.add(i);
                    pendingCount++;
                }

            }
        }
    }


    @OnClick({R.id.ivBack, R.id.tvGoStore, R.id.viewSub, R.id.viewUnlock, R.id.viewMemberUnlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_extra:
                StoreActivity.launch(this, "series", -1, 3);
                break;

            case R.id.view_sub:
                SubscribeActivity.launch(this, "series", 5);
                break;
            case R.id.view_unlock:
            case R.id.view_member_unlock:
                // Nothing to unlock, or a zero price, ignores the click.
                if (totalPrice <= 0) {
                    return;
                }
                AnalyticsTracker.getInstance().logDiamondPurchaseClick("series", level);

                // The same balance check as the single-image unlock, but against totalPrice.
                if (GoldManager.getGold() >= totalPrice) {
                    unlockDialog = new ConfirmUnlockDialog(SeriesImageListActivity.this, totalPrice + "", new ConfirmUnlockDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // On confirm the series is marked unlocked, totalPrice is deducted,
                            // every pending position is stored through markUnlocked, and both
                            // unlock views are hidden.
                            seriesUnlocked = true;
                            GoldManager.updateDiamondBalance(-totalPrice);
                            EventBus.getDefault().post(new GoldChangedEvent());
                            markUnlocked(pendingIndexes, true);
                            viewUnlockLayout.setVisibility(View.GONE);
                            viewMemberUnlock.setVisibility(View.GONE);

                            AnalyticsTracker.getInstance().logDiamondPurchaseSucceed("series", level);
                        }
                    });
                    unlockDialog.show();
                } else {
                    new DiamondPickDialog(SeriesImageListActivity.this, new PurchaseTokenCallback(SeriesImageListActivity.this)).show();
                }
                break;

        }
    }


    /**
     * 打开图片开始绘画
     *
     * @param imageInfo
     */
    public void openImage(final ImageInfo imageInfo, int getIndex, boolean hasUnlocked) {
        // ImageInfoSubscriber runs on the io scheduler; OpenImageConsumer receives its result on
        // the main thread along with the position and unlock flag.
        io.reactivex.Observable<Object[]> imageObservable = io.reactivex.Observable.create(new ImageInfoSubscriber(SeriesImageListActivity.this, imageInfo));
        imageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenImageConsumer(this, imageInfo, getIndex, hasUnlocked));
    }


    /**
     * Adapter state is updated synchronously first; records are then stored on the io thread, and
     * the main-thread step posts ScrollToImageEvent (only when updateAdapter is true) and
     * recomputes the price.
     */
    public final void markUnlocked(List<Integer> indexes, boolean updateAdapter) {
        for (int i = 0; i < indexes.size(); i++) {
            int index = indexes.get(i);
            // Indexes past the image list are skipped and do not decrement pendingCount; indexes
            // past the adapter data still count but leave no checked state.
            if (index < images.size()) {
                pendingCount -= 1;
                if (index < adapter.getData().size()) {
                    adapter.checkedStates.put(index, true);
                    if (updateAdapter)
                        adapter.notifyItemChanged(index);
                }
            }
        }

        unlockDisposable = io.reactivex.Observable.just(indexes).doOnNext(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> indexList) throws Exception {
                // finishedCache may be null if setupViews has not loaded it, so it is created on
                // demand.
                if (finishedCache == null) {
                    finishedCache = new FinishedCache();
                }
                // The loop reads the captured indexes list, which is the same list passed to
                // just().
                for (int i = 0; i < indexes.size(); i++) {
                    int index = indexes.get(i);
                    if (index < images.size()) {
                        ImageInfo imageInfo = images.get(index);
                        FinishedRecord finishedRecord = new FinishedRecord();
                        finishedRecord.imageId = imageInfo.id;
                        finishedRecord.themeId = seriesId;
                        finishedRecord.category = imageInfo.category;
                        finishedRecord.createTs = TimeUtils.getNowMills();
                        finishedCache.insert(finishedRecord);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> integers) throws Exception {
                if (updateAdapter) {
                    EventBus.getDefault().post(new ScrollToImageEvent(seriesId));
                }
                updateUnlockPrice();
            }
        });
    }


    /**
     * For example, with 11 images, price 100, discount 0.5 and pendingCount 10, non-members pay
     * (10*100*0.5)=500 and members pay (10*100/2*0.5)=250; with pendingCount 2 both are capped at
     * 2*100=200.
     */
    public void updateUnlockPrice() {
        if (pendingCount > 0) {
            if (ColorPaintApplication.isVip) {
                viewMemberUnlock.setVisibility(View.VISIBLE);
                viewUnlockLayout.setVisibility(View.GONE);

                // (images.size() - 1) * price / 2 is integer division before the float discount,
                // e.g. 3*25/2 gives 37, then 37*0.5 truncates to 18.
                totalPrice = (int) ((images.size() - 1) * price / 2 * discount);
                int seriesPrice = price * pendingCount;
                if (totalPrice > seriesPrice) {
                    totalPrice = seriesPrice;
                }
                tvUnlockDiamondOfVip.setText(totalPrice + "");
            } else {
                viewMemberUnlock.setVisibility(View.GONE);
                viewUnlockLayout.setVisibility(View.VISIBLE);

                totalPrice = (int) ((images.size() - 1) * price * discount);
                int seriesPrice = price * pendingCount;
                AppLog.d("UnlockDiamondPrice",
                        "price:" + price + ",size:" + images.size() + ",totalPrice:" + totalPrice + ",seriesPrice:" + seriesPrice + " ,abTestDiscount:" + discount);
                if (totalPrice > seriesPrice) {
                    totalPrice = seriesPrice;
                }
                tvUnlockDiamond.setText(totalPrice + "");
            }
            // The struck-through original is the full price of every image except the free first
            // one, e.g. 10*100=1000.
            tvOrgPrice.setText((images.size() - 1) * price + "");
        } else {
            viewMemberUnlock.setVisibility(View.GONE);
            viewUnlockLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Purchase processing is delegated entirely to the billing helper.
        billingHelper.handlePurchases(purchases);
    }

    @Override
    public void onProductDetailsLoaded(List<ProductDetails> productDetails) {
        // Only the first product detail is used to launch the subscription flow, behind the
        // loading dialog; an empty or null list closes it and shows "no sku".
        if (productDetails != null && productDetails.size() > 0) {
            loadingDialog.showSafely();
            billingHelper.launchSubscriptionFlow(productDetails.get(0));
        } else {
            loadingDialog.dismissSafely();
            ToastUtils.showLong("no sku");
        }
    }

    @Override
    public void onBillingReady(String productType, String sku) {
        // Called once billing is ready; the product query answers through onProductDetailsLoaded.
        billingHelper.queryProductDetails(productType, sku);
    }


    @Override
    public void onPurchaseAcknowledged(final Purchase purchase) {
        AnalyticsTracker.getInstance().logPayAcknowledge(purchase.getProducts().get(0), source);
        loadingDialog.dismissSafely();
        // Bound to the DESTROY event, so a purchase acknowledged while closing stops being
        // processed once the activity is destroyed.
        io.reactivex.Observable<Purchase> observable = io.reactivex.Observable.just(purchase).compose(SeriesImageListActivity.this.<Purchase>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io());
        observable.doOnNext(new Consumer<Purchase>() {
            @Override
            public void accept(Purchase purchase) throws Exception {
                //对已经确认的订单进行本地存储
                PurchaseRecord purchaseRecord = new PurchaseRecord();
                purchaseRecord.purchaseToken = purchase.getPurchaseToken();
                purchaseRecord.productId = purchase.getProducts().get(0);
                purchaseRecord.acknowledged = purchase.isAcknowledged();
                purchaseRecord.autoRenewing = purchase.isAutoRenewing();
                purchaseRecord.orderId = purchase.getOrderId();
                purchaseRecord.purchaseTime = purchase.getPurchaseTime();
                purchaseRecord.purchaseState = purchase.getPurchaseState();

                // The purchase record is stored on the io thread before the main-thread step
                // builds the GpayBean.
                purchaseRecordStore.insertPurchase(purchaseRecord);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Purchase>() {
            @Override
            public void accept(Purchase purchase) throws Exception {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("order_id", purchase.getOrderId());
                eventData.put("product_id", purchase.getProducts().get(0));
                eventData.put("purchase_time", purchase.getPurchaseTime());
                eventData.put("purchase_state", purchase.getPurchaseState());
                eventData.put("auto_renewing", purchase.isAutoRenewing());
                eventData.put("acknowledged", purchase.isAcknowledged());
                eventData.put("purchase_token", purchase.getPurchaseToken());

                GpayBean bean = new GpayBean();
                bean.productId = purchase.getProducts().get(0);
                // amount and tips come from product as numeric strings, and Integer.parseInt
                // throws if they are not numeric.
                bean.amount = Integer.parseInt(product.amount);
                bean.tips = Integer.parseInt(product.tips);
                bean.purchaseToken = purchase.getPurchaseToken();
                onGpayPurchased(bean);
            }
        });
    }


    private void onGpayPurchased(GpayBean bean) {
        AppLog.d("onGpayPurchased", "" + bean.productId);
        // PurchaseBeanConsumer runs on the io thread and PurchaseResultLogger on the main thread;
        // the chain also ends at DESTROY.
        io.reactivex.Observable<GpayBean> observable = io.reactivex.Observable.just(bean).compose(this.<GpayBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io());
        observable.doOnNext(new PurchaseBeanConsumer(SeriesImageListActivity.this, bean)).observeOn(AndroidSchedulers.mainThread()).subscribe(new PurchaseResultLogger(SeriesImageListActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // For series "7" the jumped flag is persisted on the first resume; later resumes find
        // fixJumped already read as true from setupViews.
        if (TextUtils.equals("7", seriesId)) {
            if (!fixJumped) {
                SpUtil.getInstance().putBoolean("is_fix_series_img_jumped7", true);
            }
        }
        AppLog.d("seriesImageActivity", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases everything init and setupViews acquired: the EventBus registration, the open
        // dialogs, the three Rx subscriptions and the presenter attacher.
        EventBus.getDefault().unregister(this);
        if (unlockDialog != null && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }

        if (unlockDisposable != null && !unlockDisposable.isDisposed()) {
            unlockDisposable.dispose();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }

        if (imagesDisposable != null && !imagesDisposable.isDisposed()) {
            imagesDisposable.dispose();
        }

        if (presenterAttacher != null) {
            presenterAttacher.detachView();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onError(String error) {
        // Errors reported through this callback are shown to the user as a short toast.
        ToastUtils.showShort(error);
    }

    @Override
    public void onLaunchSucceeded() {
        // Closes the loading dialog that onProductDetailsLoaded showed once the purchase flow has
        // launched.
        loadingDialog.dismissSafely();
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // Lets presenters stop their streams when this activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        // Re-reads the balance rather than trusting the event, so every change source ends in the
        // same displayed value.
        tvGold.setText(GoldManager.getGold() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo imageInfo) {
        AppLog.d(TAG, "onEvent-ImageInfo");
        // Only the first image whose id matches is redrawn; an unknown id changes nothing.
        for (int i = 0; i < images.size(); i++) {
            if (TextUtils.equals(imageInfo.id, images.get(i).id)) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
