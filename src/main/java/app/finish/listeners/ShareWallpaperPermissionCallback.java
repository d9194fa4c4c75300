/*
 * Once storage permission is granted, builds a shareable report image and opens the system share
 * chooser. The finished picture is fetched on an IO thread. On the main thread it is placed into
 * an inflated progress-report layout with date labels. Back on an IO thread, that layout is
 * rendered to a bitmap and written as a PNG. Its Uri is then sent through an ACTION_SEND chooser
 * on the main thread. gifViewSave is shown at the start and hidden on completion or error.
 */
package app.finish.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.analytics.BitmapUtils;

public class ShareWallpaperPermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final WallpaperFinishActivity activity;

    public ShareWallpaperPermissionCallback(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Any denial shows the storage-failure toast, whether or not the user chose never to be
        // asked again.
        ToastUtils.showLong(R.string.permission_storage_fail);
    }

    @Override public void onGranted(List<String> permissions, boolean all) {
        // If only some permissions were granted, nothing happens: no toast and no indicator.
        if (all) {
            activity.gifViewSave.setVisibility(View.VISIBLE);
            //取得完成后的图片
            io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                    AppLog.d("saveLayout-subscribe" + Thread.currentThread().getName());
                    Bitmap bitmap;
                    // New-bitmap images are read from their finished-image file, passed through
                    // FileUtil.decrypt and decoded as RGB_565. DIY images on this path produce no
                    // bitmap. All other images are converted from the drawable currently in
                    // ivFinished.
                    if (activity.imageInfo.isNewBitmap()) {
                        ImageInfo imageInfo = activity.imageInfo;
                        if (!imageInfo.isDiy) {
                            bitmap = BitmapUtils.decodeRgb565(FileUtil.decrypt(FileUtil.fileToBytes(imageInfo.getFinishedImgPath())));
                        } else {
                            bitmap = null;
                        }
                    } else {
                        bitmap = app.util.AppUtils2.drawableToBitmap(activity, activity.ivFinished.getDrawable());
                    }
                    // With no bitmap the stream completes without an item, so both maps and the
                    // share step are skipped and onComplete only hides the indicator.
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                    emitter.onComplete();
                }
            };
            // The whole chain stops at the activity's destroy event.
            io.reactivex.Observable observable = io.reactivex.Observable.create(source).compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
            io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
            // The source runs on an IO thread, because this subscribeOn is the one nearest to it.
            observable.subscribeOn(ioScheduler)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new io.reactivex.functions.Function() {
                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            Bitmap bitmap = (Bitmap) o;
                            AppLog.d("saveLayout-map1" + Thread.currentThread().getName());
                            // Inflation and view setup run on the main thread because of the
                            // preceding observeOn. The report view is inflated without a parent
                            // and is never attached to the window.
                            View reportView =
                                    LayoutInflater.from(activity).inflate(R.layout.fragment_progress_report,
                                            null);
                            ImageView ivDisplay = reportView.findViewById(R.id.iv_background);
                            ivDisplay.setImageBitmap(bitmap);
                            TextView tvDay = reportView.findViewById(R.id.tv_day);
                            TextView tvMonth = reportView.findViewById(R.id.tv_month);
                            TextView tvCheckedDesc = reportView.findViewById(R.id.tv_checked_day_desc);
                            // Hands the checked-days description and the day and month labels to
                            // the activity to fill, so they appear in the shared image.
                            activity.setDateViews(tvCheckedDesc, tvDay, tvMonth);
                            return reportView;
                        }
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(ioScheduler)
                    .map(new io.reactivex.functions.Function() {
                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            View view = (View) o;
                            AppLog.d("saveLayout-map2" + Thread.currentThread().getName());
                            // Runs on an IO thread after observeOn(ioScheduler) and draws the
                            // detached report view into a bitmap.
                            Bitmap bitmap = app.util.AppUtils2.viewToBitmap(activity, view);
                            Context context = activity;
                            Uri uri;
                            try {
                                File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                // The file is always named share.png in the app's external
                                // Pictures directory, so each share overwrites the last one.
                                File file = new File(externalFilesDir.getAbsoluteFile() + "/share.png");
                                FileOutputStream stream = new FileOutputStream(file);
                                // The quality value 100 is ignored for PNG, which is lossless.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                stream.close();
                                // From API 24, file Uris cannot be handed to other apps. So a
                                // content Uri is taken from the app's FileProvider, whose
                                // authority is the package name plus .fileprovider. Older versions
                                // use a plain file Uri.
                                uri = Build.VERSION.SDK_INT >= 24
                                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                                        : Uri.fromFile(file);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // Any failure, such as a null external directory or a write error,
                                // makes this map return null. RxJava 2 rejects a null from map as
                                // an error, so the chain ends in onError, which hides the
                                // indicator.
                                uri = null;
                            }
                            return uri;
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer() {
                        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // The subscription is stored in the activity's pendingDisposable,
                            // replacing any earlier value there.
                            activity.pendingDisposable = d;
                        }

                        @Override public void onNext(Object o) {
                            Uri uri = (Uri) o;
                            Intent intent = ShareCompat.IntentBuilder.from(activity)
                                    .setType("image/*")
                                    .setText(activity.getString(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.string.app_name))
                                    .setStream(uri)
                                    .getIntent();
                            // Read and write grants let the receiving app open the content Uri.
                            // The action, stream and text are then also set directly on the built
                            // intent.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.string.app_name));
                            // The chooser opens only if some activity can handle the send intent,
                            // using request code 100. Otherwise nothing opens, and onComplete
                            // still hides the indicator.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivityForResult(Intent.createChooser(intent,
                                        activity.getString(R.string.share_image)),
                                        100);
                            }
                        }

                        // Logs the failure and hides the save indicator. No message is shown to
                        // the user.
                        @Override public void onError(Throwable e) {
                            Log.e("saveImage", "Throwable   " + e.getMessage());
                            e.printStackTrace();
                            activity.gifViewSave.setVisibility(View.GONE);
                        }

                        @Override public void onComplete() {
                            activity.gifViewSave.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
