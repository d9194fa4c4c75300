/*
 * Callback for a chosen image, its view and a referral string.
 */
package app.explore.stories;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

public interface ExploreItemListener {
    void onImageSelected(ImageInfo imageInfo, View element, String referral);
}
