/*
 * Opens SearchImageResultActivity from the holder's activity for the tapped image, passing its id,
 * its category appended as text through StringHelper.appendIntString, and the thumbnail key from
 * getAbTestThumbKey(true).
 */
package app.dailyimage.adapter;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class ImageClickListener implements View.OnClickListener {

    public final DailyImageHolder adapter;
    public final ImageInfo imageInfo;

    public ImageClickListener(DailyImageHolder adapter, ImageInfo info) {
        this.adapter = adapter;
        this.imageInfo = info;
    }

    @Override
    public void onClick(View view) {
        SearchImageResultActivity.start(adapter.activity, imageInfo.id, StringHelper.appendIntString(new StringBuilder(), imageInfo.category, ""), imageInfo.getAbTestThumbKey(true));
    }
}
