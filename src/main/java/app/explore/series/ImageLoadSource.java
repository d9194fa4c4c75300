/*
 * Gathers on a background thread everything one grid cell needs, emits it as a single nine-slot
 * array and then completes. It looks the image up in the finished and unlock caches, loads a
 * drawable at the size captured from the adapter, reads finished bytes for unlocked images and
 * decides whether the cell counts as colored.
 */
package app.explore.series;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.helper.text.StringHelper;
import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.data.model.FinishedRecord;

public class ImageLoadSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
   public final ImageListAdapter adapter;
   public final BaseViewHolder holder;
   public final ImageView imageView;
   public final ImageView badgeView;

   public final LinearLayout container;
   public final ImageInfo info;
   private final int itemSize;

   public ImageLoadSource(ImageListAdapter adapter, BaseViewHolder holder, ImageView imageView,
                          ImageView badgeView,LinearLayout container,ImageInfo info) {
      this.adapter = adapter;
      this.holder = holder;
      this.imageView = imageView;
      this.badgeView = badgeView;
      this.container = container;
      this.info = info;
      // Captured at construction because the adapter's itemSize can be overwritten by the next
      // convert before this runs on the IO thread.
      this.itemSize = adapter.itemSize;
   }

   @Override
   public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {

      // Read when the subscription runs, so it gives the holder's position at that moment, not at
      // bind time.
      int pos = holder.getAdapterPosition();
      ImageView imageView = this.imageView;
      ImageView badgeView = this.badgeView;
      LinearLayout dialog = this.container;


      FinishedRecord finished = adapter.finishedCache.findByImageId(info.id);

      CachedImage unlocked = adapter.unlockCache.findByPath(info.id);
      boolean locked = unlocked != null;
      Context context = adapter.getContext();
      String magicImgId = info.id;
      int size = itemSize;
      Drawable drawable = ImageDrawableLoader.loadDrawable(context, magicImgId, size, size);
      byte[] bytes = null;

      // New-format images get decrypted bytes and other non-SVG images read the finished file; SVG
      // images keep bytes null, so the consumer falls back to the drawable.
      if (unlocked != null) {
         if (info.isNewBitmap()) {
            bytes = StringHelper.decryptImageBytes(info);
         } else if (!info.isSvg()) {
            bytes = FileUtil.fileToBytes(info.getFinishedImgPath());
         }
      }
      boolean showcolor = false;
      // An item already checked at this position stays colored even if it has no finished record.
      if (adapter.isChecked(pos) || finished != null) {
         showcolor = true;
      }
      Object[] arrayOfObject;
      arrayOfObject = new Object[]{
              drawable, imageView, info, bytes,
              locked, badgeView, showcolor, pos,dialog
      };

      emitter.onNext(arrayOfObject);
      emitter.onComplete();
   }
}
