/*
 * Multi-type list item that may hold an image, a native ad and its load time.
 */
package app.data.model;

import com.base.lib.api.bean.ImageInfo;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdItem implements com.chad.library.adapter.base.entity.MultiItemEntity{

    public ImageInfo image;
    public NativeAd nativeAd;
    public boolean hasAd;
    public long loadTime;

    /**
     * With an image, returns 3 if hasAd is set and 1 if not; without an image, returns 2.
     */
    @Override
    public int getItemType() {
        if (image != null) {
            return hasAd ? 3 : 1;
        }
        return 2;
    }
}
