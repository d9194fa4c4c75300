/*
 * Carries out AchievementLoadManager's steps: saveFile writes the response body to
 * <destFileDir>/<tag>.zip, unZip unpacks it into destFileDir, and unsubscribe stops progress
 * updates. Progress listening starts in the constructor, so the callback has to exist before the
 * download begins.
 */
package com.base.lib.net.download;

import com.base.lib.rx.RxBus;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * Callback of AchievementLoadManager: the zip is saved as {@code <destFileDir>/<tag>.zip} and
 * unpacked into destFileDir. Progress on the RxBus is reported on the main thread until unsubscribe.
 */
public abstract class LoadAchievementCallBack {

    private final String destFileDir;
    private final String destFileName;
    private Disposable progressDisposable;

    public LoadAchievementCallBack(String destFileDir, String tag) {
        this.destFileDir = destFileDir;
        // For example, tag "icons" gives icons.zip, which is saved and unpacked inside
        // destFileDir.
        this.destFileName = tag + ".zip";
        // Listens to every DownLoadStateBean on the RxBus, not only this download's, and hands
        // bytes loaded and total to progress() on the main thread.
        progressDisposable = RxBus.getDefault().toObservable(DownLoadStateBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownLoadStateBean>() {
                    @Override
                    public void accept(DownLoadStateBean bean) {
                        progress(bean.getBytesLoaded(), bean.getTotal());
                    }
                });
    }

    public abstract void progress(long bytesRead, long total);

    public abstract void onSuccess(Object t);

    public abstract void onError(Throwable e);

    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // mkdirs also creates missing parent folders. The try-with-resources closes the body
        // stream and the file even when a read or write fails.
        if (!dir.exists()) dir.mkdirs();
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(new File(dir, destFileName))) {
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        }
    }

    /**
     * The icon zip carries no password.
     */
    public boolean unZip() {
        try {
            return ZipUtil.unCompressZip4j(destFileDir + "/" + destFileName, destFileDir, destFileName, null);
        } catch (Exception e) {
            // Any unzip exception is logged and reported as false rather than as an error.
            AppLog.d("zipUtil", e.getMessage());
            return false;
        }
    }

    public void unsubscribe() {
        // The isDisposed check means a second call, from the success or the error path, has no
        // effect.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }
}
