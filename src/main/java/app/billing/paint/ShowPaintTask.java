package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity.FillCountListener;

import app.util.AppUtils2;

public final class ShowPaintTask implements Runnable {
    @Override
    public final void run() {
        FillCountListener holder = this.holder;
        int position = this.position;
        // If the timer fired before the surface loaded, its task skipped the ad, so it is shown
        // here.
        if (holder.activity.isMrecTimerCompleted) {
            holder.activity.hideLoadingAnim();
            holder.activity.showMrecAd();
        }
        holder.activity.isSurfaceViewLoaded = true;
        holder.activity.currentColorId = position;
        holder.activity.updateProgress(holder.activity.colorProgress, position, false);
        // The list is refreshed from the paint view before the adapter and the index lookup use
        // it.
        holder.activity.colorInfoList = holder.activity.paintView.getColorInfoList();
        holder.activity.colorAdapter.setColorList(holder.activity.colorInfoList);
        int firstIndex = AppUtils2.findFirstIndex(holder.activity.colorInfoList, 0);
        // A result of -1 opens the finish dialog instead of selecting a color.
        if (firstIndex == -1) {//finish
            holder.activity.showFinishDialog();
        } else {
            holder.activity.updateColorInfo(holder.activity.currentColorId);
            holder.activity.colorAdapter.selectColor(holder.activity.colorInfoList.get(firstIndex), true);
            holder.activity.scrollToColor(holder.activity.brushView, holder.activity.colorAdapter.selectedIndex);
        }
    }

    public final FillCountListener holder;

    public final int position;

    public ShowPaintTask(FillCountListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
