/*
 * Rx Consumer whose accept does nothing with the emitted Integer; the SettingCallback argument is
 * not stored.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import io.reactivex.functions.Consumer;

public class IgnoreIntegerConsumer implements Consumer<Integer> {

    public IgnoreIntegerConsumer(SettingCallback cb) {
    }

    @Override
    public void accept(Integer value) throws Exception {
        // The emitted value is not used.
    }
}
