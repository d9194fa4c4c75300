/*
 * Opens an image chosen in the series list once its cache lookup result arrives. A non-null cache
 * entry in slot 0 leads to a finished screen chosen by category: story, wallpaper or the generic
 * finished paint screen. With no entry, the image's level is set to "1" and an
 * ExploreSelectedEvent is posted for subscribers to handle.
 */
package app.explore.series;

import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import app.event.ExploreSelectedEvent;
import app.data.model.CachedImage;

public class OpenImageConsumer implements io.reactivex.functions.Consumer<Object[]> {
   public final SeriesImageListActivity activity;

   public final ImageInfo info;
   public final int position;
   public final boolean fromPreview;

   public OpenImageConsumer(SeriesImageListActivity activity, ImageInfo info,int position,boolean fromPreview){
      this.activity = activity;
      this.info = info;
      this.position = position;
      this.fromPreview = fromPreview;
   }

   @Override
   public void accept(Object[] o) throws Exception {
      CachedImage cachedImage = (CachedImage) o[0];
      if (cachedImage != null) {
         if (info.isStoryCategory()) {
            SectionShareActivity.start(activity, info);
         } else if (info.isWallpaperCategory()) {
            WallpaperFinishActivity.launch(activity, info, false, "series");
         } else {
            Intent intent2 = new Intent(activity, FinishColorPaintActivity.class);
            // putExtra compiles here only because ImageInfo is Parcelable or Serializable; the
            // receiving activity reads the image back from the "imageData" extra.
            intent2.putExtra("imageData", info);
            intent2.putExtra("source", "series");
            activity.startActivity(intent2);
         }
      } else {
         // The level is overwritten on the shared info object before the event is posted, so
         // subscribers and any other holder of this object see "1".
         info.level = "1";
         // Posts an ExploreSelectedEvent through the bus returned by org.greenrobot.eventbus.EventBus.getDefault().
         org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreSelectedEvent(info, activity, "series", position, fromPreview));
      }
   }
}
