/*
 * Reports how the app was installed. Once the Play install referrer connection finishes with
 * response code 0, the referrer details are read from the activity's client into an
 * InstallReferrerBean, together with the package name and the stored uuid. The bean is then
 * completed asynchronously with the Firebase Analytics app instance id, serialized to JSON with
 * Gson and posted through TestApi on the RxJava io scheduler. Only a successful response sets
 * is_post_install_referrer to true in SpUtil, and every failure along the way is dropped.
 */
package app.billing.paint;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.base.lib.api.TestApi;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.data.model.InstallReferrerBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final BottomTabActivity activity;

    public InstallReferrerListener(BottomTabActivity bottomTabActivity) {
        this.activity = bottomTabActivity;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        AppLog.d("postPlayReferrer", "onInstallReferrerSetupFinished");
        // Any code other than 0 (InstallReferrerResponse.OK) ends here without reading details or
        // posting anything.
        if (i != 0) {
            return;
        }
        AppLog.d("referrerClient", "OK");
        try {
            // The bean is final because the Firebase callback below fills appInstanceId after this
            // method has returned.
            final InstallReferrerBean bean = new InstallReferrerBean();
            ReferrerDetails installReferrer = activity.installReferrerClient.getInstallReferrer();
            bean.installReferrer = installReferrer.getInstallReferrer();
            bean.referrerClickTimestampSeconds = installReferrer.getReferrerClickTimestampSeconds();
            bean.installBeginTimestampSeconds = installReferrer.getInstallBeginTimestampSeconds();
            bean.referrerClickTimestampServerSeconds = installReferrer.getReferrerClickTimestampServerSeconds();
            bean.installBeginTimestampServerSeconds = installReferrer.getInstallBeginTimestampServerSeconds();
            bean.installVersion = installReferrer.getInstallVersion();
            bean.googlePlayInstant = installReferrer.getGooglePlayInstantParam();
            bean.packageName = activity.getPackageName();
            // An absent uuid is sent as an empty string.
            bean.userId = SpUtil.getInstance().getString("uuid", "");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(BaseApplication.getContext());
            instance.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    try {
                        // getResult throws if the Firebase task failed, and the catch below then
                        // drops it, so nothing is posted in that case.
                        bean.appInstanceId = (String) task.getResult();
                        AppLog.d("referrerClient-InstallReferrerResponse", bean.toString());
                        RequestBody create = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(bean));
                        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                        // Subscription, work and observation all use the io scheduler, so onNext
                        // runs off the main thread.
                        TestApi.getApiService().postPlayReferrer(create).subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler).subscribe(new io.reactivex.Observer() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable th) {
                            }

                            @Override
                            public void onNext(Object obj) {
                                String str = (String) obj;
                                // The flag is written only here, so an error, or a stream that
                                // completes without a value, leaves it unset.
                                SpUtil.getInstance().putBoolean("is_post_install_referrer", true);
                            }

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            }
                        });
                    } catch (Exception unused) {
                    }
                }
            });
        } catch (Exception e) {
            // This is reached when reading the referrer details throws, and then neither the
            // Firebase request nor the post is made.
            e.printStackTrace();
        }
    }
}
