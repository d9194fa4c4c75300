/*
 * Runs the home library screen: a banner carousel, a tab strip of category pages, a card for the
 * last unfinished drawing, a lucky-wheel button with a countdown, and a gold counter. init
 * registers for EventBus events and reads cached banners, categories, wheel state and an A/B flag
 * on an IO thread. Back on the main thread it builds the banner, shows cached category tabs or a
 * loading view, and asks the presenters for fresh data. Presenter callbacks (showBanners,
 * showCategories, onFail) replace what is shown, and EventBus handlers switch tabs, refresh gold
 * and animate icons. Subscriptions are released in onDestroyView and the EventBus registration in
 * onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;
import app.abtest.AbTestManager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.BannerBean;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.CategoryBean2;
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
import com.safedk.android.utils.Logger;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

import app.data.model.BannerItem;
import app.data.model.ImageEntry;
import app.data.model.BelnoNorBean;
import app.data.model.SwitchTabEvent;
import app.event.AddBonusEvent;
import app.event.CloseDialogEvent;
import app.event.CoinCostEvent;
import app.event.FlyAnimationEvent;
import app.event.GoldChangedEvent;
import app.event.OldUserEvent;
import app.event.RefreshLibraryEvent;
import app.event.RewardEvent;
import app.repository.DrawingStore;
import app.ads.manager.AdConfig2;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.account.achievement.BannerPresenter;
import app.account.achievement.BenefitView;
import app.library.image.ImageBannerAdapter;
import app.library.image.BannerClickListener;
import app.library.image.BannerPageListener;
import app.library.image.CategoryPageListener;
import app.library.image.CategoryPagerAdapter;
import app.library.image.CategoryPresenter;
import app.library.image.CategoryTabAdapter;
import app.library.image.ClearUnfinishedConsumer;
import app.library.image.DrawingClickListener;
import app.library.image.ErrorIgnoreConsumer;
import app.library.image.FragmentViewHideConsumer;
import app.library.image.LibraryListener;
import app.library.image.LuckyTimerObserver;
import app.library.image.TabPageListener;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.analytics.LuckWheelConfig;
import app.analytics.LuckWheelTypeToken;
import app.analytics.cache.CacheHelper;
import app.analytics.image.ImageDrawableLoader;
import app.belnonor.dialog.BelnoNorDialog2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInterval;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.internal.operators.flowable.FlowableTake;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class LibraryFragment extends BaseLazyFragment implements HomeView, BenefitView, LibraryListener {

    public static String lastCategoryKey;
    public static final String TAG = LibraryFragment.class.getSimpleName();

    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.mBanner)
    public Banner mBanner;
    public ImageBannerAdapter bannerAdapter;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tablayout)
    public MagicIndicator tablayout;

    public CommonNavigatorAdapter tabTitleAdapter;
    public CategoryPagerAdapter categoryPagerAdapter;
    public FragmentManager childFragmentManager;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.vs_loading)
    public ViewStub vsLoading;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.llStore)
    public View llStore;
    /**
     * Kept parallel to categories: setupCategoryTabs clears and refills both in the same order, so
     * index i of this list is the title of categories.get(i).
     */
    public List<String> categoryNames = new ArrayList<>();
    public List<CategoryBean2> categories = new ArrayList<>();
    /**
     * Raw category JSON read from the cache in init. showCategories compares each fresh response
     * against it to skip rebuilding the tabs when nothing changed.
     */
    public String cachedCategoryJson;
    public List<CategoryBean2> cachedCategories;
    public String bannerCacheJson;
    /**
     * Comes from the A/B test in init and stays false when that lookup or its Boolean cast throws.
     * It is passed to every loadCategories call.
     */
    public boolean isHotCategory;
    public Disposable initDisposable;
    public Disposable bonusDisposable;
    public Disposable pendingDisposable;
    public BannerPresenter bannerPresenter;
    public CategoryPresenter categoryPresenter;
    /**
     * Set once any non-null category list has been applied. onFail only swaps in the retry screen
     * while this is false, so a failed refresh keeps tabs that are already shown.
     */
    public boolean categoriesLoaded;
    public GifView loadingView;
    public String currentLanguage = "";
    /**
     * Stays empty for old users and becomes "1" for new ones in init. It is sent with each
     * category request.
     */
    public String userType = "";
    public boolean isOldUser;
    /**
     * The same list object is handed to ImageBannerAdapter in init, and showBanners refills it in
     * place instead of replacing it.
     */
    public List<BannerItem> bannerItems = new ArrayList<>();
    public View continueDrawingView;

    @Override
    public BasePresenter createPresenter() {
        // Besides the presenter it returns, this creates the banner and category presenters and
        // attaches this fragment to both as their view. onDestroyView detaches them.
        bannerPresenter = new BannerPresenter(getContext());
        bannerPresenter.attachView(this);
        categoryPresenter = new CategoryPresenter(getContext());
        categoryPresenter.attachView(this);

        return new HomePresenter(getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer end when the fragment reaches DESTROY, not when
        // only its view is destroyed.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public <T> ObservableTransformer<T, T> applyScheduler() {
        return getLifecycleTransformer();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return getLifecycleTransformer();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void init() {
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so init must not run again before onDestroy.
        EventBus.getDefault().register(this);
        childFragmentManager = getChildFragmentManager();
        // All fields filled in this block are written on the IO thread before onNext is emitted.
        // The main-thread observer below reads them only after that, so it sees the loaded values.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                lastUnfinishedDraw_key = SpUtil.getInstance().getString("last_unfinished_draw", "");
                // Both wheel keys end with today's date in yyyyMMdd form. On a new day the key is
                // new, so the timestamp and count read as 0 until written again.
                belnoNorSpinTimestamp = SpUtil.getInstance().getLong("luck_pan_spin_time_stamp" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0L);
                belnoNorCount = SpUtil.getInstance().getInt("luck_pan_count" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0);
                bannerCacheJson = CacheHelper.get("home_banner_list");
                try {
                    // If the test value is missing or not a Boolean, the cast or unboxing throws.
                    // The empty catch then leaves isHotCategory false.
                    isHotCategory = (Boolean) AbTestManager.getInstance().getTestValue("hotCategory");
                } catch (Exception e) {

                }
                // The flag is saved even when it stayed false, so the preference always holds the
                // value used for this session.
                SpUtil.getInstance().putBoolean("isHotCategory", isHotCategory);
                try {
                    // Cached banners are turned into BannerItems so the carousel has content
                    // before the network answers. Malformed JSON makes Gson throw before the loop,
                    // no items are added, and the cache string is cleared.
                    if (!TextUtils.isEmpty(bannerCacheJson)) {
                        List<BannerBean> response = new Gson().fromJson(bannerCacheJson, new TypeToken<List<BannerBean>>() {
                        }.getType());
                        if (response != null) {
                            for (BannerBean data : response) {
                                BannerItem bannerItem = new BannerItem();
                                bannerItem.banner = data;
                                bannerItems.add(bannerItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    bannerCacheJson = "";
                }
                currentLanguage = AppUtils2.getLanguage();
                AppLog.d("current-language", currentLanguage);
                cachedCategoryJson = CacheHelper.getString("sp_key_category", "");
                isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                // Unlike the banner parse, this one has no catch. A parse exception ends the
                // stream through the empty onError, so none of the main-thread setup in onNext
                // runs.
                if (!TextUtils.isEmpty(cachedCategoryJson)) {
                    cachedCategories = new Gson().fromJson(cachedCategoryJson, new TypeToken<List<CategoryBean2>>() {
                    }.getType());
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        initDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (!isOldUser) {
                            userType = "1";
                        }

                        // A detached fragment has no context, so banner, tabs, unfinished card and
                        // wheel timer are all skipped. The native-push check below still runs.
                        if (getContext() != null) {
                            bannerAdapter = new ImageBannerAdapter(getContext(), bannerItems);

                            // The carousel advances every 6000 ms and gets its page, click and
                            // lifecycle listeners before any network data arrives.
                            mBanner.addBannerLifecycleObserver(LibraryFragment.this)//添加生命周期观察者
                                    .addOnPageChangeListener(new BannerPageListener(LibraryFragment.this))
                                    .setAdapter(bannerAdapter)
                                    .setIndicator(new CircleIndicator(getContext()))
                                    .setLoopTime(6000);

                            bannerAdapter.clickListener = new BannerClickListener(LibraryFragment.this);

                            // Cached categories are shown at once, and the request below still
                            // runs. showCategories later skips the rebuild if the fresh JSON
                            // equals this cache.
                            if (cachedCategories != null && cachedCategories.size() > 0) {
                                setupCategoryTabs(cachedCategories);
                            } else {
                                // Making the ViewStub visible inflates it. The loadingView null
                                // check keeps this from running a second time once the GifView has
                                // been found.
                                if (loadingView == null) {
                                    vsLoading.setVisibility(View.VISIBLE);
                                    loadingView = mRootView.findViewById(R.id.loading_view);
                                    if (loadingView != null) {
                                        loadingView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            categoryPresenter.loadCategories(currentLanguage, userType, isHotCategory);
                            showLastUnfinishedDraw();
                            initLuckyTimer();
                        }
                        // The static flag is cleared before posting, so the coin event is sent
                        // once per push, not on every later init.
                        if (BottomTabActivity.isNativePush) {
                            BottomTabActivity.isNativePush = false;
                            EventBus.getDefault().post(new CoinCostEvent(1, 100));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLazyLoad() {
        // Only banners are fetched on lazy load. Categories are requested from init and from the
        // retry button.
        bannerPresenter.loadData();
    }

    public Disposable drawingDisposable;

    @SuppressLint("CheckResult")
    public final void showLastUnfinishedDraw() {
        if (TextUtils.isEmpty(lastUnfinishedDraw_key)) {
            return;
        }
        DrawingStore drawingStore = new DrawingStore();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ImageEntry entry = drawingStore.findByImgId(lastUnfinishedDraw_key);
                if (entry == null) {
                    emitter.onComplete();
                } else {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.id = String.valueOf(entry.imgId);
                    imageInfo.category = entry.category;
                    imageInfo.name = entry.name;
                    imageInfo.path = entry.path;
                    imageInfo.type = entry.type;
                    imageInfo.level = String.valueOf(entry.level);
                    imageInfo.configPath = entry.configPath;
                    imageInfo.daily = entry.daily;
                    imageInfo.extra = entry.extra;
                    imageInfo.gallery = entry.gallery;
                    // The drawable may be null. onNext then falls back to a Glide load of the
                    // thumbnail.
                    Object[] objects = {imageInfo, ImageDrawableLoader.loadDrawable(getContext(), imageInfo.id, 200, 200)};
                    emitter.onNext(objects);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        drawingDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object object) {
                        Object[] objects = (Object[]) object;
                        final ImageInfo imageInfo = (ImageInfo) objects[0];
                        Drawable drawable = (Drawable) objects[1];
                        // The lookup is asynchronous, so the view may have gone by the time the
                        // result arrives.
                        if (mRootView == null) {
                            return;
                        }
                        continueDrawingView = mRootView.findViewById(R.id.continueDrawingView);
                        if (continueDrawingView == null) {
                            return;
                        }
                        continueDrawingView.setVisibility(View.VISIBLE);
                        continueDrawingView.setOnClickListener(new DrawingClickListener(LibraryFragment.this, imageInfo));

                        ImageView imageView = mRootView.findViewById(R.id.ivTmpImage);
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                        } else {
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                return;
                            }
                            if (getActivity() != null) {
                                // A placeholder is shown while Glide fetches the thumbnail by its
                                // key.
                                GlideApp.with(getActivity()).load(imageInfo.getThumbKey()).placeholder(R.drawable.placeholder_image).into(imageView);
                            } else if (mRootView.getContext() != null) {
                                GlideApp.with(mRootView).load(imageInfo.getThumbKey()).placeholder(R.drawable.placeholder_image).into(imageView);
                            }
                        }

                        //每秒触发一次，最多8次
                        Flowable<Long> interval = Flowable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(Schedulers.computation());
                        // ClearUnfinishedConsumer runs on each one-second tick. take(8) below
                        // cancels the interval after eight ticks, so both it and
                        // FragmentViewHideConsumer run at most eight times. DESTROY can stop it
                        // earlier.
                        Flowable ticks = interval.doOnNext(new ClearUnfinishedConsumer(LibraryFragment.this))
                                .compose(bindUntilEvent(FragmentEvent.DESTROY));
                        ticks.take(8L).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FragmentViewHideConsumer(LibraryFragment.this), new ErrorIgnoreConsumer(LibraryFragment.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The observer disposes its own subscription on either terminal event, and
                        // onDestroyView disposes it if it is still running.
                        drawingDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        drawingDisposable.dispose();
                    }
                });
    }

    @OnClick({
            R.id.llStore, R.id.tv_retry, R.id.ivBelnoNor, R.id.tvBelnoNorTimer, R.id.categoryView
    })
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_store:
                StoreActivity.launch(getContext(), "home", -1, 3);
                break;
            case R.id.categoryView:
                Context context = getContext();
                startFragmentActivity(this, new Intent(context, CategoryActivity.class));
                AnalyticsTracker.getInstance().logEvent("library_category_click", null);
                break;
            case R.id.tv_retry:
                tvRetry.setVisibility(View.GONE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                coordinatorLayout.setVisibility(View.VISIBLE);
                categoryPresenter.loadCategories(currentLanguage, userType, isHotCategory);
                bannerPresenter.loadData();
                break;
            case R.id.tv_luck_pan_timer:
            case R.id.iv_luck_pan: {
                AnalyticsTracker.getInstance().logEvent("lucky_pan_click");
                Context context1 = getContext();
                LuckWheelConfig luckWheelConfig= LuckWheelConfig.getInstance();
                // Prizes are parsed from the cached JSON only while the singleton holds none. Gson
                // returns null for a null string, so with an empty cache the next click tries
                // again.
                if (luckWheelConfig.wheelPrizes==null){
                    String js = CacheHelper.get("luck_wheel");
                    luckWheelConfig.wheelPrizes = new Gson().fromJson(js, new LuckWheelTypeToken(luckWheelConfig).getType());
                }
                List<BelnoNorBean> prizes=luckWheelConfig.wheelPrizes;
                belnoNorDialog = new BelnoNorDialog2(context1, prizes);
                belnoNorDialog.listener = new BelnoNorDialog2.SpinListener() {
                    @Override
                    public void onSpinFinish(long nextSpinTimeStamp) {
                        belnoNorSpinTimestamp = nextSpinTimeStamp;
                        initLuckyTimer();
                    }
                };
                belnoNorDialog.show();
            }
            break;
            default:
                break;
        }
    }

    public int belnoNorCount;
    public long belnoNorSpinTimestamp;
    public AnimatorSet belnoNorAnimator;
    @BindView(R.id.rlBelnoNor)
    public RelativeLayout rlBelnoNor;
    @BindView(R.id.tvBelnoNorTimer)
    public TextView tvBelnoNorTimer;
    @BindView(R.id.ivBelnoNor)
    public ImageView ivBelnoNor;
    @BindView(R.id.tvGold)
    public TextView tvGold;

    /** Shows the countdown to the next wheel spin while one is pending, otherwise the pulsing wheel icon. */
    public final void initLuckyTimer() {
        // A countdown already stored in pendingDisposable is stopped first, so two timers never
        // update the label at once.
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        // Example: a stored timestamp 90 seconds ahead shows the countdown label. The default 0
        // for a new day is always in the past, so the pulsing icon is shown instead.
        if (belnoNorSpinTimestamp > TimeUtils.getNowMills()) {
            if (belnoNorAnimator != null) {
                belnoNorAnimator.cancel();
            }
            ivBelnoNor.setVisibility(View.GONE);
            tvBelnoNorTimer.setVisibility(View.VISIBLE);
            // The first tick fires immediately and then every second. It is bound to DESTROY_VIEW,
            // so it stops with the view, unlike the DESTROY-bound streams elsewhere.
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LuckyTimerObserver(this));
        } else {
            tvBelnoNorTimer.setVisibility(View.GONE);
            ivBelnoNor.setVisibility(View.VISIBLE);
            startBelnoNorAnimation();
        }
    }

    /**
     * Any running scale animation is cancelled before a new one is created, so only one animator
     * drives rlBelnoNor at a time.
     */
    public final void startBelnoNorAnimation() {
        if (belnoNorAnimator != null && belnoNorAnimator.isRunning()) {
            belnoNorAnimator.cancel();
        }
        // When the view isn't bound it returns without creating a new animator, so
        // belnoNorAnimator keeps pointing at the cancelled one.
        if (rlBelnoNor == null) return;
        belnoNorAnimator = AppUtils2.createScaleAnimation(rlBelnoNor, 0.9f, -1, 2000,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        if (tvGold != null) {
            tvGold.setText(String.valueOf(GoldManager.getGold()));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This happens in onDestroy rather than onDestroyView, so handlers keep receiving events
        // while only the view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the unfinished-drawing lookup, the init load, the bonus timer and the wheel
        // animation. Presenters are detached so their callbacks no longer reach this fragment's
        // views.
        super.onDestroyView();
        if (drawingDisposable != null && !drawingDisposable.isDisposed()) {
            drawingDisposable.dispose();
        }
        if (categoryPresenter != null) {
            categoryPresenter.detachView();
        }
        if (bannerPresenter != null) {
            bannerPresenter.detachView();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (bonusDisposable != null && !bonusDisposable.isDisposed()) {
            bonusDisposable.dispose();
        }
        if (belnoNorAnimator != null) {
            belnoNorAnimator.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (categoryPagerAdapter != null && mViewPager != null) {
            // Passes the library's own hidden state down to the current category page, so that
            // page is told it is invisible while this fragment is hidden.
            categoryPagerAdapter.getItem(mViewPager.getCurrentItem()).setUserVisibleHint(!hidden);
        }
    }

    /**
     * Image id read from preferences in init. An empty value makes showLastUnfinishedDraw return
     * without a lookup.
     */
    public String lastUnfinishedDraw_key;//记录上次未画完的画

    @Override
    public void onResume() {
        super.onResume();
        // Gold is re-read on every resume, so spending in other screens shows up when the user
        // comes back.
        tvGold.setText(String.valueOf(GoldManager.getGold()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void showBanners(BaseResponse<List<BannerBean>> data) {

        List<BannerBean> response = data.getData();
        if (response == null) {
            return;
        }

        if (bannerItems.size() > 0) {
            bannerItems.clear();
        }
        for (BannerBean bean : response) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.banner = bean;
            bannerItems.add(bannerItem);
        }
        mBanner.setDatas(bannerItems);

        // AppUtils2.initialize runs here only while AdConfig2.initialized is false.
        if (!AdConfig2.initialized) {
            AppUtils2.initialize();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardEvent event) {
    }

    /**
     * Fills categories and categoryNames from data, rebuilds the pager adapter, and builds the tab
     * navigator on the first call or refreshes it later. A null data leaves both lists empty and
     * categoriesLoaded unchanged. It is called from init with cached data and from showCategories
     * with fresh data.
     */
    public final void setupCategoryTabs(List<CategoryBean2> data) {
        tvRetry.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);

        categories.clear();
        categoryNames.clear();
        if (data != null) {
            categoriesLoaded = true;
            categories.addAll(data);
            int preferredIndex = -1;
            for (int i = 0; i < categories.size(); i++) {
                categoryNames.add(categories.get(i).name);
                if (BottomTabActivity.pendingTipsBonus) {
                    if ((cachedCategories != null) && (cachedCategories.size() > i) && cachedCategories.get(i).isBonusCategory()) {
                        preferredIndex = i;
                    }
                } else {
                    if (categories.get(i).selected && preferredIndex == -1) {
                        preferredIndex = i;
                    }
                }
            }
        }

        // The tab selected at the end is the first category keyed "Message", or 0 when there is
        // none. Example: keys [Hot, Message, Animal] select index 1.
        int selectIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).key.equals("Message")) {
                selectIndex = i;
                break;
            }
        }
        // A new pager adapter is only created while the child FragmentManager is alive.
        // setOnPageChangeListener replaces the previous CategoryPageListener instead of adding
        // another one.
        if (childFragmentManager != null && !childFragmentManager.isDestroyed()) {
            categoryPagerAdapter = new CategoryPagerAdapter(childFragmentManager, categories);
            mViewPager.setAdapter(categoryPagerAdapter);

            mViewPager.setOnPageChangeListener(new CategoryPageListener(this));
        }
        Drawable drawable = getResources().getDrawable(R.drawable.shape);
        // Bounds are set to the drawable's intrinsic size before it goes to the tab adapter.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        if (selectIndex < 0) {
            selectIndex = 0;
        }

        // The navigator and its TabPageListener are created only on the first call. Later calls
        // just notify the adapter, so repeated refreshes never stack page listeners.
        if (tabTitleAdapter == null) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setReselectWhenLayout(false);
            tabTitleAdapter = new CategoryTabAdapter(this, drawable);

            commonNavigator.setAdapter(tabTitleAdapter);
            tablayout.setNavigator(commonNavigator);
            commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            mViewPager.addOnPageChangeListener(new TabPageListener(this));
        } else {
            tabTitleAdapter.notifyDataSetChanged();
        }

        // Indicator and pager are both set to the same index so the highlighted tab matches the
        // page shown.
        tablayout.onPageSelected(selectIndex);
        mViewPager.setCurrentItem(selectIndex);
    }

    @Override
    public void onFail(int ecode, String emsg) {
        if (!categoriesLoaded) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            tvRetry.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchTabEvent event) {
        // event.value is used directly as the tab and page index.
        tablayout.onPageSelected(event.value);
        mViewPager.setCurrentItem(event.value);
    }

    @Override
    public void showCategories(BaseResponse<List<CategoryBean2>> data) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (data.getData() != null) {
            AppLog.d("onGetCategory", data.getCacheJson());

            //如果和缓存的json没有变化，则不需要重新刷新数据
            if (TextUtils.equals(data.getCacheJson(), cachedCategoryJson)) {
                AppLog.d(TAG, "数据没变化，不需要更新category");
                return;
            }

            //如果数据有变化，更新categories列表
            setupCategoryTabs(data.getData());
        }
    }


    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> data) {
    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLibraryEvent event) {
        showLastUnfinishedDraw();
    }

    public BelnoNorDialog2 belnoNorDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        if (belnoNorDialog != null && belnoNorDialog.isShowing()) {
            belnoNorDialog.spin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OldUserEvent event) {
        isOldUser = true;
        if (bannerPresenter != null) {
            bannerPresenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddBonusEvent event) {
        AppLog.d("AddBonusEvent", "LibraryFragment");
        bonusDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (categories == null || categories.size() <= 0) {
                            return;
                        }
                        for (int i = 0; i < categories.size(); i++) {
                            if ((categories.get(i).isBonusCategory())) {
                                AppLog.d("AddBonusEvent", "LibraryFragment-setBonusTab");
                                tablayout.onPageSelected(i);
                                mViewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlyAnimationEvent event) {
        if (!event.sorted) {
            return;
        }
        int[] point = new int[2];
        // The target is read once before the loop, so every icon flies to the same point.
        ivAdd.getLocationInWindow(point);
        for (int i = 0; i < event.rows.size(); i++) {
            int[] location = event.rows.get(i);
            final ImageView imageView = new ImageView(getContext());
            int resId = event.ids.get(i);
            imageView.setImageResource(resId);
            container.addView(imageView);

            // TranslateAnimation takes fromX, toX, fromY, toY in that order. So location[0] and
            // point[0] are the x values here, and location[1] and point[1] are the y values.
            TranslateAnimation transAnimation = new TranslateAnimation(location[0], point[0], location[1], point[1]);
            //平移时间
            transAnimation.setDuration(500);
            transAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画结束时执行
                    container.removeView(imageView);
                    animation.cancel();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            //开始动画
            imageView.startAnimation(transAnimation);
        }
    }

    /**
     * Logs the call, returns quietly on a null intent, and otherwise starts the activity from the
     * given fragment.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
