/*
 * Presenter contract for EventsView with a single operation that loads events.
 */
package app.home.events;

import com.base.lib.base.BasePresenter;

public abstract class EventsPresenter extends BasePresenter<EventsView> {
    public abstract void loadEvents();
}
