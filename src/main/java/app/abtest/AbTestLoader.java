/*
 * Takes the first-run flag and, only when it is true, reads config/test.json on the io scheduler
 * through AssetReader and passes the text to AbTestConfigParser. It keeps the Disposable in the
 * manager's configSubscription.
 */
package app.abtest;

import android.content.Context;

import java.util.Objects;

import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableMap;

public class AbTestLoader implements io.reactivex.functions.Consumer {
    public final Context context;
    public final AbTestManager manager;

    public AbTestLoader(AbTestManager abTestManager, Context context) {
        this.manager = abTestManager;
        this.context = context;
    }

    @Override
    public void accept(Object obj) throws Exception {
        if (((Boolean) obj).booleanValue()) {
            AbTestManager abTestManager = this.manager;
            Context appContext = this.context;
            Objects.requireNonNull(abTestManager);
            abTestManager.configSubscription = io.reactivex.Flowable.just("config/test.json").subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new AssetReader(abTestManager, appContext)).subscribe(new AbTestConfigParser(abTestManager, appContext));
        }
    }
}
