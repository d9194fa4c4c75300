/*
 * Handles a long press on an explore cell by putting ExploreFragment's batch controller into its
 * loading state for that cell. It shows the cell's selection overlay and wires the cell's edit
 * button to ImageFinishClickListener. It then decodes the image on the io thread with
 * ImageDecodeSource and passes the result to ImageDecodeConsumer on the main thread. The
 * controller keeps a single loadingView, so any overlay from an earlier press is hidden first.
 */
package app.explore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.helper.text.StringHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class ExploreItemLongClickListener implements OnItemLongClickListener {
    public final ExploreFragment owner;
    public final ExploreIndexResponse response;

    public ExploreItemLongClickListener(ExploreFragment owner, ExploreIndexResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        owner.adapter.hideLoading();
        ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);
        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(item.id);
        info.type = item.type;
        info.category = item.category;
        info.path = item.path;
        info.name = item.name;
        info.level = StringHelper.appendIntString(new StringBuilder(), item.level, "");
        info.extra = item.extra;
        ImageBatchController batchController = owner.adapter;
        // With an empty id no overlay or decode is started, yet the method still returns true
        // below.
        if (!TextUtils.isEmpty(info.id)) {
            if (batchController.loading)
                batchController.hideLoading();

            // ExploreItemClickListener2 checks loading and hideLoading works on loadingView;
            // setting both before showing the overlay lets the next tap dismiss this overlay.
            batchController.loading = true;
            batchController.loadingView = view.findViewById(R.id.imageSelect);
            ImageView finishFlag = view.findViewById(R.id.imageFlag);
            batchController.loadingView.setVisibility(View.VISIBLE);
            View batch = view.findViewById(R.id.edit);
            batch.setOnClickListener(new ImageFinishClickListener(batchController, info));

            // finishFlag is passed to the decode job along with the same ImageInfo that the edit
            // button's listener received.
            io.reactivex.Observable.create(new ImageDecodeSource(batchController, finishFlag, info))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageDecodeConsumer(batchController));
        }
        // Returning true reports the long press as consumed, so the view does not also deliver it
        // as a click.
        return true;
    }
}
