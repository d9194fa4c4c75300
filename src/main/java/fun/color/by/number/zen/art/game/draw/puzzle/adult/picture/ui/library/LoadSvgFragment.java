/*
 * Lazily loaded fragment that shows one category's images in a two-column grid, with paging, a
 * cached first page and native ads mixed into the list. onLazyLoad reads the category from the
 * arguments, builds the grid and adapter over the shared items list, and starts a cache read.
 * loadImages asks the presenter for a page, and the presenter answers through onImageListLoaded or
 * onFail. onImageListLoaded rebuilds or extends items, and addAdIfNeeded may insert an ad row. A
 * one-second Timer counts how long the ad at currentPosition has been shown and swaps it for a
 * queued ad every 30 ticks. Lifecycle and visibility callbacks start and stop that timer, and
 * EventBus registration lasts from init to onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.CategoryBean2;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.LoadingAndRetryManager;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.TimeUtils;
import app.util.AppUtils2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.imagelist.LoadSvgAdapter;
import app.data.model.NativeAdItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.HideOverlayEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.LoadNativeAdEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.IgnoredEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.LongClickGuideEvent;
import app.repository.ImageFileCache;
import app.analytics.NativeAdCache;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.decoration.LoadMoreStyle;
import app.ads.manager.AdConfig2;
import app.library.image.CacheLoadSubscriber;
import app.library.image.ExplorePresenter;
import app.library.image.ExploreView;
import app.library.image.ImageListPresenter;
import app.library.image.LongClickGuideRunnable;
import app.library.image.LoadSvgCallback;
import app.library.image.LoadSvgListener;
import app.library.image.LoadSvgObserver;
import app.library.image.LoadSvgRetryListener;
import app.library.image.LoadSvgTouchListener;
import app.library.image.LibraryScrollListener;
import app.library.image.SafeGridLayoutManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class LoadSvgFragment extends BaseLazyFragment implements ExploreView {
  public static final String TAG = LoadSvgFragment.class.getSimpleName();
  public CategoryBean2 category;
  public LoadSvgAdapter adapter;
  @BindView(R.id.mRecyclerView)
  public RecyclerView mRecyclerView;
  /**
   * Recomputed from the item count at the start of each response and then incremented, so it is
   * not a simple request counter.
   */
  public int page = 1;
  /**
   * The same list instance is handed to the adapter, so every change to it must be followed by a
   * notify call on the main thread.
   */
  public List<NativeAdItem> items = new ArrayList<>();
  public boolean hasRequested;
  public static int itemSpacing;
  public LoadingAndRetryManager loadingManager;

  /**
   * Together with currentPosition this gates the ad timer; a currentPosition of -1 means no ad row
   * is tracked.
   */
  public boolean timerEnabled = false;
  public int currentPosition = -1;
  public Timer timer;
  public TimerTask timerTask;
  public int adCount = 0;
  /**
   * Reset for each response; counts finished images whose finish time is at least one day old and
   * that were therefore left out of the list.
   */
  public int expiredCount = 0;
  public GridLayoutManager layoutManager;
  public boolean guideShown;
  public List<String> visibleIds = new ArrayList<>();
  public ImageFileCache helper;
  /**
   * Compared with the serialized first page, so an unchanged first page skips the rebuild.
   */
  public String lastResponseJson;
  /**
   * Used as the adapter's special ids for non-empty category ids when a first page arrives.
   */
  public List<String> pinnedIds;
  /**
   * While true, onFail does not show the retry screen; an appended page clears it.
   */
  public boolean isRefreshing;


  @Override
  public boolean isUnbindButterknife() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_category_library;
  }
  @BindView(R.id.layoutGroup)
  public View layoutGroup;

  /**
   * Sets hasRequested so that a later failure shows the retry screen, then requests the first page
   * with showMode 1 without clearing.
   */
  public static void reload(LoadSvgFragment fragment) {
    if (fragment.category.selected) {
      fragment.hasRequested = true;
      fragment.loadImages(false, 1);
    } else {
      boolean vip = ColorPaintApplication.isVip;
      fragment.hasRequested = true;
      fragment.loadImages(false, 1);
    }
  }

  /**
   * A cancelled TimerTask cannot be scheduled again, so both references are nulled and startTimer
   * builds fresh objects; purge drops the cancelled task from the timer's queue.
   */
  public final void cancelTimer() {
    // 取消定时器
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }

    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  /**
   * skip is the current size of items. Hot categories request 54 rows per call and others 20. An
   * empty category id uses the id-based request only when the activity was opened from an ad and
   * showMode is 1; otherwise it uses the category image request.
   */
  public final void loadImages(boolean isClear, int showMode) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("categoryId", category.id);
    params.put("skip", items.size());
    if (category.isHotCategory()) {
      params.put("limit", 54);
    } else {
      params.put("limit", 20);
    }
    AppLog.d("generalImageList-net", category.toString());
    if (category.id.equals("")) {
      if (BottomTabActivity.isAdvertisingIntent && showMode==1){
        ((ExplorePresenter) getPresenter()).loadImagesByIds(params,BottomTabActivity.advertisingImgId,isClear);
      }else{
        ((ExplorePresenter) getPresenter()).loadCategoryImages(params, isClear);
      }
    }else {
      ((ExplorePresenter) getPresenter()).loadImages(params, isClear);
    }
  }

  /**
   * Ties presenter streams to the fragment so they are disposed at DESTROY.
   */
  @Override
  public <T> ObservableTransformer<T, T> bindLifecycle() {
    return this.bindUntilEvent(FragmentEvent.DESTROY);
  }

  @Override
  public BasePresenter createPresenter() {
    return new ImageListPresenter(mContext);
  }

  @Override
  public BaseView createView() {
    return this;
  }

  @Override
  public void init() {
    EventBus.getDefault().register(this);
    helper = new ImageFileCache();
    AppLog.d("LoadSvgFragment-init"," ... ");
  }

  public final void startTimer() {
    // cancelTimer leaves both references null, so the checks below always create a new Timer and
    // task.
    cancelTimer();
    if (timer == null) {
      timer = new Timer();
    }
    if (timerTask == null) {
      timerTask = new TimerTask() {
        @Override
        public void run() {
          // Runs on the Timer's background thread. Catching everything keeps one failing tick from
          // throwing out of the task and ending the timer.
          try {
            if (currentPosition < 0 || !timerEnabled) {
              return;
            }
            NativeAdItem item = items.get(currentPosition);
            if (item == null) return;
            if (item.nativeAd == null) return;
            item.loadTime++;
            String TAG1 = TAG;
            Log.d(TAG1, category.name+",时长-30,"+item.loadTime);
            // every 30 ticks the shown native ad is replaced with a fresh one
            if (item.loadTime / 30 > 0 && item.loadTime % 30 == 0) {
              NativeAd ad = NativeAdCache.pollAd();
              // With an empty ad queue nothing changes, and the next chance to swap is the next
              // multiple of 30.
              if (ad != null) {
                item.nativeAd = ad;
                Log.d(TAG1, "notifyItemChanged-" + currentPosition);
                Activity activity = getActivity();
                // There is nothing to post to once the activity is gone or closing.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // Re-checked on the main thread because currentPosition can change between the
                    // tick and this run.
                    if (currentPosition < 0) return;
                    items.set(currentPosition, item);
                    adapter.notifyItemChanged(currentPosition);
                  }
                });
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
    }
    // Starts at once with no delay and repeats every 1000 ms.
    timer.schedule(timerTask, 0, 1000);
  }

  @Override
  public void onImageListLoaded(BaseResponse<List<ImageInfo>> listBaseResponse) {
    loadingManager.showContent();
    adapter.getLoadMoreModule().loadMoreComplete();
    List<ImageInfo> data = listBaseResponse.getData();
    if (data == null || data.size() == 0) return;
    final int dataSize = data.size();
    // Derived from the current size: 0 items gives page 1 and a full replace, 20 items gives page
    // 2 and an append, 45 gives page 3.
    page = (items.size() / 20) + 1;
    int oldSize = items.size();
    expiredCount = 0;
    if (page == 1) {
      if (category.isHotCategory()) {
        // Hot categories get a shuffled first page and no further paging.
        Collections.shuffle(data);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
      }
      // Runs on an io thread: caches the page JSON under a key built from the category id, sets
      // the adapter's special ids, and emits whether the page differs from lastResponseJson.
      ObservableOnSubscribe<Boolean> observableOnSubscribe = new ObservableOnSubscribe<Boolean>() {
        @Override public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
          String nowResponeJson = new Gson().toJson(data);
          CacheHelper.put("key_cache_image_list" + category.id, nowResponeJson);
          if (category.id.equals("")) {
            // For the empty category id, at most the first 12 ids are kept as special ids and, if
            // any, cached as a JSON list.
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
              ImageInfo imageInfo = data.get(i);
              if (i >= 12) {
                break;
              }
              idList.add(imageInfo.id);
            }
            adapter.specialIds = idList;
            if (idList.size() > 0) {
              CacheHelper.put("new_image_id_list",new Gson().toJson(idList));
            }
          } else {
            if (pinnedIds != null) {
              adapter.specialIds = pinnedIds;
            }
          }
          if (TextUtils.equals(nowResponeJson, lastResponseJson)) {
            AppLog.d(TAG, "数据没变化，不需要更新ui");
            e.onNext(false);
          } else {
            e.onNext(true);
          }
          e.onComplete();
        }
      };

      loadDisposable = Observable.create(observableOnSubscribe)
          .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Boolean>() {
            // Runs on the main thread, so items and the adapter are touched only here on the
            // first-page path.
            @Override public void accept(Boolean isNew) throws Exception {
              if (isNew) {
                items.clear();
                for (int i = 0; i < data.size(); i++) {
                  ImageInfo imageInfo = data.get(i);
                  NativeAdItem item = new NativeAdItem();
                  if (category.isWallpaperCategory()){
                    item.hasAd = true;
                  }
                  item.image = imageInfo;
                  if (imageInfo.isFinished) {
                    // finishTime is in seconds, so it is multiplied by 1000L for Date; a picture
                    // finished yesterday or earlier is counted and left out.
                    if (TimeUtils.differentDays(new Date(imageInfo.finishTime * 1000L), TimeUtils.getNowDate()) >= 1) {
                      expiredCount++;
                    } else {
                      items.add(item);
                    }
                  }else{
                    items.add(item);
                  }
                }
                //插入一个广告并加载广告
                addAdIfNeeded();
                page++;
                adapter.notifyDataSetChanged();
              }
              // Collects ids of rows 0 through the last fully visible row, stopping at the end of
              // items, for the shown-ids log.
              int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
              List<String> idList = new ArrayList<>();
              for (int i = 0; i <= lastVisibleItem; i++) {
                if (i >= items.size()) {
                  break;
                }
                ImageInfo imageInfo = items.get(i).image;
                if (imageInfo != null) {
                  idList.add(imageInfo.id);
                }
              }
              visibleIds = idList;
              AppUtils2.logShownIds("library",idList);
            }
          });
    } else {
      isRefreshing = false;
      // Later pages are appended synchronously, and only the new range is announced so the rows
      // already shown keep their state.
      for (int i = 0; i < data.size(); i++) {
        ImageInfo imageInfo = data.get(i);
        NativeAdItem item = new NativeAdItem();
        if (category.isWallpaperCategory()){
          item.hasAd = true;
        }
        item.image = imageInfo;
        if (imageInfo.isFinished) {
          if (TimeUtils.differentDays(new Date(imageInfo.finishTime * 1000L), TimeUtils.getNowDate()) >= 1) {
            expiredCount++;
          } else {
            items.add(item);
          }
        }else{
          items.add(item);
        }
      }
      addAdIfNeeded();
      page++;
      int newSize = items.size();
      // The inserted count includes any ad row that addAdIfNeeded added.
      adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
    }

    // Integer division: if 20 rows come back and 10 are expired, 10 >= 10 and paging ends; with 5
    // rows the threshold is 2.
    if (expiredCount >= dataSize/2) {
      adapter.getLoadMoreModule().loadMoreEnd();
    }

    AppLog.d(TAG, "更新ui");

  }
  public Disposable loadDisposable;
  public Disposable pendingDisposable;
  /**
   * Called before page is incremented, so page still refers to the page just received.
   */
  public final void addAdIfNeeded() {
    if (AdConfig2.noAds || AppUtils2.isNoAd()) {
      return;
    }

    // Concatenating with an empty string turns a null id into the text null, so only an exactly
    // empty id is skipped.
    if (TextUtils.equals("", category.id+"")) {
      return;
    }
    Log.d("adMob-AdLoader", "addAdToList");
    if (NativeAdCache.adQueue.size() > 0) {
      //计算当前列表有几个广告
      int realCount = 0;
      for (NativeAdItem item : items) {
        if (item.nativeAd != null) {
          realCount++;
        }
      }
      //加载显示广告
      int position = (page - 1) * 20 + 10 + realCount;
      // No ad is inserted when the list is not longer than the computed slot, and the polled ad
      // stays queued.
      if (items.size() > position) {
        NativeAdItem item = new NativeAdItem();
        item.nativeAd = NativeAdCache.pollAd();
        items.add(position, item);
      }
    } else {
      // 广告未加载完成
      EventBus.getDefault().post(new LoadNativeAdEvent());
    }
  }

  @Override
  public void onFail(int code, String message) {
    // The retry screen appears only after a flagged request and never during a refresh; the
    // load-more footer is always released.
    if (hasRequested && !isRefreshing) {
      loadingManager.showRetry();
    }
    adapter.getLoadMoreModule().loadMoreComplete();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IgnoredEvent event) {
  }

  @Override public void onLazyLoad() {

    // The category must be read before any load, timer or event handler uses it.
    category = (CategoryBean2) (getArguments().getSerializable("categoryBean"));
    AppLog.d(TAG, "initData called    " + category.toString());
    layoutManager = new SafeGridLayoutManager(this, getContext(), 2, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    // Grid, adapter and loading manager are set up only while an activity is attached.
    if (getActivity() != null) {
      adapter = new LoadSvgAdapter(getActivity(), items, "library_" + category.id);
      adapter.callback = new LoadSvgCallback(this);
      mRecyclerView.setOnTouchListener(new LoadSvgTouchListener(this));
      mRecyclerView.setAdapter(adapter);
      adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadSvgListener(this));
      adapter.getLoadMoreModule().setEnableLoadMore(true);
      adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreStyle());
      // Load-more fires when the last 10 rows come into view, and not when the first page does not
      // fill the screen.
      adapter.getLoadMoreModule().setPreLoadNumber(10);
      adapter.getLoadMoreModule().setAutoLoadMore(true);
      adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
      itemSpacing = getResources().getDimensionPixelSize(R.dimen.space_item);
      mRecyclerView.addItemDecoration(new GridSpacingDecoration2(2, itemSpacing, true));
      ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      loadingManager = LoadingAndRetryManager.generate(mRecyclerView, new LoadSvgRetryListener(this));
      loadingManager.showLoading();
      mRecyclerView.addOnScrollListener(new LibraryScrollListener(this));

      CacheLoadSubscriber cacheLoadSubscriber = new CacheLoadSubscriber(this);
      // The cached list is read on an io thread and delivered to LoadSvgObserver on the main
      // thread.
      Observable.create(cacheLoadSubscriber)
          .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new LoadSvgObserver(this));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HideOverlayEvent event) {
    if (adapter != null) {
      adapter.hideOverlay();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LongClickGuideEvent event) {
    AppLog.d("ShowLongClickGuideEvent-onevent");
    // The guide is shown at most once and needs at least two items; it targets the row after the
    // first fully visible one.
    if (category != null && LibraryFragment.lastCategoryKey == category.id && items.size() >= 2 && !guideShown && BottomTabActivity.sharedCounter == 0) {
      AppLog.d("showGuideView");

      int position = layoutManager.findFirstCompletelyVisibleItemPosition()+1;
      View view = layoutManager.findViewByPosition(position);
      // guideShown is set only when the row view exists, so a later event can try again.
      if ( view == null ) {
        AppLog.d("showGuideView","targetView-null");
        return;
      }else {
        guideShown = true;
      }
      // Posted so the guide runs after the view's pending layout.
      view.post(new LongClickGuideRunnable(this, view, position));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    AppLog.d("LoadSvgFragment----", "onPause");
    if (adapter != null) {
      adapter.hideOverlay();
    }
    // Stopping the ad timer here keeps it from ticking while the fragment is paused.
    cancelTimer();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    AppLog.d("LoadSvgFragment----", "hidden  " + hidden);
    if (hidden) {
      if (adapter != null) {
        adapter.hideOverlay();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts the timer only for an ad row that is tracked, in the current category, and when
    // sharedCounter is 0.
    if (timerEnabled && currentPosition >= 0) {
      if (LibraryFragment.lastCategoryKey == category.id) {
        if (BottomTabActivity.sharedCounter == 0) {
          startTimer();
        }
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    AppLog.d("LoadSvgFragment----", "setUserVisibleHint  " + isVisibleToUser);
    //当页面准备显示在前台的时候
    if (isVisibleToUser) {
      // Unlike onResume, this restart checks only the timer flag and position.
      if (timerEnabled && currentPosition >= 0) {
        startTimer();
      }
    } else {
      if (adapter != null) {
        adapter.hideOverlay();
      }
      cancelTimer();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ImageInfo imageInfo){
    if (imageInfo instanceof ImageInfo){
      AppLog.d(TAG, "onEvent----------------------" + imageInfo.getLocalPath());
      if (adapter != null) {
        // Refreshes the adapter row that matches the event tag and image id.
        adapter.refreshItem(imageInfo.eventTag,imageInfo.id,false);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering first stops events from arriving while the timer and both streams are torn
    // down.
    EventBus.getDefault().unregister(this);
    cancelTimer();
    if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
      pendingDisposable.dispose();
    }
    if (loadDisposable != null && !loadDisposable.isDisposed()) {
      loadDisposable.dispose();
    }
  }
}
