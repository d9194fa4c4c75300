/*
 * Reports the outcome of a material download for one list position as an IndexedImage event on the
 * default EventBus. It posts 0 when the download result is true, and -1 when the result is false
 * or the download fails. Progress only logs bytes read over the total.
 */
package app.billing.paint;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.net.download.ProgressCallBack;
import com.base.lib.utils.AppLog;

import app.event.IndexedImage;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Download callback for image loading in BottomTabActivity.
 */
public class ImageLoadCallBack extends ProgressCallBack {

    /**
     * Supplies the list position carried in every event posted by this callback.
     */
    public final BottomTabActivity.ImageLoadTask activityHolder;

    public ImageLoadCallBack(BottomTabActivity.ImageLoadTask activityHolder, String url, ImageInfo imageInfo) {
        super(url, imageInfo);
        this.activityHolder = activityHolder;
    }

    @Override
    public void progress(long bytesRead, long totalBytes) {
        AppLog.d("BottomTabActivity", bytesRead + "/" + totalBytes);
    }

    @Override
    public void onError(Throwable throwable) {
        AppLog.d("BottomTabActivity", "zipLoadManager-error  " + throwable.getMessage());
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedImage(activityHolder.position, -1));
    }

    @Override
    public void onSuccess(Object result) {
        // The result is unboxed as a Boolean, so for position 4 a true result posts
        // IndexedImage(4, 0) and a false result posts IndexedImage(4, -1).
        boolean success = (Boolean) result;
        if (success) {
            AppLog.d(BottomTabActivity.TAG, "素材已经预加载");
            org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedImage(activityHolder.position, 0));
        } else {
            AppLog.d(BottomTabActivity.TAG, "素材加载-error");
            org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedImage(activityHolder.position, -1));
        }
    }
}
