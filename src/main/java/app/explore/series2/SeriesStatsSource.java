/*
 * Counts how far one series has got, off the main thread. It splits the comma-separated id string
 * and counts ids found in the adapter's image file cache as finished. It tallies ids missing from
 * the FinishedCache, then emits one nine-slot array with the counts, the total id count and the
 * views to update, and completes.
 */
package app.explore.series2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.SeriesResponse;

public class SeriesStatsSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final SeriesAdapter adapter;

    public final TextView progressView;

    public final TextView priceView;

    public final ProgressBar progressBar;

    public final LinearLayout layout;

    public final SeriesResponse response;

    public final ImageView imageView;

    public final String imageIds;

    public SeriesStatsSource(SeriesAdapter adapter, TextView progressView, TextView priceView,
                             ProgressBar progressBar, LinearLayout layout, SeriesResponse response,
                             ImageView imageView, String imageIds) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.priceView = priceView;
        this.progressBar = progressBar;
        this.layout = layout;
        this.response = response;
        this.imageView = imageView;
        this.imageIds = imageIds;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        TextView textView = progressView;
        TextView textView2 = priceView;
        ProgressBar progressBar = this.progressBar;
        LinearLayout linearLayout = layout;
        SeriesResponse seriesResponse = response;
        ImageView imageView = this.imageView;
        // A null imageIds throws NullPointerException here, which Observable.create delivers to
        // the subscriber as an error.
        String[] ids = imageIds.split(",");
        // queueIndex starts at -1, so it ends one below the number of ids with no queue entry. For
        // example, 5 ids with 3 missing from the queue give 2, and the consumer shows a price only
        // for a value above 0.
        int queueIndex = -1;
        int finishedNum = 0;
        int i = 0;
        while (i < ids.length) {
            String id = ids[i];
            if (adapter.cache.findByPath(id) != null) {
                finishedNum++;
            }
            if (adapter.queue.findByImageId(id) == null) {
                queueIndex++;
            }
            i++;
        }
        emitter.onNext(new Object[]{finishedNum, ids.length, textView, progressBar, queueIndex, linearLayout, textView2, seriesResponse, imageView});
        emitter.onComplete();
    }
}
