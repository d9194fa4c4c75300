/*
 * Opens the image search results for the overlay's image. It passes the adapter's activity, the
 * image id, the category text built by StringHelper.appendIntString, and the thumbnail key
 * requested with true.
 */
package app.explore.daily;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class ImageSearchClickListener implements View.OnClickListener {
  public final DailyImageAdapter adapter;
  public final ImageInfo info;

  public ImageSearchClickListener(DailyImageAdapter adapter,
      ImageInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  @Override public void onClick(View v) {
    SearchImageResultActivity.start(this.adapter.activity, this.info.id,
        StringHelper.appendIntString(new StringBuilder(),
            this.info.category, ""),
        this.info.getAbTestThumbKey(true));
  }
}
