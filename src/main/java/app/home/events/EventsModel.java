/*
 * Empty BaseModel subclass through which EventsPresenterImpl subscribes its events request.
 */
package app.home.events;

import com.base.lib.base.BaseModel;

public class EventsModel<T> extends BaseModel {

}
