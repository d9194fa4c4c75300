/*
 * Shows the images of one series in a two-column grid and lets the user unlock them with diamonds,
 * one at a time or all remaining at once. init reads the intent extras and either calls setupViews
 * at once or first asks the presenter for series details, with showSeries then calling setupViews.
 * setupViews fills the grid from the cached list, recomputes which positions are locked, then
 * requests fresh images, which showImages compares against the cache. The shared fields images,
 * pendingIndices, unlockableCount and totalUnlockPrice drive refreshPriceViews, and unlockIndices
 * updates them after each purchase. The billing callbacks run a separate store purchase flow:
 * product details, launch, acknowledgement, local save and server verification.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.AppUtils2;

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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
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
import app.repository.ImageFileCache;
import app.repository.PurchaseRecordStore;
import app.repository.FinishedCache;
import app.repository.DrawingStore;
import app.billing.BillingHelper;
import app.billing.BillingCallback;
import app.explore.series2.SeriesImagePresenter;
import app.explore.series2.SeriesImageView;
import app.explore.series2.ImageGridAdapter;
import app.explore.series2.ImageClickConsumer;
import app.explore.series2.UnlockImageTask;
import app.explore.series2.PurchaseVerifyConsumer;
import app.explore.series2.GpayVerifyTask;
import app.explore.series2.RewardDismissListener;
import app.explore.series2.StoreNavigationListener;
import app.explore.series2.SeriesImagePresenterImpl;
import app.subscribe.PresenterAttacher;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.belnonor.dialog.LoadingDialog;
import app.belnonor.dialog.ConfirmUnlockDialog;
import app.belnonor.dialog.DiamondPickDialog;
import app.belnonor.dialog.RewardDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.android.billingclient.api.ProductDetails;

/**
 * Acts as the presenter's view through SeriesImageView (showSeries, showImages) and as the
 * BillingHelper callback, so presenter results and billing events all land on this activity.
 */
public class SeriesImageListActivity extends BaseActivity implements SeriesImageView, BillingCallback, BaseView {
    public static final int DEFAULT_OFFSET = 0;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_desc)
    public TextView tvTitleDesc;
    @BindView(R.id.tv_title_scroll)
    public TextView tvTitleScroll;
    @BindView(R.id.iv_bg)
    public ImageView ivTopBg;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_gold)
    public TextView tvGold;

    /**
     * Joined with seriesId to form a per-series CacheHelper key; series "7" reads and writes
     * "series_image_list_cache7".
     */
    public String cacheKeyPrefix = "series_image_list_cache";


    @BindView(R.id.view_unlock)
    public View viewUnlock;
    @BindView(R.id.tv_unlock_diamond)
    public TextView tvUnlockDiamond;
    @BindView(R.id.tv_org_price)
    public TextView tvOrgPrice;

    @BindView(R.id.view_member_unlock)
    public View viewMemberUnlock;
    @BindView(R.id.tv_unlock_diamond_ofvip)
    public TextView tvUnlockDiamondOfVip;
    @BindView(R.id.view_members)
    public View viewSub;
    /**
     * Unlock panel for non-VIP users; refreshPriceViews toggles it against viewMemberUnlock, and
     * the whole-series confirm hides both.
     */
    @BindView(2131363074)
    public View viewUnlockLayout;

    public ConfirmUnlockDialog confirmDialog;

    public List<ImageInfo> images = new ArrayList<>();
    public ImageGridAdapter imageAdapter;

    public String seriesId;
    /**
     * JSON of the image list as read from CacheHelper in setupViews; showImages compares the fresh
     * response against it to decide whether to rebuild the grid.
     */
    public String cachedImagesJson;
    public Integer styleType;
    public String title;
    public String desc;
    public String cover;
    /**
     * Kept as a string from the intent or the series response; setupViews parses it into
     * unitPrice.
     */
    public String price;
    public int unitPrice;
    /**
     * Stays 0 until refreshPriceViews runs, and onClick ignores whole-series unlock taps while it
     * is 0 or less.
     */
    public int totalUnlockPrice = 0;
    /**
     * Set only when a whole-series unlock is confirmed; image taps then pass it to unlockImage.
     */
    public boolean seriesUnlocked;

    public ImageFileCache dataSource;
    public FinishedCache unlockRecordDao;
    public DrawingStore unlockedImageStore;
    public PurchaseRecordStore purchaseStore;

    public Disposable saveDisposable;
    public Disposable loadDisposable;
    public Disposable fetchDisposable;

    public PresenterAttacher viewAttacher;

    /**
     * Persisted per seriesLevel, so the RewardDialog in showImages appears once per level, not
     * once per series.
     */
    public boolean rewardShown;
    public int seriesLevel;

    public BillingHelper billingHelper;
    public ProductsBean product;
    public LoadingDialog loadingDialog;
    public String pendingProductId;

    /**
     * Multiplier applied to the undiscounted whole-series price in refreshPriceViews; init lowers
     * it to 0.3 for series "7".
     */
    public float abTestDiscount = 0.5f;
    /**
     * Read from SpUtil during the load in setupViews; onResume writes the preference but does not
     * update this field.
     */
    public boolean fixSeriesImgJumped;
    /**
     * Number of locked images, excluding position 0, counted by syncUnlockRecords and decremented
     * by unlockIndices; refreshPriceViews hides both unlock panels once it reaches 0.
     */
    public int unlockableCount = 0;
    /**
     * Positions of the locked images; the whole-series unlock passes this list to unlockIndices.
     */
    public List<Integer> pendingIndices = new ArrayList<>();
    public int itemSpacing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_series_image_list;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Attaches this view to a PresenterAttacher kept in viewAttacher so onDestroy can detach it;
     * getPresenter later casts the returned object to SeriesImagePresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        viewAttacher = new PresenterAttacher(this);
        viewAttacher.attachView(this);
        return new SeriesImagePresenterImpl(this);
    }

    @Override
    public void init() {
        // Must be paired with the unregister in onDestroy; the registration feeds the two
        // @Subscribe handlers below.
        EventBus.getDefault().register(this);

        unlockedImageStore = new DrawingStore();

        Intent intent = getIntent();
        // Keys match those written by launch; a missing type defaults to 1 and a missing level to
        // -1.
        styleType = intent.getIntExtra("type", 1);
        seriesId = intent.getStringExtra("seriesId");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        cover = intent.getStringExtra("imgPath");
        price = intent.getStringExtra("price");
        seriesLevel = intent.getIntExtra("level", -1);

        // Series "7" gets 0.3; level 3 gets 0.5, the same as the field default, so every other
        // series also stays at 0.5.
        try {
            //test discount
            if (TextUtils.equals(seriesId, "7")) {
                abTestDiscount = 0.3f;
            } else if (seriesLevel == 3) {
                abTestDiscount = 0.5f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemSpacing = getResources().getDimensionPixelSize(R.dimen.library_half_dp);

// 设置删除线
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // When cover or price did not come with the intent, the views wait for the series
        // response: showSeries fills title, desc, cover, price and level and then calls
        // setupViews. Each path therefore builds the views once.
        if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(price)) {
            HashMap<String, Object> pramas = new HashMap<>();
            pramas.put("seriesId", seriesId);
            SeriesImagePresenter presenter = (SeriesImagePresenter) getPresenter();
            presenter.loadSeries(pramas, true);
        } else {
            setupViews();
        }

        AppLog.d("SeriesImageListActivity", seriesId + "   abTestDiscount:" + abTestDiscount);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("id", seriesId);
        tracker.logEvent("discovery_series_click", bundle);

    }

    public final void setupViews() {
        // A missing or non-numeric price makes parseInt throw, and the catch falls back to 100;
        // "120" gives 120.
        try {
            int rawPrice = Integer.parseInt(price);
            unitPrice = rawPrice;
        } catch (Exception e) {
            unitPrice = 100;
        }
        tvTitle.setText(title);
        tvTitleScroll.setText(title);
        tvTitleDesc.setText(desc);
        GlideApp.with(this)
                .load(cover)
                .into(ivTopBg);
        tvGold.setText(GoldManager.getGold() + "");

        // 创建一个每行显示2个列表项的GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

// 添加间距装饰器
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, itemSpacing, true));

        // The adapter receives the images list and unitPrice; later changes to images are followed
        // by notify calls so the grid redraws.
        imageAdapter = new ImageGridAdapter(this, images, unitPrice);
        recyclerView.setAdapter(imageAdapter);

        //fix滑动外层
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // At a scroll offset of 490 or more the bar turns white and tvTitle shows while
        // tvTitleScroll fades out; below it the reverse, with a transparent bar.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 490) {
                    tvTitle.setTextColor(getResources().getColor(R.color.primary_font));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.float_transparent));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.float_transparent));
                    tvTitleScroll.setTextColor(getResources().getColor(R.color.primary_font));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.float_transparent));
                }

            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 and already checked positions open without charging; every other tap
                // asks to spend unitPrice or, with too few diamonds, offers the DiamondPickDialog
                // leading to the store.
                if (position == 0 || imageAdapter.isChecked(position)) {
                    unlockImage(SeriesImageListActivity.this, images.get(position), position, seriesUnlocked);
                } else {
                    AnalyticsTracker.getInstance().logUnlockClick("single", seriesLevel);
                    int gold = GoldManager.getGold();
                    if (gold >= unitPrice) {
                        confirmDialog = new ConfirmUnlockDialog(SeriesImageListActivity.this, unitPrice + "", new ConfirmUnlockDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The balance is deducted and GoldChangedEvent posted so onEvent
                                // refreshes tvGold; unlockIndices then marks the cell and saves
                                // the record. The refreshPriceViews call here runs before the
                                // decrement, and unlockIndices refreshes again once the save
                                // finishes.
                                List<Integer> indices = new ArrayList<>();
                                unlockImage(SeriesImageListActivity.this, images.get(position), position, true);
                                refreshPriceViews(SeriesImageListActivity.this);
                                GoldManager.updateDiamondBalance(-unitPrice);
                                EventBus.getDefault().post(new GoldChangedEvent());
                                indices.add(position);
                                unlockIndices(indices, true);

                                AnalyticsTracker.getInstance().logUnlockSuccess("single", seriesLevel);
                            }
                        });
                        confirmDialog.show();
                    } else {
                        new DiamondPickDialog(SeriesImageListActivity.this, new StoreNavigationListener(SeriesImageListActivity.this)).show();
                    }
                }
            }
        });

        // No subscribeOn is set, so this body runs synchronously on the calling main thread during
        // subscribe. cachedImagesJson is filled here, before loadImages is requested in the
        // consumer, so showImages always compares against the value read here.
        Observable<Object> o = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                fixSeriesImgJumped = SpUtil.getInstance().getBoolean("is_fix_series_img_jumped7", false);
                unlockRecordDao = new FinishedCache();

                cachedImagesJson = CacheHelper.getString(cacheKeyPrefix + seriesId, "");
                if (!TextUtils.isEmpty(cachedImagesJson)) {
                    Gson gson = new Gson();
                    // Guava's TypeToken supplies the generic List<ImageInfo> type that Gson needs
                    // to build ImageInfo elements instead of plain maps.
                    List<ImageInfo> parsedImages = gson.fromJson(cachedImagesJson, new com.google.common.reflect.TypeToken<List<ImageInfo>>() {
                    }.getType());
                    images.addAll(parsedImages);
                }
                // The key carries the level, e.g. level 2 reads "is_explore_series_rewarded2".
                rewardShown = SpUtil.getInstance().getBoolean("is_explore_series_rewarded" + seriesLevel, false);
                // Runs after the cached images are added, so the locked positions match what the
                // adapter shows.
                syncUnlockRecords(SeriesImageListActivity.this);
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        loadDisposable = o.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The adapter is refreshed and prices computed from the cached list first; the
                // network request comes last and may replace the list in showImages.
                imageAdapter.notifyDataSetChanged();
                refreshPriceViews(SeriesImageListActivity.this);
                HashMap<String, Object> pramas = new HashMap<>();
                pramas.put("seriesId", seriesId);
                pramas.put("styleType", styleType);
                SeriesImagePresenter presenter = (SeriesImagePresenter) getPresenter();
                presenter.loadImages(pramas);
            }
        });

        purchaseStore = new PurchaseRecordStore();

        // Creates the billing helper only once, even if setupViews runs again.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, this);
        }
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Rebuilds pendingIndices and unlockableCount from the current images list. An image counts as
     * locked when it has no FinishedRecord and no matching entry in unlockedImageStore. It runs on
     * the main thread in setupViews and onImagesLoaded, and touches no views.
     */
    public static void syncUnlockRecords(SeriesImageListActivity activity) {
        activity.pendingIndices.clear();
        activity.unlockableCount = 0;
        if (activity.images.size() > 0) {
            for (int i = 0; i < activity.images.size(); i++) {
                String id = activity.images.get(i).id;
                FinishedRecord record = activity.unlockRecordDao.findByImageId(id);
                // Position 0 is skipped and never added to pendingIndices, matching the click
                // handler, which opens it without charging.
                if (i == 0) {
                    if (record == null) {
                        activity.unlockRecordDao.insert(record);
                    }
                    continue;
                }

                // The store is reloaded for each image. A match on imgId (turned into a string for
                // comparison) creates the missing FinishedRecord, so the image counts as unlocked
                // from now on.
                List<ImageEntry> latestRecords = activity.unlockedImageStore.loadAll();
                for (int j = 0; j < latestRecords.size(); j++) {
                    String unlockedId = latestRecords.get(j).imgId + "";
                    if (TextUtils.equals(unlockedId, activity.images.get(i).id)) {
                        if (record == null) {
                            ImageInfo imageInfo = activity.images.get(i);
                            record = new FinishedRecord();
                            record.imageId = imageInfo.id;
                            record.themeId = activity.seriesId;
                            record.category = imageInfo.category;
                            record.createTs = TimeUtils.getNowMills();
                            activity.unlockRecordDao.insert(record);
                        }
                    }
                }

                // With five images where positions 1 and 3 have records, this yields
                // pendingIndices [2, 4] and unlockableCount 2.
                if (record == null) {
                    activity.pendingIndices.add(i);
                    activity.unlockableCount++;
                }
            }
        }
    }

    /**
     * UnlockImageTask runs on the io scheduler and its result reaches ImageClickConsumer on the
     * main thread, together with the position and the flag that chooses whether the image screen
     * opens. The subscription is not kept, so onDestroy does not dispose it.
     */
    public static void unlockImage(SeriesImageListActivity activity, ImageInfo image, int position, boolean showImageActivity) {
        UnlockImageTask task = new UnlockImageTask(activity, image);
        Observable.create(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageClickConsumer(activity, image, position, showImageActivity));
    }


    /**
     * Computes the whole-series price from every image except position 0, discounts it, and caps
     * it at unitPrice times unlockableCount so it never costs more than buying the remaining
     * images singly.
     */
    public static void refreshPriceViews(SeriesImageListActivity activity) {

        if (activity.unlockableCount > 0) {
            if (ColorPaintApplication.isVip) {
                activity.viewMemberUnlock.setVisibility(View.VISIBLE);
                activity.viewUnlockLayout.setVisibility(View.GONE);
                // The VIP price is halved with integer division before the discount: unitPrice 15
                // with 10 images gives 135 / 2 = 67, then 67 * 0.5 = 33.5, cut to 33.
                activity.totalUnlockPrice = (int) (activity.unitPrice * (activity.images.size() - 1) / 2 * activity.abTestDiscount);
                int seriesUnlockPrice = activity.unitPrice * activity.unlockableCount;
                if (activity.totalUnlockPrice > seriesUnlockPrice) {
                    activity.totalUnlockPrice = seriesUnlockPrice;
                }
                activity.tvUnlockDiamondOfVip.setText(activity.totalUnlockPrice + "");
            } else {
                activity.viewMemberUnlock.setVisibility(View.GONE);
                activity.viewUnlockLayout.setVisibility(View.VISIBLE);

                // Non-VIP trace: unitPrice 100, 11 images, discount 0.5 gives 500; with only 3
                // locked the cap is 300, so 300 is shown.
                activity.totalUnlockPrice = (int) (activity.unitPrice * (activity.images.size() - 1) * activity.abTestDiscount);
                int seriesUnlockPrice = activity.unitPrice * activity.unlockableCount;
                AppLog.d("UnlockDiamondPrice", "price:" + activity.unitPrice + ",size:" + activity.images.size() + ",totalPrice:" + activity.totalUnlockPrice + ",seriesPrice:" + seriesUnlockPrice + " ,abTestDiscount:" + activity.abTestDiscount);

                if (activity.totalUnlockPrice > seriesUnlockPrice) {
                    activity.totalUnlockPrice = seriesUnlockPrice;
                }
                activity.tvUnlockDiamond.setText(activity.totalUnlockPrice + "");
            }
            // The struck-through original price is the undiscounted total for all images but
            // position 0, e.g. 1000 in the trace above, shown for both VIP and non-VIP.
            activity.tvOrgPrice.setText((activity.unitPrice * (activity.images.size() - 1)) + "");
        } else {
            // When nothing is locked both panels hide, while totalUnlockPrice keeps its last
            // computed value.
            activity.viewMemberUnlock.setVisibility(View.GONE);
            activity.viewUnlockLayout.setVisibility(View.GONE);
        }
    }


    /**
     * price travels as a string and is parsed in setupViews; passing null cover or price makes
     * init fetch the series details first.
     */
    public static void launch(Context context, Integer type, String id, String title, String desc, String imgPath, String price, int seriesLevel) {
        Intent intent = new Intent(context, SeriesImageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("seriesId", id);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("level", seriesLevel);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_gold, R.id.view_members, R.id.view_unlock, R.id.view_member_unlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_gold:
                StoreActivity.launch(this, "series", -1, 3);
                break;
            case R.id.view_members:
                SubscribeActivity.launch(this, "series", 5);
                break;
            case R.id.view_unlock:
            case R.id.view_member_unlock:
                // Blocks a whole-series purchase before refreshPriceViews has produced a price.
                if (totalUnlockPrice <= 0) {
                    return;
                }
                AnalyticsTracker.getInstance().logUnlockClick("series", seriesLevel);
                int gold = GoldManager.getGold();
                if (gold >= totalUnlockPrice) {
                    confirmDialog = new ConfirmUnlockDialog(SeriesImageListActivity.this, totalUnlockPrice + "", new ConfirmUnlockDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The flag is set before unlockIndices, so later taps on any image
                            // pass true to unlockImage.
                            seriesUnlocked = true;
                            GoldManager.updateDiamondBalance(-totalUnlockPrice);
                            EventBus.getDefault().post(new GoldChangedEvent());
                            // pendingIndices is passed as is and not copied, so a later
                            // syncUnlockRecords clears and refills the same list.
                            unlockIndices(pendingIndices, true);
                            viewUnlockLayout.setVisibility(View.GONE);
                            viewMemberUnlock.setVisibility(View.GONE);
                            AnalyticsTracker.getInstance().logUnlockSuccess("series", seriesLevel);
                        }
                    });
                    confirmDialog.show();
                } else {
                    new DiamondPickDialog(SeriesImageListActivity.this, new StoreNavigationListener(SeriesImageListActivity.this)).show();
                }
                break;
        }
    }

    /**
     * Works in two phases: at once on the main thread it decrements unlockableCount, marks the
     * adapter's checked map and redraws each cell when animation is set; then it writes one
     * FinishedRecord per index on the io thread and refreshes prices on the main thread. Indices
     * at or beyond images.size() are skipped entirely.
     */
    public final void unlockIndices(List<Integer> indices, boolean animation) {

        for (int i = 0; i < indices.size(); i++) {
            int index = indices.get(i);
            if (index < images.size()) {
                unlockableCount--;
                // An index inside images but beyond the adapter data only lowers the count and
                // gets no cell update.
                if (index < imageAdapter.getData().size()) {
                    imageAdapter.checked.put(index, Boolean.TRUE);
                    if (animation) {
                        imageAdapter.notifyItemChanged(index);
                    }
                }
            }
        }

        Observable<List<Integer>> o = Observable.just(indices).doOnNext(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> list) throws Exception {
                // Created here when missing, since setupViews normally creates it during its load.
                if (unlockRecordDao == null) {
                    unlockRecordDao = new FinishedCache();
                }
                for (int i = 0; i < indices.size(); i++) {
                    int index = indices.get(i);
                    if (index < images.size()) {
                        ImageInfo imageInfo = images.get(index);
                        FinishedRecord record = new FinishedRecord();
                        record.imageId = imageInfo.id;
                        record.themeId = seriesId;
                        record.category = imageInfo.category;
                        record.createTs = TimeUtils.getNowMills();
                        unlockRecordDao.insert(record);
                    }
                }
            }
        });
        saveDisposable = o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> list) throws Exception {
                        // The scroll event is posted only for animated unlocks, after the records
                        // are saved.
                        if (animation) {
                            EventBus.getDefault().post(new ScrollToImageEvent(seriesId));
                        }
                        // Runs after the decrement, so the panels hide once the count reaches 0.
                        refreshPriceViews(SeriesImageListActivity.this);
                    }
                });
    }

    /**
     * Unregisters from EventBus, dismisses any open dialogs, disposes the stored subscriptions and
     * detaches the presenter view. saveDisposable holds only the latest unlockIndices
     * subscription, so an earlier save may still finish after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }

        if (viewAttacher != null) {
            viewAttacher.detachView();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }

    }

    /**
     * Runs on the main thread and rereads the balance from GoldManager rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        tvGold.setText(GoldManager.getGold() + "");
    }

    /**
     * Redraws only the first image with a matching id; an id not in the list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo info) {
        AppLog.d("SeriesImageListActivity", "onEvent-ImageInfo");
        for (int i = 0; i < images.size(); i++) {
            if (TextUtils.equals(info.id, images.get(i).id)) {
                imageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the series-7 preference on the first resume where the flag read in setupViews was
        // still false.
        if (TextUtils.equals("7", seriesId) && !fixSeriesImgJumped) {
            SpUtil.getInstance().putBoolean("is_fix_series_img_jumped7", true);
        }
        AppLog.d("seriesImageActivity", "onResume");
    }

    /**
     * Streams composed with this transformer end when the activity reaches DESTROY.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Uses only the first series of the response; null or empty data returns early, so setupViews
     * never runs and the grid stays empty. seriesLevel is replaced here, but abTestDiscount keeps
     * the value init chose from the intent level.
     */
    @Override
    public void showSeries(BaseResponse<List<SeriesResponse>> response) {
        if (response.getData() == null || response.getData().size() < 1) {
            return;
        }
        SeriesResponse series = response.getData().get(0);
        title = AppUtils2.formatText(series.name);
        desc = AppUtils2.formatText(series.desc);
        cover = series.cover;
        price = series.price;
        seriesLevel = series.level;
        setupViews();
    }

    /**
     * Serializes the response on the io thread and writes it to the cache only when it differs
     * from cachedImagesJson. On the main thread it then replaces images, recomputes locked
     * positions and prices, and redraws the grid, all only on a difference. Null data returns
     * before anything runs.
     */
    @Override
    public void showImages(BaseResponse<List<ImageInfo>> response) {
        if (response.getData() == null) {
            return;
        }
        Observable<Boolean> o = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {

                Gson gson = new Gson();
                String dataJson = gson.toJson(response.getData());
                boolean needRefresh = !TextUtils.equals(dataJson, cachedImagesJson);
                if (needRefresh) {
                    CacheHelper.put(cacheKeyPrefix + seriesId, dataJson);
                }
                emitter.onNext(needRefresh);
                emitter.onComplete();
            }
        });

        fetchDisposable = o
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception {
                        boolean needRefresh = data;
                        if (needRefresh) {
                            images.clear();
                            images.addAll(response.getData());
                            syncUnlockRecords(SeriesImageListActivity.this);
                            refreshPriceViews(SeriesImageListActivity.this);
                            imageAdapter.notifyDataSetChanged();
                        }

                        // The flag is saved before the dialog shows, so the reward counts as given
                        // even when the activity is finishing and the dialog is skipped.
                        if (!rewardShown) {
                            rewardShown = true;
                            SpUtil.getInstance().putBoolean("is_explore_series_rewarded" + seriesLevel, true);
                            RewardDialog dialog = new RewardDialog(SeriesImageListActivity.this, seriesLevel);
                            dialog.setOnDismissListener(new RewardDismissListener(SeriesImageListActivity.this));
                            if (!isFinishing() && !isDestroyed()) {
                                dialog.show();
                            }
                        }
                    }
                });

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Shows the presenter's error text as a short toast.
     */
    @Override
    public void onError(String toastText) {
        ToastUtils.showShort(toastText);
    }

    /**
     * Billing proceeds in this order: onBillingReady queries details, onProductDetailsLoaded
     * launches the flow, onLaunchSucceeded hides the loader, onPurchasesUpdated hands purchases to
     * BillingHelper, and onPurchaseAcknowledged saves and verifies the result.
     */
    @Override
    public void onBillingReady(String productId, String productType) {
        billingHelper.queryProductDetails(productId, productType);
    }

    @Override
    public void onLaunchSucceeded() {
        loadingDialog.dismissSafely();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        billingHelper.handlePurchases(purchases);
    }

    /**
     * Saves a PurchaseRecord on the io thread, then on the main thread builds a GpayBean and hands
     * it to GpayVerifyTask on the io thread, with the result going to PurchaseVerifyConsumer. Both
     * streams are bound to DESTROY, and only the first product id of the purchase is used.
     */
    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        AnalyticsTracker.getInstance().logPurchase(purchase.getProducts().get(0), pendingProductId);
        loadingDialog.dismissSafely();
        Observable<Purchase> purchaseSave = Observable.just(purchase).compose(this.<Purchase>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Purchase>() {
                    @Override
                    public void accept(Purchase purchase) throws Exception {
// 构造 PurchaseRecord 对象
                        PurchaseRecord record = new PurchaseRecord();
                        record.purchaseToken = purchase.getPurchaseToken();
                        record.productId = purchase.getProducts().get(0);
                        record.acknowledged = purchase.isAcknowledged();
                        record.autoRenewing = purchase.isAutoRenewing();
                        record.orderId = purchase.getOrderId();
                        record.purchaseTime = purchase.getPurchaseTime();
                        record.purchaseState = purchase.getPurchaseState();
                        // 保存记录
                        purchaseStore.insertPurchase(record);
                    }
                });

        purchaseSave
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Purchase>() {
                    @Override
                    public void accept(Purchase purchase) throws Exception {
                        HashMap<String, Object> eventMap = new HashMap<>();
                        eventMap.put("order_id", purchase.getOrderId());
                        eventMap.put("product_id", purchase.getProducts().get(0));
                        eventMap.put("purchase_time", purchase.getPurchaseTime());
                        eventMap.put("purchase_state", purchase.getPurchaseState());
                        eventMap.put("auto_renewing", purchase.isAutoRenewing());
                        eventMap.put("acknowledged", purchase.isAcknowledged());
                        eventMap.put("purchase_token", purchase.getPurchaseToken());
                        GpayBean gpayBean = new GpayBean();

                        gpayBean.productId = purchase.getProducts().get(0);
                        // Requires product to be set and its amount and tips to hold numeric
                        // strings, otherwise parseInt throws inside this consumer.
                        gpayBean.amount = Integer.parseInt(product.amount);
                        gpayBean.tips = Integer.parseInt(product.tips);
                        gpayBean.purchaseToken = purchase.getPurchaseToken();
                        AppLog.d("onGpayPurchased", gpayBean.productId + "");

                        Observable<GpayBean> observable = Observable.just(gpayBean)
                                .compose(SeriesImageListActivity.this.<GpayBean>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io());

                        observable.doOnNext(new GpayVerifyTask(SeriesImageListActivity.this, gpayBean))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PurchaseVerifyConsumer(SeriesImageListActivity.this));

                    }

                });
    }

    /**
     * Only the first ProductDetails is launched; a null or empty list hides the loader and shows a
     * "no sku" toast instead.
     */
    @Override
    public void onProductDetailsLoaded(List<ProductDetails> skuDetailsList) {
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            loadingDialog.showSafely();
            ProductDetails sku = skuDetailsList.get(0);
            billingHelper.launchBillingFlow(sku);
        } else {
            loadingDialog.dismissSafely();
            ToastUtils.showLong("no sku");
        }
    }
}
