/*
 * A stream side-effect step that casts each emitted value to an image list response and saves it
 * through ImageListModel with the flag set to false.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

public class GeneralListMapper implements io.reactivex.functions.Consumer {

    public final ImageListModel presenter;

    public GeneralListMapper(final ImageListModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        presenter.saveImageList(response, false);
    }
}
