/*
 * Opens SearchImageResultActivity from the adapter's activity for the clicked image, passing its
 * id, its category as text and the thumb key from getAbTestThumbKey(true).
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class ImageFinishClickListener implements View.OnClickListener {
    public final ImageBatchController adapter;
    public final ImageInfo info;

    public ImageFinishClickListener(ImageBatchController adapter, ImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        SearchImageResultActivity.start(adapter.activity, info.id, String.valueOf(info.category), info.getAbTestThumbKey(true));
    }
}
