/*
 * Click handler for a collection row that converts the clicked CollectionBean of the section into
 * an ImageInfo. It forwards that ImageInfo, the clicked view and the source label "explore" to the
 * section adapter's listener.
 */
package app.ui.explore;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.CollectionBean;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ExploreItemClickListener implements OnItemClickListener {
    public final ExploreSectionAdapter owner;
    public final ExploreIndexBean bean;

    public ExploreItemClickListener(ExploreSectionAdapter owner, ExploreIndexBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the section bean's list rather than the adapter passed in;
        // ExploreSectionAdapter builds the row adapter from the same getCollectionBeans() result,
        // so the two line up.
        CollectionBean collectionBean = (CollectionBean) bean.getCollectionBeans().get(position);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(collectionBean.id);
        imageInfo.type = collectionBean.type;
        imageInfo.category = collectionBean.category;
        imageInfo.path = collectionBean.path;
        imageInfo.name = collectionBean.name;
        // The listener is read at click time, so one assigned after binding still applies; when
        // none is set the click does nothing.
        if (owner.listener != null) {
            owner.listener.onImageSelected(imageInfo, view, "explore");
        }
    }
}
