/*
 * Handles the outcome of a story config request for one section of the explore list, updating the
 * fragment held by the stored StoriesLoadedConsumer. On success it caches the config as JSON, then
 * on the UI thread puts the items into the section at index and rebuilds the fragment's section
 * list and adapter. On error it hides the loading view and shows the unchanged sections only if
 * none are shown yet. Both paths skip the UI work when the fragment has no activity.
 */
package app.explore.stories;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.StoriesLoadedConsumer;

import java.util.List;

import app.explore.theme.StoryConfigCallback;
import app.analytics.cache.CacheHelper;

public class StoriesConfigCallback implements StoryConfigCallback {
    public final StoriesLoadedConsumer loadedConsumer;

    public final int index;

    public StoriesConfigCallback(StoriesLoadedConsumer storiesLoadedConsumer, int i2) {
        this.loadedConsumer = storiesLoadedConsumer;
        this.index = i2;
    }

    /**
     * Touches views and the adapter, so it must run on the UI thread; onConfigCallBack posts it
     * there.
     */
    void applyStories(List list) {
        View loadingView = this.loadedConsumer.fragment.loadingView;
        if (loadingView != null) {
            // 8 is View.GONE, so the loading view is removed from layout.
            loadingView.setVisibility(8);
        }
        // Clearing first keeps repeated callbacks from adding the sections twice.
        this.loadedConsumer.fragment.exploreSections.clear();
        // index must be a valid position in the consumer's list, or get throws before anything is
        // shown.
        this.loadedConsumer.list.get(this.index).content = list;
        NewExploreFragment newExploreFragment = this.loadedConsumer.fragment;
        List<ExploreIndexResponse> list2 = newExploreFragment.exploreSections;
        StoriesLoadedConsumer storiesLoadedConsumer = this.loadedConsumer;
        list2.addAll(storiesLoadedConsumer.list);
        StoriesLoadedConsumer storiesLoadedConsumer2 = this.loadedConsumer;
        adapter.binder.MultiTypeAdapter multiTypeAdapter2 = storiesLoadedConsumer2.fragment.adapter;
        // The adapter holds the consumer's list itself, while exploreSections is a separate copy
        // filled by addAll above.
        multiTypeAdapter2.items = storiesLoadedConsumer2.list;
        this.loadedConsumer.fragment.adapter.notifyDataSetChanged();
        NewExploreFragment.notifyFirstOpenTime(this.loadedConsumer.fragment);
    }

    @Override
    public void onConfigError(String str) {
        // Logged only; the error text is not shown to the user.
        AppLog.d("getStoriesData", "onConfigError  " + str);
        if (this.loadedConsumer.fragment.getActivity() != null) {
            this.loadedConsumer.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoriesConfigCallback storiesConfigCallback = StoriesConfigCallback.this;
                    View view = storiesConfigCallback.loadedConsumer.fragment.loadingView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // Fills the list only when empty, then notifies the adapter.
                    if (storiesConfigCallback.loadedConsumer.fragment.exploreSections.size() == 0) {
                        NewExploreFragment newExploreFragment = storiesConfigCallback.loadedConsumer.fragment;
                        List<ExploreIndexResponse> list = newExploreFragment.exploreSections;
                        StoriesLoadedConsumer storiesLoadedConsumer = storiesConfigCallback.loadedConsumer;
                        list.addAll(storiesLoadedConsumer.list);
                        adapter.binder.MultiTypeAdapter multiTypeAdapter = newExploreFragment.adapter;
                        multiTypeAdapter.items = list;
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onConfigCallBack(final List<ExploreIndexResponse.ExploreIndexBean> list) {
        AppLog.d("getStoriesData", "onConfigCallBack");
        // Cached for 86400000 ms, which is 24 hours, even when the UI update below is skipped.
        CacheHelper.put("store_cache_config_key", new Gson().toJson(list), 86400000L);
        // getActivity() is null when the fragment is detached, and then the update is dropped.
        if (this.loadedConsumer.fragment.getActivity() != null) {
            this.loadedConsumer.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoriesConfigCallback.this.applyStories(list);
                }
            });
        }
    }
}
