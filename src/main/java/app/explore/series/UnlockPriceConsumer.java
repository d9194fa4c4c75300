/*
 * Fills a series card from an UnlockCountSource result. The count / total label and the progress
 * bar are always set. While more than one image is still unfinished, it also shows a price overlay
 * with a discount badge.
 */
package app.explore.series;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

public class UnlockPriceConsumer implements io.reactivex.functions.Consumer<Object[]> {

   public final SeriesAdapter adapter;

   public UnlockPriceConsumer(SeriesAdapter adapter){
      this.adapter = adapter;
   }

   @Override
   public void accept(Object[] values) throws Exception {

      int count = (int) values[0];
      int all = (int) values[1];

      TextView textView = (TextView) values[2];
      ProgressBar bar = (ProgressBar) values[3];
      int unlocked = (int) values[4];
      View dialog = (View) values[5];
      TextView priceText = (TextView) values[6];
      SeriesResponse item = (SeriesResponse) values[7];

      ImageView imageView = (ImageView) values[8];


      if(unlocked > 0){
         imageView.setVisibility(View.VISIBLE);
         dialog.setVisibility(View.VISIBLE);


         int price = Integer.parseInt(item.price);
         float discount = 0.5f;

         // Series id 7 gets the 0.3 factor and its own badge; every other series uses 0.5.
         if(TextUtils.equals("7",item.id + "")){
            int position = NewExploreFragment.DEFAULT_POSITION;
            discount = 0.3f;
         }else if(item.level == 3){
            int position = NewExploreFragment.DEFAULT_POSITION;
         }
         if(discount == 0.3f){
            imageView.setImageResource(2131689569);
         }else{
            imageView.setImageResource(2131689568);
         }
         // For price 10, 6 images and factor 0.5, this gives (6-1)*10*0.5 = 25; with unlocked at 2
         // the per-image sum is 20, so 20 is shown.
         int totalPrice =  (int)((all-1)*price*discount);
         int unlockPrice = price*unlocked;
         AppLog.d("UnlockDiamondPrice","price:" + price + ",size:" + adapter.getData().size() + ",totalPrice:"+ totalPrice + ",seriesPrice:" + unlockPrice + " disccount:" + discount);


         // show the lower of the discounted series price and the per-image price
         if(totalPrice > unlockPrice){
            totalPrice = unlockPrice;
         }
         priceText.setText(totalPrice + "");
      }else{
         imageView.setVisibility(View.GONE);
         dialog.setVisibility(View.GONE);
      }

      // Runs in both branches; the bar's max is the id count and its progress is the number of
      // unlock-cache hits.
      textView.setText(count + " / " + all);
      bar.setMax(all);
      bar.setProgress(count);

   }


}
