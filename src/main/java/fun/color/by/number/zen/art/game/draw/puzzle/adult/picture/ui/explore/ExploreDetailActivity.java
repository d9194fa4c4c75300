/*
 * Shows one explore series and its pictures in a two-column grid. launch packs the series into the
 * intent, and init reads it back, fills the header, sets up the grid and asks the presenter for
 * the series' images by "seriesId". The presenter answers through showImages, which refills the
 * images list that both the adapter and the click listener read. A tapped picture is not opened
 * here; it is posted on the default EventBus with the source "explore".
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.model.ExploreSerialInfo;
import app.event.ExploreSelectedEvent;
import app.explore.series.SeriesPresenter;
import app.explore.series.SeriesPresenter2;
import app.explore.series.SeriesView;
import explore.gallery.ExploreImageAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.ObservableTransformer;

/**
 * One explore series, passed in as the "serial" extra: its name, icon and pictures; a picture
 * opens painting (ExploreSelectedEvent, which the main screen handles).
 */
public class ExploreDetailActivity extends BaseActivity implements SeriesView {

    public ExploreSerialInfo serialInfo;
    /**
     * The adapter is built on this same list and the click handler indexes it by grid position. It
     * is refilled in place and never reassigned, so positions from the grid stay valid indexes.
     */
    public List<ImageInfo> images = new ArrayList<>();
    public ExploreImageAdapter adapter;

    public static void launch(Context context, ExploreSerialInfo serialInfo) {
        Intent intent = new Intent(context, ExploreDetailActivity.class);
        intent.putExtra("serial", serialInfo);
        // Starting an activity from a non-activity context, such as the application or a service,
        // needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_detail;
    }

    @Override
    public void init() {
        // The extra must be present, because init reads its name, icon and id straight away.
        serialInfo = (ExploreSerialInfo) getIntent().getSerializableExtra("serial");
        ((TextView) findViewById(R.id.tv_title)).setText(serialInfo.serials_name);
        GlideApp.with(this).load(serialInfo.serials_icon).into((ImageView) findViewById(R.id.iv_cover));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        // A grid of two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ExploreImageAdapter(this, images);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // The position indexes images directly, because the adapter was built on that same
                // list.
                EventBus.getDefault().post(new ExploreSelectedEvent(images.get(position), ExploreDetailActivity.this, "explore"));
            }
        });
        // The request carries one parameter, "seriesId", set to the series id read from the
        // intent.
        Map<String, Object> params = new HashMap<>();
        params.put("seriesId", serialInfo.serials_id);
        ((SeriesPresenter) getPresenter()).fetchImages(params);
    }

    @Override
    public void showImages(BaseResponse<List<ImageInfo>> data) {
        // A null payload leaves the current grid as it is. Otherwise the list is cleared and
        // refilled in place, so the adapter, which holds the same list, shows the new items after
        // notifyDataSetChanged.
        if (data.getData() != null) {
            images.clear();
            images.addAll(data.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSeries(BaseResponse<List<SeriesResponse>> data) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // Streams composed with this transformer end when the activity is destroyed, so late
        // responses do not reach released views.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class creates the presenter from this factory, and init fetches it back through
        // getPresenter.
        return new SeriesPresenter2(this);
    }

    @Override
    public BaseView createView() {
        // This activity is its own SeriesView and receives the showImages callback.
        return this;
    }
}
