/*
 * Shows a two-column grid of the user's colored pictures and reports per-category finish counts as
 * achievements. In mode 0 the grid holds pictures still in progress; in any other mode it holds
 * finished pictures. initData reads the database on RxJava's shared single thread, sorts each
 * colored image into a finished or unfinished list while recounting the counter fields, posts a
 * progress event, and hands the chosen list to the main thread. uploadAchievements is queued on
 * that same thread and turns the counters into a JSON list that it submits through the presenter.
 * EventBus events registered in onCreate trigger reloads or hide the adapter overlay, and
 * onLazyLoad wires up the RecyclerView and starts the first load.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.HomeAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.ImageDao;
import app.data.dao.RegionInfoDao;
import app.data.dao.UserImageInfoDao;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AdapterStopEvent;
import app.event.ProgressUpdateEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.RefreshListEvent;
import app.repository.AchievementStatusHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.ImageItem;
import app.data.model.ImageEntry;
import app.account.achievement.AchievementPresenter;
import app.account.achievement.AchievementPresenterImpl;
import app.account.achievement.AchievementView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.page.home.CustomGridLayoutManager;
import app.account.achievement.HomeTouchListener;
import app.decoration.GridSpacingDecoration2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HomeRecyclerFragment extends BaseLazyFragment implements AchievementView {
    /**
     * Mode value read from the "mType" argument that selects the in-progress list; any other value
     * shows finished pictures and uploads achievements on lazy load.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Built once in onLazyLoad over the items list and reused on later lazy loads; it is null
     * until then, so every use is guarded.
     */
    public HomeAdapter adapter;
    public int type;
    public boolean isMainType;
    public Disposable disposable;
    public AchievementStatusHelper achievementReporter;

    /**
     * The counters are zeroed and refilled by each initData run on the single scheduler thread,
     * and uploadAchievements reads them on that same thread.
     */
    public int completedCount = 0;
    public int unfinishedCount = 0;
    /**
     * Refilled in place by initData's onNext and never reassigned; it is the same instance that is
     * passed to HomeAdapter.
     */
    public List<ImageItem> items = new ArrayList<>();
    /**
     * Copy of completedCount taken after the scan; uploadAchievements sends it under achieveId 2.
     */
    public int finishedCount = 0;
    public int animCount = 0;
    public int mandalaCount = 0;
    public int plantCount = 0;
    public int holidayCount = 0;
    public int landscapeCount = 0;
    public int figureCount = 0;


    @Override
    public void init() {
        AppLog.d("HomeRecyclerFragment", "initData");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_progress;
    }

    @Override
    public BasePresenter createPresenter() {
        return new AchievementPresenterImpl(getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    public final void initData() {
        // Schedulers.single() is one shared worker, so overlapping reloads triggered by events run
        // one after another and never interleave their counter resets.
        Observable.create(new ObservableOnSubscribe<List<ImageInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageInfo>> e) throws Exception {
                List<ImageInfo> result;
                // The reset and the recount happen as one block under the fragment's monitor.
                synchronized (HomeRecyclerFragment.this) {
                    HomeRecyclerFragment.this.finishedCount = 0;
                    HomeRecyclerFragment.this.animCount = 0;
                    HomeRecyclerFragment.this.mandalaCount = 0;
                    HomeRecyclerFragment.this.plantCount = 0;
                    HomeRecyclerFragment.this.holidayCount = 0;
                    HomeRecyclerFragment.this.landscapeCount = 0;
                    HomeRecyclerFragment.this.figureCount = 0;
                    unfinishedCount = 0;
                    completedCount = 0;

                    List<ImageInfo> finishedList = new ArrayList<>();
                    List<ImageInfo> unfinishedList = new ArrayList<>();

                    ImageDao imageDao = AppDatabase.getInstance().imageDao();
                    UserImageInfoDao userImageInfoDao = AppDatabase.getInstance().getUserImageInfoDao();
                    RegionInfoDao regionInfoDao = AppDatabase.getInstance().getRegionInfoDao();

                    //查出有过色的所有图片的id集合
                    List<String> ids = regionInfoDao.getImageIds();


                    for (final String id : ids) {
                        boolean isDiy = false;
                        // The raw id is tried first; the DIY form of the id is looked up only when
                        // no record exists under the raw id.
                        ImageEntry userImageInfoSelf = userImageInfoDao.getUserImageInfoByImgId(id);
                        if (null == userImageInfoSelf) {
                            //尝试通过50000000构建DIY ID
                            String diyId = "" + (50000000 - Integer.parseInt(id));
                            userImageInfoSelf = userImageInfoDao.getUserImageInfoByImgId(diyId);
                            if (null == userImageInfoSelf) {
                                // An id with no record under either form is dropped and counted
                                // nowhere, so the progress total can be smaller than ids.size().
                                continue;
                            }
                            //修改下取下来的时候的ImgId
                            userImageInfoSelf.imgId = Integer.parseInt(id);
                            isDiy = true;
                        }

                        // Copies the user record into an ImageInfo so the adapter works on a
                        // single type; level becomes a string, and the id is always the raw form,
                        // never the DIY one.
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.isDiy = isDiy;
                        imageInfo.id = userImageInfoSelf.imgId + "";
                        imageInfo.name = userImageInfoSelf.name;
                        imageInfo.path = userImageInfoSelf.path;
                        imageInfo.type = userImageInfoSelf.type;
                        imageInfo.category = userImageInfoSelf.category;
                        imageInfo.level = String.valueOf(userImageInfoSelf.level);
                        imageInfo.configPath = userImageInfoSelf.configPath;
                        imageInfo.daily = userImageInfoSelf.daily;
                        imageInfo.extra = userImageInfoSelf.extra;
                        imageInfo.gallery = userImageInfoSelf.gallery;
                        //判断这张图是否在images表中存在，存在就是完成了的
                        if(imageDao.getImageById(id) != null) {
                            finishedList.add(imageInfo);
                            // Only finished pictures feed the category counters; an in-progress
                            // picture only raises unfinishedCount.
                            completedCount++;
                            countCategories(imageInfo);
                        } else {
                            //进行中的
                            unfinishedCount++;
                            unfinishedList.add(imageInfo);
                        }
                    }

                    finishedCount = completedCount;
                    // Posted from the worker thread with the finished count and the total, e.g. 3
                    // finished and 2 in progress gives (3, 5).
                    EventBus.getDefault().post(new ProgressUpdateEvent(completedCount, completedCount + unfinishedCount));
                    //主类型显示进行中的，其余类型显示已完成的
                    if (isMainType) {
                        result = unfinishedList;
                    } else {
                        result = finishedList;
                    }
                }
                e.onNext(result);
                e.onComplete();
            }
        })
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<ImageInfo>>() {
                @Override
                public void onError(Throwable e) {
                    // The first-load spinner is hidden on failure as well, and the list is left as
                    // it was.
                    if (isLoadingShown) {
                        isLoadingShown = false;
                        loadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(List<ImageInfo> list) {
                    if (isLoadingShown) {
                        isLoadingShown = false;
                        loadingView.setVisibility(View.GONE);
                    }
                    // Clears and refills the shared list on the main thread, wrapping each
                    // ImageInfo in an ImageItem.
                    items.clear();
                    for (ImageInfo imageInfo : list) {
                        ImageItem item = new ImageItem();
                        item.image = imageInfo;
                        items.add(item);
                    }
                    // An event can call initData before onLazyLoad has built the adapter; the
                    // filled list is then used when the adapter is created.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });

    }

    /**
     * Each test is independent, so an image matching several categories raises every matching
     * counter, and one matching none raises none.
     */
    public final void countCategories(ImageInfo imageInfo) {
        if (imageInfo.isMandalaCategory()) {
            mandalaCount++;
        }
        if (imageInfo.isAnimCategory()) {
            animCount++;
        }
        if (imageInfo.isPlantCategory()) {
            plantCount++;
        }
        if (imageInfo.isHolidayCategory()) {
            holidayCount++;
        }
        if (imageInfo.isLandscapeCategory()) {
            landscapeCount++;
        }
        if (imageInfo.isFigureCategory()) {
            figureCount++;
        }
    }

    @BindView(R.id.vs_loading)
    public ViewStub vsLoading;
    @BindView(R.id.rv_progress)
    public RecyclerView mRecyclerView;
    public GifView loadingView;
    public boolean isLoadingShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can reload data even before the
        // first lazy load.
        EventBus.getDefault().register(this);
        // 初始化类型
        type = getArguments().getInt("mType");
        if (type == DEFAULT_MODE) {
            isMainType = true;
        } else {
            isMainType = false;
        }
        // uploadAchievements also recreates the helper if this field is null.
        achievementReporter = new AchievementStatusHelper();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancels the most recent upload subscription; each upload overwrites this field when it
        // subscribes.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onLazyLoad() {
        AppLog.d("HomeRecyclerFragment", "onLazyLoad");

        if (adapter == null) {
            adapter = new HomeAdapter(getActivity(), items, true, type, "home");
        }

        // Two-column vertical grid; the layout manager is handed the fragment itself.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, getContext(), 2,
            GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        int spacingPx = getResources().getDimensionPixelSize(R.dimen.dp_8);
        // The column count of 2 passed here matches the grid's span count.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(2, spacingPx, true));
        adapter.notifyDataSetChanged();
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setOnTouchListener(new HomeTouchListener(this));

        // 第一次进入Progress，显示loading
        if (loadingView == null) {
            // Making the ViewStub visible inflates its layout so the GIF view can be found; once
            // that view is found it stays set, and later lazy loads skip this block.
            vsLoading.setVisibility(View.VISIBLE);
            loadingView = (GifView) mRootView.findViewById(R.id.loading_view);
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
                isLoadingShown = true;
            }
        }

        initData();

        if (!isMainType) {
            // Queued on the same thread as initData, so it reads the counters after they are filled.
            uploadAchievements();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdapterStopEvent event) {
        if (null != adapter) {
            adapter.hideOverlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo event) {
        if (event instanceof ImageInfo) {
            //带有本页面刷新标记的事件只清除标记，不刷新
            String refreshTagOfProgresssubFragment = "progressFragment" +
                type;
            // For type 1 the tag is "progressFragment1". The tag is cleared on the shared event
            // object itself, so any subscriber that receives the same object afterwards sees an
            // empty tag.
            if (TextUtils.equals(refreshTagOfProgresssubFragment, event.withOutRefreshTag)) {
                event.withOutRefreshTag = "";
                return;
            }

            // 请求接口，刷新数据
            initData();
            uploadAchievements();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        AppLog.d("account_regions", "收到刷新列表的event，开始更新数据");
        initData();
        // This redraw runs before the reload delivers its list, so it shows the current items; the
        // new list is drawn when initData's onNext runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Unlike onLazyLoad, this path and the ImageInfo event also upload achievements in mode 0.
        uploadAchievements();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            adapter.hideOverlay();
        }
    }

    /**
     * 当Fragment可见状态改变时调用
     *
     * @param isVisibleToUser true即为当前为可见状态,false反之
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to hidden hides the overlay; becoming visible does nothing extra here.
        if (!isVisibleToUser) {
            if (null != adapter) {
                adapter.hideOverlay();
            }
        }
    }

    /**
     * The AchievementView callbacks are all empty, so the results and failures of a submit are not
     * handled in this fragment.
     */
    @Override
    public void showAchievements(BaseResponse baseResponse) {

    }

    @Override
    public void onAchievementsSaved(BaseResponse baseResponse) {

    }

    @Override
    public void onResult(BaseResponse baseResponse) {

    }

    @Override
    public void onSubmit(BaseResponse baseResponse) {

    }

    @Override
    public void onRegions(BaseResponse baseResponse) {

    }

    @Override
    public void onGenericResult(BaseResponse baseResponse) {

    }

    @Override
    public void onFail(int type, String msg) {

    }

    public final void uploadAchievements() {

        // Runs on the same single thread as initData, so it reads the counters only after a
        // load that was started before it has finished.
        Observable.just("").subscribeOn(Schedulers.single())
            .subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    if (achievementReporter == null) {
                        achievementReporter = new AchievementStatusHelper();
                    }
                }

                @Override
                public void onNext(Object o) {
                    // Local progress is saved for every achievement id, with id 4 always saved as
                    // 0, whether or not the counter is above zero.
                    achievementReporter.saveProgress(2, finishedCount);
                    achievementReporter.saveProgress(4, 0);
                    achievementReporter.saveProgress(6, mandalaCount);
                    achievementReporter.saveProgress(5, animCount);
                    achievementReporter.saveProgress(7, plantCount);
                    achievementReporter.saveProgress(8, holidayCount);
                    achievementReporter.saveProgress(10, figureCount);
                    achievementReporter.saveProgress(9, landscapeCount);
                    // Only counters above zero go into the submitted list, e.g. finishedCount 3
                    // and mandalaCount 1 with the rest 0 give two maps: achieveId 2 with value 3
                    // and achieveId 6 with value 1, both with status 0. All zeros submit the empty
                    // JSON array "[]".
                    List<Map<String, Object>> list = new ArrayList<>();
                    if (finishedCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 2);
                        map.put("status", 0);
                        map.put("value", finishedCount);
                        list.add(map);
                    }

                    if (animCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 5);
                        map.put("status", 0);
                        map.put("value", animCount);
                        list.add(map);
                    }
                    if (mandalaCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 6);
                        map.put("status", 0);
                        map.put("value", mandalaCount);
                        list.add(map);
                    }
                    if (plantCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 7);
                        map.put("status", 0);
                        map.put("value", plantCount);
                        list.add(map);
                    }
                    if (holidayCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 8);
                        map.put("status", 0);
                        map.put("value", holidayCount);
                        list.add(map);
                    }
                    if (landscapeCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 9);
                        map.put("status", 0);
                        map.put("value", landscapeCount);
                        list.add(map);
                    }
                    if (figureCount > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("achieveId", 10);
                        map.put("status", 0);
                        map.put("value", figureCount);
                        list.add(map);
                    }
                    // The cast depends on the presenter being the AchievementPresenterImpl
                    // supplied by createPresenter.
                    String json = new Gson().toJson(list);
                    ((AchievementPresenter) getPresenter()).submitAchievements(json, false);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });


    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
