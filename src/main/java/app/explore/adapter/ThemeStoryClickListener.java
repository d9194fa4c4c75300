/*
 * Opens ThemeSectionActivity for a theme story card. Taps on items without a storyBean do nothing.
 * Otherwise the tap is logged as an explore_theme_click event with the item's name. The story's
 * sections are then serialized to JSON with Gson and passed as intent extras along with the story
 * name and path.
 */
package app.explore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ThemeStoryBean;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeSectionActivity;

public class ThemeStoryClickListener implements View.OnClickListener {
    public final ExploreIndexResponse.ExploreIndexBean bean;
    public final ThemeStoryAdapter adapter;

    public ThemeStoryClickListener(ThemeStoryAdapter themeStoryAdapter, ExploreIndexResponse.ExploreIndexBean exploreIndexBean) {
        this.adapter = themeStoryAdapter;
        this.bean = exploreIndexBean;
    }

    @Override
    public void onClick(View view) {
        if (!(this.bean.storyBean == null)) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Bundle bundle = new Bundle();
            // The analytics name comes from the index item, while the intent's name extra comes
            // from the storyBean, and the two fields are read separately.
            bundle.putString("themeName", this.bean.name);
            tracker.logEvent("explore_theme_click", bundle);
            // The whole sections list travels as one JSON string in the "json" extra.
            String json = new Gson().toJson(this.bean.storyBean.sections);
            Context context = this.adapter.getContext();
            ThemeStoryBean storyBean = this.bean.storyBean;
            Intent intent = new Intent(context, ThemeSectionActivity.class);
            intent.putExtra("json", json);
            intent.putExtra("name", storyBean.name);
            intent.putExtra("path", storyBean.path);
            context.startActivity(intent);
        }
    }
}
