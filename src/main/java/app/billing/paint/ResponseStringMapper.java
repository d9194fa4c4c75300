/*
 * Merges a String and a BaseResponse into the String alone, discarding the response; either cast
 * throws ClassCastException if its argument has another type.
 */
package app.billing.paint;

import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

public class ResponseStringMapper implements io.reactivex.functions.BiFunction {

    public ResponseStringMapper(SplashFragment splashFragment) {
    }

    @Override
    public Object apply(Object obj1, Object obj2) throws Exception {
        String str = (String) obj1;
        BaseResponse baseResponse = (BaseResponse) obj2;
        return str;
    }
}
