/*
 * Handles a tap on one colour row of ColorListAdapter by moving the adapter's selection to that
 * row's position. Taps are ignored while an automatic removal is pending or when the group is
 * already complete. If a SelectionChecker is set it must approve the group first. The old and new
 * rows are both refreshed so only the new one draws as selected.
 */
package app.imagelist;

import android.view.View;

import app.data.model.ColorGroup;
import com.base.lib.utils.AppLog;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorListAdapter adapter;
    public final ColorGroup item;
    public final int position;



    public final void onClick(View view) {
        ColorListAdapter listAdapter = this.adapter;
        ColorGroup group = this.item;
        int clickedPosition = this.position;
        // pendingCollects is non-empty from when a group finishes until FinishedItemObserver
        // removes it about a second later, so selection is frozen during that gap.
        if(listAdapter.pendingCollects.size() <= 0) {
            if (group.finishedCount != group.totalCount) {
                ColorListAdapter.SelectionChecker checker = listAdapter.selectionChecker;
                if (checker != null) {
                    if (checker.canSelect(group)) {
                        AppLog.d("colorListAdapter", "selectedIndex 1 -" + listAdapter.selectedIndex);
                        // The old row is refreshed before selectedIndex changes so its rebind sees
                        // itself as unselected.
                        listAdapter.notifyItemChanged(listAdapter.selectedIndex);
                        listAdapter.selectedIndex = clickedPosition;
                        AppLog.d("colorListAdapter", "setSelectedIndex-" + listAdapter.selectedIndex);
                        listAdapter.notifyItemChanged(listAdapter.selectedIndex);
                        AppLog.d("colorListAdapter", "selectedIndex 2 -" + listAdapter.selectedIndex);
                    }
                } else {
                    listAdapter.notifyItemChanged(listAdapter.selectedIndex);
                    listAdapter.selectedIndex = clickedPosition;
                    AppLog.d("colorListAdapter", "setSelectedIndex-" + listAdapter.selectedIndex);
                    listAdapter.notifyItemChanged(listAdapter.selectedIndex);
                }
            }
        }
    }

    public ColorItemClickListener(final ColorListAdapter adapter
            , final ColorGroup item
            , final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
