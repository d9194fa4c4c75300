/*
 * Handles a tap on an explore cell of ExploreFragment. When the fragment's batch controller is in
 * its loading state, the tap only leaves that state. Otherwise the entry is copied into an
 * ImageInfo, ImageUnlockSource runs on the io thread, and PaintLaunchConsumer decides on the main
 * thread whether to open a finished page or post a selection event.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.helper.text.StringHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class ExploreItemClickListener2 implements OnItemClickListener {
    public final ExploreFragment owner;
    public final ExploreIndexResponse response;

    public ExploreItemClickListener2(ExploreFragment owner, ExploreIndexResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ImageBatchController batchController = owner.adapter;
        // A tap while the long-press overlay is showing dismisses it instead of opening the
        // picture; nothing else runs for that tap.
        if (batchController.loading) {
            batchController.hideLoading();
            return;
        }

        ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(item.id);
        imageInfo.type = item.type;
        imageInfo.category = item.category;
        imageInfo.path = item.path;
        imageInfo.name = item.name;
        // level is kept as text; appendIntString builds it from the integer level with an empty
        // suffix.
        imageInfo.level = StringHelper.appendIntString(new StringBuilder(), item.level, "");
        imageInfo.extra = item.extra;
        final ExploreFragment owner2 = owner;
        Context context = owner2.context;
        ImageUnlockSource source = new ImageUnlockSource(owner2, imageInfo);
        // PaintLaunchConsumer reads slot 0 of the emitted array as a CachedImage or null, so the
        // source has to emit an array in that shape.
        io.reactivex.Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaintLaunchConsumer(owner2, imageInfo, context));
    }
}
