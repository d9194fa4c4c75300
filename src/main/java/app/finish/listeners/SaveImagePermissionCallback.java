/*
 * Permission callback for saving the finished picture from WallpaperFinishActivity. When every
 * requested permission is granted it shows gifViewSave as a progress view, builds the bitmap on an
 * io thread, and on the main thread writes it to the Pictures path through
 * AppUtils2.saveBitmapToGallery. The stream is bound to the activity's DESTROY event and its
 * handle is kept in pendingDisposable. A partial grant starts nothing, and a denial only shows a
 * toast.
 */
package app.finish.listeners;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.base.lib.utils.FileUtil;
import com.base.lib.utils.ToastUtils;

import app.analytics.BitmapUtils;
import app.helper.text.StringHelper;
import app.util.AppUtils2;

import com.hjq.permissions.OnPermissionCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 存储权限请求的回调：授予后在后台线程取得完成图，并保存到 Pictures 目录。
 */
public class SaveImagePermissionCallback implements OnPermissionCallback {

    /**
     * Activity whose imageInfo, ivFinished and gifViewSave the save flow reads and updates.
     */
    public final WallpaperFinishActivity activity;

    /** The save stream's observer; WallpaperAltSaveCallback reaches the activity through handler. */
    public abstract class SaveObserver implements Observer {
        /**
         * Gives the anonymous observer, and WallpaperAltSaveCallback through it, a path back to
         * this callback and its activity.
         */
        public final SaveImagePermissionCallback handler = SaveImagePermissionCallback.this;
    }

    public SaveImagePermissionCallback(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    /**
     * 权限已授予 — 开始写入图片。
     */
    @Override
    public void onGranted(List<String> granted, boolean allGranted) {
        // With allGranted false nothing starts, so gifViewSave stays as it was.
        if (allGranted) {
            activity.gifViewSave.setVisibility(View.VISIBLE);
            ObservableOnSubscribe<Bitmap> bitmapSource = new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = null;
                    // New bitmaps are read from the encrypted finished file and decoded with
                    // decodeRgb565; DIY new bitmaps produce no bitmap at all.
                    if (activity.imageInfo.isNewBitmap()) {
                        if (!activity.imageInfo.isDiy) {
                            String imagePath = activity.imageInfo.getFinishedImgPath();
                            byte[] imageBytes = FileUtil.fileToBytes(imagePath);
                            byte[] decrypted = FileUtil.decrypt(imageBytes);
                            bitmap = BitmapUtils.decodeRgb565(decrypted);
                        }
                    } else {
                        // Other images are rendered from whatever drawable ivFinished currently
                        // holds.
                        bitmap = AppUtils2.drawableToBitmap(activity, activity.ivFinished.getDrawable());
                    }
                    // With no bitmap only onComplete fires, which hides the progress view without
                    // saving anything.
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            };
            // Reading and decoding run on an io thread, while the save call and visibility changes
            // come back to the main thread; the DESTROY binding ends the stream if the activity is
            // destroyed first.
            io.reactivex.Observable.create(bitmapSource)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Stored so the activity can dispose the save that is in progress.
                    activity.pendingDisposable = d;
                }

                @Override
                public void onNext(Object bitmap) {
                    Bitmap result = (Bitmap) bitmap;
                    String outputDir = FileUtil.getFilePath(activity, Environment.DIRECTORY_PICTURES);
                    // Passes colorMaster as the name argument and the true flag as is; the save
                    // result goes to WallpaperAltSaveCallback, which receives this observer.
                    AppUtils2.saveBitmapToGallery(activity, outputDir, "colorMaster", result, true, new WallpaperAltSaveCallback(this));
                }

                @Override
                public void onError(Throwable t) {
                    // Any failure in the source, such as a read or decrypt error, hides the
                    // progress view and shows a long toast.
                    Log.e("saveImage", StringHelper.newBuilderWithString("Throwable   ").append(t.getMessage()).toString());
                    t.printStackTrace();
                    activity.gifViewSave.setVisibility(View.GONE);
                    ToastUtils.showLong(2131886617);
                }

                @Override
                public void onComplete() {
                    // onComplete also follows a successful onNext, so the progress view hides once
                    // the save call has returned.
                    activity.gifViewSave.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 权限被拒绝 — 提示用户。
     */
    @Override
    public void onDenied(List<String> deniedAlways, boolean deniedForever) {
        // Both temporary and permanent denial lead only to a toast; deniedForever is not checked.
        ToastUtils.showLong(2131886770);
    }
}
