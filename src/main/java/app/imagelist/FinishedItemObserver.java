/*
 * Runs on the main thread when the one-second timer from ColorListAdapter.fillRegion fires. It
 * scans the adapter's groups and removes each finished one with row notifications. It then moves
 * the selection to the row AppUtils.nearestIndex picks near the removed position. One
 * pendingCollects entry is consumed per removal, so taps are accepted again once all are gone.
 */
package app.imagelist;

import com.base.lib.utils.AppLog;

import app.data.model.ColorGroup;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.base.lib.utils.AppUtils;

public class FinishedItemObserver implements Observer<Long> {
    public final ColorListAdapter adapter;
    public FinishedItemObserver(ColorListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSubscribe(Disposable disposable) {
        // Stored on the adapter; a later timer replaces it.
        this.adapter.disposable = disposable;
    }

    public void onNext(Long tick) {
        int removedIndex;
        // Size is re-read on each pass since rows are removed inside the loop.
        for(int index = 0; index < this.adapter.getData().size(); ++index) {
            ColorGroup group = (ColorGroup)this.adapter.getData().get(index);
            if (group.finishedCount >= group.totalCount) {
                ColorListAdapter owner = this.adapter;
                if (index < owner.getData().size()) {
                    owner.getData().remove(index);
                    owner.notifyItemRemoved(index + 0);
                    if (owner.getData().size() == 0) {
                        owner.notifyDataSetChanged();
                    }

                    removedIndex = index + 0;
                    // Rebinds every row from the removed position to the end so stored positions
                    // and the highlight match the shifted list. For example, removing index 2 of 6
                    // leaves 5 rows and rebinds rows 2 to 4.
                    owner.notifyItemRangeChanged(removedIndex, owner.getData().size() - removedIndex);
                }

                StringBuilder message = new StringBuilder();
                message.append("getRealSelectedIndex-");
                message.append(this.adapter.selectedIndex);
                AppLog.d("colorListAdapter", message.toString());
                int nextIndex = AppUtils.nearestIndex(this.adapter.getData(), index);
                // A negative result from nearestIndex falls back to row 0.
                if (nextIndex < 0) {
                    nextIndex = 0;
                }

                if (this.adapter.getData().size() > 0) {
                    ColorListAdapter target = this.adapter;
                    // Passing false skips the SelectionChecker so the automatic move cannot be
                    // vetoed.
                    target.setSelectedItem((ColorGroup)target.getData().get(nextIndex), false);
                }

                if (this.adapter.pendingCollects.size() > 0) {
                    this.adapter.pendingCollects.remove(0);
                }
            }
        }

    }

    public void onError(Throwable error) {
    }

    public void onComplete() {
    }
}
