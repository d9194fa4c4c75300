/*
 * Opens the detail screen for a gallery row. On click it builds an ExploreSerialInfo from the
 * gallery's id, its cover and the name given at bind time. It then launches ExploreDetailActivity
 * with the gallery adapter's context.
 */
package explore.gallery;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;

import app.data.model.ExploreSerialInfo;

public class GalleryOpenListener implements View.OnClickListener {
    public final GalleryExploreAdapter galleryAdapter;
    public final ExploreIndexBean bean;
    public final String name;

    public GalleryOpenListener(GalleryExploreAdapter galleryAdapter, ExploreIndexBean bean,
                               String name) {
        this.galleryAdapter = galleryAdapter;
        this.bean = bean;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        final ExploreSerialInfo serialInfo = new ExploreSerialInfo();
        // String.valueOf turns a null cover or name into the text "null" rather than null.
        serialInfo.serials_id = String.valueOf(bean.gallery.id);
        serialInfo.serials_icon = String.valueOf(bean.gallery.cover);
        serialInfo.serials_name = String.valueOf(name);
        ExploreDetailActivity.launch(galleryAdapter.context, serialInfo);
    }
}
