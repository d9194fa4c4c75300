/*
 * Shows the series catalogue as a two-column grid with pull-to-refresh, drawing first from a
 * locally cached JSON list and then from the presenter. init loads the cache into seriesList
 * synchronously and then asks for the page in page. The presenter answers through showSeries,
 * which rewrites the cache only when the first page differs from the cached copy. seriesList is
 * the adapter's backing list, shared by init, showSeries and both EventBus handlers. page grows
 * after each non-empty answer. A row tap formats the series name and description off the main
 * thread and then opens SeriesImageListActivity.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.event.ScrollToImageEvent;
import app.explore.series.SeriesAdapter;
import app.explore.series.SeriesPresenter;
import app.explore.series.SeriesPresenter2;
import app.explore.series.SeriesView;
import app.helper.text.StringHelper;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SeriesActivity extends BaseActivity implements SeriesView,OnRefreshListener {
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public SeriesAdapter adapter;

    /**
     * The adapter is built over this same list object. Every change is made in place and then
     * followed by a notify call, not by swapping in a new list.
     */
    public List<SeriesResponse> seriesList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SeriesPresenter2(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * This holds the JSON read from the cache in init. showSeries compares page-one data against
     * it, and nothing later overwrites it.
     */
    public String cachedJson;
    public Disposable initDisposable;
    public Disposable pageDisposable;
    /**
     * page is the next page to request. It starts at 1 and rises only after a non-empty response.
     */
    public int page=1;
    public String cacheKey="series_list_cache";

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.play_book_book_gridView_vertical_spacing);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, spacing, true));
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter=new SeriesAdapter(this,seriesList);
        // Load-more is turned off, so new requests come only from init and from pull-to-refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes seriesList directly, which works because the adapter and this
                // activity share the list.
                final SeriesResponse series=seriesList.get(position);

                ObservableOnSubscribe<String[]> source= emitter -> {
                    emitter.onNext(new String[]{AppUtils2.formatText(series.name),AppUtils2.formatText(series.desc)});
                    emitter.onComplete();
                };
                // Formatting runs on the computation scheduler. The start call runs on the main
                // thread, so the activity launch always happens on the UI thread.
                Observable.create(source)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(texts -> {
                            SeriesImageListActivity.start(SeriesActivity.this, StringHelper.appendIntString(new StringBuilder(),series.id,""),texts[0],texts[1],series.cover,series.price,series.level);
                        });
            }
        });


        // This Observable has no scheduler. The cache read and Gson parse run inside subscribe on
        // the thread that calls init, so the list is filled before init returns.
        ObservableOnSubscribe<String> source= emitter -> {
            cachedJson = CacheHelper.getString(cacheKey,"");
            if(!TextUtils.isEmpty(cachedJson)){
                List<SeriesResponse> list = new Gson().fromJson(cachedJson, new TypeToken<List<SeriesResponse>>() {}.getType());
                seriesList.addAll(list);
            }
            emitter.onNext("");
            emitter.onComplete();
        };
        // If the cached JSON fails to parse, or parses to null so addAll throws, create sends the
        // exception to the error consumer. That error is only logged, and requestPage is then not
        // called from init.
        initDisposable=Observable.create(source)
                .subscribe(ignored -> {
                    adapter.notifyDataSetChanged();
                    requestPage();
                }, e -> AppLog.e("SeriesActivity-error",e.getMessage()));
    }

    /**
     * Each request asks for 20 series starting at the current page. It sends the same page again
     * until a non-empty answer moves page forward.
     */
    public final void requestPage(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("limit",20);
        map.put("page",page);
        ((SeriesPresenter)getPresenter()).fetchSeries(map,false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestPage();
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSeries(final BaseResponse<List<SeriesResponse>> response) {
        // With null data the method returns at once, so the list, page, cache and refresh
        // indicator are all left as they were.
        if(response.getData()==null){
            return;
        }

        // Only page 1 touches the cache. For example, if the server list serializes to the same
        // JSON that init read, update is false and the cached list shown at start stays. Otherwise
        // the new JSON is stored and the list is replaced.
        ObservableOnSubscribe<Boolean> source=emitter -> {
            boolean update=true;
            if(page<=1){
                String series_list_json = new Gson().toJson(response.getData());
                if(!TextUtils.equals(series_list_json,cachedJson)){
                    CacheHelper.put(cacheKey,series_list_json);
                }else{
                    update=false;
                }
            }
            emitter.onNext(update);
            emitter.onComplete();
        };
        // Serializing and writing the cache run on the computation scheduler. The list changes and
        // the end of the refresh go back to the main thread, where the adapter must be notified.
        pageDisposable=Observable.create(source)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> {
                    if(changed){
                        // Only page 1 clears the list first. Any later page is added after the
                        // items already shown.
                        if(page ==1){
                            seriesList.clear();
                        }
                        seriesList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    // An empty page leaves page unchanged. This happens even when update was
                    // false, so an unchanged first page still moves page to 2.
                    if(response.getData().size()>0){
                        page++;
                    }
                    smartRefreshLayout.finishRefresh();
                });
    }

    @Override
    public void showImages(BaseResponse<List<ImageInfo>> response) {

    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Unregistering stops the two onEvent handlers from touching a destroyed adapter. Disposing
     * drops any pending cache or page work that would otherwise update views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if(initDisposable!=null && !initDisposable.isDisposed()){
            initDisposable.dispose();
        }

        if(pageDisposable!=null && !pageDisposable.isDisposed()){
            pageDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo info){
        if(info instanceof ImageInfo){
            for(int i = 0; i< seriesList.size(); i++){
                SeriesResponse series=seriesList.get(i);
                // imageIds holds comma-separated ids, and each one is compared against the event's
                // image id as text.
                String[] ids = series.imageIds.split(",");
                for(String id : ids){
                    if(TextUtils.equals(id,info.id)){
                        if(adapter!=null){
                            adapter.notifyItemChanged(i);
                        }
                        // Only the first series whose ids contain the image is refreshed. Later
                        // series that also list it are not notified.
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToImageEvent event){
        for(int i = 0; i< seriesList.size(); i++){
            SeriesResponse series=seriesList.get(i);
            String id = StringHelper.concatIntString(series.id, "");
            if(TextUtils.equals(id,event.name)){
                adapter.notifyItemChanged(i);
            }
        }
    }
}
