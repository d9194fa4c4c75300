/*
 * Receives the server's TestInfo. The Disposable from onSubscribe goes into the manager so that
 * refresh can cancel it, and completion or error disposes it. onNext shifts the stored JSON: the
 * previous latest becomes current and the new response becomes latest, so current trails by one
 * response. It also saves the key-to-tag map.
 */
package app.abtest;

import android.text.TextUtils;

import com.base.lib.api.bean.test.TestInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpAbTestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observer;
import app.util.AppUtils2;

public class AbTestObserver implements Observer {
    public final AbTestManager manager;

    public AbTestObserver(AbTestManager abTestManager) {
        this.manager = abTestManager;
    }

    @Override
    public void onComplete() {
        io.reactivex.disposables.Disposable disposable = this.manager.subscription;
        if (disposable != null && !disposable.isDisposed()) {
            this.manager.subscription.dispose();
        }
    }

    @Override
    public void onError(Throwable error) {
        io.reactivex.disposables.Disposable disposable = this.manager.subscription;
        if (disposable != null && !disposable.isDisposed()) {
            this.manager.subscription.dispose();
        }
    }

    @Override
    public void onNext(Object obj) {
        TestInfo testInfo = (TestInfo) obj;
        String json = com.alibaba.fastjson.JSON.toJSONString(testInfo);
        if (!TextUtils.isEmpty(json)) {
            String latestJson = SpAbTestUtil.getInstance().getString("sp_latest_ab_test_key", "");
            String currentJson = SpAbTestUtil.getInstance().getString("sp_curr_ab_test_key");
            // On the very first response, with neither key set, current also gets the new JSON. If
            // only current is set, it stays as it is.
            if (!TextUtils.isEmpty(latestJson)) {
                SpAbTestUtil.getInstance().putString("sp_curr_ab_test_key", latestJson);
            } else if (TextUtils.isEmpty(currentJson)) {
                SpAbTestUtil.getInstance().putString("sp_curr_ab_test_key", json);
            }
            SpAbTestUtil.getInstance().putString("sp_latest_ab_test_key", json);
            HashMap<String, String> hashMap = new HashMap<>();
            // The tags are inverted into key-to-tag, and a key listed under two tags keeps the one
            // iterated last.
            Iterator<Map.Entry<String, ArrayList<String>>> it = testInfo.tags.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = it.next();
                Iterator<String> keyIterator = entry.getValue().iterator();
                while (keyIterator.hasNext()) {
                    hashMap.put(keyIterator.next(), entry.getKey());
                }
            }
            AppUtils2.saveTagMap(hashMap);
            AppLog.d("adForABTest");
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        this.manager.subscription = disposable;
    }
}
