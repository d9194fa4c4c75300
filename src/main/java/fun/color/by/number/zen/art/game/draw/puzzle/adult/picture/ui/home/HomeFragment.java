/*
 * Builds a screen with a tabbed three-page pager, a login and profile header, a horizontal strip
 * of achievement badges, a row of colored themes, a progress bar and a no-ad banner. onLazyLoad
 * wires the views and starts the first loads. Each load runs its query on a computation thread and
 * applies the result on the main thread. badgeImageNames and paintedThemes are the same list
 * instances the two adapters hold, so every reload clears and refills them in place and then
 * notifies. EventBus handlers are registered in onCreate and removed in onDestroy; they rerun
 * these loads or change the login state, and onResume and onHiddenChanged refresh the badges and
 * the banner.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.lib.GlideApp;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.AnalyticsTracker;
import app.repository.AchievementManager;
import app.repository.BadgeConstants;
import app.repository.ImageHelper;
import app.data.dao.ExploreSeriesDaoImpl;
import app.event.AchievementChangedEvent;
import app.event.LoginSuccessEvent;
import app.event.NoAdChangedEvent;
import app.event.ProgressUpdateEvent;
import app.event.ThemeListChangedEvent;
import app.data.model.Achievement;
import app.data.model.ExploreSeries;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.SettingActivity;
import app.account.achievement.AchievementAdapter;
import app.account.achievement.BadgeListConsumer;
import app.account.achievement.BadgeListSource;
import app.account.achievement.PaintedThemeAdapter;
import app.account.achievement.TabPageChangeListener;
import app.account.achievement.TabTitleAdapterFactory;
import app.account.achievement.ThemePagerAdapter;
import app.account.achievement.ThemeSelectListener;
import app.widget.SpaceItemDecoration;

import q.rorbin.badgeview.Badge;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import q.rorbin.badgeview.QBadgeView;

/**
 * The EventBus registration follows onCreate and onDestroy, but the views and adapters appear only
 * in onLazyLoad, so an event can arrive before they exist. That is why the view-touching paths in
 * loadPaintedThemes, showUserProfile, updateNoAdEndTime, loadBadgeImageNames and the progress
 * handler null-check first.
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Filled in onLazyLoad with three titles; its size becomes the page count given to
     * ThemePagerAdapter, so the tabs and the pages stay in step.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Handed to AchievementAdapter as its backing list. loadBadgeImageNames only clears and
     * refills it and never reassigns it, so the adapter keeps reading current data.
     */
    @NonNull
    public List<String> badgeImageNames = new ArrayList<>();
    /**
     * Created in onLazyLoad and bound to the achievement icon; it is null before then, which
     * loadBadgeImageNames checks before setting the count.
     */
    public Badge imageBadgeHelper;
    public String selectedTag = "";
    public String selectedLabel = "";
    /**
     * Set true by showUserProfile and false by the logout string event; onClick opens the login
     * screen only while it is false.
     */
    public boolean loggedIn;

    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;

    @BindView(R.id.tvProgressLabel)
    public TextView mProgressBarLabel;

    @BindView(R.id.tabLayout)
    public MagicIndicator tablayout;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.sign_in_button)
    public Button mBtnLogin;

    @BindView(R.id.iv_avator)
    public ImageView mIvProfile;

    @BindView(R.id.tv_user_name)
    public TextView mTvProfile;

    @BindView(R.id.imageBtnSetting)
    public ImageView mBtSetting;

    @BindView(R.id.group_tab)
    public View tabGroup;

    @BindView(R.id.group_painted_theme)
    public View paintedThemeGroup;

    @BindView(R.id.view_no_ad)
    public LinearLayout viewNoAd;

    @BindView(R.id.tv_no_ad_end_time)
    public TextView tvNoAdEndTime;

    @BindView(R.id.iv_achievement)
    public ImageView ivAchievement;

    @BindView(R.id.rv_achievement)
    public RecyclerView recyclerViewAch;

    @BindView(R.id.rv_theme)
    public RecyclerView rvTheme;

    /**
     * Null until onLazyLoad runs, so the badge load's main-thread callback checks it before
     * notifying.
     */
    public AchievementAdapter achievementAdapter;

    /**
     * Created lazily inside the background subscribe of loadBadgeImageNames, so its first
     * construction happens on a computation thread.
     */
    public AchievementManager themeRepository;

    /**
     * Created lazily by loadPaintedThemes on the calling thread. Its dao field is cast to
     * ExploreSeriesDaoImpl to run the raw query.
     */
    public ImageHelper themeDaoHolder;
    /**
     * Shared with PaintedThemeAdapter; holds only the colored series whose type is 0, in query
     * order.
     */
    public List<ExploreSeries> paintedThemes = new ArrayList<>();
    public PaintedThemeAdapter paintedThemeAdapter;
    /**
     * Holds only the most recent painted-theme subscription, since each loadPaintedThemes call
     * overwrites it; onDestroy disposes whatever it holds then.
     */
    public Disposable themeDisposable;

    /**
     * Written only in onHiddenChanged, the first time the fragment becomes visible after the base
     * class reports isPrepared.
     */
    public boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return 2131558553;
    }

    /**
     * Empty: all view setup happens in onLazyLoad instead.
     */
    @Override
    public void init() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the views, so posts made before the first lazy load
        // still reach this fragment; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyLoad() {
        AppLog.d("onLazyLoad_HomeFragment","onLazyLoad");

        tabTitles.add(getString(2131886429));
        tabTitles.add(getString(2131886405));
        tabTitles.add(getString(2131886676));

        // Page count comes from tabTitles, so the three titles must be added before this line.
        mViewPager.setAdapter(new ThemePagerAdapter(getChildFragmentManager(), tabTitles.size()));
        // With three pages, a limit of 2 keeps every page fragment alive whichever page is
        // selected, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode fits the titles to the navigator width; the title views come from
        // TabTitleAdapterFactory, which receives this fragment.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TabTitleAdapterFactory(this));
        tablayout.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, never before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // All four views route to onClick, which branches on the view id.
        mBtnLogin.setOnClickListener(this);
        mIvProfile.setOnClickListener(this);
        mBtSetting.setOnClickListener(this);
        ivAchievement.setOnClickListener(this);


        // The badge only draws over ivAchievement here; its number is set later by
        // loadBadgeImageNames.
        QBadgeView badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(ivAchievement);
        imageBadgeHelper = badgeView;

       recyclerViewAch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The list is still empty at this point and is filled by loadBadgeImageNames on resume, on
        // becoming visible, or on AchievementChangedEvent.
        achievementAdapter = new AchievementAdapter(badgeImageNames);
        recyclerViewAch.setAdapter(achievementAdapter);

        // Runs before paintedThemeAdapter exists. The result callback null-checks the adapter, and
        // paintedThemes is the same list passed to the adapter below, so rows loaded early still
        // show once the adapter is attached.
        loadPaintedThemes();

        // BadgeListSource runs on a computation thread, BadgeListConsumer receives on the main
        // thread, and bindUntilEvent drops the chain at DESTROY.
        Observable.create(new BadgeListSource(this))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BadgeListConsumer(this));

       rvTheme.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Item spacing comes from a dimension resource converted to pixels; the second argument is
        // 0.
        rvTheme.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(2131166215),0));
        paintedThemeAdapter = new PaintedThemeAdapter(getContext(), paintedThemes);
        // Passes the same shared list again, so clears and adds in loadPaintedThemes are what the
        // adapter reads.
        paintedThemeAdapter.setList(paintedThemes);
        rvTheme.setAdapter(paintedThemeAdapter);

        paintedThemeAdapter.setOnItemClickListener(new ThemeSelectListener(this));

    }

    /**
     * Reads the stored no-ad end timestamp off the main thread, defaulting to 0 when the key is
     * unset. On the main thread it shows the banner with the formatted end time only when that
     * moment is still ahead. A past or missing timestamp leaves the banner's visibility as it was,
     * because this method only ever makes it visible.
     */
    public final void updateNoAdEndTime() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                emitter.onNext(SpUtil.getInstance().getLong("no_ad_end_timestamp", 0L));
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                long endTimestamp = (long) o;
                long now = TimeUtils.getNowMills();
                // Strictly later than now is required. Example: an unset key gives 0, which never
                // exceeds the current millis, so nothing changes.
                if (endTimestamp > now) {
                    // Views may be unbound if the result lands before binding or after teardown.
                    if (viewNoAd != null && tvNoAdEndTime != null) {
                        viewNoAd.setVisibility(View.VISIBLE);
                        tvNoAdEndTime.setText(
                                new StringBuilder("End time:")
                                .append(TimeUtils.millis2String(endTimestamp,
                                        new SimpleDateFormat("yyyy-MM-dd hh:mm")))
                                .toString()
                        );
                    }
                }
            }
        });

    }

    /**
     * Sets the icon's badge count at once, then loads every achievement on a computation thread
     * and turns each one into a badge image file name. On the main thread it swaps those names
     * into badgeImageNames. The emitted list has one entry per achievement in loadAll order, so
     * position i in the adapter matches achievement i.
     */
    public final void loadBadgeImageNames(){
        // Read on the calling thread before the async load, so the badge shows the count as it
        // stands when this method is called.
        int badgeID = BadgeConstants.unclaimedCount;
        // Null before onLazyLoad; the cast holds because onLazyLoad creates it as a QBadgeView.
        if (imageBadgeHelper != null) {
            ((QBadgeView) imageBadgeHelper).setBadgeNumber(badgeID);
        }
        Observable<List<String>> imageNamesOb = Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Lazy creation here means the repository is first built on the computation
                // thread.
                if(themeRepository == null){
                    themeRepository = new AchievementManager();
                }
                List<Achievement> allList = themeRepository.loadAll();
                ArrayList<String> statusList = new ArrayList<>();
                // Map each achievement id to the file name of its badge image.
                for(Achievement achievement: allList){
                    // The ten-thousands range picks the family and the trailing digits pick the
                    // tier. The checks run in order: "00" first, then the single last digits 1 to
                    // 9, then "10". An id ending in 0 but not in 00 or 10 matches none of them and
                    // keeps the empty name. Examples: 10003 ends with "3" and gives login15.png;
                    // 20100 ends with "00" and gives finished1.png; 10010 fails "00" and 1 to 9,
                    // then matches "10" and gives login1000.png.
                    int id= achievement.aid;
                    String ids = String.valueOf(id);
                    // Ids below 10000 or at 200000 and above match no range and keep this empty
                    // string, which is still added so positions stay aligned.
                    String name = "";
                    if(id>=10000 && id<20000){
                        if(ids.endsWith("00")){
                            name="login2.png";
                        }else if(ids.endsWith("1")){
                            name="login3.png";
                        }else if(ids.endsWith("2")){
                            name="login7.png";
                        }else if(ids.endsWith("3")){
                            name="login15.png";
                        }else if(ids.endsWith("4")){
                            name="login30.png";
                        }else if(ids.endsWith("5")){
                            name="login60.png";
                        }else if(ids.endsWith("6")){
                            name="login100.png";
                        }else if(ids.endsWith("7")){
                            name="login200.png";
                        }else if(ids.endsWith("8")){
                            name="login365.png";
                        }else if(ids.endsWith("9")){
                            name="login500.png";
                        }else if(ids.endsWith("10")){
                            name="login1000.png";
                        }
                    } else if (id>=20000 && id<30000) {
                        if(ids.endsWith("00")){
                            name="finished1.png";
                        }else if(ids.endsWith("1")){
                            name="finished3.png";
                        }else if(ids.endsWith("2")){
                            name="finished7.png";
                        }else if(ids.endsWith("3")){
                            name="finished15.png";
                        }else if(ids.endsWith("4")){
                            name="finished30.png";
                        }else if(ids.endsWith("5")){
                            name="finished50.png";
                        }else if(ids.endsWith("6")){
                            name="finished100.png";
                        }else if(ids.endsWith("7")){
                            name="finished200.png";
                        }else if(ids.endsWith("8")){
                            name="finished400.png";
                        }else if(ids.endsWith("9")){
                            name="finished800.png";
                        }else if(ids.endsWith("10")){
                            name="finished1000.png";
                        }
                    } else if (id>=30000 && id<40000) {
                        // This range has no "00" branch, so an id such as 30000 or 30100 skips
                        // every branch and yields the empty name.
                        if(ids.endsWith("1")){
                            name="share3.png";
                        }else if(ids.endsWith("2")){
                            name="share5.png";
                        }else if(ids.endsWith("3")){
                            name="share10.png";
                        }else if(ids.endsWith("4")){
                            name="share15.png";
                        }else if(ids.endsWith("5")){
                            name="share30.png";
                        }else if(ids.endsWith("6")){
                            name="share50.png";
                        }else if(ids.endsWith("7")){
                            name="share100.png";
                        }else if(ids.endsWith("8")){
                            name="share150.png";
                        }else if(ids.endsWith("9")){
                            name="share300.png";
                        }else if(ids.endsWith("10")){
                            name="share500.png";
                        }
                    }else if (id>=40000 && id<50000) {
                        // As in the share range there is no "00" branch, so 40000 also yields the
                        // empty name.
                        if(ids.endsWith("1")){
                            name="DIY1.png";
                        }else if(ids.endsWith("2")){
                            name="DIY3.png";
                        }else if(ids.endsWith("3")){
                            name="DIY5.png";
                        }else if(ids.endsWith("4")){
                            name="DIY10.png";
                        }else if(ids.endsWith("5")){
                            name="DIY15.png";
                        }else if(ids.endsWith("6")){
                            name="DIY30.png";
                        }else if(ids.endsWith("7")){
                            name="DIY50.png";
                        }else if(ids.endsWith("8")){
                            name="DIY100.png";
                        }else if(ids.endsWith("9")){
                            name="DIY150.png";
                        }else if(ids.endsWith("10")){
                            name="DIY200.png";
                        }
                    }else if (id>=50000 && id<60000) {
                        if(ids.endsWith("00")){
                            name="anim3.png";
                        }else if(ids.endsWith("1")){
                            name="anim5.png";
                        }else if(ids.endsWith("2")){
                            name="anim10.png";
                        }else if(ids.endsWith("3")){
                            name="anim20.png";
                        }else if(ids.endsWith("4")){
                            name="anim30.png";
                        }else if(ids.endsWith("5")){
                            name="anim50.png";
                        }else if(ids.endsWith("6")){
                            name="anim100.png";
                        }else if(ids.endsWith("7")){
                            name="anim200.png";
                        }else if(ids.endsWith("8")){
                            name="anim300.png";
                        }else if(ids.endsWith("9")){
                            name="anim500.png";
                        }else if(ids.endsWith("10")){
                            name="anim1000.png";
                        }
                    }else if (id>=60000 && id<70000) {
                        if(ids.endsWith("00")){
                            name="mtl3.png";
                        }else if(ids.endsWith("1")){
                            name="mtl5.png";
                        }else if(ids.endsWith("2")){
                            name="mtl10.png";
                        }else if(ids.endsWith("3")){
                            name="mtl20.png";
                        }else if(ids.endsWith("4")){
                            name="mtl30.png";
                        }else if(ids.endsWith("5")){
                            name="mtl50.png";
                        }else if(ids.endsWith("6")){
                            name="mtl100.png";
                        }else if(ids.endsWith("7")){
                            name="mtl200.png";
                        }else if(ids.endsWith("8")){
                            name="mtl300.png";
                        }else if(ids.endsWith("9")){
                            name="mtl500.png";
                        }else if(ids.endsWith("10")){
                            name="mtl1000.png";
                        }
                    }else if (id>=70000 && id<80000) {
                        if(ids.endsWith("00")){
                            name="plant3.png";
                        }else if(ids.endsWith("1")){
                            name="plant5.png";
                        }else if(ids.endsWith("2")){
                            name="plant10.png";
                        }else if(ids.endsWith("3")){
                            name="plant20.png";
                        }else if(ids.endsWith("4")){
                            name="plant30.png";
                        }else if(ids.endsWith("5")){
                            name="plant50.png";
                        }else if(ids.endsWith("6")){
                            name="plant100.png";
                        }else if(ids.endsWith("7")){
                            name="plant200.png";
                        }else if(ids.endsWith("8")){
                            name="plant300.png";
                        }else if(ids.endsWith("9")){
                            name="plant500.png";
                        }else if(ids.endsWith("10")){
                            name="plant1000.png";
                        }
                    }else if (id>=80000 && id<90000) {
                        if(ids.endsWith("00")){
                            name="holiday3.png";
                        }else if(ids.endsWith("1")){
                            name="holiday5.png";
                        }else if(ids.endsWith("2")){
                            name="holiday0.png";
                        }else if(ids.endsWith("3")){
                            name="holiday20.png";
                        }else if(ids.endsWith("4")){
                            name="holiday30.png";
                        }else if(ids.endsWith("5")){
                            name="holiday50.png";
                        }else if(ids.endsWith("6")){
                            name="holiday100.png";
                        }else if(ids.endsWith("7")){
                            name="holiday200.png";
                        }else if(ids.endsWith("8")){
                            name="holiday300.png";
                        }else if(ids.endsWith("9")){
                            name="holiday500.png";
                        }else if(ids.endsWith("10")){
                            name="holiday1000.png";
                        }
                    }else if (id>=90000 && id<100000) {
                        if(ids.endsWith("00")){
                            name="landscape3.png";
                        }else if(ids.endsWith("1")){
                            name="landscape5.png";
                        }else if(ids.endsWith("2")){
                            name="landscape10.png";
                        }else if(ids.endsWith("3")){
                            name="landscape20.png";
                        }else if(ids.endsWith("4")){
                            name="landscape30.png";
                        }else if(ids.endsWith("5")){
                            name="landscape50.png";
                        }else if(ids.endsWith("6")){
                            name="landscape100.png";
                        }else if(ids.endsWith("7")){
                            name="landscape200.png";
                        }else if(ids.endsWith("8")){
                            name="landscape300.png";
                        }else if(ids.endsWith("9")){
                            name="landscape500.png";
                        }else if(ids.endsWith("10")){
                            name="landscape1000.png";
                        }
                    }else if (id>=100000 && id<200000) {
                        // This last range spans 100000 to 199999, ten times wider than the others;
                        // for example, 100005 ends with "5" and gives figure50.png.
                        if(ids.endsWith("00")){
                            name="figure3.png";
                        }else if(ids.endsWith("1")){
                            name="figure5.png";
                        }else if(ids.endsWith("2")){
                            name="figure10.png";
                        }else if(ids.endsWith("3")){
                            name="figure20.png";
                        }else if(ids.endsWith("4")){
                            name="figure30.png";
                        }else if(ids.endsWith("5")){
                            name="figure50.png";
                        }else if(ids.endsWith("6")){
                            name="figure100.png";
                        }else if(ids.endsWith("7")){
                            name="figure200.png";
                        }else if(ids.endsWith("8")){
                            name="figure300.png";
                        }else if(ids.endsWith("9")){
                            name="figure500.png";
                        }else if(ids.endsWith("10")){
                            name="figure1000.png";
                        }
                    }
                    // Added unconditionally, empty or not, which keeps the
                    // one-entry-per-achievement rule.
                    statusList.add(name);
                }

                // A single emission followed by completion; an exception from loadAll skips both
                // and goes to onError.
                emitter.onNext(statusList);
                emitter.onComplete();
            }
        });
        // This chain has no bindUntilEvent, so it runs to completion even if the fragment is
        // destroyed meanwhile; onNext touches only the list and a null-checked adapter.
        imageNamesOb.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull List<String> names) {
                        // Updated in place on the main thread, where the adapter also reads it, so
                        // the adapter never sees a half-filled list during layout.
                        badgeImageNames.clear();
                        badgeImageNames.addAll(names);
                        if (achievementAdapter != null) {
                            achievementAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Runs the same refreshes on every resume, so values stored while the fragment was away are
     * read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBadgeImageNames();
        updateNoAdEndTime();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateNoAdEndTime();
            loadBadgeImageNames();
            // isPrepared comes from the base class; dataLoaded flips only once, on the first
            // visible pass after preparation.
            if (!dataLoaded && isPrepared) {
                dataLoaded = true;
            }
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_login:
            case R.id.iv_profile_photo:
                if (!loggedIn)
                    LoginActivity.start(getContext());
                break;
            case R.id.bt_setting:
                startActivityFromFragment(this, new Intent(getContext(), SettingActivity.class));
                break;

            case R.id.iv_achievement: {
                AnalyticsTracker.getInstance()
                        .logEvent("data_report_achievement_click",new Bundle());
                Context context = getContext();
                Intent intent = new Intent(context, AchievementActivity.class);
                intent.putExtra("pid", -1);
                startActivityFromContext(context, intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. Only the two logout strings, compared without regard to case,
     * reset the header to its signed-out state: default avatar, clickable photo, default label and
     * a visible login button. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("logout_fb".equalsIgnoreCase(event) || "logout_google".equalsIgnoreCase(event)) {
            loggedIn = false;
            mIvProfile.setImageResource(2131231180);
            mIvProfile.setClickable(true);
            mTvProfile.setText(2131886445);
            mBtnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * loggedIn becomes true even when the views are not bound yet. The header changes only when
     * both the photo view and the login button exist, and Glide loads the photo with a circle crop
     * into the avatar.
     */
    public final void showUserProfile(String username, Uri photoUri) {
        loggedIn = true;
        if (mIvProfile != null && mBtnLogin != null) {
            mBtnLogin.setVisibility(View.GONE);
            mTvProfile.setText(username);
            GlideApp.with(getContext())
                    .load(photoUri)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvProfile);
        }
    }

    /**
     * Queries the explore_series rows with is_colored=1, newest update_ts first, on a computation
     * thread. On the main thread it keeps only rows of type 0 and shows or hides the painted-theme
     * group. The query order survives the filter, so the adapter lists the newest colored theme
     * first.
     */
    public final void loadPaintedThemes() {
        if (themeDaoHolder == null)
            themeDaoHolder = new ImageHelper();

        themeDisposable = Observable.create(new ObservableOnSubscribe<List<ExploreSeries>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ExploreSeries>> emitter) throws Exception {
                ExploreSeriesDaoImpl themeDao = (ExploreSeriesDaoImpl) themeDaoHolder.dao;
                // A null dao throws here inside subscribe, which routes the failure to the error
                // consumer below.
                Objects.requireNonNull(themeDao);
                // The second argument is 0 because the SQL has no bound parameters.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM explore_series where is_colored=1 order by update_ts desc", 0);
                Cursor query = themeDao.database.query(acquire);
                List<ExploreSeries> list;
                try {
                    // Sized from the cursor's row count so the list does not grow while rows are
                    // read.
                    list = new ArrayList<>(query.getCount());
                    while(query.moveToNext()) {
                        list.add(themeDao.readExploreSeries(query));
                    }
                } finally {
                    query.close();
                    acquire.release();
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<ExploreSeries> list = (List<ExploreSeries>) o;
                        // Logs the full unfiltered list as JSON before filtering.
                        AppLog.d("refreshPaintedThemeList", new Gson().toJson(list));
                        paintedThemes.clear();
                        for (ExploreSeries series : list) {
                            // Only type 0 is kept. Example: three colored rows with types 0, 1 and
                            // 0 leave two entries.
                            if (series.type == 0L)
                                paintedThemes.add(series);
                        }
                        // paintedThemes is already refilled before this check, so even with no
                        // bound views the adapter's list is current.
                        if (paintedThemeGroup == null) {
                            return;
                        }
                        // An empty result hides the whole group instead of showing an empty row.
                        if (paintedThemes.size() == 0) {
                            paintedThemeGroup.setVisibility(View.GONE);
                        } else {
                            paintedThemeGroup.setVisibility(View.VISIBLE);
                            if (paintedThemeAdapter != null) {
                                paintedThemeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The failure is discarded, so the list and the group keep their previous
                        // state.
                        Throwable throwable = (Throwable) o;
                    }
                });
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (themeDisposable != null && !themeDisposable.isDisposed())
            themeDisposable.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressUpdateEvent event) {
        int progress = event.x;
        int max = event.y;
        if (mProgressBar != null) {
            mProgressBar.setMax(max);
            mProgressBar.setProgress(progress);
            mProgressBarLabel.setText(progress + " / " + max);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeListChangedEvent event) {
        loadPaintedThemes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        showUserProfile(event.key, event.uri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoAdChangedEvent event) {
        updateNoAdEndTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AchievementChangedEvent event) {
        loadBadgeImageNames();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
