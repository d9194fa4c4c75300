/*
 * Returns true for a non-null item. For null it logs errorMessage as an IronSource API error and
 * returns false instead of throwing.
 */
package mediation.util;

import com.ironsource.mediationsdk.logger.IronLog;

public final class NullCheckKt {

    //如果出现item为null，不处理，只打印日志
    public static final boolean checkNotNull(Object item, String errorMessage) {
        if (item != null) {
            return true;
        } else {
            IronLog.API.error(errorMessage);
            return false;
        }
    }
}
