/*
 * Opens SearchImageResultActivity from the adapter's activity for the tapped image, passing its
 * id, its category as text and its thumbnail key from getAbTestThumbKey(true).
 */
package syravo;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;

public class SearchClickListener implements View.OnClickListener {

    public final SyraVoAdapter adapter;
    public final ImageInfo info;

    public SearchClickListener(SyraVoAdapter context, ImageInfo obj) {
        adapter = context;
        info = obj;
    }

    @Override
    public void onClick(View v) {
        SearchImageResultActivity.start(adapter.activity, info.id,
                StringHelper.appendIntString(new StringBuilder(), info.category, ""),
                info.getAbTestThumbKey(true));
    }
}
