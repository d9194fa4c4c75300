/*
 * Binds a list of ImageListItem rows into three layouts chosen by ItemTypeMapper: position 0 is a
 * header card with favourite, reward and lock widgets, rows without an image show a month title,
 * and image rows show a day number and a thumbnail. The header's views are stored in fields at
 * bind time so that setCountdownText, hideHint, onViewDetachedFromWindow and the reward helper
 * classes can reach them later. loadThumbnail does the cache lookup and byte reading on an RxJava
 * io thread, toggles status views through runOnUiThread, then hands the result to Glide on the
 * main thread. Each thumbnail ImageView carries its pending load as a view tag, so binding the
 * view again disposes the older load.
 */
package app.dailyimage.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.util.AppUtils2;
import app.helper.text.StringHelper;
import app.data.model.CachedImage;
import app.data.model.ImageListItem;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import app.decoration.BlurTransformation;
import app.analytics.image.ImageDrawableLoader;

public class DailyImageAdapter extends com.chad.library.adapter.base.BaseDelegateMultiAdapter {
    /**
     * Used both for resources and for runOnUiThread calls made from io-thread callbacks in
     * loadThumbnail and RewardCheckSubscriber.
     */
    public Activity activity;
    /**
     * Looked up by image id; a non-null result is treated as local progress, which shows the check
     * mark and makes loadThumbnail read image bytes.
     */
    public ImageFileCache localImageStore;
    /**
     * Read and written by FavoriteClickListener on an io thread.
     */
    public CollectionRepository favoriteStore;
    /**
     * Formats an image's local date as a two-digit day of month for image rows.
     */
    public final DateFormat dayFormat;
    public View hintView;
    public boolean hintVisible;
    public TextView dateText;
    /**
     * Chooses the header branch in convert: false shows the lock overlay with a blurred resource
     * and the Lottie animation, and true hides it and runs the reward check. In loadThumbnail it
     * also limits hiding the progress icon to the true case.
     */
    public boolean rewardLocked;
    /**
     * These header view fields are reassigned each time the header row is bound, so they refer to
     * the most recently bound header and stay null until then.
     */
    public View rewardBadgeLayout;
    public ImageView rewardIcon;
    public View animatedView;
    public Animation animation;
    public ImageView progressIcon;
    public AnimatorSet animatorSet;
    public ImageView checkMark;
    /**
     * Shared transformation for image-row thumbnails, built once from a dimension resource instead
     * of per bind.
     */
    public BlurTransformation circleTransform;
    public LottieAnimationView lottieView;
    public Animator animator;
    /**
     * Disposed in onViewDetachedFromWindow if it is still active.
     */
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Stays -1 until the first favourite toggle; FavoriteClickListener then sets it to the current
     * time and copies it into the image's eventTag.
     */
    public long lastClickTime = -1;
    /**
     * A null list hides every badge, because the badge test in loadThumbnail requires a non-null
     * list that does not contain the image id.
     */
    public List<String> excludedIds;
    public TextView titleText;
    public View lockOverlay;

    /**
     * Takes the activity for resources and UI-thread posting, plus the flag stored as
     * rewardLocked. Installing ItemTypeMapper lets the base adapter pick a layout per row before
     * convert runs.
     */
    public DailyImageAdapter(Activity activity2, List<ImageListItem> list, boolean z) {
        super((List) list);
        this.localImageStore = new ImageFileCache();
        this.favoriteStore = new CollectionRepository();
        this.activity = activity2;
        this.rewardLocked = z;
        new SimpleDateFormat("yyyyMM");
        this.dayFormat = new SimpleDateFormat("dd");
        this.circleTransform = new BlurTransformation(false, this.activity.getResources().getDimensionPixelSize(2131165660));
        setMultiTypeDelegate(new ItemTypeMapper());
    }

    @Override
    public void convert(@NonNull final BaseViewHolder baseViewHolder, Object obj) {
        final ImageListItem imageListItem = (ImageListItem) obj;
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType == 3) {
                    // The header's views go into fields, not locals, because the reward classes,
                    // the countdown text and detach cleanup use them after convert returns.
                    this.dateText = (TextView) baseViewHolder.getView(R.id.ub);
                    this.lottieView = (LottieAnimationView) baseViewHolder.getView(R.id.lc);
                    final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.m_);
                    ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.imageView);
                    this.lockOverlay = baseViewHolder.getView(R.id.sz);
                    this.rewardBadgeLayout = baseViewHolder.getView(R.id.sy);
                    this.rewardIcon = (ImageView) baseViewHolder.getView(R.id.m6);
                    this.animatedView = baseViewHolder.getView(R.id.mk);
                    this.titleText = (TextView) baseViewHolder.getView(R.id.u8);
                    this.progressIcon = (ImageView) baseViewHolder.getView(R.id.l9);
                    this.checkMark = (ImageView) baseViewHolder.getView(R.id.ls);
                    ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.m2);

                    // true selects header sizing and header status views; the three nulls mean no
                    // row status views or badge are touched.
                    loadThumbnail(true, imageListItem.image, imageView2, (ImageView) null, (ImageView) null, (ImageView) null);
                    final ImageInfo imageInfo = imageListItem.image;
                    imageView.setOnClickListener(new FavoriteClickListener(this, imageInfo, imageView));
                    // When not reward-locked, the overlay covers the header and shows a blurred
                    // drawable resource over it while the Lottie view plays.
                    if (!rewardLocked) {
                        lockOverlay.setVisibility(View.VISIBLE);
                        lottieView.playAnimation();
                        BlurTransformation blurTransformation = new BlurTransformation(false, this.activity.getResources().getDimensionPixelSize(2131165815));
                        GlideApp.with(this.activity).load(Integer.valueOf(2131689487)).transform(blurTransformation).into(imageView3);
                    } else {
                        lockOverlay.setVisibility(View.GONE);
                        // The check runs off the main thread and delivers to RewardStateConsumer
                        // on the main thread; when the image was already rewarded the source only
                        // completes, so the consumer is never called.
                        io.reactivex.Observable.create(new RewardCheckSubscriber(this, imageListItem)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RewardStateConsumer(this));
                    }
                }
            } else {
                ImageView imageView4 = (ImageView) baseViewHolder.getView(R.id.is);
                ImageView imageView5 = (ImageView) baseViewHolder.getView(R.id.imageView);
                ImageView imageView6 = (ImageView) baseViewHolder.getView(R.id.m_);
                TextView textView = (TextView) baseViewHolder.getView(R.id.ud);
                ImageView imageView7 = (ImageView) baseViewHolder.getView(R.id.ir);
                ImageView imageView8 = (ImageView) baseViewHolder.getView(R.id.ls);
                // The image's localTimeString is parsed to a Date and reduced to its two-digit
                // day.
                String format = dayFormat.format(TimeUtils.string2Date(imageListItem.image.localTimeString));
                // Only days 01 to 09 start with 0 and each contains one zero, so "07" becomes "7"
                // while "10", "20" and "30" are left unchanged.
                if (format.startsWith("0")) {
                    format = format.replace("0", "");
                }
                textView.setText(format);
                // This request loads the thumbnail key with the shared row transformation,
                // placeholder and error image, and is passed to the helper with the placeholder
                // resource.
                GlideRequest<Drawable> thumbnail = GlideApp.with(this.activity).load(imageListItem.image.getThumbKey()).placeholder(2131689782).transform(this.circleTransform).error(2131689565);
                StringHelper.loadThumbnailFromInt(2131689782, com.bumptech.glide.Glide.with(getContext()), thumbnail, imageView5);
                // Row mode: the view with id ir is the target and ls the alternate view that
                // loadThumbnail swaps by cache state, and is is the badge.
                loadThumbnail(false, imageListItem.image, imageView5, imageView7, imageView8, imageView4);
                final ImageInfo imageInfo2 = imageListItem.image;
                imageView6.setOnClickListener(new FavoriteClickListener(this, imageInfo2, imageView6));
            }
        } else {
            char c;
            // Month-title rows keep their key in item.text, which needs at least two characters or
            // substring throws.
            TextView textView2 = (TextView) baseViewHolder.getView(R.id.pw);
            String str = imageListItem.text;
            // The last two characters of the key are the month number.
            StringBuilder sb = new StringBuilder();
            sb.append(str.substring(str.length() - 2));
            sb.append("");
            // The switch turns "01" to "12" into indexes 0 to 11; any other suffix gives 65535,
            // which the chain below maps to an empty title.
            switch (sb.toString()) {
                case "01":
                    c = 0;
                    break;
                case "02":
                    c = 1;
                    break;
                case "03":
                    c = 2;
                    break;
                case "04":
                    c = 3;
                    break;
                case "05":
                    c = 4;
                    break;
                case "06":
                    c = 5;
                    break;
                case "07":
                    c = 6;
                    break;
                case "08":
                    c = 7;
                    break;
                case "09":
                    c = 8;
                    break;
                case "10":
                    c = 9;
                    break;
                case "11":
                    c = 10;
                    break;
                case "12":
                    c = 11;
                    break;
                default:
                    c = 65535;
                    break;
            }
            // Each index selects one string resource. For a key ending in "03", c is 2, which
            // fails the first two tests and takes the resource chosen by the third.
            textView2.setText(c != 0 ? c != 1 ? c != 2 ? c != 3 ? c != 4 ? c != 5 ? c != 6 ? c != 7 ? c != 8 ? c != 9 ? c != 10 ? c != 11 ? "" : this.activity.getResources().getString(2131886488) : this.activity.getResources().getString(2131886487) : this.activity.getResources().getString(2131886486) : this.activity.getResources().getString(2131886496) : this.activity.getResources().getString(2131886495) : this.activity.getResources().getString(2131886494) : this.activity.getResources().getString(2131886493) : this.activity.getResources().getString(2131886492) : this.activity.getResources().getString(2131886491) : this.activity.getResources().getString(2131886490) : this.activity.getResources().getString(2131886489) : this.activity.getResources().getString(2131886485));
        }
    }

    /**
     * Loads an image's thumbnail into imageView and, in row mode, updates the status views and
     * badge; z true means header mode. A null imageInfo does nothing at all.
     */
    public final void loadThumbnail(final boolean z, final ImageInfo imageInfo, final ImageView imageView, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4) {
        if (imageInfo != null) {
            // Puts the placeholder into the view at once, so a recycled view does not keep its old
            // bitmap while the background lookup runs.
            StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(getContext()), 2131689782).transform().error(2131689565).thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object[]>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Object[]> observableEmitter) throws Exception {
                    byte[] bArr;
                    boolean showBadge;
                    // The badge is shown only for a rewarded image whose tag is visible and whose
                    // id is not in a non-null excludedIds.
                    if (AppUtils2.isRewardedImage(imageInfo) && AppUtils2.isTagVisible(imageInfo) && DailyImageAdapter.this.excludedIds != null && !DailyImageAdapter.this.excludedIds.contains(imageInfo.id)) {
                        showBadge = true;
                    } else {
                        showBadge = false;
                    }
                    // The decode size is one header dimension, one wallpaper-category dimension,
                    // or one default row dimension, used for both width and height.
                    int dimensionPixelSize = z ? getContext().getResources().getDimensionPixelSize(2131166350) : imageInfo.isWallpaperCategory() ? activity.getResources().getDimensionPixelSize(2131165905) : activity.getResources().getDimensionPixelSize(2131166017);
                    CachedImage cachedImage = localImageStore.findByPath(imageInfo.id);
                    Drawable drawable = ImageDrawableLoader.loadDrawable(getContext(), imageInfo.id, dimensionPixelSize, dimensionPixelSize);
                    if (cachedImage != null) {
                        // Header only: the progress icon is hidden for a cached image only when
                        // rewardLocked is true.
                        if (z && progressIcon != null && rewardLocked) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressIcon.setVisibility(8);
                                }
                            });
                        }
                        if (z && checkMark != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkMark.setVisibility(0);
                                }
                            });
                        }
                        // Row mode swaps ls visible and ir gone for a cached image; it is skipped
                        // when a later bind has already disposed this load.
                        if (!z && imageView3 != null && imageView2 != null && !observableEmitter.isDisposed()) {
                            activity.runOnUiThread(new ImageVisibilityTask(DailyImageAdapter.this, imageView3, true, imageView2));
                        }
                        // The byte source depends on image kind: new bitmaps go through the
                        // decrypt helper, SVGs give null so the drawable or thumbnail key is used,
                        // and anything else reads the finished-image file.
                        if (imageInfo.isNewBitmap()) {
                            bArr = StringHelper.decryptImageBytes(imageInfo);
                        } else if (imageInfo.isSvg()) {
                            bArr = null;
                        } else {
                            bArr = FileUtil.fileToBytes(imageInfo.getFinishedImgPath());
                        }
                    } else {
                        // Not cached: the reverse swap, with the header check mark hidden and the
                        // progress icon shown.
                        if (!z && imageView3 != null && imageView2 != null && !observableEmitter.isDisposed()) {
                            activity.runOnUiThread(new ImageVisibilityTask(DailyImageAdapter.this, imageView3, false, imageView2));
                        }
                        if (z && checkMark != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkMark.setVisibility(8);
                                }
                            });
                        }
                        if (z && progressIcon != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressIcon.setVisibility(0);
                                }
                            });
                        }
                        bArr = null;
                    }
                    // The array's element order is a contract with onNext below, which unpacks by
                    // the same indexes; change both together.
                    observableEmitter.onNext(new Object[]{drawable, imageView, imageInfo, bArr, Boolean.valueOf(z), imageView4, Boolean.valueOf(showBadge)});
                    observableEmitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Object[]>() {
                @Override
                public void onNext(@NonNull Object[] obj) {
                    Object[] objArr = obj;
                    Drawable drawable = (Drawable) objArr[0];
                    ImageView imageView = (ImageView) objArr[1];
                    ImageInfo imageInfo = (ImageInfo) objArr[2];
                    byte[] bArr = (byte[]) objArr[3];
                    boolean booleanValue = ((Boolean) objArr[4]).booleanValue();
                    ImageView imageView2 = (ImageView) objArr[5];
                    boolean booleanValue2 = ((Boolean) objArr[6]).booleanValue();
                    if (imageView2 != null) {
                        if (booleanValue2) {
                            imageView2.setVisibility(0);
                        } else {
                            imageView2.setVisibility(8);
                        }
                    }
                    // Header mode uses the transformation size given by one dimension resource,
                    // and rows use the same size as the constructor's circleTransform.
                    BlurTransformation blurTransformation = booleanValue ? new BlurTransformation(false, activity.getResources().getDimensionPixelSize(2131165815)) : new BlurTransformation(false, activity.getResources().getDimensionPixelSize(2131165660));
                    try {
                        // Source preference: cached bytes unless the image is DIY, then the loaded
                        // drawable, then the thumbnail key.
                        if (bArr == null || imageInfo.isDiy) {
                            if (drawable != null) {
                                GlideApp.with(DailyImageAdapter.this.getContext()).load(drawable).placeholder(2131689782).transform(blurTransformation).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(DailyImageAdapter.this.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
                                return;
                            }
                            GlideApp.with(DailyImageAdapter.this.getContext()).load(imageInfo.getThumbKey()).placeholder(2131689782).transform(blurTransformation).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(DailyImageAdapter.this.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
                            return;
                        }
                        GlideApp.with(DailyImageAdapter.this.getContext()).load(bArr).placeholder(2131689782).transform(blurTransformation).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(DailyImageAdapter.this.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
                    } catch (Exception unused) {
                    }
                }

                @Override
                public void onError(@NonNull Throwable th) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(@NonNull io.reactivex.disposables.Disposable bVar) {
                    // Called when loadThumbnail subscribes, on the calling thread. Disposing the
                    // load tagged on this view stops a recycled row from getting an older image,
                    // and it also makes isDisposed true for the earlier background task.
                    Object previous = imageView.getTag(R.id.imageView);
                    if (previous instanceof io.reactivex.disposables.Disposable) {
                        ((io.reactivex.disposables.Disposable) previous).dispose();
                    }
                    imageView.setTag(R.id.imageView, bVar);
                }
            });
        }
    }

    /**
     * Clears the hint flag and hides the hint view if one is set.
     */
    public void hideHint() {
        this.hintVisible = false;
        View view = this.hintView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Updates the header's date text only after the header has been bound and while the adapter
     * holds data.
     */
    public void setCountdownText(String str) {
        if (this.getData() != null && this.getData().size() != 0) {
            TextView textView = this.dateText;
            if (textView != null) {
                textView.setText(str);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow((BaseViewHolder) viewHolder);
        Animation animation2 = this.animation;
        if (animation2 != null) {
            animation2.cancel();
            this.animation.setAnimationListener((Animation.AnimationListener) null);
        }
        View view = this.animatedView;
        if (view != null) {
            view.clearAnimation();
        }
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        ImageView imageView = this.rewardIcon;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        Animator animator2 = this.animator;
        if (animator2 != null) {
            animator2.cancel();
        }
        io.reactivex.disposables.Disposable bVar = this.disposable;
        if (bVar != null && !bVar.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Maps the three view types to their layout resources: 3 is the header, 1 a month title and 2
     * an image row.
     */
    public static final class ItemTypeMapper extends com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<ImageListItem> {
        public ItemTypeMapper() {
            addItemType(3, 2131558595);
            addItemType(1, 2131558598);
            addItemType(2, 2131558596);
        }

        // First row is the header, rows without an image are month titles.
        @Override
        public int getItemType(@NonNull List<? extends ImageListItem> list, int i) {
            if (i == 0) {
                return 3;
            }
            return list.get(i).image == null ? 1 : 2;
        }
    }
}
