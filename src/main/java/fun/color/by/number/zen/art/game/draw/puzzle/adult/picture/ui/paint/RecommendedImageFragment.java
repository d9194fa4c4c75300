/*
 * Shows a two-column grid of images recommended for one picture, which the fragment receives as an
 * ImageInfo under the "imageData" argument. init wires the RecyclerView to a LoadSvgAdapter backed
 * by the items list and starts loadRecommendedImages. That method fetches a page on an io thread
 * and saves it through ImageListModel, then on the main thread skips images found in
 * ImageFileCache and wraps the rest as NativeAdItem entries. It keeps requesting pages while a
 * full page still leaves fewer than pageSize items, then posts RecommendedTipRunnable.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.decoration.GridSpacingDecoration2;
import app.imagelist.LoadSvgAdapter;
import app.library.image.ExploreView;
import app.library.image.ImageListModel;
import app.library.image.ImageListPresenter;
import app.finish.listeners.RecommendedTipRunnable;
import app.data.model.NativeAdItem;
import app.repository.ImageFileCache;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class RecommendedImageFragment extends BaseLazyFragment implements ExploreView {

    public int category;
    /**
     * 1-based page sent to the API; page 1 clears items before filling, later pages append, and
     * only onNext raises it.
     */
    public int page = 1;
    @BindView(2131362700)
    public RecyclerView mRecyclerView;
    /**
     * Both the requested page size and the item count the paging loop tries to reach.
     */
    public int pageSize = 10;
    @BindView(2131362992)
    public TextView tvTip;
    /**
     * Replaced by each recursive page request, so onDestroyView disposes only the latest
     * subscription.
     */
    public Disposable disposable;
    public ImageListModel dataLoader;
    public LoadSvgAdapter adapter;
    public String imageId;
    /**
     * Passed to the adapter in init; onNext clears and fills this same list.
     */
    public List<NativeAdItem> items = new ArrayList<>();
    public ImageFileCache imageCache;

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ImageListPresenter(getContext());
    }

    @Override
    public int getLayoutId() {
        return 2131558559;
    }

    @Override
    @SuppressLint("CheckResult")
    public void init() {
        imageCache = new ImageFileCache();
        dataLoader = new ImageListModel<>();
        Bundle arguments = getArguments();
        // Without arguments the method stops before any RecyclerView setup or request.
        if (arguments == null) {
            return;
        }
        ImageInfo imageInfo = (ImageInfo) arguments.getSerializable("imageData");
        imageId = imageInfo.id;
        category = imageInfo.category;

        // The adapter field outlives the view, so a recreated view reuses the adapter and its
        // items.
        if (adapter == null) {
            adapter = new LoadSvgAdapter(getActivity(), items, false, 1, "recommend");
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        int imagesDecorationSpace = getResources().getDimensionPixelSize(2131165771);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(2, imagesDecorationSpace, true));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        loadRecommendedImages(0);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onImageListLoaded(BaseResponse<List<ImageInfo>> data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    public final void loadRecommendedImages(int offset) {
        // offset is sent as given, and the paging loop always passes 0, advancing by page instead;
        // bindToLifecycle ties the stream to the fragment's lifecycle.
        Api.getApiService().getRecommendImages(category, imageId, page, pageSize, offset).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).doOnNext(data -> {
            // Runs on the io thread before delivery, so every fetched page is saved even though
            // onNext later drops cached images.
            dataLoader.saveImageList(data, false);
        })
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<ImageInfo>>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                RecommendedImageFragment.this.disposable = disposable;
            }

            @Override
            public void onNext(BaseResponse<List<ImageInfo>> listBaseResponse) {
                if (page == 1) {
                    items.clear();
                }
                List<ImageInfo> list = listBaseResponse.getData();
                for (ImageInfo imageInfo : list) {
                    // Cached images are skipped, so they neither count toward pageSize nor appear
                    // in the grid.
                    if (imageCache.findByPath(imageInfo.id) != null) {
                        continue;
                    }
                    NativeAdItem item = new NativeAdItem();
                    item.image = imageInfo;
                    items.add(item);
                }
                // A full page that left too few new items after filtering: fetch the next page
                if (list.size() >= pageSize && items.size() < pageSize) {
                    page++;
                    loadRecommendedImages(0);
                } else {
                    // A detached fragment has no activity, and then the tip is skipped; on the
                    // main thread runOnUiThread runs the task at once.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new RecommendedTipRunnable(new RecommendedFragmentHolder(RecommendedImageFragment.this)));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged: items keep what earlier pages added and no tip is
                // posted.
                AppLog.d("getRecommendData", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /** Holds the RecommendedImageFragment for the tasks that reach it from outside. */
    public static final class RecommendedFragmentHolder {
        /**
         * The fragment handed to RecommendedTipRunnable from onNext.
         */
        public final RecommendedImageFragment outer;

        public RecommendedFragmentHolder(RecommendedImageFragment outer) {
            this.outer = outer;
        }
    }
}
