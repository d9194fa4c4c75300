package app.abtest;

import android.content.Context;

import java.util.Objects;

import u.a.w.e.a.i_2;
import u.a.w.e.a.j_2;

/**
 * Runs after the first-run check; on true it loads the bundled config asset and computes test
 * values locally.
 */
public class AbTestLoader implements u.a.v.d {
    public final Context context;
    public final AbTestManager manager;

    public AbTestLoader(AbTestManager abTestManager, Context context) {
        this.manager = abTestManager;
        this.context = context;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // False means a server result was already stored, so the local computation is skipped.
        if (((Boolean) obj).booleanValue()) {
            AbTestManager abTestManager = this.manager;
            Context appContext = this.context;
            Objects.requireNonNull(abTestManager);
            // Reads config/test.json on a background scheduler, maps it to a string, then parses
            // it; the disposable is kept on the manager.
            abTestManager.configSubscription = new j_2(new i_2<>("config/test.json").l(u.a.z.a.c_4), new AssetReader(abTestManager, appContext)).h(new AbTestConfigParser(abTestManager, appContext), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.e.a.f.INSTANCE);
        }
    }
}
