/*
 * Side-effect step for a category list response: serialises its data to JSON with Gson, stores
 * that string on the response as its cache JSON, and writes it to the cache under sp_key_category.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.CategoryBean2;
import com.google.gson.Gson;

import java.util.List;

import app.analytics.cache.CacheHelper;
import io.reactivex.functions.Consumer;

public class CategoryCacheConsumer implements Consumer {
    public CategoryCacheConsumer(CategoryModel categoryModel) {
    }

    @Override
    public void accept(Object o) throws Exception {
        // The input must be a BaseResponse; any other type throws ClassCastException.
        BaseResponse<List<CategoryBean2>> listBaseResponse = (BaseResponse<List<CategoryBean2>>) o;
        List<CategoryBean2> categoryBeanList = listBaseResponse.getData();
        String categoryBeanListJson = new Gson().toJson(listBaseResponse.getData());
        listBaseResponse.setCacheJson(categoryBeanListJson);
        CacheHelper.put("sp_key_category", categoryBeanListJson);
    }
}
