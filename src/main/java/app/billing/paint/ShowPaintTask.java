/*
 * Brings the paint screen up to date for a FillCountListener holder and a position. If the MREC
 * timer has already fired, it swaps the loading view for the paint view. It then records position
 * as the current progress and reloads the color groups into the adapter. Finally it either
 * finishes the image or selects and scrolls to the first color group found.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity.FillCountListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import app.util.AppUtils2;

public final class ShowPaintTask implements Runnable {
    @Override
    public final void run() {
        FillCountListener holder = this.holder;
        int position = this.position;
        // If MrecTimerTask has already run, this is where the paint view appears. Otherwise
        // MrecTimerTask will show it later, because isSurfaceViewLoaded is set next.
        if (holder.activity.mrecPending) {
            VectorPaintActivity.hideLoading(holder.activity);
            VectorPaintActivity.showPaintView(holder.activity);
        }
        holder.activity.isSurfaceViewLoaded = true;
        holder.activity.currentProgress = position;
        VectorPaintActivity.setRegionProgress(holder.activity, position, holder.activity.regionCount, false);
        holder.activity.colorGroups = holder.activity.bitmapPaintView.getColorInfoList();
        holder.activity.colorAdapter.refreshItems(holder.activity.colorGroups);
        // findFirstIndex returning -1 is treated as the image being complete. Any other index is
        // the color group to select.
        int firstIndex = AppUtils2.findFirstIndex(holder.activity.colorGroups, 0);
        if (firstIndex == -1) {//finish
            holder.activity.onImageFinished();
        } else {
            holder.activity.updateColorInfo(holder.activity.currentProgress);
            holder.activity.colorAdapter.setSelectedItem(holder.activity.colorGroups.get(firstIndex), true);
            // Scrolls the color list to selectedIndex, which the setSelectedItem call just above
            // has updated.
            VectorPaintActivity.smoothToPosition(holder.activity, holder.activity.colorListView, holder.activity.colorAdapter.selectedIndex);
        }
    }

    public final FillCountListener holder;

    public final int position;

    public ShowPaintTask(FillCountListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
