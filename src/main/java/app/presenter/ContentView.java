/*
 * View contract that receives a first page of results, further pages, error text, and a
 * transformer that presenters can apply to their Observables.
 */
package app.presenter;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface ContentView extends BaseView {
    void showResults(BaseResponse<List<?>> results);

    void showMoreResults(BaseResponse<List<?>> results);

    void showError(String message);

    <T> ObservableTransformer<T, T> createTransformer();
}
