/*
 * Saves a wallpaper-style picture of the finished painting, with date labels over it, to the
 * gallery. After onGranted reports z as true, the chain changes threads at each step. The source
 * bitmap loads on io, and a save layout is inflated and filled on the main thread. That view is
 * then rendered to a bitmap on io, and SaveObserver saves it on the main thread with a
 * WallpaperSaveCallback. The activity's image info, views and date helper are read, and the
 * subscription is stored in pendingDisposable.
 */
package app.finish.listeners;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.ToastUtils;

import app.analytics.BitmapUtils;
import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WallpaperPermissionHandler implements com.hjq.permissions.OnPermissionCallback {
    public final WallpaperFinishActivity activity;

    public WallpaperPermissionHandler(WallpaperFinishActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public void onDenied(List<String> list, boolean z) {
        // Shows the permission_denied toast whatever the list or flag holds.
        ToastUtils.showLong(R.string.permission_denied);
    }

    @Override
    public void onGranted(List<String> list, boolean z) {
        // With z false the method does nothing, not even a toast.
        if (z) {
            activity.gifViewSave.setVisibility(View.VISIBLE);
            Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    AppLog.d("saveLayout-subscribe" + Thread.currentThread().getName());
                    Bitmap bitmap = null;
                    // New DIY images yield null, so nothing is emitted and only completion runs.
                    // Other new images come from the decrypted finished-image file, and older ones
                    // from the drawable in ivFinished. This path adds no watermark.
                    if (activity.imageInfo.isNewBitmap()) {
                        bitmap = activity.imageInfo.isDiy ? null : BitmapUtils.decodeRgb565(FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath())));
                    } else {
                        bitmap = AppUtils2.drawableToBitmap(activity, activity.ivFinished.getDrawable());
                    }

                    if (null != bitmap) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            });
            // Each observeOn sets the thread for the steps after it, so map1 runs on the main
            // thread and map2 on io; the AppLog calls print the thread names. The stream ends when
            // the activity is destroyed.
            observable.compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Bitmap, View>() {
                        @Override
                        public View apply(@NonNull Bitmap bitmap) throws Exception {
                            AppLog.d("saveLayout-map1" + Thread.currentThread().getName());
                            // Inflated with no parent, so the view exists only to be rendered. The
                            // layout must hold iv_finished, tv_month, tv_day and tv_weekday, or
                            // the lookups return null.
                            View view = LayoutInflater.from(activity).inflate(R.layout.view_finish_wallpaper_save, null);
                            ImageView imageView = view.findViewById(R.id.iv_finished);
                            imageView.setImageBitmap(bitmap);
                            TextView tvMonth = view.findViewById(R.id.tv_month);
                            TextView tvDay = view.findViewById(R.id.tv_day);
                            TextView tvWeekday = view.findViewById(R.id.tv_weekday);
                            // The activity fills the three date labels; the arguments go in
                            // weekday, month, day order.
                            activity.setDateViews(tvWeekday, tvMonth, tvDay);
                            return view;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Function<View, Bitmap>() {
                        @Override
                        public Bitmap apply(@NonNull View view) throws Exception {
                            AppLog.d("saveLayout-map2" + Thread.currentThread().getName());
                            // The off-screen view is rendered on io, and this bitmap is the one
                            // that gets saved.
                            return AppUtils2.viewToBitmap(activity, view);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveObserver());
        }
    }

    public class SaveObserver implements Observer<Bitmap> {
        public final WallpaperPermissionHandler handler = WallpaperPermissionHandler.this;

        @Override
        public void onSubscribe(Disposable d) {
            // Kept on the activity so the save can be disposed from there.
            activity.pendingDisposable = d;
        }

        @Override
        public void onNext(Bitmap bitmap) {
            AppLog.d("saveLayout-onNext" + Thread.currentThread().getName());
            String saveDir = FileUtil.getFilePath(activity, Environment.DIRECTORY_PICTURES);
            AppUtils2.saveBitmapToGallery(activity, saveDir, "colorMaster", bitmap, true, new WallpaperSaveCallback(this));
        }

        /**
         * Failures from any step, such as a file read or render, arrive here; gifViewSave hides
         * and the save_fail toast shows.
         */
        @Override
        public void onError(Throwable e) {
            Log.e("saveImage", "Throwable   " + e.getMessage());
            e.printStackTrace();
            activity.gifViewSave.setVisibility(View.GONE);
            ToastUtils.showLong(R.string.save_fail);
        }

        /**
         * This also runs when no bitmap was emitted, hiding gifViewSave with no toast.
         */
        @Override
        public void onComplete() {
            activity.gifViewSave.setVisibility(View.GONE);
        }
    }
}
