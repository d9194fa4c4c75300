/*
 * Handles the storage permission result before sharing. A denial only shows a toast. A full grant
 * shows the progress view and builds the image Uri on an io thread through ShareUriSource; then,
 * on the main thread, the progress view is hidden and a chooser opens. The subscription is stored
 * in the activity's secondDisposable, and the stream is tied to the activity's DESTROY event.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;

import com.base.lib.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import app.explore.theme.ShareUriSource;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Storage permission result for sharing the finished picture. On a full grant, ShareUriSource
 * builds the image Uri and a share chooser opens with request code 100, which the activity
 * receives back in onActivityResult.
 */
public class ShareDialogListener implements OnPermissionCallback {
    public final SectionShareActivity activity;

    public ShareDialogListener(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // The same toast is shown for any denial, whether or not the user chose never to be asked
        // again.
        ToastUtils.showLong(R.string.permission_storage_fail);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant does nothing.
        if (!all) {
            return;
        }
        // The progress view stays visible until onNext, onError or onComplete hides it.
        activity.gifViewSave.setVisibility(View.VISIBLE);
        // The source runs on the io scheduler and results arrive on the main thread. Binding to
        // DESTROY stops callbacks to a destroyed activity.
        Observable.create(new ShareUriSource(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the activity as secondDisposable.
                        activity.secondDisposable = d;
                    }

                    @Override
                    public void onNext(Uri uri) {
                        activity.gifViewSave.setVisibility(View.GONE);
                        Intent intent = ShareCompat.IntentBuilder.from(activity)
                                .setType("image/*")
                                .setStream(uri)
                                .getIntent();
                        // Without the read grant, the receiving app cannot open a content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser title comes from share_image, and 100 is the request code
                        // the activity receives back.
                        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_image)), 100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the progress view; no message is shown.
                        activity.gifViewSave.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        activity.gifViewSave.setVisibility(View.GONE);
                    }
                });
    }
}
