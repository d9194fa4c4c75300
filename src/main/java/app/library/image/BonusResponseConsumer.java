/*
 * A stream step that casts each emitted value to an image list response and passes it to the
 * fragment's image loader with the flag set to true.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.BonusFragment;

import java.util.List;

public class BonusResponseConsumer implements io.reactivex.functions.Consumer {

    public final BonusFragment fragment;

    public BonusResponseConsumer(final BonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception  {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        fragment.imageLoader.saveImageList(response, true);
    }
}
