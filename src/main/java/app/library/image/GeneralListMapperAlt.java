/*
 * Has the same body as GeneralListMapper: each emitted image list response is passed to
 * ImageListModel.saveImageList with the flag set to false.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

public class GeneralListMapperAlt implements io.reactivex.functions.Consumer {

    public final ImageListModel presenter;

    public GeneralListMapperAlt(final ImageListModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        presenter.saveImageList(response, false);
    }

}
