/*
 * Maps each of the five IronSource AD_UNIT values to the a_2 constant with the same name. Any
 * other value throws NoWhenBranchMatchedException, the exception Kotlin uses for an exhaustive
 * when.
 */
package mediation.util;

import com.ironsource.mediationsdk.IronSource;

import kotlin.NoWhenBranchMatchedException;

public final class AdUnitMapKt {

    //把 IronSource 的广告单元转换为全局数据中的广告单元类型
    public static final com.ironsource.environment.globaldata.a.a_2 toGlobalAdUnit(IronSource.AD_UNIT adUnit) {
        switch (adUnit) {
            case REWARDED_VIDEO:
                return com.ironsource.environment.globaldata.a.a_2.REWARDED_VIDEO;
            case INTERSTITIAL:
                return com.ironsource.environment.globaldata.a.a_2.INTERSTITIAL;
            case BANNER:
                return com.ironsource.environment.globaldata.a.a_2.BANNER;
            case OFFERWALL:
                return com.ironsource.environment.globaldata.a.a_2.OFFERWALL;
            case NATIVE_AD:
                return com.ironsource.environment.globaldata.a.a_2.NATIVE_AD;
            // Reached only by an AD_UNIT constant not listed above; a null adUnit fails earlier,
            // when the switch unboxes it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
