/*
 * Lists theme stories in a single-column RecyclerView. init wires an adapter to exploreList, then
 * on a computation thread reads the cached store config, parses it into ExploreIndexBean entries
 * and runs each story's config through AppUtils2. On the main thread it swaps that list into the
 * adapter and then requests up to 20 stories from the API, passing the response to
 * ThemeMoreDataObserver. The activity registers on EventBus in init and unregisters in onDestroy,
 * which also disposes the cache load.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.event.CacheRefreshEvent;
import app.explore.adapter.ThemeStoryAdapter;

import app.util.AppUtils2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexResponse.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.explore.theme.ThemeMoreDataObserver;
import app.explore.theme.SectionPresenter;
import app.explore.theme.SectionView;

public class ThemeMoreActivity extends BaseActivity implements SectionView
{
    public static final int defaultIndex = 0;
    public ThemeStoryAdapter adapter;
    /**
     * Written on the computation thread inside the cache load and read straight after in the same
     * callback.
     */
    public String configCache;
    /**
     * The very list the adapter was built with, so it is refilled in place with clear and addAll
     * and never reassigned.
     */
    public List<ExploreIndexBean> exploreList;
    public String listCache;

    @BindView(2131362700)
    public RecyclerView recyclerView;
    /**
     * Holds only the cache-load subscription; the story request in accept is ended by its
     * lifecycle binding instead.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return 2131558457;
    }

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        // Streams composed with this transformer stop when the activity reaches DESTROY.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter receives this activity, which also serves as its SectionView through
        // createView.
        return new SectionPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        // EventBus refuses to register an object with no @Subscribe method; onEvent below gives it
        // one.
        EventBus.getDefault().register(this);
        this.exploreList = new ArrayList<ExploreIndexBean>();
        this.recyclerView.addItemDecoration((RecyclerView.ItemDecoration)new GridSpacingDecoration2(1, this.getResources().getDimensionPixelSize(2131166160), true));
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.adapter = new ThemeStoryAdapter(2131558477, this.exploreList);
        this.recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setNestedScrollingEnabled(false);
        // Load the cached store config off the main thread, then refresh the stories from the server.
        this.disposable = Observable.<Object>create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Object> observableEmitter) throws Exception {
                // Both keys fall back to the empty string when nothing has been cached.
                ThemeMoreActivity.this.configCache = CacheHelper.getString("store_cache_config_key", "");
                ThemeMoreActivity.this.listCache = CacheHelper.getString("store_list_cache_key", "");
                // With no cached config an empty list goes on, so accept still requests the
                // stories.
                if (!TextUtils.isEmpty((CharSequence)ThemeMoreActivity.this.configCache)) {
                    List list = null;
                    try {
                        list = (List)new Gson().fromJson(ThemeMoreActivity.this.configCache, new TypeToken<List<ExploreIndexBean>>() {}.getType());
                    } catch (Exception e) {
                        // An unreadable cached config is treated like an empty one.
                    }
                    // Gson gives null for the literal JSON null, and a caught parse failure also
                    // leaves null, so an empty list is used instead.
                    if (list == null) {
                        list = new ArrayList<ExploreIndexBean>();
                    }
                    // Null entries are skipped; every other story config is processed here, off
                    // the main thread, before the list reaches the adapter.
                    for (final ExploreIndexBean exploreIndexBean : (List<ExploreIndexBean>)list) {
                        if (exploreIndexBean != null) {
                            AppUtils2.processStoryConfig(exploreIndexBean.storyBean);
                        }
                    }
                    // The source emits exactly one list on either branch and then completes, so
                    // accept runs once per init.
                    observableEmitter.onNext((Object)list);
                } else {
                    observableEmitter.onNext(new ArrayList<ExploreIndexBean>());
                }
                observableEmitter.onComplete();
            }
        }).compose(this.bindToLifecycle()).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object result) throws Exception {
                final List list = (List)result;
                if (list != null) {
                    // exploreList is changed only here, on the main thread where the adapter reads
                    // it.
                    ThemeMoreActivity.this.exploreList.clear();
                    ThemeMoreActivity.this.exploreList.addAll(list);
                    ThemeMoreActivity.this.adapter.notifyDataSetChanged();
                }
                final ThemeMoreActivity activity = ThemeMoreActivity.this;
                final int defaultIndex = ThemeMoreActivity.defaultIndex;
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // The request asks the server for at most 20 stories.
                hashMap.put("limit", 20);
                // This call has no observeOn, so ThemeMoreDataObserver's callbacks run off the
                // main thread unless it switches threads itself.
                Api.getApiService().findStories(hashMap).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.computation()).subscribe(new ThemeMoreDataObserver(activity));
            }
        });
    }

    @OnClick({ 2131362250 })
    public void onClick(View view) {
        if (view.getId() == 2131362250) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes the cache load if it is still running, so accept cannot touch the adapter after
        // destruction.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * The presenter's image lists and failures are ignored on this screen.
     */
    @Override
    public void showImageList(final BaseResponse<List<ImageInfo>> baseResponse) {
    }

    /**
     * The event is received on the main thread but causes no change here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CacheRefreshEvent cacheRefreshEvent) {
    }

    @Override
    public void onFail(int code, String message) {
    }
}
