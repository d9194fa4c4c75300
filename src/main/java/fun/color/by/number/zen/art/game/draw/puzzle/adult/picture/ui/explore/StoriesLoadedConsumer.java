package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.text.TextUtils;

import com.trello.rxlifecycle3.android.FragmentEvent;

import com.base.lib.utils.AppUtils;
import com.base.lib.utils.AppLog;

import app.explore.stories.StoriesConfigCallback;
import app.explore.stories.StoryFallbackRunnable;
import app.explore.stories.StoryRefreshRunnable;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread with the stored story config. It either reuses the cached stories,
 * requests fresh ones, or, when there is no story section, swaps the new sections in.
 */
public class StoriesLoadedConsumer implements Consumer<String> {
    public final NewExploreFragment owner;
    public final List themeStoryBeans;
    public final List sections;
    public final NewExploreFragment fragment;
    public final List<ExploreIndexResponse> list;

    public StoriesLoadedConsumer(NewExploreFragment fragment, List themeStoryBeans, List sections) {
        this.owner = fragment;
        this.themeStoryBeans = themeStoryBeans;
        this.sections = sections;
        this.fragment = fragment;
        this.list = sections;
    }

    @Override
    public void accept(final String configJson) throws Exception {
        int storyIndex = owner.themeStoryIndex;
        if (storyIndex >= 0) {
            // Reuse is allowed only when the new index JSON equals the one cached at startup, a
            // config exists, and the story count is unchanged.
            if (TextUtils.equals(owner.cacheJson, owner.cachedIndexJson)
                    && !TextUtils.isEmpty(configJson)
                    && owner.cachedStoryBeans != null
                    && owner.cachedStoryBeans.size() == themeStoryBeans.size()) {
                if (owner.getActivity() != null) {
                    owner.getActivity().runOnUiThread(new StoryRefreshRunnable(this));
                }
                return;
            }

            AppLog.d("getStoriesData", "获取新数据  themeStoryBeanList.size=" + themeStoryBeans.size());
            // Requests stories only for the beans found in this response. The callback carries the
            // index of the story section.
            AppUtils.requestStories(owner.bindUntilEvent(FragmentEvent.DESTROY), themeStoryBeans, new StoriesConfigCallback(this, storyIndex));
        } else {
            if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(new StoryFallbackRunnable(this));
            }

            // When there is no story section, the list is swapped only if the index actually
            // changed. The swap recomputes the date state, which restarts the countdown.
            if (!TextUtils.equals(owner.cacheJson, owner.cachedIndexJson)) {
                // The shared list is changed on the main thread, and only the adapter reference is
                // reassigned afterwards.
                owner.exploreSections.clear();
                owner.exploreSections.addAll(sections);

                owner.refreshCurrentDate();

                owner.dailyAdapter.showTitle = owner.jigsawUnlocked;
                if (owner.dailyAdapter.imageAdapter != null) {
                    owner.dailyAdapter.imageAdapter.notifyDataSetChanged();
                }

                owner.adapter.items = owner.exploreSections;
                NewExploreFragment.notifyFirstOpenTime(owner);
            }
        }
    }
}
