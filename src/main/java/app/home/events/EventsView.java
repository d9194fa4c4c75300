/*
 * Callbacks for the events screen: events loaded, failures with a code and a message, and the
 * lifecycle transformer the presenter applies to its request.
 */
package app.home.events;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.EventsBean;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface EventsView extends BaseView {
    void onEventsLoaded(BaseResponse<List<EventsBean>> response);
    void onFail(int code, String msg);
    <T> ObservableTransformer<T, T> getLifecycleTransformer();
}
