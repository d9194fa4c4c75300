package app.explore.series;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;

import app.utils.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;

/**
 * Opens the image list for the tapped series in a section.
 */
public class SeriesItemClickListener implements c.a.a.a.a.g.a{

   public final ExploreSectionDelegate delegate;
   public final ExploreIndexResponse response;

   public SeriesItemClickListener(ExploreSectionDelegate exploreSectionDelegate, ExploreIndexResponse response){
      this.delegate = exploreSectionDelegate;
      this.response = response;
   }
   @Override
   public void k(@NonNull c.a.a.a.a.d<?, ?> adapter, @NonNull View view, int position) {

      // position indexes response.content, so the adapter's data must be in the same order as
      // content, as ExploreSectionDelegate builds it.
      ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);


      u.a.l_2<String[]> source = new u.a.l_2<String[]>() {
         @Override
         public void subscribe(@NonNull u.a.k_2<String[]> emitter) throws Exception {

            // Display text is computed off the main thread; the activity starts only after it
            // arrives on the main thread.
            String title = AppUtils2.getDisplayText(item.name);
            String desc = AppUtils2.getDisplayText(item.desc);

            emitter.onNext(new String[]{title,desc});
            emitter.onComplete();
         }
      };
      new u.a.w.e.b.c_2<>(source)
              .v(u.a.z.a.b)
              .p(u.a.s.a.a.a())
              .t(new u.a.v.d<String[]>() {
                 @Override
                 public void accept(String[] str) throws Exception {

                    // The id is turned into a string; price and level are passed through
                    // unchanged.
                    SeriesImageListActivity.start(delegate.a_4, item.id + "", str[0], str[1], item.cover,item.price,item.level);
                 }
              }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);



   }
}
