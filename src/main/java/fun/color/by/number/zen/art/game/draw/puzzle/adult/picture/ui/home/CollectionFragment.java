/*
 * Shows the user's saved collection as a two-column image grid, with an empty view when there is
 * nothing to show. onLazyLoad reads the cm_collection_info rows on a computation thread. It looks
 * each one up in DrawingStore, turns it into an ImageInfo inside an ImageItem, and appends it to
 * the shared items list. Back on the main thread it builds the adapter over that same list.
 * EventBus handlers, registered in init and unregistered in onDestroyView, add or remove items,
 * refresh one item, or hide the adapter's overlay.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.ImageListAdapter;
import app.data.dao.CmCollectionInfoDaoImpl;
import app.event.CoinCostEvent;
import app.event.CollectionChangedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.RefreshStateEvent;
import app.data.model.CollectionRecord;
import app.data.model.ImageEntry;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.ImageItem;
import app.repository.CollectionRepository;
import app.repository.DrawingStore;
import app.decoration.GridSpacingDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class CollectionFragment extends BaseLazyFragment {


    @BindView(R.id.image_list)
    public RecyclerView mRecyclerView;
    /**
     * One list is shared by the load, the adapter and the event handlers, so a change here shows
     * after notifyDataSetChanged. The constructor creates it, so it is never null.
     */
    public List<ImageItem> items;
    public ImageListAdapter adapter;
    public CollectionRepository collectionModel;
    /**
     * Holds the load subscription so onDestroyView can stop it before its callback touches
     * released views.
     */
    public Disposable disposable;
    @BindView(R.id.empty_view)
    public View emptyView;

    public CollectionFragment() {
        items = new ArrayList();
    }

    /**
     * Shows the empty view when items is empty and the list otherwise. It reads the bound views,
     * so it only runs after binding: from the load callback and from the adapter observer.
     */
    public static void  updateEmptyState(CollectionFragment _this){
        if(_this.items.size()>0){
            _this.emptyView.setVisibility(View.GONE);
            _this.mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            _this.emptyView.setVisibility(View.VISIBLE);
            _this.mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view layer is used; the fragment reads its data itself in onLazyLoad.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_to_online})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_to_online) {
            // Posts a CoinCostEvent with 0 for some other subscriber; this fragment has no handler
            // for that event.
            EventBus.getDefault().post(new CoinCostEvent(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the MAIN-thread handlers from running against views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionChangedEvent event) {
        // An enabled event puts the new item at index 0, so it joins the top of the list the load
        // keeps newest first.
        if (event.enabled) {
            ImageItem imageItemModel = new ImageItem();
            imageItemModel.image = event.image;
            // adapter is only set once the first load finishes, so an add that arrives before then
            // is dropped. The load will read the record from the database anyway.
            if(adapter==null){
                return;
            }
            items.add(0, imageItemModel);
            adapter.notifyDataSetChanged();
        }else {
            // Otherwise it removes entries whose image id matches the event's. TextUtils.equals
            // returns true when both ids are null and does not throw on a null.
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).image.id, event.image.id)) {
                    items.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // A new repository and store are made on each lazy load; only the repository is kept in a
        // field.
        collectionModel = new CollectionRepository();
        DrawingStore drawingStore = new DrawingStore();
        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // Load the saved collection records, newest first
                CmCollectionInfoDaoImpl collectionDao = (CmCollectionInfoDaoImpl) collectionModel.dao;
                // The query has no bind arguments, hence the 0. The descending collection_ts order
                // puts the newest record first.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cm_collection_info order by collection_ts desc", 0);
                Cursor cursor = collectionDao.__db.query(query);
                List<CollectionRecord> collectionInfoList;
                try {
                    collectionInfoList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        collectionInfoList.add(collectionDao.fromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                for (CollectionRecord collectionInfo : collectionInfoList) {
                    ImageEntry imageInfo = drawingStore.findByImgId(collectionInfo.imgId);
                    // A record whose image DrawingStore cannot find is skipped, so the grid can
                    // hold fewer items than there are records.
                    if (imageInfo == null) {
                        continue;
                    }
                    ImageInfo itemModel = new ImageInfo();
                    // The numeric id becomes a string, for example 42 becomes "42". This string is
                    // what the remove handler compares against event.image.id.
                    itemModel.id = imageInfo.imgId + "";
                    itemModel.name = imageInfo.name;
                    itemModel.path = imageInfo.path;
                    itemModel.type = imageInfo.type;
                    itemModel.category = imageInfo.category;
                    itemModel.daily = imageInfo.daily;
                    itemModel.extra = imageInfo.extra;
                    itemModel.level = String.valueOf(imageInfo.level);
                    itemModel.gallery = imageInfo.gallery;

                    ImageItem imageItemModel = new ImageItem();
                    imageItemModel.image = itemModel;

                    // Items are appended in query order, so index 0 is the most recently collected
                    // image.
                    items.add(imageItemModel);
                }

                // The emitted value is only a done signal; the consumer ignores it.
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        // The database work runs on the computation scheduler, and the view setup runs on the main
        // thread.
        disposable = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(gridLayoutManager);
                        // The adapter gets the same items list the load filled, not a copy taken
                        // by this code.
                        adapter = new ImageListAdapter(getActivity(), items, "collection", false, true);
                        // Every later notifyDataSetChanged, for example from an add or remove
                        // event, reaches onChanged and re-applies the empty or list visibility.
                        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            public void onChanged() {
                                super.onChanged();
                                updateEmptyState(CollectionFragment.this);
                            }
                        });
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(2,getResources().getDimensionPixelSize(R.dimen.grid_spacing),true));
                        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                        // The initial visibility is set directly, because the observer only reacts
                        // to later notifications.
                        updateEmptyState(CollectionFragment.this);
                    }
                });

        // Any touch on the list calls adapter.hideOverlay(). Returning false leaves the event to the
        // RecyclerView, so scrolling and clicks still work.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // adapter stays null until the load callback runs, so touches before then do
                // nothing.
                if (adapter != null)
                    adapter.hideOverlay();
                return false;
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // The overlay is hidden whenever the fragment pauses, once an adapter exists.
        if (adapter != null) {
            adapter.hideOverlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo imageItemModel) {
        // Refresh events are ignored while the list is empty.
        if (items.size() <= 0) {
            return;
        }

        if (!(imageItemModel instanceof ImageInfo)) {
            return;
        }

        if (adapter != null) {
            // The final false is passed through unchanged to refreshItem along with the event tag
            // and id.
            adapter.refreshItem(imageItemModel.eventTag, imageItemModel.id, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshStateEvent refreshStateEvent) {
        if (adapter != null) {
            adapter.hideOverlay();
        }
    }
}
