/*
 * View contract that receives the category list or a failure code and message, and supplies an
 * ObservableTransformer for applying schedulers.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.CategoryBean2;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface LibraryListener extends BaseView {
    void showCategories(BaseResponse<List<CategoryBean2>> categories);

    void onFail(int code, String msg);

    <T> ObservableTransformer<T, T> applySchedulers();
}
