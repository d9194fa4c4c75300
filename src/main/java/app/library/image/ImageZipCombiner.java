/*
 * A zip combiner that merges an ad recommendation list into the main image list. Each ad image is
 * flagged isAdsRecommend and inserted at index 0, so ads end up first in reverse order: ads [A, B]
 * over [X] give [B, A, X]. If either list is null, the main response is returned unchanged.
 */
package app.library.image;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

public class ImageZipCombiner implements io.reactivex.functions.BiFunction {

    public ImageZipCombiner(final ImageListModel presenter) {
    }

    @NonNull
    @Override
    public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        BaseResponse<List<ImageInfo>> adResponse = (BaseResponse<List<ImageInfo>>) o2;
        if (adResponse.getData() != null && response.getData() != null) {
            final List<ImageInfo> adList = adResponse.getData();
            for (int i = 0; i < adList.size(); ++i) {
                adList.get(i).isAdsRecommend = true;
                response.getData().add(0, adList.get(i));
            }
        }
        return response;
    }

}
