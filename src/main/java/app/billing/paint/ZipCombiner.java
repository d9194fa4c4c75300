/*
 * Combiner for zipping a String stream with the ad-config response. It returns the string
 * unchanged and ignores the response, so the zip only waits until both have emitted.
 */
package app.billing.paint;

import com.base.lib.api.bean.AdConfig;
import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class ZipCombiner implements BiFunction<String, BaseResponse<List<AdConfig>>, String> {

    /**
     * The activity argument is discarded; the combiner holds no state.
     */
    public ZipCombiner(SplashActivity activity) {
    }

    @Override
    public String apply(String t, BaseResponse<List<AdConfig>> baseResponse) throws Exception {
        return t;
    }
}
