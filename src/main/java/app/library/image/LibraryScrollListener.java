/*
 * Acts when the library list stops scrolling. It finds the fully visible rows, logs which image
 * ids have left the screen, and turns the fragment's ad timer on or off. The fragment's
 * timerEnabled, currentPosition, visibleIds and timer are read and rewritten on every idle event.
 */
package app.library.image;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

import java.util.ArrayList;

import app.util.AppUtils2;

public class LibraryScrollListener extends RecyclerView.OnScrollListener {
    public final LoadSvgFragment fragment;

    public LibraryScrollListener(LoadSvgFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//如果停止滚动
            AppLog.d(LoadSvgFragment.TAG, "onScrollStateChanged-SCROLL_STATE_IDLE");
            // Reset before the scan, so when no ad row is visible the timer is cancelled and
            // currentPosition stays -1.
            fragment.timerEnabled = false;
            fragment.currentPosition = -1;
            try {
                // Both calls return -1 when no row is fully visible, and the loop bounds then skip
                // the scan.
                int firstPos = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPos = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
                AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", firstPos + "   " + lastPos);
                ArrayList<String> visible1 = new ArrayList<>();
                // Positions are clamped to the items list. With first 3, last 6 and five items,
                // only 3 and 4 are visited. When several ad rows are visible, the last one sets
                // currentPosition.
                for (; firstPos <= lastPos && firstPos < fragment.items.size() && firstPos >= 0; firstPos++) {
                    if (fragment.items.size() > firstPos && fragment.items.get(firstPos).nativeAd != null) {
                        fragment.timerEnabled = true;
                        fragment.currentPosition = firstPos;
                    }
                    ImageInfo imageInfo = fragment.items.get(firstPos).image;
                    if (null != imageInfo) {
                        String imageId = imageInfo.id;
                        visible1.add(imageId);
                    }
                }
                // Report the ids that were visible before and are no longer on screen
                fragment.visibleIds.removeAll(visible1);
                AppUtils2.logShownIds("library", fragment.visibleIds);
                // The current visible set becomes the baseline for the next idle event.
                fragment.visibleIds = visible1;
                if (fragment.timerEnabled) {
                    fragment.startTimer();
                } else if (fragment.timer != null) {
                    fragment.timer.cancel();
                }
            } catch (Exception e) {
                // Any exception in the scan is printed and the event is otherwise dropped.
                e.printStackTrace();
            }
        }
    }
}
