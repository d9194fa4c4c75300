/*
 * Opens the series image list for a tapped card. The tapped position indexes response.content
 * directly, the name and description are formatted off the main thread, and
 * SeriesImageListActivity is started on the main thread with the id, the formatted texts, the
 * cover, the price and the level.
 */
package app.explore.series;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;

public class SeriesItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener{

   public final ExploreSectionDelegate delegate;
   public final ExploreIndexResponse response;

   public SeriesItemClickListener(ExploreSectionDelegate exploreSectionDelegate, ExploreIndexResponse response){
      this.delegate = exploreSectionDelegate;
      this.response = response;
   }
   @Override
   public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

      // Position maps one to one onto response.content because ExploreSectionDelegate built the
      // adapter's list from it in the same order.
      ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);


      io.reactivex.ObservableOnSubscribe<String[]> source = new io.reactivex.ObservableOnSubscribe<String[]>() {
         @Override
         public void subscribe(@NonNull io.reactivex.ObservableEmitter<String[]> emitter) throws Exception {

            String title = AppUtils2.formatText(item.name);
            String desc = AppUtils2.formatText(item.desc);

            emitter.onNext(new String[]{title,desc});
            emitter.onComplete();
         }
      };
      io.reactivex.Observable.create(source)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new io.reactivex.functions.Consumer<String[]>() {
                 @Override
                 public void accept(String[] str) throws Exception {

                    // Adding "" turns the id into a String for the activity; str[0] and str[1] are
                    // the formatted title and description, in the order they were emitted.
                    SeriesImageListActivity.start(delegate.context, item.id + "", str[0], str[1], item.cover,item.price,item.level);
                 }
              });



   }
}
