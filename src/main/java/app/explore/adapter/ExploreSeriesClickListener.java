/*
 * Opens the detail page for an explore series when the section's go button is tapped. It copies
 * the section meta id and icon and the already localized title into an ExploreSerialInfo,
 * converting each with String.valueOf. It then launches ExploreDetailActivity with the owning
 * delegate's context.
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;

import app.data.model.ExploreSerialInfo;

public class ExploreSeriesClickListener implements View.OnClickListener {
    public final ExploreSectionDelegate owner;
    public final ExploreIndexResponse response;
    public final String seriesName;

    public ExploreSeriesClickListener(ExploreSectionDelegate owner, ExploreIndexResponse response, String seriesName) {
        this.owner = owner;
        this.response = response;
        this.seriesName = seriesName;
    }

    @Override
    public void onClick(View v) {
        ExploreSerialInfo series = new ExploreSerialInfo();
        series.serials_id = String.valueOf(response.meta.id);
        series.serials_icon = String.valueOf(response.meta.icon);
        // seriesName is typed as String, so String.valueOf takes its Object overload and a null
        // title becomes the text "null".
        series.serials_name = String.valueOf(seriesName);
        ExploreDetailActivity.launch(owner.context, series);
    }
}
