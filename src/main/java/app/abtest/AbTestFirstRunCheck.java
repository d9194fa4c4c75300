/*
 * Emits a single Boolean and completes: true when nothing is stored under the latest A/B key yet,
 * false otherwise, so AbTestLoader loads the bundled config only on true.
 */
package app.abtest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.lib.utils.SpAbTestUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AbTestFirstRunCheck implements ObservableOnSubscribe<Boolean> {
    public AbTestFirstRunCheck(AbTestManager abTestManager) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        if (!TextUtils.isEmpty(SpAbTestUtil.getInstance().getString("sp_latest_ab_test_key", ""))) {
            emitter.onNext(Boolean.FALSE);
        } else {
            emitter.onNext(Boolean.TRUE);
        }
        emitter.onComplete();
    }
}
