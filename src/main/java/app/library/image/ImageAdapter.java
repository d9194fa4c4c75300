/*
 * Binds a mixed list of image rows and a bonus card to a RecyclerView. For image rows, convert
 * shows a placeholder and tags the ImageView with its ImageInfo. It then runs ImageLoadSubscriber
 * on an IO thread and passes results to ImageLoadConsumer on the main thread only while that tag
 * still matches. It also attaches collect, click, long-click and search listeners, each given this
 * adapter. Public fields such as disposable, guideShowing and loadingView hold shared state that
 * the detach callback and hideGuide read.
 */
package app.library.image;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.decoration.BlurTransformation;
import app.data.model.NativeAdItem;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import lib.adapter.BaseAdapter;
import app.helper.text.StringHelper;
import common.glide.GlideHelper;

public class ImageAdapter extends BaseAdapter {
  public final BlurTransformation transformation;
  public boolean guideShowing;
  /**
   * Overwritten on every convert call with the size for the row being bound, so it reflects only
   * the most recently bound row.
   */
  public int imageSize;
  public long lastItemId = -1L;

  public View loadingView;
  public int selectedPosition = -1;
  public ImageView thumbnailView;

  /**
   * One handle shared by all rows: whenever any row leaves the window, the detach callback
   * disposes whatever it currently holds.
   */
  public Disposable disposable;
  public ImageInfo selectedImage;
  public final Activity activity;
  public final ImageFileCache ratioHelper;
  public final CollectionRepository contentHelper;

  public ImageAdapter(Activity activity, List<NativeAdItem> list) {
    super(list);
    // Type 1 uses the image row layout and type 2 the camera-level layout; convert treats every
    // type other than 1 as the bonus card.
    addItemType(1, R.layout.item_image);
    addItemType(2, R.layout.item_camera_level);
    this.activity = activity;
    this.contentHelper = new CollectionRepository();
    ratioHelper = new ImageFileCache();
    transformation = new BlurTransformation(false, activity.getResources().getDimensionPixelSize(R.dimen.center_preview_session_icon_height));
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow((BaseViewHolder) holder);
    Disposable itemDisposable = this.disposable;
    // Skipping a null or already disposed handle means a detach with nothing pending does nothing.
    if (itemDisposable != null && !itemDisposable.isDisposed())
      disposable.dispose();
  }

  /**
   * Runs on every bind, including rebinds of recycled holders, so listeners and loads are set up
   * again each time.
   */
  @Override
  public void convert(@NonNull final BaseViewHolder holder, Object o) {
    NativeAdItem item = (NativeAdItem) o;
    final ImageInfo imageInfo = item.image;
    // A null image falls through to the regular image size.
    if (imageInfo != null && imageInfo.isWallpaperCategory()) {
      imageSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.wallpapers_image_size);
    } else {
      imageSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.image_size);
    }
    // type 1 is an image item, any other type is the bonus card
    if (holder.getItemViewType() == 1) {
      final View llContainer = holder.getView(R.id.llContainer);
      final ImageView library_itemImage = holder.getView(R.id.ivImage);
      final ImageView clickImage = holder.getView(R.id.ivClick);
      final ImageView imageCollect = holder.getView(R.id.ivCollection);
      final View tvGuide = holder.getView(R.id.tvGuide);
      final View ivSearch = holder.getView(R.id.ivSearch);
      imageCollect.setOnClickListener(new CollectClickListener(this, imageInfo, imageCollect));

      // Captured at bind time; getAdapterPosition gives -1 (NO_POSITION) when the holder has no
      // current position.
      final int index = holder.getAdapterPosition();
      // Puts a placeholder in the row at once, with the default image as the error fallback, so
      // the view does not keep the previous row's picture while the background load runs.
      StringHelper.loadWithPlaceholder(R.mipmap.image_test, GlideApp.with(getContext()), R.mipmap.image_test)
              .transform()
              .error(R.mipmap.default_image)
              .thumbnail(GlideHelper.with(getContext())
                      .load(Integer.valueOf(R.mipmap.image_test)))
              .into(library_itemImage);

      ImageLoadSubscriber loadSubscriber = new ImageLoadSubscriber(this, library_itemImage, imageInfo, clickImage);
      // The tag records which ImageInfo this view currently belongs to; the filter below compares
      // against it by reference.
      library_itemImage.setTag(R.id.imageView, imageInfo);
      // Work runs on the IO scheduler and results arrive on the main thread; if the view was
      // rebound to another image first, the filter drops the result so a recycled row is not given
      // a stale image.
      io.reactivex.Observable.create(loadSubscriber)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .filter(result -> library_itemImage.getTag(R.id.imageView) == imageInfo)
              .subscribe(new ImageLoadConsumer(this)
                      );
      llContainer.setOnClickListener(new ImageClickListener(this, index, library_itemImage, imageInfo));
      llContainer.setOnLongClickListener(new ImageLongClickListener(this, tvGuide, imageCollect, imageInfo));
      ivSearch.setOnClickListener(new SearchResultClick(this, imageInfo));
    } else {
      // Non-image rows only get the bonus card click handler.
      View bonusCard = holder.getView(R.id.llBonusCard);
      bonusCard.setOnClickListener(new BonusCardClick(this));
    }
  }

  /**
   * Returns at once unless the guide is marked showing; otherwise it clears the flag and hides
   * loadingView if one is set, so repeated calls are harmless.
   */
  public void hideGuide() {
    if (!guideShowing) return;
    guideShowing = false;
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  /** The long-press overlay is the guide view; hides it like hideGuide. */
  public void hideOverlay() {
    hideGuide();
  }
}
