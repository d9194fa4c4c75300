/*
 * Opens the search result screen for one image when its view is clicked. It passes the image id,
 * the category turned into a string by concatenation, and the thumb key from
 * getAbTestThumbKey(true).
 */
package app.dailyimage.adapter;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class SearchResultClickListener implements View.OnClickListener {

    public final DailyImageAdapter host;

    public final ImageInfo imageInfo;

    public SearchResultClickListener(DailyImageAdapter host, ImageInfo imageInfo) {
        this.host = host;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View v) {
        SearchImageResultActivity.start(host.activity, imageInfo.id, imageInfo.category + "",
                imageInfo.getAbTestThumbKey(true));
    }
}
