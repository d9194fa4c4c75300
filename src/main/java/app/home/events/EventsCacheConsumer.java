/*
 * Side-effect step for the events response. It serialises the data list to JSON with Gson, then
 * stores that string both on the response and in CacheHelper under "home_events".
 */
package app.home.events;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.EventsBean;
import com.google.gson.Gson;

import java.util.List;

import app.analytics.cache.CacheHelper;

public class EventsCacheConsumer implements io.reactivex.functions.Consumer {

    public EventsCacheConsumer(EventsModel model) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaseResponse<List<EventsBean>> response = (BaseResponse<List<EventsBean>>) obj;
        List<EventsBean> data = response.getData();
        // Gson writes a null list as the string "null", and that string is then cached like any
        // other value.
        String json = new Gson().toJson(data);
        response.setCacheJson(json);
        CacheHelper.put("home_events", json);
    }

}
