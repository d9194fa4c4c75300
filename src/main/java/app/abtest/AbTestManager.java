/*
 * Lazily created singleton for A/B test values. refresh starts two flows: the local one
 * (AbTestFirstRunCheck, AbTestLoader, AbTestConfigParser), which runs only when nothing is stored
 * yet, and a server request whose result AbTestObserver stores. getTestValue reads the stored
 * TestInfo through AppUtils2 and, as a side effect, keeps a sorted ";"-terminated list of seen
 * tags under sp_test_tags_key. It pushes that list as a user property once refresh has set cache.
 */
package app.abtest;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.base.lib.api.TestApi;
import com.base.lib.api.bean.test.TestInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.SpAbTestUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import app.abtest.support.AbTestAnalytics;
import app.abtest.support.TagMapType;
import app.util.AppUtils2;
import app.support.common.util.TextJoiner;

public class AbTestManager {
    /**
     * volatile makes the double-checked locking below publish a fully built instance to other
     * threads.
     */
    public static volatile AbTestManager instance;
    public AbTestAnalytics cache;
    public io.reactivex.disposables.Disposable configSubscription;
    public io.reactivex.disposables.Disposable subscription;

    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    public Object getTestValue(String str) {
        String oldTag;
        TestInfo testInfo = AppUtils2.getTestInfo();
        // An empty string is returned when there is no TestInfo or the key is absent.
        Object obj = "";
        if (testInfo == null) {
            return obj;
        }
        if (testInfo.data.containsKey(str)) {
            obj = testInfo.data.get(str);
            String savedTags = SpAbTestUtil.getInstance().getString("sp_test_tags_key", "");
            TestInfo currentInfo = AppUtils2.getTestInfo();
            if (currentInfo != null) {
                String tag = currentInfo.getTag(str);
                if (!TextUtils.isEmpty(tag)) {
                    if (TextUtils.isEmpty(savedTags)) {
                        SpAbTestUtil.getInstance().putString("sp_test_tags_key", tag);
                    } else if (!savedTags.contains(tag)) {
                        try {
                            // Example: saved "b;c;" plus new tag "a" gives ["b","c","a"], which is
                            // sorted and stored as "a;b;c;".
                            String[] split = savedTags.split(";");
                            ArrayList arrayList = new ArrayList(split.length);
                            for (String part : split) {
                                if (!part.isEmpty()) {
                                    arrayList.add(part);
                                }
                            }
                            // Removing ";" keeps the new tag from splitting into two entries.
                            arrayList.add(tag.replace(";", ""));
                            Collections.sort(arrayList);
                            if (Build.VERSION.SDK_INT >= 26) {
                                savedTags = TextJoiner.join(";", arrayList) + ";";
                            } else {
                                StringBuilder sb = new StringBuilder();
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    String part = (String) it.next();
                                    if (!TextUtils.isEmpty(part)) {
                                        sb.append(part);
                                        sb.append(";");
                                    }
                                }
                                savedTags = sb.toString();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        SpAbTestUtil.getInstance().putString("sp_test_tags_key", savedTags);
                    }
                } else if (!TextUtils.isEmpty(savedTags)) {
                    String oldTagsJson = SpAbTestUtil.getInstance().getString("sp_old_tags_map_key");
                    Gson gson = new Gson();
                    try {
                        HashMap hashMap = (HashMap) gson.fromJson(oldTagsJson, new TagMapType().getType());
                        oldTag = (String) hashMap.remove(str);
                        SpAbTestUtil.getInstance().putString("sp_old_tags_map_key", gson.toJson(hashMap));
                    } catch (Exception unused) {
                        oldTag = "";
                    }
                    if (!TextUtils.isEmpty(oldTag)) {
                        // Only entries equal to the old tag are dropped, together with their ";"
                        // separator.
                        StringBuilder kept = new StringBuilder();
                        // Example: "a;b;c;" with old tag "b" becomes "a;c;".
                        for (String part : savedTags.split(";")) {
                            if (!part.isEmpty() && !part.equals(oldTag)) {
                                kept.append(part).append(";");
                            }
                        }
                        SpAbTestUtil.getInstance().putString("sp_test_tags_key", kept.toString());
                    }
                }
            }
        }
        if (this.cache != null) {
            String currentTags = SpAbTestUtil.getInstance().getString("sp_test_tags_key");
            if (!TextUtils.isEmpty(currentTags)) {
                AbTestAnalytics.analytics.setUserProperty("abTestTag", currentTags);
            }
        }
        return obj;
    }

    /**
     * Runs the local first-run flow, shares the AbTestAnalytics instance, cancels any earlier
     * server request, then asks the server with uuid, country and version.
     */
    public void refresh(Context context) {
        // The check runs on a background scheduler and its result is delivered on the scheduler
        // from io.reactivex.android.schedulers.AndroidSchedulers.
        io.reactivex.Observable.create(new AbTestFirstRunCheck(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AbTestLoader(this, context));
        if (AbTestAnalytics.instance == null) {
            AbTestAnalytics.instance = new AbTestAnalytics(context);
        }
        this.cache = AbTestAnalytics.instance;
        String str = BaseApplication.uuid;
        String versionName = AppUtils.getVersionName(context);
        String deviceCountryCode = DeviceUtil.getDeviceCountryCode(context);
        io.reactivex.disposables.Disposable disposable = this.subscription;
        if (!(disposable == null || disposable.isDisposed())) {
            this.subscription.dispose();
        }
        // There is no observeOn, so AbTestObserver receives its results on the io scheduler; its
        // onSubscribe stores the new Disposable in subscription.
        TestApi.getApiService().adForABTest("YOUR_AB_TEST_APP_ID", str, deviceCountryCode, versionName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AbTestObserver(this));
    }
}
