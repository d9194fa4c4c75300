/*
 * Lists the collections of one explore group. launch writes type, title, id, cover and more into
 * the intent, and init reads them back under the same keys, fills the header and builds a
 * single-column list. init then asks ExplorePresenter for the group's series, and the answer
 * arrives in onGroupSerialsLoaded, which refills the serials list that the adapter and the click
 * listener share. A tapped collection is copied into an ExploreSerialInfo and handed to
 * ExploreDetailActivity.launch.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreGroupSerialsBean;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.model.ExploreSerialInfo;
import app.explore.stories.ExplorePresenter;
import app.explore.stories.ExploreView;
import app.explore.stories.SerialGroupAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.ObservableTransformer;

/**
 * A group of explore series: its title and cover, and its collections as ExplorePresenter loads
 * them for the group's type; a collection opens ExploreDetailActivity. Opened from an explore row
 * with the group's type, title, id and cover; "more" is true when opened from the row itself,
 * false from its cover.
 */
public class ExploreGroupActivity extends BaseActivity implements ExploreView {

    public int type;
    public String title;
    public String groupId;
    public String cover;
    public boolean more;
    public List<ExploreGroupSerialsBean> serials = new ArrayList<>();
    public SerialGroupAdapter adapter;

    public static void launch(Context context, Integer type, String title, String id, String cover, boolean more) {
        Intent intent = new Intent(context, ExploreGroupActivity.class);
        // A null type is stored as 0, the same default init uses when it reads the extra back.
        // This keeps a boxed null out of the intent.
        intent.putExtra("type", type == null ? 0 : type);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("cover", cover);
        intent.putExtra("more", more);
        // A non-activity context needs a new task to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_group;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // An absent type reads as 0 and an absent more reads as false. Missing string extras come
        // back as null.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("id");
        cover = intent.getStringExtra("cover");
        more = intent.getBooleanExtra("more", false);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        GlideApp.with(this).load(cover).into((ImageView) findViewById(R.id.iv_cover));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        // A vertical list with one row per collection.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SerialGroupAdapter(R.layout.item_collection, serials);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // Only id, name and icon are copied, because ExploreDetailActivity reads only
                // these three: the name for its title, the icon for its cover and the id for its
                // image request.
                ExploreGroupSerialsBean serial = serials.get(position);
                ExploreSerialInfo serialInfo = new ExploreSerialInfo();
                serialInfo.serials_id = serial.id;
                serialInfo.serials_name = serial.name;
                serialInfo.serials_icon = serial.icon;
                ExploreDetailActivity.launch(ExploreGroupActivity.this, serialInfo);
            }
        });
        // The presenter picks the group's list by "styleType" (the row's type: 1, 4, 5 or 6).
        Map<String, Object> params = new HashMap<>();
        params.put("styleType", type);
        // The group id is passed through exactly as read from the intent, so it is null if launch
        // was given none.
        params.put("id", groupId);
        ((ExplorePresenter) getPresenter()).loadGroupSerials(params);
    }

    @Override
    public void onGroupSerialsLoaded(BaseResponse<List<ExploreGroupSerialsBean>> response) {
        // Null data keeps the previous list. Otherwise the list is cleared and refilled in place,
        // then the adapter is notified.
        if (response.getData() != null) {
            serials.clear();
            serials.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExploreIndexLoaded(BaseResponse<List<ExploreIndexResponse>> response) {
    }

    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties the presenter's streams to DESTROY, so callbacks stop once the activity is gone.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class creates the presenter here, and init casts getPresenter back to
        // ExplorePresenter to start the load.
        return new ExplorePresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }
}
