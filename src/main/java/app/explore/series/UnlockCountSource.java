/*
 * Counts on a background thread how far a series has progressed and how many of its images are
 * still unfinished. It splits the comma-separated id list, checks each id against the adapter's
 * unlock and finished caches, and emits one nine-slot array with the counts, the id total and the
 * card's views for UnlockPriceConsumer.
 */
package app.explore.series;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.SeriesResponse;

public class UnlockCountSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

   public final SeriesAdapter adapter;
   public final TextView countText;
   public final TextView priceText;
   public final ProgressBar progressBar;
   public final LinearLayout container;
   public final String imageIds;
   public final SeriesResponse response;
   public final ImageView discountIcon;



   public UnlockCountSource(SeriesAdapter adapter, TextView countText, TextView priceText,
                            ProgressBar progressBar, LinearLayout container,
                            SeriesResponse item,ImageView discountIcon, String imageIds){
      this.adapter = adapter;
      this.countText = countText;
      this.priceText = priceText;
      this.progressBar = progressBar;
      this.container = container;
      this.imageIds = imageIds;
      this.response = item;
      this.discountIcon = discountIcon;
   }

   @Override
   public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {


      TextView countText = this.countText;
      TextView priceText = this.priceText;
      ProgressBar progressBar = this.progressBar;
      LinearLayout container = this.container;

      String imageIds = this.imageIds;
      SeriesResponse item = this.response;
      ImageView discountIcon = this.discountIcon;


      // An empty string splits into a single empty id, which gives a total of 1.
      String[] ids = imageIds.split(",");

      int count = 0;
      // Starts at -1, so it ends as the number of unfinished images minus one; for ids "a,b,c"
      // with only a finished, it gives 2 - 1 = 1.
      int unlocked = -1;
      for(int i = 0; i < ids.length; i++){
         //从已解锁缓存里面查询
         String id = ids[i];
         if (adapter.unlockCache.findByPath(id) != null) {
            count++;
         }

         //从已完成缓存里面查询
         if (adapter.finishedCache.findByImageId(id) == null) {
            unlocked++;
         }
      }

      emitter.onNext(new Object[]{count, ids.length, countText,
              progressBar, unlocked, container, priceText,item,discountIcon});
      emitter.onComplete();

   }
}
