/*
 * Routes taps on daily items. An open long-press overlay is dismissed and nothing else happens.
 * Position 0 before reveal starts collapseAndReveal; any other tap copies the item and loads it
 * through DailyImageLoader on the computation scheduler, with DailyFinishConsumer handling the
 * result on the main thread.
 */
package app.explore.daily;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.analytics.AnalyticsTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class DailyItemClickListener implements OnItemClickListener {
  public final DailyExploreAdapter host;
  public final ExploreIndexBean indexBean;
  private final DailyImageAdapter imageAdapter;

  public DailyItemClickListener(
      DailyExploreAdapter host, ExploreIndexBean indexBean) {
    this.host = host;
    this.indexBean = indexBean;
    // The image adapter is captured once here, so a later change to host.imageAdapter is not seen.
    this.imageAdapter = host.imageAdapter;
  }

  @Override
  public void onItemClick(
      @NonNull BaseQuickAdapter<?, ?> adapter,
      @NonNull View view, int position) {
    if (imageAdapter.busy) {
      imageAdapter.hideOverlay();
    } else if (position != 0 || imageAdapter.revealing) {
      // Indexes the bean's list with the adapter position, so the adapter's data must keep
      // indexBean.daily.imageList order.
      ImageInfo model = indexBean.daily.imageList.get(position);
      ImageInfo tmpImg = new ImageInfo();
      tmpImg.id = String.valueOf(model.id);
      tmpImg.type = model.type;
      tmpImg.category = model.category;
      tmpImg.path = model.path;
      tmpImg.name = model.name;
      tmpImg.daily = model.daily;
      tmpImg.extra = model.extra;
      tmpImg.gallery = model.gallery;
      // Only the daily card at position 0 logs an image click.
      if (position == 0) {
        AnalyticsTracker.getInstance()
            .logImageClick(tmpImg.id);
      }
      // Every image opened from this list is flagged to skip the wallpaper reward video.
      tmpImg.isSkipWallpaperRewardVideo = true;
      Context context = host.context;
      DailyImageLoader dailyImageLoader = new DailyImageLoader(host, tmpImg);
      io.reactivex.Observable.create(dailyImageLoader)
          .subscribeOn(
              Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DailyFinishConsumer(
              host, tmpImg, context));
    } else {
      // Position 0 before reveal: logs the bag click and starts the collapse and reveal animation.
      AnalyticsTracker.getInstance()
          .logEvent("daily_bag_click",
              null);
      imageAdapter.collapseAndReveal();
    }
  }
}
