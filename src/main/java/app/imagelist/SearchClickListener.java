/*
 * Opens the search results screen for the tapped image. It passes the image id, the category
 * appended to an empty string by StringHelper.appendIntString, and the thumbnail key from
 * getAbTestThumbKey(true).
 */
package app.imagelist;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class SearchClickListener implements View.OnClickListener {
    public final LoadSvgAdapter adapter;
    public final ImageInfo imageInfo;

    public SearchClickListener(LoadSvgAdapter adapter, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View v) {
        String subCategory = StringHelper.appendIntString(new StringBuilder(), imageInfo.category, "");
        SearchImageResultActivity.start(adapter.activity, imageInfo.id, subCategory, imageInfo.getAbTestThumbKey(true));
    }
}
