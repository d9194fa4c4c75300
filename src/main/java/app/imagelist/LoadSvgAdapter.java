/*
 * Binds a mixed RecyclerView list of image thumbnails (view types 1 and 3) and native ads (type
 * 2). For image cells, convert shows a placeholder at once, then runs ItemDataSource on the io
 * scheduler and hands its result to ThumbnailConsumer on the main thread. It also wires click,
 * long-click, collect and search listeners that call back into this adapter. Those listeners share
 * the state held here: the selected position, view and info, and the overlay flag and view that
 * showOverlay and hideOverlay toggle. refreshItem finds one image in a copy of the data off the
 * main thread, then updates or removes that row.
 */
package app.imagelist;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.data.model.ImageIndexEvent;
import app.data.model.NativeAdItem;
import app.decoration.BlurTransformation;
import app.library.image.LoadSvgCallback;
import app.repository.CollectionRepository;
import app.repository.DrawingStore;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import com.base.lib.utils.AppUtils;

public class LoadSvgAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter
        implements com.chad.library.adapter.base.module.LoadMoreModule {

    private static final String TAG = "LoadSvgRecyclerAdapter";
    public Activity activity;

    public Callback callback;
    /**
     * Set once the first ad cell is bound, so the fragment timer is started at most once per
     * adapter.
     */
    public boolean positionNotified;
    public boolean hideActionView;
    /**
     * Percent format used by ThumbnailConsumer; e.g. 0.42 prints as 42%.
     */
    public DecimalFormat df;
    public boolean easyMode;
    public ImageFileCache favoriteDao;
    public boolean isOldUser;
    public boolean levelMode;
    public String pageSource = "";

    public int spanCount;
    /**
     * Thumbnail edge in pixels; it is 0 until the first convert picks it from a dimension
     * resource, and then it is kept for every later item.
     */
    public int thumbSize;
    public BlurTransformation thumbTransform;
    public io.reactivex.disposables.Disposable loadDisposable;

    /**
     * -1 means no cell is selected; convert compares this with each holder's adapter position to
     * set its selected state.
     */
    public int selectedPosition = -1;
    public ImageView selectedImage;
    public ImageInfo selectedInfo;
    public View overlayView;
    /**
     * True while a long-press overlay is visible; while it is set, the next item tap only hides
     * the overlay.
     */
    public boolean hoverOverlay;

    public List<String> specialIds;

    public CollectionRepository downloadDao;
    public DrawingStore userImageInfoDao;
    public FinishedStore finishedInfoDao;

    /**
     * Id of one update to skip: refreshItem ignores the first call with a matching positive id and
     * resets this to -1.
     */
    public long pendingId = -1;

    /**
     * Uses neither easy mode nor level mode.
     */
    public LoadSvgAdapter(Activity a, List<NativeAdItem> list, String pageSource) {
        this(a, list, pageSource, false, false);
    }

    /**
     * spanCount is assigned after delegating, so it stays 0 when the other constructors are used.
     */
    public LoadSvgAdapter(Activity a, List<NativeAdItem> list, boolean easyMode, int spanCount, String pageSource) {
        this(a, list, pageSource, easyMode, false);
        this.spanCount = spanCount;
    }

    /**
     * Registers item types 1, 3 and 2 with their layouts and creates the stores the background
     * loaders read. is_old_user is read only here, so later changes to that preference do not
     * reach this adapter.
     */
    public LoadSvgAdapter(Activity a, List<NativeAdItem> list, String pageSource, boolean easyMode, boolean levelMode) {
        super(list);
        this.activity = a;
        this.easyMode = easyMode;
        this.levelMode = levelMode;
        addItemType(1, 2131558795);
        addItemType(3, 2131558799);
        addItemType(2, 2131558794);

        this.thumbTransform = new BlurTransformation(false, a.getResources().getDimensionPixelSize(2131165660));
        favoriteDao = new ImageFileCache();
        downloadDao = new CollectionRepository();
        userImageInfoDao = new DrawingStore();
        finishedInfoDao = new FinishedStore();
        this.pageSource = pageSource;
        isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);

        df = new DecimalFormat("#%");
    }

    /**
     * Called for each bound holder. Image cells load their placeholder right away, so a recycled
     * view shows it rather than the previous item's image while ItemDataSource runs.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, final Object o) {
        NativeAdItem item = (NativeAdItem) o;
        // The size is chosen from the first bound item only; e.g. a wallpaper-category first item
        // makes every thumbnail use the wallpaper dimension.
        if (thumbSize <= 0) {
            if (item.image != null && item.image.isWallpaperCategory()) {
                thumbSize = getContext().getResources().getDimensionPixelSize(2131166017);
            } else {
                thumbSize = getContext().getResources().getDimensionPixelSize(2131165905);
            }
        }

        if (helper.getItemViewType() == 1 || helper.getItemViewType() == 3) {

            int placeHolder;
            // Types 1 and 3 differ here only in their placeholder resource.
            if (helper.getItemViewType() == 1) {
                placeHolder = 2131689782;
            } else {
                placeHolder = 2131689783;
            }
            final ImageInfo info = item.image;

            final ImageView imageView = helper.getView(R.id.img);

            final ImageView statusImageView = helper.getView(R.id.item_status_icon);
            final ImageView collectImageView = helper.getView(R.id.item_collect_icon);
            final RelativeLayout downLoadLayout = helper.getView(R.id.downLoadLayout);
            final TextView downProgressText = helper.getView(R.id.txt_down_progress);
            final ProgressBar downProgress = helper.getView(R.id.progress_down_progress);
            final ImageView imgVideoShow = helper.getView(R.id.img_video_show);
            final View imgContainer = helper.getView(R.id.imgContainer);
            final View overlayLayout = helper.getView(2131362742);
            final View actionLayout = helper.getView(R.id.item_action_layout);

            final ImageView fixseries_sketch = helper.getView(R.id.fixseries_sketch);

            if (info.isFixSeriesImg) {
                fixseries_sketch.setVisibility(View.VISIBLE);

                GlideApp.with(activity)
                        .load(2131689521)
                        .into(fixseries_sketch);
            } else {
                fixseries_sketch.setVisibility(View.GONE);
            }

            if (hideActionView) {
                actionLayout.setVisibility(View.GONE);
            }
            // The download progress and the resume icon are hidden on every bind;
            // ThumbnailConsumer shows them again when its data calls for it.
            downLoadLayout.setVisibility(View.GONE);
            imgVideoShow.setVisibility(View.GONE);

            collectImageView.setOnClickListener(new CollectClickListener(this, info, collectImageView));

            // The position captured at bind time is what ItemClickListener later stores as
            // selectedPosition.
            final int pos = helper.getAdapterPosition();
            helper.itemView.setSelected(selectedPosition == pos);

            GlideApp.with(getContext()).load(Integer.valueOf(placeHolder)).placeholder(placeHolder)
                    .transform()
                    .error(2131689565).
                    thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(placeHolder))).into(imageView);

            // The subscription is not stored; ThumbnailConsumer applies its result to the views
            // captured here.
            ItemDataSource source = new ItemDataSource(this, imageView, info, downLoadLayout, downProgress,
                    downProgressText, imgVideoShow, statusImageView);
            io.reactivex.Observable.create(source)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ThumbnailConsumer(this, placeHolder));

            imgContainer.setOnClickListener(new ItemClickListener(this, pos, imageView, info));

            // The long press passes collectImageView, which showOverlay then updates with the
            // collected state.
            imgContainer.setOnLongClickListener(new ItemLongClickListener(this, overlayLayout, collectImageView, info));

            actionLayout.setOnClickListener(new SearchClickListener(this, info));

        } else {

            // The first bound ad reports its position to the owning fragment once
            if (!positionNotified) {
                if (callback != null) {
                    int adapterPosition = helper.getAdapterPosition();
                    // callback is cast to LoadSvgCallback; its fragment receives this ad's
                    // position and starts its timer.
                    LoadSvgFragment fragment = ((LoadSvgCallback) callback).fragment;
                    fragment.timerEnabled = true;
                    fragment.currentPosition = adapterPosition;
                    fragment.startTimer();
                }
                positionNotified = true;
            }

            NativeAdView unifiedNativeAdView = helper.findView(R.id.ad_view);
            TextView headline = helper.findView(R.id.tv_ad_title);
            ImageView icon = helper.findView(R.id.img_ad_icon);
            TextView store = helper.findView(R.id.tv_ad_sponsored);
            TextView callToAction = helper.findView(R.id.btn_load_ad);
            MediaView mediaView = helper.findView(R.id.imge_article_media);

            // Ad views are filled only when the item carries a loaded ad; otherwise the layout
            // keeps its current content.
            if (item.nativeAd != null) {
                headline.setText(item.nativeAd.getHeadline());

                AppLog.d("MediaContent", item.nativeAd.getMediaContent().hasVideoContent() ? "有视频广告" : "");

                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                mediaView.setMediaContent(item.nativeAd.getMediaContent());
                store.setText(item.nativeAd.getAdvertiser());
                callToAction.setText(item.nativeAd.getCallToAction());
                if (item.nativeAd.getIcon() != null) {
                    icon.setImageDrawable(item.nativeAd.getIcon().getDrawable());
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // The asset views are registered before setNativeAd, so the ad view knows which
                // child views hold the headline, icon, media, store and call to action.
                unifiedNativeAdView.setHeadlineView(headline);
                unifiedNativeAdView.setIconView(icon);
                unifiedNativeAdView.setMediaView(mediaView);
                unifiedNativeAdView.setStoreView(store);
                unifiedNativeAdView.setCallToActionView(callToAction);

                unifiedNativeAdView.setNativeAd(item.nativeAd);
                Log.d("unifiedNativeAdView", "" + helper.getAdapterPosition());
            }

        }

    }

    /**
     * Refreshes the row for imageId. The scan runs on the io scheduler over a copy of the data,
     * and the result is applied to the live list on the main thread. E.g. with pendingId 7, a call
     * with id 7 only resets pendingId to -1; the next call with 7 goes ahead.
     */
    public void refreshItem(final long id, final String imageId, final boolean clickFav) {

        if (id > 0 && pendingId > 0 && id == pendingId) {
            pendingId = -1;
            return;
        }

        // A null or empty imageId matches nothing, so no work is started.
        if (imageId == null || imageId.isEmpty()) {
            return;
        }
        // The copy lets the background loop iterate while the main thread changes getData().
        final List<Object> snapshot = new ArrayList<Object>(getData());
        io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<ImageIndexEvent>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ImageIndexEvent> emitter) throws Exception {
                for (int i = 0; i < snapshot.size(); i++) {
                    NativeAdItem temp = (NativeAdItem) snapshot.get(i);
                    ImageInfo info = temp.image;
                    if (info == null) {
                        continue;
                    }
                    // isLoaded is cleared on every image up to and including the match; images
                    // after the match are left untouched.
                    info.isLoaded = false;
                    if (imageId.equalsIgnoreCase(info.id)) {
                        AppLog.d("haha", "---------update: " + info.getLocalPath());
                        // For a favourite click whose id is now in favoriteDao, the index is
                        // emitted as a removal; the entry is removed on the main thread right
                        // before notifyItemRemoved.
                        if (clickFav && favoriteDao.findByPath(imageId) != null) {
                            emitter.onNext(new ImageIndexEvent(true, i));
                            break;

                        } else {
                            emitter.onNext(new ImageIndexEvent(false, i));
                        }
                        break;
                    }
                }
                emitter.onComplete();
            }
        };
        io.reactivex.functions.Consumer consumer = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ImageIndexEvent event = (ImageIndexEvent) o;
                // enabled marks a removal; value is the snapshot index.
                int index = getData().indexOf(snapshot.get(event.value));
                // The row is no longer in the live list, so there is nothing to notify.
                if (index < 0) {
                    return;
                }
                if (event.enabled) {
                    getData().remove(index);
                    notifyItemRemoved(index);
                } else {
                    notifyItemChanged(index);
                }
            }
        };
        // Only the latest refresh is held here; onDetachedFromRecyclerView disposes it.
        loadDisposable = io.reactivex.Observable.create(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Posts the badge change to the UI thread because ItemDataSource calls this from the io
     * scheduler; nothing happens while adapter.activity is null.
     */
    public static void setStatusIcon(final LoadSvgAdapter adapter, final ImageView imageView, final boolean visible, final int statusRes) {
        Activity activity = adapter.activity;
        if (activity != null) {
            activity.runOnUiThread(new StatusIconUpdater(adapter, visible, imageView, statusRes));
        }
    }

    /**
     * Does nothing unless an overlay is showing; the flag is cleared before hiding, so repeated
     * calls have no further effect.
     */
    public void hideOverlay() {
        if (!hoverOverlay)
            return;
        hoverOverlay = false;

        if (overlayView != null)
            overlayView.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay for one cell, first closing any other overlay so only the latest one stays
     * visible. It then checks downloadDao on the io scheduler for whether the image is collected,
     * and updates collectLayout's icon on the main thread.
     */
    public void showOverlay(final View view, final ImageView collectLayout, final ImageInfo info) {
        if (view == null || collectLayout == null || info == null) {
            return;
        }

        if (hoverOverlay) {
            hideOverlay();
        }
        hoverOverlay = true;
        overlayView = view;
        overlayView.setVisibility(View.VISIBLE);

        io.reactivex.ObservableOnSubscribe<Object[]> source = new io.reactivex.ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
                ImageInfo temp = info;
                // Pairs the target view with the lookup result, so the consumer needs no other
                // state.
                Object[] ob = new Object[2];
                ob[0] = collectLayout;
                ob[1] = downloadDao.findById(temp.id) != null;
                emitter.onNext(ob);
                emitter.onComplete();
            }
        };

        io.reactivex.functions.Consumer<Object[]> consumer = new io.reactivex.functions.Consumer<Object[]>() {
            @Override
            public void accept(Object[] temp) throws Exception {
                ImageView clView = (ImageView) temp[0];
                Boolean isCollected = (Boolean) temp[1];
                AppUtils.updateCollectIcon(isCollected, clView);
            }
        };
        io.reactivex.Observable.create(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d(TAG, "onDetachedFromRecyclerView");

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Log.d(TAG, "onViewRecycled");
    }

    /**
     * Has no methods; convert casts it to LoadSvgCallback to reach the fragment.
     */
    public interface Callback {

    }
}
