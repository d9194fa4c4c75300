/*
 * Shows a vertical list of events, first from a cached JSON string and then from the presenter's
 * fresh load. init sets up the RecyclerView and an adapter built over the events list. It reads
 * and parses the cache on an io thread, adds the result on the main thread, and on both success
 * and error asks EventsPresenterImpl to load. onEventsLoaded replaces the list unless the
 * response's cache JSON equals the string read at start. A tap opens the item's url and sends an
 * analytics event with its id.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.events;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.EventsBean;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.home.events.EventsAdapter;
import app.home.events.EventsPresenterImpl;
import app.home.events.EventsPresenter;
import app.home.events.EventsView;
import app.analytics.AnalyticsTracker;
import app.analytics.cache.CacheHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.ItemSpacingDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EventsFragment extends BaseLazyFragment implements EventsView, OnItemClickListener {

    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    public EventsAdapter adapter;
    /**
     * Given to the adapter in init and only changed in place, never reassigned, with each change
     * followed by notifyDataSetChanged.
     */
    public List<EventsBean> events = new ArrayList<>();
    public Disposable loadDisposable;
    /**
     * The raw cache text read in init; onEventsLoaded compares against it to skip an update that
     * would change nothing.
     */
    public String cachedJson;

    /**
     * Left empty; loading happens in init instead.
     */
    @Override public void onLazyLoad() {

    }

    @Override public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int normalSpace = getResources().getDimensionPixelSize(R.dimen.dp_20);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(normalSpace));
        adapter = new EventsAdapter(getContext(), events);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        adapter.setOnItemClickListener(this);
        // Runs on an io thread and emits either the parsed list or the empty string, which the
        // consumer treats as nothing to add.
        loadDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                    cachedJson = CacheHelper.get("home_events");
                    Object result = "";
                    if (!TextUtils.isEmpty(cachedJson)) {
                        // If parsing throws, the stream goes to the error consumer below, which
                        // still starts the network load.
                        List<EventsBean> cachedList = new Gson().fromJson(
                            cachedJson, new TypeToken<List<EventsBean>>() {}.getType());
                        if (cachedList != null) {
                            // The parsed list is handed to the main thread, where it is added and
                            // the adapter notified.
                            result = cachedList;
                        }
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Object>() {
                // Only a List is added; the "" placeholder for a missing cache goes straight to
                // notify and the presenter load, so fresh data is requested either way.
                @Override public void accept(Object massage) throws Exception {
                    if (massage instanceof List) {
                        events.addAll((List<EventsBean>) massage);
                    }
                    adapter.notifyDataSetChanged();
                    ((EventsPresenterImpl) getPresenter()).loadEvents();
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    ((EventsPresenterImpl) getPresenter()).loadEvents();
                }
            });

    }

    @Override public void onEventsLoaded(BaseResponse<List<EventsBean>> response) {
        // Identical JSON means the cached list already on screen is current; since
        // TextUtils.equals treats two nulls as equal, a response without cache JSON is also
        // skipped when nothing was cached.
        if (TextUtils.equals(response.getCacheJson(), cachedJson)) {
            return;
        }
        // Clearing first makes the response replace the cached items rather than add to them.
        events.clear();
        events.addAll(response.getData());
        adapter.notifyDataSetChanged();
    }


    /**
     * Requests bound with this transformer stop at fragment DESTROY.
     */
    @Override public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    // 专注重写Fragment的OnDestroy方法
    @Override public void onDestroy() {
        // Disposing here keeps the cache read from touching the adapter after destroy.
        super.onDestroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * position indexes events directly, the same list the adapter was built over; the click is
     * logged with key "id" and the event name event_facebook_click.
     */
    @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AppUtils2.openUrl(getContext(), events.get(position).url);
        // track
        AnalyticsTracker.getInstance().putBundleAndSend("id", "" + events.get(position).id,
            "event_facebook_click");
    }


    /**
     * Failures are ignored, leaving whatever the cache put on screen.
     */
    @Override public void onFail(int code, String errorMsg) {

    }

    /**
     * init casts getPresenter() to EventsPresenterImpl, so returning any other type here would
     * make that cast fail.
     */
    @Override public BasePresenter createPresenter() {
        return new EventsPresenterImpl(getContext());
    }

    @Override public BaseView createView() {
        return this;
    }
}
