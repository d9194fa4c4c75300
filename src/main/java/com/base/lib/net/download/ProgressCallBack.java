/*
 * Downloads one picture's zip archive to local storage, unpacks it, and relays download progress
 * to subclasses. Construction immediately subscribes to every DownLoadStateBean posted on RxBus
 * and forwards each one to progress on the thread that created the object. A download pipeline
 * calls saveFile with the streamed body, then unZip on the written archive, then unsubscribe to
 * stop progress updates; onSuccess, onError and the other hooks are left to subclasses and
 * callers.
 */
package com.base.lib.net.download;

import android.os.Handler;
import android.util.Log;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.rx.RxBus;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ZipUtil;
import com.bidderdesk.encrypo.jni.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * describe：带返回结果的回调
 */
public abstract class ProgressCallBack<T> {
    /**
     * 文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 文件存储的文件名
     */
    private String destFileName;
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper;
     * constructing on a thread with no Looper throws, and progress always runs on that thread.
     */
    private final Handler handler;
    private Disposable mSubscription;

    /**
     * Holds the progress subscription; unsubscribe removes it, which in RxJava 2 also disposes it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDispose(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    private ImageInfo imageInfo;

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    /**
     * imageInfo.name names the archive, e.g. "cat" gives cat.zip inside destFileDir. Because the
     * bus subscription starts here, progress events are received even before any download begins.
     */
    public ProgressCallBack(String destFileDir, ImageInfo imageInfo) {
        Log.d("ZipLoadManager", imageInfo.name);
        this.imageInfo = imageInfo;
        this.destFileName = imageInfo.name + ".zip";
        this.destFileDir = destFileDir;
        handler = new Handler();
        subscribeLoadProgress();
    }

    public abstract void progress(long bytesWritten, long totalSize);

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public void onCompleted() {
    }

    public abstract void onError(Throwable e);


    /**
     * @param responseBody 保存文件
     */
    public void saveFile(ResponseBody responseBody) {
        // Copies the body stream to destFileDir/destFileName in 2048-byte chunks, replacing any
        // existing file. I/O failures are only printed, not rethrown, so the caller goes on to
        // unZip whatever was written.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            File dir = new File(destFileDir);
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // shows up as FileNotFoundException when the output stream is opened.
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and error so the body stream and the file are released either
            // way.
            try {
                if (is != null) is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }

    /**
     * 订阅加载的进度条
     */
    public void subscribeLoadProgress() {
        // No filter on the event type's contents: every DownLoadStateBean on the bus, from any
        // download, reaches this callback's progress.
        mSubscription = RxBus.getDefault().toObservable(DownLoadStateBean.class)
                .subscribe(new Consumer<DownLoadStateBean>() {
            @Override
            public void accept(final DownLoadStateBean downLoadStateBean) {
                // The bus may emit on a background thread; posting moves the call to the handler's
                // thread before the subclass sees it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress(downLoadStateBean.getBytesLoaded(), downLoadStateBean.getTotal());
                    }
                });

            }
        });
        addDispose(mSubscription);
    }

    public boolean unZip() {
        boolean result = false;

        // Same path saveFile wrote, e.g. "/data/pics" + "/" + "cat.zip" gives /data/pics/cat.zip;
        // extraction targets the same folder.
        String zipFile = destFileDir + "/" + destFileName;

        try {
            result = ZipUtil.unCompressZip4j(zipFile, destFileDir, destFileName, Utils.getZipKey());
            // The picture's done flag, which the paint screen checks before it opens the files.
            if (result) SpUtil.getInstance().putBoolean(imageInfo.name, true);
        }catch (Exception e){
            // Any exception from extraction leaves result false, so the done flag is not written
            // and false is returned.
            AppLog.d("zipUtil", e.getMessage());
        }

        return result;
    }


    public void unsubscribe() {
        compositeDisposable.remove(mSubscription);
    }
}
