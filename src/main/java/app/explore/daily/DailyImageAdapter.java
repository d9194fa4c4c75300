/*
 * Binds the daily list: position 0 uses the special card layout, and every later position uses the
 * default layout showing its day of month. The first card is a scratch-style teaser until
 * collapseAndReveal runs. That sets revealing and animates, then finishReveal rebinds position 0
 * so convert takes the revealed branch, which checks reward state off the main thread and hands it
 * to DailyUnlockConsumer. Views of the special card and the long-press overlay are cached in
 * public fields that the listener classes read and write, so they point at whichever holder was
 * bound or pressed last.
 */
package app.explore.daily;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class DailyImageAdapter extends
    BaseDelegateMultiAdapter<ImageInfo, BaseViewHolder> {

  /**
   * Card view the collapse animation runs on; it is set only when position 0 is bound, so
   * collapseAndReveal needs that bind first.
   */
  public View animTarget;
  /**
   * Overlay of the most recently long-pressed item; hideOverlay hides it.
   */
  public View overlayView;
  public RelativeLayout checkContainer;
  public RelativeLayout revealLayout;
  public LottieAnimationView lottieView;
  public ImageView cardImage;
  public ImageView lockIcon;
  public TextView timerView;

  /**
   * True while a long-press overlay is showing; the next tap or long press hides it first.
   */
  public boolean busy;
  /**
   * Set when collapseAndReveal starts and not cleared in this class; it picks the branch convert
   * takes for position 0 and lets a tap on position 0 open the image.
   */
  public boolean revealing;
  /** The pending two-second wait of the card's hint loop (RevealRepeatListener). */
  public io.reactivex.disposables.Disposable hintTimer;

  public Activity activity;
  /**
   * Looked up by path in RewardStatusSubscriber to tell whether the daily image has a cached
   * entry.
   */
  public ImageFileCache lockStore;
  /**
   * Looked up by id in LockStatusSubscriber; a found record sets the collect icon on the overlay.
   */
  public CollectionRepository unlockStore;

  /**
   * Two-digit day of month, e.g. a date on the 7th formats as 07 before convert drops the leading
   * zero.
   */
  public final DateFormat dayFormat;
  /**
   * Must be a NewExploreFragment.DailyUnlockCallback when set, because finishReveal casts it to
   * that type.
   */
  public DailyUnlockListener unlockListener;

  public DailyImageAdapter(Activity activity, List<ImageInfo> data) {
    super(data);
    this.activity = activity;
    this.dayFormat = new SimpleDateFormat("dd");
    setMultiTypeDelegate(new DailyItemTypeDelegate());
    this.lockStore = new ImageFileCache();
    this.unlockStore = new CollectionRepository();
  }

  /**
   * Chooses layouts by position alone: position 0 is type 1 (special card) and every other
   * position is type 2 (default), whatever the item holds.
   */
  public static final class DailyItemTypeDelegate
      extends BaseMultiTypeDelegate<ImageInfo> {
    public DailyItemTypeDelegate() {
      addItemType(1,
          fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.layout.holder_daily_special);
      addItemType(2,
          fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.layout.holder_daily_default);
    }

    @Override
    public int getItemType(@NonNull List<? extends ImageInfo> data,
        int position) {
      return position == 0 ? 1
          :
          2;
    }
  }

  /**
   * Clears busy even when no overlay view has been captured yet.
   */
  public void hideOverlay() {
    this.busy = false;
    if (this.overlayView != null) {
      this.overlayView.setVisibility(View.GONE);
    }
  }

  /**
   * Sets revealing before animating, so a rebind during the animation already takes the revealed
   * branch. When the collapse ends, the check container is hidden and a circular reveal plays over
   * revealLayout, followed by finishReveal.
   */
  public void collapseAndReveal() {
    this.revealing = true;
    Animation animation = AnimationUtils.loadAnimation(
        this.activity, fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.anim.shortcut_grid_collapse);
    animation.setDuration(500L);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        checkContainer.setVisibility(View.GONE);
        // Circular reveal needs API 21; older devices go straight to finishReveal.
        if (Build.VERSION.SDK_INT >= 21) {
          // cx and cy are the midpoints of revealLayout's edges, and the end radius reaches its
          // farthest corner. For example, width 200 and height 100 at left 0 and top 0 give cx
          // 100, cy 50 and a radius of hypot(100, 50) ≈ 111.8.
          int cx = (revealLayout.getLeft() + revealLayout
              .getRight()) / 2;
          int cy = (revealLayout.getTop()
              + revealLayout.getBottom()) / 2;
          Animator anim = ViewAnimationUtils.createCircularReveal(
              revealLayout, cx, cy, 0.0F,
              (float) Math.hypot(
                  (double) Math.max(cx,
                      revealLayout.getWidth() - cx),
                  (double) Math.max(cy,
                      revealLayout.getHeight() - cy)));
          anim.setDuration(500L);
          anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              finishReveal(DailyImageAdapter.this);
            }
          });
          anim.start();
        } else {
          checkContainer.setVisibility(View.GONE);
          finishReveal(DailyImageAdapter.this);
        }

      }
    });
    this.animTarget.startAnimation(animation);
  }

  /**
   * Cancels the teaser lottie and drops its listeners, shows the lock icon, and rebinds position 0
   * so convert now builds the revealed card. When a listener is set, it also flags the fragment
   * and stores a preference key made of is_daily_img_unlock followed by the fragment's remote
   * timestamp as year, month and day digits.
   */
  public static void finishReveal(DailyImageAdapter adapter) {
    if (adapter.lottieView != null) {
      adapter.lottieView.cancelAnimation();
      adapter.lottieView.removeAllAnimatorListeners();
    }

    if (adapter.lockIcon != null) {
      adapter.lockIcon.setVisibility(View.VISIBLE);
    }
    adapter.notifyItemChanged(0);
    if (adapter.unlockListener != null) {
      // remember that today's daily image has been unlocked
      NewExploreFragment.DailyUnlockCallback callback =
          (NewExploreFragment.DailyUnlockCallback) adapter.unlockListener;
      callback.fragment.dailyUnlockPending = true;
      String day = new SimpleDateFormat("yyyyMMdd")
          .format(new Date(callback.fragment.remoteTimestamp));
      SpUtil.getInstance().putBoolean("is_daily_img_unlock" + day, true);
    }
  }

  @Override
  public void convert(BaseViewHolder helper, ImageInfo item) {
    // RewardStatusSubscriber reads this copy, not the list item; its daily value also feeds the
    // date fallback below.
    ImageInfo newObj = new ImageInfo();
    newObj.id = String.valueOf(item.id);
    newObj.type = item.type;
    newObj.category = item.category;
    newObj.path = item.path;
    newObj.name = item.name;
    newObj.daily = item.daily;
    newObj.extra = item.extra;
    // Type 1 only ever appears at position 0; its views are cached in the adapter fields used by
    // the listeners and the reveal animation.
    if (helper.getItemViewType() == 1) {
      this.lottieView = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.check_box_lottie_view);
      this.checkContainer = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.main_content);
      this.revealLayout = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.reveal_layout);
      this.cardImage = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.card_image);
      this.animTarget = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.card_view);
      this.timerView = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.timer_v);
      this.lockIcon = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.card_overlay);
      ImageView scratchIcon = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.check_box_iv);
      // Revealed: hides the teaser and checks on the computation scheduler whether the image is
      // cached and not yet rewarded; DailyUnlockConsumer then sets up the card tap on the main
      // thread.
      if (this.revealing) {
        this.checkContainer.setVisibility(View.GONE);
        io.reactivex.Observable.create(
            new RewardStatusSubscriber(this, newObj)).subscribeOn(
            Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DailyUnlockConsumer(this));
      } else {
        // Not yet revealed: shows the teaser, starts its lottie and loads a blurred scratch
        // drawable into the check box icon.
        this.checkContainer.setVisibility(View.VISIBLE);
        this.lottieView.playAnimation();
        GlideApp.with(this.activity)
            .load(
                fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.drawable.scratch_paint_1)
            .transform(new BlurTransformation(false,
                this.activity.getResources()
                    .getDimensionPixelSize(
                        fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.dimen.glide_blur_radius)))
            .into(scratchIcon);
      }
    } else if (helper.getItemViewType() == 2) {
      TextView dateText = helper.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.day_tv);
      // Prefers the item's local time string; otherwise daily is read as epoch seconds, hence the
      // multiplication by 1000.
      if (!TextUtils.isEmpty(item.localTimeString)) {
        String dailyTime = this.dayFormat.format(
            TimeUtils.string2Date(item.localTimeString));
        // dd always gives two digits, so only days 1 to 9 start with 0 and lose that single zero,
        // e.g. 07 becomes 7, while 10, 20 and 30 keep theirs.
        if (dailyTime.startsWith("0")) {
          dailyTime = dailyTime.replace("0", "");
        }
        dateText.setText(dailyTime);
      } else {
        String dailyTime = this.dayFormat.format(
            new Date(newObj.daily * 1000L));
        if (dailyTime.startsWith("0")) {
          dailyTime = dailyTime.replace("0", "");
        }
        dateText.setText(dailyTime);
      }
    }

    ImageView showImageView = helper.getView(R.id.imageView);
    ImageView extraImage = helper.getView(2131362318);

    if (newObj.isWallpaperCategory()) {
      this.activity.getResources().getDimensionPixelSize(2131165905);
    } else {
      this.activity.getResources().getDimensionPixelSize(2131166017);
    }

    // Both item types build this Glide request from item.thumbnail, then hand it with the target
    // view to StringHelper.loadThumbnailFromInt.
    GlideRequest<Drawable> thumbnailBuilder = GlideApp.with(this.activity)
        .load(item.thumbnail)
        .placeholder(2131689782)
        .transform()
        .error(2131689565);
    StringHelper.loadThumbnailFromInt(2131689782,
        com.bumptech.glide.Glide.with(
            this.activity), thumbnailBuilder, showImageView);
  }

  /**
   * Clears any hint animation on the cached card image whenever any holder detaches, not only the
   * special one.
   */
  @Override
  public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
    super.onViewDetachedFromWindow(holder);

    if (this.cardImage != null) {
      cardImage.clearAnimation();
    }
  }

  /**
   * Declares no methods; see unlockListener for the type finishReveal expects.
   */
  public interface DailyUnlockListener {
  }
}
