/*
 * Response listener that handles a BaseResponse with code 0 by reading its data as a list of
 * strings. It writes that list's toString form into the activity's check_msg_tv. Errors show a
 * long toast with their message. Other codes, onFail and onLogin leave the screen unchanged.
 */
package app.results;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;
import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.activity.NoPresenterActivity;

import java.util.List;

public class CheckMsgListener implements ObserverResponseListener {
    public final NoPresenterActivity activity;

    public CheckMsgListener(NoPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (baseResponse.getCode() == 0) {
            // Unchecked cast: data that is not a List throws ClassCastException here. A list of
            // "a" and "b" is displayed as [a, b].
            List<String> list = (List<String>) baseResponse.getData();
            activity.check_msg_tv.setText(list.toString());
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
        ToastUtils.showLong(responeThrowable.message);
    }

    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onLogin() {

    }
}
