/*
 * Adapts a list of explore beans into a two-type grid: position 0 is a header with a lock that the
 * user opens once, and every other position shows a day-of-month label. Each bind copies the bean
 * into an ImageInfo and starts a background load, whose result ImageLoadConsumer draws blurred
 * into the item's image view. Binding the header stores its views in fields, and unlockHeader,
 * finishReveal, the reward consumers and the click listeners later use those fields, so they act
 * on the header bound most recently. Unlocking runs a fade, then a circular reveal, then
 * finishReveal, which rebinds the header so that its revealed branch runs.
 */
package app.dailyimage.adapter;

import android.animation.Animator;
import android.app.Activity;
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
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DailyImageHolder extends BaseDelegateMultiAdapter<ExploreIndexResponse.ExploreIndexBean, BaseViewHolder> {
    public Activity activity;
    public TextView dateText;
    public LottieAnimationView lottieView;
    public ImageView hintView;
    /**
     * Set by the outer adapter on each bind; the hint shows on the first picture only while this is
     * true and the picture is not started.
     */
    public boolean showHint;
    public View overlay;
    public ImageView rewardIcon;
    /** The pending two-second wait of the reward icon's pulse loop (PulseAnimationListener). */
    public io.reactivex.disposables.Disposable pulseTimer;
    public RelativeLayout lockLayout;
    public RelativeLayout revealLayout;
    /**
     * The header's mask view; unlockHeader fades it out before any other step of the reveal
     * happens.
     */
    public View animTarget;
    /**
     * True while a long-press overlay is showing; ExploreItemLongClickListener sets it and
     * hideOverlay clears it, and while it is true the next item tap only hides the overlay.
     */
    public boolean overlayShown;
    /**
     * Formats the two-digit day of month in the default locale, for the labels of non-header
     * items.
     */
    public final DateFormat dayFormat;
    /**
     * Recomputed on every bind from the bound item's category, so it holds the size for the last
     * bound item.
     */
    public int itemSize;
    /**
     * Told through onUnlocked once the header reveal has finished.
     */
    public UnlockCallback listener;
    /**
     * Set by unlockHeader and never cleared here; once it is true, header binds hide the lock and
     * check the reward state, and taps on position 0 open the picture instead of unlocking.
     */
    public boolean revealed;
    public ImageFileCache rewardRepo;
    public CollectionRepository cacheRepo;

    public interface UnlockCallback {
        default void onUnlocked() {
        }
    }

    /**
     * Gives position 0 view type 1 and every other position type 2, and registers one layout
     * resource for each type; convert branches on these same two numbers.
     */
    public static final class ExploreItemTypes extends BaseMultiTypeDelegate<ExploreIndexResponse.ExploreIndexBean> {
        @Override
        public int getItemType(@NonNull List<? extends ExploreIndexResponse.ExploreIndexBean> data, int position) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        public ExploreItemTypes() {
            addItemType(1, 2131558466);
            addItemType(2, 2131558465);
        }
    }

    /**
     * rewardRepo is created per adapter and is read by RewardStatusSource on an io thread.
     */
    public DailyImageHolder(Activity context, List<ExploreIndexResponse.ExploreIndexBean> data) {
        super(data);
        activity = context;
        this.dayFormat = new SimpleDateFormat("dd");
        setMultiTypeDelegate(new DailyImageHolder.ExploreItemTypes());
        this.rewardRepo = new ImageFileCache();
        this.cacheRepo = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder holder, ExploreIndexResponse.ExploreIndexBean item) {
        ExploreIndexResponse.ExploreIndexBean image = item;
        ImageView imageView = (ImageView)holder.getView(R.id.imageView);
        ImageView imageGif = (ImageView)holder.getView(R.id.imageGif);
        final ImageInfo detail = new ImageInfo();
        detail.id = String.valueOf(image.id);
        detail.type = image.type;
        detail.category = image.category;
        detail.path = image.path;
        detail.name = image.name;
        detail.daily = image.daily;
        detail.extra = image.extra;
        // Header bind: its views go into adapter fields rather than staying local, because the
        // unlock animation and the reward callbacks run later and reach the views only through
        // these fields.
        if (holder.getItemViewType() == 1) {
            this.lottieView = (LottieAnimationView)holder.getView(R.id.animation_view);
            this.lockLayout = (RelativeLayout)holder.getView(R.id.lockLayout);
            this.revealLayout = (RelativeLayout)holder.getView(R.id.revealView);
            this.rewardIcon = (ImageView)holder.getView(R.id.rewardIcon);
            this.animTarget = holder.getView(R.id.maskView);
            this.dateText = (TextView)holder.getView(R.id.dateText);
            this.hintView = (ImageView)holder.getView(R.id.placeholder);
            ImageView lockIcon = (ImageView)holder.getView(R.id.lockImage);
            // Already unlocked: the lock stays hidden, and RewardStatusSource checks the reward
            // state on an io thread, handing its flag to RewardCheckConsumer on the main thread;
            // the subscription is not kept, so a rebind does not cancel it.
            if (this.revealed) {
                this.lockLayout.setVisibility(View.GONE);
                (io.reactivex.Observable.create(new RewardStatusSource(this, detail))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RewardCheckConsumer(this));
            } else {
                // Still locked: the lock layout shows with its Lottie animation running and a
                // blurred lock image.
                this.lockLayout.setVisibility(View.VISIBLE);
                this.lottieView.playAnimation();
                BlurTransformation blur = new BlurTransformation(false, this.activity.getResources().getDimensionPixelSize(2131165815));
                GlideApp.with(this.activity).load(2131689487).transform(blur).into(lockIcon);
            }
        } else if (holder.getItemViewType() == 2) {
            TextView dropView = (TextView)holder.getView(2131362925);
            String formattedDay;
            // The label prefers localTimeString and falls back to daily, read as seconds. A
            // leading zero is dropped: "07" becomes "7", while "10" and "20" keep their zero
            // because they do not start with it.
            if (!TextUtils.isEmpty(image.localTimeString)) {
                formattedDay = this.dayFormat.format(TimeUtils.string2Date(image.localTimeString));
                if (formattedDay.startsWith("0")) {
                    formattedDay = formattedDay.replace("0", "");
                }

                dropView.setText(formattedDay);
            } else {
                // daily is multiplied by 1000L, so the product is a long in milliseconds; for
                // example, 86400 seconds gives 86400000 ms, one day past the epoch.
                formattedDay = this.dayFormat.format(new Date(detail.daily * 1000L));
                if (formattedDay.startsWith("0")) {
                    formattedDay = formattedDay.replace("0", "");
                }

                dropView.setText(formattedDay);
            }
        }

        // Wallpaper pictures and other pictures take different size dimensions.
        if (detail.isWallpaperCategory()) {
            this.itemSize = this.activity.getResources().getDimensionPixelSize(2131165905);
        } else {
            this.itemSize = this.activity.getResources().getDimensionPixelSize(2131166017);
        }

        // The placeholder goes in at once, so the view shows it until the background load below
        // delivers, and keeps it if that load fails.
        StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(this.activity), 2131689782).transform().error(2131689565).thumbnail(Glide.with(this.activity).load(2131689782)).into(imageView);
        // The load still running for this recycled view is disposed, so its result cannot land here.
        Object previous = imageView.getTag(R.id.imageView);
        if (previous instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) previous).dispose();
        }
        // The new subscription's Disposable is kept in the same tag so the next bind of this view
        // can dispose it. ImageLoadTask builds the Object[] that ImageLoadConsumer unpacks, and
        // any error goes to ErrorConsumer, which ignores it.
        imageView.setTag(R.id.imageView, (io.reactivex.Observable.create(new ImageLoadTask(this, holder, imageView, detail, imageGif))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageLoadConsumer(this, holder), new ErrorConsumer(this)));
    }

    /**
     * Clears the flag even when no overlay view was ever recorded, and only hides the view,
     * leaving the overlay field pointing at it.
     */
    public void hideOverlay() {
        this.overlayShown = false;
        if (this.overlay != null) {
            this.overlay.setVisibility(View.GONE);
        }

    }

    /**
     * revealed is set before the animation starts, so a rebind during the animation already takes
     * the unlocked branch. The steps run in order: a 500 ms fade of animTarget, then the lock
     * layout is hidden, then a 500 ms circular reveal of revealLayout, then finishReveal; below
     * API 21 the reveal is skipped.
     */
    public void unlockHeader() {
        this.revealed = true;
        Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.anim_fade_out);
        fadeOut.setDuration(500L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DailyImageHolder.this.lockLayout.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 21) {
                    // The reveal starts at the layout's centre and grows to its farthest corner:
                    // with left and top at 0, a 400 by 300 layout gives cx 200, cy 150 and a final
                    // radius of hypot(200, 150) = 250.
                    int cx = (DailyImageHolder.this.revealLayout.getLeft() + DailyImageHolder.this.revealLayout.getRight()) / 2;
                    int cy = (DailyImageHolder.this.revealLayout.getTop() + DailyImageHolder.this.revealLayout.getBottom()) / 2;
                    float finalRadius = (float)Math.hypot((double)Math.max(cx, DailyImageHolder.this.revealLayout.getWidth() - cx), (double)Math.max(cy, DailyImageHolder.this.revealLayout.getHeight() - cy));
                    Animator anim = ViewAnimationUtils.createCircularReveal(DailyImageHolder.this.revealLayout, cx, cy, 0.0F, finalRadius);
                    anim.setDuration(500L);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            DailyImageHolder.finishReveal(DailyImageHolder.this);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    anim.start();
                } else {
                    // Without a circular reveal, the lock is hidden again and the reveal finishes
                    // at once.
                    DailyImageHolder.this.lockLayout.setVisibility(View.GONE);
                    DailyImageHolder.finishReveal(DailyImageHolder.this);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.animTarget.startAnimation(fadeOut);
    }

    /**
     * Stops and detaches the header's Lottie animation, shows the hint view, and calls
     * notifyItemChanged(0) so that convert rebinds the header through its revealed branch; the
     * listener is told last, after that rebind has been requested.
     */
    public static void finishReveal(DailyImageHolder adapter) {
        if (adapter.lottieView != null) {
            adapter.lottieView.cancelAnimation();
            adapter.lottieView.removeAllAnimatorListeners();
        }

        if (adapter.hintView != null) {
            adapter.hintView.setVisibility(View.VISIBLE);
        }

        adapter.notifyItemChanged(0);
        // A non-null listener must be a DailyImageHolder.UnlockCallback, or the cast throws.
        if (adapter.listener != null) {
            ((DailyImageHolder.UnlockCallback)adapter.listener).onUnlocked();
        }

    }

    /**
     * Runs for every detached holder, not only the header, and clears any animation on the reward
     * icon of the last bound header.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (this.rewardIcon != null) {
            this.rewardIcon.clearAnimation();
        }

    }
}
