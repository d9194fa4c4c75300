/*
 * Shows a vertical list of picture sections held in the static sections list, which must be filled
 * before the activity starts, because init stops early when it is null. Each section is drawn
 * through StoryAdapter. A tap either opens the finished painting screen, when a cached file
 * exists, or posts an ExploreSelectedEvent. Pulling down to refresh asks the presenter for the
 * next page; onImageListLoaded cuts the result into sections of four, appends them and logs the
 * ids now on screen. When scrolling stops, ids that have left the fully visible range are logged,
 * and ImageInfo events from EventBus redraw the section that holds the matching picture.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AppUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.explore.stories.StoryAdapter;
import app.library.image.ExplorePresenter;
import app.library.image.ExploreView;
import app.library.image.ImageListPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.data.model.ExploreSection;
import app.event.ExploreSelectedEvent;
import app.repository.ImageFileCache;
import app.decoration.GridSpacingDecoration2;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.ObservableTransformer;

public class ExploreJigsawDetailActivity extends BaseActivity implements ExploreView, OnRefreshListener {

    @BindView(R.id.rv_sections)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public ImageFileCache imageFileCache;
    /**
     * Static and shared by every instance. The adapter is given this same list, so sections
     * appended later show up after notifyDataSetChanged.
     */
    public static List<ExploreSection> sections;
    public StoryAdapter storyAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Ids of pictures in the fully visible sections as of the last idle scroll or page load; the
     * next idle scroll compares against them.
     */
    public List<String> visibleIds = new ArrayList<>();
    public int pageSize = 20;
    /**
     * Next page number to request. It starts at 2 and grows only when a non-empty page arrives.
     */
    public int page = 2;

    @Override
    public void init() {
        imageFileCache = new ImageFileCache();
        // Registration comes before the null check below, so the unregister in onDestroy always
        // has a matching register.
        EventBus.getDefault().register(this);
        int space = getResources().getDimensionPixelSize(R.dimen.ys_dp_12);
        int pos = getIntent().getIntExtra("position", 0);
        if (sections == null) {
            return;
        }
        // The request size is four pictures per section already held; for example, 5 sections give
        // a limit of 20.
        pageSize = ExploreJigsawDetailActivity.sections.size() * 4;

        String title = getResources().getString(R.string.jigsaw);
        tvTitle.setText(title);

        // Only pull-down refresh fetches more pages; load-more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, space, true));
        storyAdapter = new StoryAdapter(this, R.layout.item_story, sections);
        storyAdapter.listener = (ItemClickListener) (ImageInfo imageInfo, int position, View view) -> {
            openImage(imageInfo);
        };
        recyclerView.setAdapter(storyAdapter);
        // Jumps to the section index passed in the "position" extra, which defaults to 0.
        layoutManager.scrollToPosition(pos);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView's idle state, so ids are gathered once per finished scroll
                // rather than on every scroll step.
                if (newState == 0) {
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    List<String> visible = new ArrayList<>();
                    // When no item is fully visible, both positions are -1, so the i < 0 check
                    // stops the loop at once and visible stays empty.
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        if (i >= sections.size()) {
                            break;
                        }
                        if (i < 0) {
                            break;
                        }
                        List<ImageInfo> images = sections.get(i).list;
                        for (int j = 0; j < images.size(); j++) {
                            visible.add("" + images.get(j).id);
                        }
                    }
                    // What remains are ids seen before but no longer fully visible. For example,
                    // old {1,2,3,4} and new {3,4,5,6} log {1,2}. The new set then becomes the
                    // baseline.
                    visibleIds.removeAll(visible);
                    AppUtils2.logShownIds("library", visibleIds);
                    visibleIds = visible;
                }
            }
        });
    }

    public final void openImage(ImageInfo imageInfo) {
        // The cache is looked up by picture id. A hit sends the ImageInfo straight to the finished
        // screen under "imageData".
        if (imageFileCache.findByPath(imageInfo.id) != null) {
            Intent intent = new Intent(this, FinishColorPaintActivity.class);
            intent.putExtra("imageData", imageInfo);
            startActivity(intent);
        } else {
            // Otherwise the picture goes to subscribers of ExploreSelectedEvent, together with
            // this activity and the "jigsaw" source tag.
            EventBus.getDefault().post(new ExploreSelectedEvent(imageInfo, this, "jigsaw"));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new ImageListPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Walks the sections in order and the pictures within each. Every visited picture without the
     * tag has isLoaded reset. The first picture whose id matches, ignoring case, redraws its
     * section at position i and ends the search, so pictures after the match keep their isLoaded
     * value. A null or empty id does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo imageInfo) {
        if (imageInfo instanceof ImageInfo) {
            if (storyAdapter != null) {
                String id = imageInfo.id;
                if (id != null && !id.isEmpty()) {
                    for (int i = 0; i < storyAdapter.getData().size(); i++) {
                        for (ImageInfo item : ((ExploreSection) storyAdapter.getData().get(i)).list) {
                            // Items tagged by the jigsaw screen skip one refresh
                            if (TextUtils.equals("jigsawActivity", item.withOutRefreshTag)) {
                                // The tag is cleared, so the same picture takes part in the next
                                // event.
                                item.withOutRefreshTag = "";
                                continue;
                            }
                            item.isLoaded = false;
                            if (id.equalsIgnoreCase(item.id)) {
                                AppLog.d("haha", "---------update: " + item.getLocalPath());
                                storyAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onImageListLoaded(BaseResponse<List<ImageInfo>> listBaseResponse) {
        // Runs before the data check, so the refresh indicator stops even when the page is empty.
        refreshLayout.finishRefresh();
        List<ImageInfo> remoteImages = listBaseResponse.getData();
        if (remoteImages != null && remoteImages.size() > 0) {
            page += 1; // 下一页
            ArrayList<ImageInfo> temp = null;
            for (int i = 0; i < remoteImages.size(); i++) {
                // Pictures are grouped by index: each index divisible by four starts a new group,
                // and a group is added as a section only once it holds four. For example, 10
                // pictures give two sections from indices 0 to 7, and indices 8 and 9 are not
                // added.
                if (i % 4 == 0) {
                    temp  = new ArrayList<>();
                    temp.add(remoteImages.get(i));
                } else {
                    if (temp != null)
                        temp.add(remoteImages.get(i));
                    if (temp.size() == 4) {
                        ExploreSection section = new ExploreSection();
                        section.list = temp;
                        sections.add(section);
                    }
                }
            }
            storyAdapter.notifyDataSetChanged();

            // After the redraw, the ids from section 0 through the last even partly visible
            // section become the new baseline for idle-scroll logging.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            List<String> visible = new ArrayList<>();
            for (int i = 0; i <= lastVisibleItemPosition; i++) {
                if (i >= sections.size()) {
                    break;
                }
                List<ImageInfo> images = sections.get(i).list;
                for (int j = 0; j < images.size(); j++) {
                    visible.add("" + images.get(j).id);
                }
            }
            visibleIds = visible;
            AppUtils2.logShownIds("explore", visibleIds);
        }
    }

    @Override
    public void onFail(int code, String failInfo) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The request asks for category "128" sorted by "digg", with the current page and size.
        // The page number advances only in onImageListLoaded.
        HashMap<String, Object> pageParams = new HashMap<>();
        pageParams.put("category", "128");
        pageParams.put("limit", pageSize);
        pageParams.put("page", page);
        pageParams.put("sort", "digg");
        ((ExplorePresenter) getPresenter()).loadImages(pageParams, false);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Rx streams bound through this end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /** Taps on a story's pictures: the picture, the story's adapter position and the tapped view. */
    public interface ItemClickListener extends StoryAdapter.StoryAdapterListener {
        void onItemClick(ImageInfo info, int position, View view);
    }
}
