/*
 * Side-effect step for the hot image list response: hands the whole response to the activity's
 * image loader, then stores its data as Gson JSON in the cache under image_list_hot.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.google.gson.Gson;

import app.analytics.cache.CacheHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.CategoryActivity;
import io.reactivex.functions.Consumer;

public class CategoryResponseConsumer implements Consumer {

    public final CategoryActivity activity;

    public CategoryResponseConsumer(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        BaseResponse baseResponse = (BaseResponse) o;
        activity.imageLoader.saveImageList(baseResponse, false);
        CacheHelper.put("image_list_hot", new Gson().toJson(baseResponse.getData()));
    }
}
