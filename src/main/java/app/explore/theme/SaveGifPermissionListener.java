/*
 * Handles the permission result for saving the finished picture. A denial only shows a toast; a
 * grant shows the save progress view and starts an Rx chain that reads, decrypts and decodes the
 * finished image on the io scheduler, adds a logo watermark for non-VIP users, and hands the
 * bitmap on the main thread to the gallery saver, whose outcome SaveGifCallback reports. The chain
 * is tied to the activity's DESTROY event and its Disposable is kept in the activity's
 * secondDisposable.
 */
package app.explore.theme;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import app.analytics.BitmapUtils;
import app.util.AppUtils2;

import com.base.lib.utils.FileUtil;
import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

import java.util.List;

public class SaveGifPermissionListener implements com.hjq.permissions.OnPermissionCallback {
    public final SectionShareActivity activity;

    public SaveGifPermissionListener(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean quick) {
        ToastUtils.showLong(R.string.no_permission);
    }

    @Override
    public void onGranted(List<String> permissions, boolean quick) {
        // Nothing happens unless quick is true; the progress view is shown only after this check.
        if(!quick) return;
        activity.gifViewSave.setVisibility(View.VISIBLE);
        io.reactivex.ObservableOnSubscribe<Bitmap> observableOnSubscribe = new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                // Only new, non-DIY bitmaps are read and emitted. Other images end with an error.
                if (activity.imageInfo.isNewBitmap() && !activity.imageInfo.isDiy) {
                    byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath()));
                    Bitmap bitmap = BitmapUtils.decodeRgb565(bytes);
                    // VIP users get the decoded bitmap as is; everyone else gets the bitmap
                    // returned by addLogoWatermark.
                    emitter.onNext(!ColorPaintApplication.isVip ?BitmapUtils.addLogoWatermark(activity,bitmap):bitmap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException("Image cannot be saved"));
                }

            }
        };
        // Disposal on DESTROY keeps the chain from touching views of a destroyed activity; the
        // work runs on the io scheduler and results come back on the main thread, where view calls
        // are allowed.
        io.reactivex.Observable.create(observableOnSubscribe)
                .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Stored on the activity, replacing any earlier value of secondDisposable.
                        activity.secondDisposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        String dirPath = FileUtil.getFilePath(activity, Environment.DIRECTORY_PICTURES);
                        // Saves into the app's Pictures directory, passing colorMaster as the name
                        // argument; SaveGifCallback reads the activity back through this listener.
                        AppUtils2.saveBitmapToGallery(activity, dirPath, "colorMaster", bitmap, true, new SaveGifCallback(SaveGifPermissionListener.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.gifViewSave.setVisibility(View.GONE);
                        ToastUtils.showLong(R.string.save_failed);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress view when the stream ends, which comes after onNext
                        // has called saveBitmapToGallery.
                        activity.gifViewSave.setVisibility(View.GONE);
                    }
                });
    }
}
