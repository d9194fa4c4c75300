/*
 * Turns a tap on a gallery image into a selection. It takes the image at the tapped position from
 * the bean's gallery list and copies id (as a string), type, category, path and name into a new
 * ImageInfo. The copy goes, with the tapped view and source "explore", to the gallery adapter's
 * clickListener if one is set.
 */
package explore.gallery;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;

public class GalleryItemClickHandler implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final GalleryExploreAdapter galleryAdapter;
    public final ExploreIndexBean bean;

    public GalleryItemClickHandler(GalleryExploreAdapter galleryAdapter, ExploreIndexBean bean) {
        this.galleryAdapter = galleryAdapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                  int position) {
        // The position indexes the bean's list directly. It lines up with the tapped item because
        // ExploreImageAdapter is built from this same list.
        final ImageInfo src = bean.gallery.imageList.get(position);
        final ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(src.id);
        imageInfo.type = src.type;
        imageInfo.category = src.category;
        imageInfo.path = src.path;
        imageInfo.name = src.name;

        if (galleryAdapter.clickListener != null) {
            galleryAdapter.clickListener.onImageSelected(imageInfo, view,
                "explore");
        }
    }
}
