/*
 * Applies a series progress result, the nine-slot array SeriesStatsSource emits, to its card on
 * the main thread. It always sets the "finished / total" text and the progress bar. Only when the
 * queue count is positive does it show the lock background and diamond and compute a price.
 */
package app.explore.series2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

public class SeriesProgressConsumer implements io.reactivex.functions.Consumer<Object> {

    public final SeriesAdapter adapter;

    public SeriesProgressConsumer(SeriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Object[] objArr = (Object[]) obj;
        int finishedNum = (Integer) objArr[0];
        int totalNum = (Integer) objArr[1];
        TextView textView = (TextView) objArr[2];
        ProgressBar progressBar = (ProgressBar) objArr[3];
        int queueNum = (Integer) objArr[4];
        View lockBgView = (View) objArr[5];
        TextView priceView = (TextView) objArr[6];
        SeriesResponse seriesData = (SeriesResponse) objArr[7];
        ImageView diamondView = (ImageView) objArr[8];
        if (queueNum > 0) {
            diamondView.setVisibility(View.VISIBLE);
            lockBgView.setVisibility(View.VISIBLE);
            // price must be a decimal integer string; anything else throws NumberFormatException
            // out of accept.
            int price = Integer.parseInt(seriesData.price);
            // series "7" uses a 0.3 price factor, all others 0.5
            float bound = 0.5f;
            if (TextUtils.equals("7", "" + seriesData.id)) {
                int position = NewExploreFragment.DEFAULT_POSITION;
                bound = 0.3f;
            } else if (seriesData.level == 3) {
                int position = NewExploreFragment.DEFAULT_POSITION;
            }

            // The diamond icon follows the chosen factor, so only the 0.3 case gets the other
            // icon.
            if (bound == 0.3f) {
                diamondView.setImageResource(2131689569);
            } else {
                diamondView.setImageResource(2131689568);
            }
            // The shown price is the smaller of the discounted whole-series price and the
            // per-image total. For example, price 10, totalNum 11 and queueNum 4 give totalPrice
            // (11-1)*10*0.5 = 50 and seriesPrice 40, so 40 is shown.
            int totalPrice = (int) (((totalNum - 1) * price * bound));
            int seriesPrice = queueNum * price;
            AppLog.d("UnlockDiamondPrice", "price:" + price + ",size:" + adapter.getData().size() + ",totalPrice:" + totalPrice + ",seriesPrice:" + seriesPrice + " disccount:" + bound);
            priceView.setText(totalPrice > seriesPrice ? "" + seriesPrice : totalPrice + "");
        } else {
            diamondView.setVisibility(View.GONE);
            lockBgView.setVisibility(View.GONE);
        }
        textView.setText(finishedNum + " / " + totalNum);
        // setMax comes before setProgress so the new progress is not clamped against the previous
        // maximum.
        progressBar.setMax(totalNum);
        progressBar.setProgress(finishedNum);
    }
}
