package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.base.lib.GlideApp;
import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.bumptech.glide.request.RequestOptions;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.data.model.NativeAdItem;
import app.decoration.GridSpacingDecoration2;
import app.imagelist.LoadSvgAdapter;
import app.library.image.ImageListModel;
import app.repository.ImageFileCache;
import app.search.HideLoadingRunnable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows recommended images related to a chosen image in a two-column grid, leaving out images
 * already found in the local image store.
 */
public class SearchImageResultActivity extends BaseActivity {
    public String imageId;
    public int category;
    public String imagePath;
    @BindView(R.id.rcry)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    public GifView loadingView;
    @BindView(R.id.img_title)
    public ImageView ivTitle;
    public ImageListModel presenter;
    public LoadSvgAdapter adapter;
    public ImageFileCache localImageStore;

    public Disposable disposable;
    public int page = 1;
    public int pageSize = 20;
    /**
     * The category travels as a String extra and is parsed to an int in init, so callers must pass
     * a decimal integer.
     */
    public static void start(Context context, String id, String category, String imagePath) {
        Intent intent = new Intent(context, SearchImageResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("category", category);
        intent.putExtra("imgPath", imagePath);
        safedkStartActivity(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_result;
    }

    public List<NativeAdItem> images = new ArrayList<>();

    public final void loadImages() {
        // Each response is saved through the presenter in doOnNext on the io scheduler before
        // onNext sees it.
        Api.getApiService().getRecommendImages(category, imageId, page, pageSize, 0)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse<List<ImageInfo>>>() {
                    @Override
                    public void accept(BaseResponse<List<ImageInfo>> response) {
                        presenter.saveImageList(response, false);
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ImageInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<ImageInfo>> response) {
                        // The list is emptied only while page is 1, so later fetches append to
                        // what earlier responses kept.
                        if (page == 1) {
                            images.clear();
                        }
                        List<ImageInfo> data = response.getData();
                        for (ImageInfo info : data) {
                            // Images already in the local store are dropped. With pageSize 20, a
                            // full response of 20 with 15 stored images keeps 5, so another fetch
                            // follows.
                            if (localImageStore.findByPath(info.id) == null) {
                                NativeAdItem item = new NativeAdItem();
                                item.image = info;
                                images.add(item);
                            }}
                            // A full page that was mostly filtered out: fetch more before showing
                            if (data.size() >= pageSize && images.size() < pageSize) {
                                page += 1;
                                loadImages();
                            } else {
                                // This branch runs when the response was short or enough images
                                // survived.
                                runOnUiThread(new HideLoadingRunnable(new ResultHolder(SearchImageResultActivity.this)));
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Failures are only logged; neither the list nor the page counter changes.
                       AppLog.d("getRecommendData", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void init() {
        Intent intent = getIntent();
         imageId = intent.getStringExtra("id");
         // parseInt throws NumberFormatException if the extra is missing or not numeric, which
         // fails the launch.
         category = Integer.parseInt(intent.getStringExtra("category"));
        imagePath = intent.getStringExtra("imgPath");
        presenter = new ImageListModel();
        localImageStore = new ImageFileCache();

        GlideApp.with(this).load(imagePath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivTitle);

        // The adapter shares the images list that onNext fills, so that list must be mutated in
        // place and never replaced.
        adapter = new LoadSvgAdapter(SearchImageResultActivity.this, images, false, 1, "search");
        GridLayoutManager linearLayoutManager = new GridLayoutManager(SearchImageResultActivity.this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.space_20);
        // The column count of 2 must match the span count given to the GridLayoutManager.
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, spacingInPixels, true));
        adapter.hideActionView= true;
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (adapter != null) {
                    adapter.hideOverlay();
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // overlay is hidden.
                return false;
            }
        });
        AnalyticsTracker.getInstance().logEvent("image_search",null);
        loadImages();
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the subscription stored by the latest onSubscribe is disposed here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.hideOverlay();
        }
    }

    // Logs the launch for SafeDK, then starts the activity unless the intent is null
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /** Holds the SearchImageResultActivity for the tasks that reach it from outside. */
    public static final class ResultHolder {
        public final SearchImageResultActivity activity;

        public ResultHolder(SearchImageResultActivity activity) {
            this.activity = activity;
        }
    }
}
