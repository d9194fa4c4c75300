/*
 * Saves the finished painting to the gallery once the permission request returns. When onGranted
 * reports z as true, it shows gifViewSave and builds the bitmap on an io thread. Unless the
 * activity sets skipWatermark, it adds a logo watermark. SaveObserver then writes the file on the
 * main thread through AppUtils2.saveBitmapToGallery, and a PaintSaveCallback reports the outcome.
 * The activity is shared state: its image info, drawable and views are read, and the subscription
 * is stored in its pendingDisposable.
 */
package app.finish.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.base.lib.utils.FileUtil;
import com.base.lib.utils.ToastUtils;

import app.analytics.BitmapUtils;
import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PaintPermissionHandler implements com.hjq.permissions.OnPermissionCallback {
    public final FinishColorPaintActivity activity;

    public PaintPermissionHandler(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the permission_denied toast whatever the list or flag holds.
     */
    @Override
    public void onDenied(List<String> list, boolean z) {
        ToastUtils.showLong(R.string.permission_denied);
    }

    @Override
    public void onGranted(List<String> list, boolean z) {
        // With z false nothing happens at all: gifViewSave stays hidden and no toast shows.
        if (z) {
            activity.gifViewSave.setVisibility(View.VISIBLE);
            Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = null;
                    // There are three sources. New non-DIY images use the decrypted finished-image
                    // file, new DIY images use the activity drawable, and all others use the
                    // drawable already shown in ivFinished. A new DIY image with a null drawable
                    // leaves bitmap null.
                    if (activity.imageInfo.isNewBitmap()) {
                        if (!activity.imageInfo.isDiy) {
                            bitmap = BitmapUtils.decodeRgb565(FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath())));
                        } else if (activity.drawable != null) {
                            int width = activity.drawable.getIntrinsicWidth();
                            int height = activity.drawable.getIntrinsicHeight();
                            // Drawable.draw paints within its bounds, so they are set to the full
                            // intrinsic size, matching the bitmap created next.
                            activity.drawable.setBounds(0, 0, width, height);
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            activity.drawable.draw(new Canvas(bitmap));
                        }
                    } else {
                        bitmap = AppUtils2.drawableToBitmap(activity, activity.ivFinished.getDrawable());
                    }

                    if (!activity.skipWatermark && bitmap != null) {
                        bitmap = BitmapUtils.addLogoWatermark(activity, bitmap);
                    }
                    // A null bitmap emits nothing; only onComplete runs, which hides gifViewSave
                    // without any failure toast.
                    if (null != bitmap) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            });
            // The stream ends when the activity is destroyed. The source runs on io, and each
            // observer callback runs on the main thread, where views may be touched.
            observable.compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveObserver());
        }
    }

    public class SaveObserver implements Observer<Bitmap> {
        /**
         * Lets PaintSaveCallback reach the activity as outer.handler.activity.
         */
        public final PaintPermissionHandler handler = PaintPermissionHandler.this;

        @Override
        public void onSubscribe(Disposable d) {
            // Kept on the activity so the save can be disposed from there.
            activity.pendingDisposable = d;
        }

        @Override
        public void onNext(Bitmap bitmap) {
            String saveDir = FileUtil.getFilePath(activity, Environment.DIRECTORY_PICTURES);
            AppUtils2.saveBitmapToGallery(activity, saveDir, "colorMaster", bitmap, true, new PaintSaveCallback(this));
        }

        /**
         * Exceptions thrown while building the bitmap, such as a failed file read or decrypt,
         * arrive here.
         */
        @Override
        public void onError(Throwable e) {
            Log.e("saveImage", "Throwable   " + e.getMessage());
            e.printStackTrace();
            activity.gifViewSave.setVisibility(View.GONE);
            ToastUtils.showLong(R.string.save_fail);
        }

        @Override
        public void onComplete() {
            activity.gifViewSave.setVisibility(View.GONE);
        }
    }
}
