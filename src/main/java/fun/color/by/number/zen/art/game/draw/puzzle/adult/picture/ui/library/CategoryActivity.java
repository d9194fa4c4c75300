/*
 * Screen with a four-column grid of categories above a two-column grid of pictures. init builds
 * both lists, then reads cached categories and cached hot pictures on a computation thread. On the
 * main thread it shows them and then requests a fresh picture list from the API, whose response
 * goes through CategoryResponseConsumer and CategoryObserver. Tapping a category posts a
 * SwitchTabEvent and closes the screen, as the back button also does, and onDestroy disposes the
 * pending cache load.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.base.lib.api.Api;
import com.base.lib.api.bean.CategoryBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.imagelist.LoadSvgAdapter;
import app.data.model.NativeAdItem;
import app.data.model.SwitchTabEvent;
import app.library.image.CategoryAdapter;
import app.library.image.CategoryObserver;
import app.library.image.CategoryResponseConsumer;
import app.library.image.ImageListModel;
import app.decoration.GridSpacingDecoration2;
import app.analytics.cache.CacheHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView_category)
    public RecyclerView recyclerViewCategory;
    public CategoryAdapter categoryAdapter;
    @BindView(R.id.recyclerView_imageList)
    public RecyclerView recyclerViewImageList;
    @BindView(R.id.tv_nno_more_images)
    public TextView tvNnoMoreImages;
    public LoadSvgAdapter imageListAdapter;
    /**
     * Shared with imageListAdapter and changed on the main thread only.
     */
    public List<NativeAdItem> imageItems;
    /**
     * Written on the loader thread and read on the main thread after the emission; stays null when
     * no cached category string exists, which leaves the category grid empty.
     */
    public List<CategoryBean> categoryBeans;
    public Disposable loadDisposable;
    public ImageListModel imageLoader;
    public Disposable imageDisposable;

    @Override
    public void init() {
        imageLoader = new ImageListModel();
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewCategory.setLayoutManager(categoryLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_outside_small);
        recyclerViewCategory.addItemDecoration(new GridSpacingDecoration2(4, spacing, true));

        // Local lists are captured by the anonymous classes below, so they must stay effectively
        // final.
        List<CategoryBean> categories = new ArrayList<>();
        imageItems = new ArrayList<>();
        // Filled on the loader thread and appended to imageItems on the main thread only after the
        // emission, so the two threads never use it at the same time.
        List<NativeAdItem> cachedItems = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(categories);
        recyclerViewCategory.setAdapter(categoryAdapter);
        recyclerViewCategory.setFocusable(false);
        recyclerViewCategory.setNestedScrollingEnabled(false);

        // A tap hands a SwitchTabEvent with the tapped position to EventBus.getDefault().post, then closes this
        // screen.
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                EventBus.getDefault().post(new SwitchTabEvent(position));
                finish();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        imageListAdapter = new LoadSvgAdapter(this, imageItems, "category_hot");
        int imgSpace = getResources().getDimensionPixelSize(R.dimen.cat_item_spacing);
        recyclerViewImageList.addItemDecoration(new GridSpacingDecoration2(2, imgSpace, true));
        recyclerViewImageList.setLayoutManager(manager);
        ((DefaultItemAnimator) recyclerViewImageList.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewImageList.setAdapter(imageListAdapter);
        recyclerViewImageList.setFocusable(false);
        recyclerViewImageList.setNestedScrollingEnabled(false);

        Observable<Object> observableTest = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // An empty cache string skips parsing, so categoryBeans keeps its previous value,
                // which is null on the first run.
                String cacheString = CacheHelper.getString("sp_key_category", "");
                if (!TextUtils.isEmpty(cacheString)) {
                    categoryBeans = new Gson().fromJson(cacheString, new TypeToken<List<CategoryBean>>() {
                    }.getType());
                }
                String hotImages = CacheHelper.get("image_list_hot");
                if (!TextUtils.isEmpty(hotImages)) {
                    List<ImageInfo> list = new Gson().fromJson(hotImages, new TypeToken<List<ImageInfo>>() {
                    }.getType());
                    if (list != null) {
                        // Shuffled, then at most 20 kept: a cache of 35 pictures gives 20 random
                        // ones, a cache of 7 gives all 7 in random order.
                        Collections.shuffle(list);
                        for (int i = 0; i < 20 && i < list.size(); i++) {
                            NativeAdItem nativeAdItem = new NativeAdItem();
                            nativeAdItem.image = list.get(i);
                            cachedItems.add(nativeAdItem);
                        }
                    }
                }
                // The emitted "" is only a signal. Results live in categoryBeans and cachedItems.
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        loadDisposable = observableTest
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   if (categoryBeans != null) {
                                       // The cached categories replace, rather than add to, the
                                       // adapter's items.
                                       categories.clear();
                                       categories.addAll(categoryBeans);
                                       categoryAdapter.notifyDataSetChanged();
                                   }
                                   imageItems.addAll(cachedItems);
                                   imageListAdapter.notifyDataSetChanged();
                                   // The text view is made visible whenever at least one cached
                                   // picture was added; nothing here hides it again.
                                   if (imageItems.size() > 0) {
                                       tvNnoMoreImages.setVisibility(View.VISIBLE);
                                   }
                                   // The request goes out only after the cache step, so cached
                                   // items are already on screen when the response arrives; these
                                   // parameters ask for page 1 with a limit of 54.
                                   HashMap<String, Object> params = new HashMap<>();
                                   params.put("limit", 54);
                                   params.put("category", 10000);
                                   params.put("page", 1);
                                   params.put("level", -1);
                                   Api.getApiService()
                                           .generalImageList(params)
                                           .subscribeOn(Schedulers.io())
                                           .doOnNext(new CategoryResponseConsumer(CategoryActivity.this))
                                           .unsubscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(new CategoryObserver(CategoryActivity.this));

                               }
                           }, new Consumer<Object>() {
                               // A failure while reading or parsing the cache is only logged. No
                               // request is sent then, and no cached pictures are shown.
                               @Override
                               public void accept(Object o) throws Exception {
                                   // The error value is cast to Throwable before logging; its
                                   // message can be null.
                                   AppLog.d("CategoryActivity-error", ((Throwable) o).getMessage());
                               }
                           });

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @OnClick({R.id.back_btn})
    public void onClick(View view) {
        // Only back_btn is wired to this handler by the binding, so clicks arriving from it always
        // pass the id check.
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the cache loader if it is still running, so its main-thread consumer does not
        // run on a destroyed activity.
        super.onDestroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (imageDisposable != null && !imageDisposable.isDisposed()) {
            imageDisposable.dispose();
        }
    }
}
