/*
 * Click handler that opens the search result screen for an image, passing its id, its category as
 * a string, and the thumbnail key from getAbTestThumbKey(true).
 */
package app.library.image;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;
import app.helper.text.StringHelper;

public class SearchResultClick implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageInfo imageInfo;

    public SearchResultClick(ImageAdapter adapter, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity, not its context, is used to start the screen.
        SearchImageResultActivity.start(adapter.activity, imageInfo.id, StringHelper.appendIntString(new StringBuilder(), imageInfo.category, ""), imageInfo.getAbTestThumbKey(true));
    }
}
