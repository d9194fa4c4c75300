/*
 * Shows one section of a themed picture collection: a two-column grid of its images, a progress
 * ring counting unlocked images, a title and blurred background, and a background-music toggle.
 * The section arrives as JSON in the launch Intent, is parsed in init, and a cached image list is
 * shown at once before the presenter reloads it and calls back showImageList. unlockedCount and
 * rewardClaimed drive the progress ring; once every image is unlocked, a tap on it grants a
 * one-time reward with a fly-out animation. EventBus carries music commands and reward
 * notifications out and single-image updates in, so registration in init must pair with the
 * unregister in onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils2;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.Md5Util;
import com.base.lib.utils.SpUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.event.GoldChangedEvent;
import app.event.PanRewardClaimedEvent;
import app.event.MusicEvent;
import app.repository.ImageFileCache;
import app.explore.theme.SectionView;
import app.explore.theme.SectionPresenter;
import app.explore.theme.ImageLoadTask;
import app.explore.theme.ItemChangeConsumer;
import app.explore.theme.SectionAdapter;
import app.explore.theme.SectionPresenterBase;
import app.explore.theme.SectionAnimListener;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;
import app.decoration.BlurTransformation2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SectionListActivity extends BaseActivity implements SectionView {
    @BindView(R.id.progress_section_paint)
    public CircularProgressView progressSectionPaint;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;
    @BindView(R.id.ll_anim_view)
    public LinearLayout llAnimView;
    @BindView(R.id.iv_music)
    public ImageView ivMusic;
    @BindView(R.id.rl_pb_layout)
    public RelativeLayout rlPbLayout;
    public String cachedJson;
    public String sectionPath;
    public String musicPath;
    /**
     * Same list object as section.images, handed to the adapter and recounted in onResume.
     */
    public List<ThemeStoryBean.SectionImage> sectionImages;
    public ThemeStoryBean.SectionItem section;
    public SectionAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled in place, followed
     * by notifyDataSetChanged.
     */
    public List<ImageInfo> imageInfos = new ArrayList<>();
    public int sectionIndex;
    public boolean musicOn;
    public PopupWindow tipPopup;
    /**
     * Count of section images for which imageStore.findByPath returns non-null, recomputed on
     * every resume.
     */
    public int unlockedCount = 0; // 已解锁图片数量
    public ImageFileCache imageStore;
    /**
     * Persisted under "theme_section_reward" plus the first image id.
     */
    public boolean rewardClaimed; // 是否已领取奖励
    /**
     * Holds either the pulsing hint on rlPbLayout (from onResume) or the reward fly-out (from
     * onClick); both paths cancel the previous one through this field.
     */
    public AnimatorSet rewardAnimator;
    /**
     * Set and cleared by RewardAnimListener so onResume does not start a second pulse while one is
     * running.
     */
    public boolean rewardAnimating;

    /**
     * The three extras must match the keys read back in init; json must describe a section with at
     * least one image, because init reads images.get(0).
     */
    public static void launch(Context context, int sectionIndex, String sectionPath, String json) {
        Intent i = new Intent(context, SectionListActivity.class);
        i.putExtra("path", sectionPath);
        i.putExtra("json", json);
        i.putExtra("index", sectionIndex);
        context.startActivity(i);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131558447;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        sectionPath = intent.getStringExtra("path");
        String json = intent.getStringExtra("json");
        sectionIndex = intent.getIntExtra("index", 0);
        // Every later step depends on section; a section whose images list is empty would make the
        // get(0) on the next line throw.
        section = new Gson().fromJson(json, ThemeStoryBean.SectionItem.class);
        rewardClaimed = SpUtil.getInstance().getBoolean("theme_section_reward" + section.images.get(0).id, false);
        imageStore = new ImageFileCache();
        musicPath = sectionPath + "/" + "music.mp3";
        musicOn = SpUtil.getInstance().getBoolean("theme_section_bgm_state", true);
        // MusicEvent code 1 is posted only when the saved state is on; the icon is set either way
        // so it matches the state.
        if (musicOn) {
            EventBus.getDefault().post(new MusicEvent(1, musicPath));
        }
        if (musicOn) {
            ivMusic.setImageResource(2131689582);
        } else {
            ivMusic.setImageResource(2131689581);
        }
        GlideApp.with(this)
                .load(sectionPath + "/" + (sectionIndex + 1) + ".webp")
                .into(ivTitle);

        BlurTransformation2 blurTransformation2 = new BlurTransformation2(false, getResources().getDimensionPixelSize(2131165994));
        GlideApp.with(this).load(sectionPath + "/section_bg.webp")
                .transform(blurTransformation2)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object o, @Nullable Transition glideAnimation) {
                        llBg.setBackground((Drawable) o);
                    }
                });
        tvTitle.setText(section.name);
        tvDesc.setText(section.abstractDesc);
        StringBuilder idsBuilder = new StringBuilder();
        sectionImages = section.images;
        // Counts unlocked images and builds a comma-joined id list, e.g. ids "a","b","c" give
        // "a,b,c," and the trailing comma is cut below to "a,b,c"; an empty list leaves ""
        // untouched.
        for (ThemeStoryBean.SectionImage sectionImage : sectionImages) {
            if (imageStore.findByPath(sectionImage.id) != null) {
                unlockedCount++;
            }
            idsBuilder.append(sectionImage.id).append(",");
        }
        String ids = idsBuilder.toString();
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        AppLog.d("SectionListActivity-ids", ids);
        // The ring's maximum is the image count, so it reads full exactly when unlockedCount
        // reaches that size.
        progressSectionPaint.setMaxProgress(section.images.size());
        progressSectionPaint.setProgress(unlockedCount);
        recyclerView.addItemDecoration(new GridSpacingDecoration2(2, getResources().getDimensionPixelSize(2131165971), true));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionAdapter(this, sectionPath, imageInfos, sectionImages);
        recyclerView.setAdapter(adapter);
        // The cache key combines the md5 of the section path with the section index; the same key
        // is rebuilt in showImageList and passed to the presenter, so all three must stay
        // identical.
        cachedJson = CacheHelper.getString("section_img_list_key" + Md5Util.md5(sectionPath) + sectionIndex, "");
        // Cached data is shown immediately and the snapshot is kept in cachedJson for comparison
        // once the network result arrives.
        if (!TextUtils.isEmpty(cachedJson)) {
            List<ImageInfo> infos = new Gson().fromJson(cachedJson, new TypeToken<List<ImageInfo>>() {
            }.getType());
            imageInfos.clear();
            imageInfos.addAll(infos);
            adapter.notifyDataSetChanged();
        }
        ((SectionPresenterBase) getPresenter()).load(ids, "section_img_list_key" + Md5Util.md5(sectionPath) + sectionIndex);
    }

    @OnClick({R.id.iv_back, R.id.rl_pb_layout, R.id.iv_music})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pb_layout:
                // While images are still locked the tap only shows a tip popup above-left of the
                // ring; e.g. a dimension of 30 px gives xOff -30 and yOff -30 - 10 = -40.
                if (unlockedCount < section.images.size()) {
                    View viewTipPopup = LayoutInflater.from(this).inflate(2131558642, null);
                    tipPopup = new PopupWindow(viewTipPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    tipPopup.setOutsideTouchable(false);
                    tipPopup.setFocusable(true);
                    int w = getResources().getDimensionPixelSize(2131165727);
                    int xOff = -w;
                    int yOff = -w - (w / 3);
                    tipPopup.showAsDropDown(v, xOff, yOff, Gravity.TOP);
                } else {
                    // The claimed check makes the reward one-time; rewardClaimed is set before any
                    // side effect, so a later tap returns here.
                    if (rewardClaimed) {
                        return;
                    }
                    // Stops the pulsing hint started in onResume before the same field is reused
                    // for the fly-out.
                    if (rewardAnimator != null) {
                        rewardAnimator.cancel();
                    }
                    rewardClaimed = true;
                    // Persisting the flag keeps onResume from restarting the pulse after the
                    // reward has been taken.
                    SpUtil.getInstance().putBoolean("theme_section_reward" + section.images.get(0).id, true);
                    AppUtils2.addTips(15);
                    GoldManager.updateDiamondBalance(200);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    String pageId = section.images.get(0).id;
                    Bundle bundle = new Bundle();
                    bundle.putString("pageId", pageId);
                    analyticsTracker.logEvent("get_theme_section_reward", bundle);
                    // 计算 ivMusic 的位置
                    int[] location = new int[2];
                    ivMusic.getLocationOnScreen(location);
                    int viewX = location[0];
                    int viewY = location[1];
                    // 屏幕宽高
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;

                    // 计算偏移值
                    int x = viewX - screenWidth / 2 + 30;
                    // Vertical travel is half the screen height minus 150 px, applied as negative
                    // translation below; e.g. height 2340 gives 1170 - 150 = 1020, so the view
                    // rises 1020 px.
                    int y = screenHeight / 2 - 150;

                    // 输出结果
                    AppLog.d("shareRewardAnim", "viewX-" + viewX + "  viewY-" + viewY + "   widthPixels+" + screenWidth + "   heightPixels+" + screenHeight + "  x-" + x + "   y-" + y);

                    llAnimView.setVisibility(View.INVISIBLE);
                    // 创建 ObjectAnimator 动画对象
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(llAnimView, "translationX", 0f, 1f, 0f, x);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(llAnimView, "translationY", 0f, -1f, 0f, -y);
                    ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(llAnimView, "scaleX", 0.8f, 1f, 1f, 0.5f);
                    ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(llAnimView, "scaleY", 0.8f, 1f, 1f, 0.5f);
                    rewardAnimator = new AnimatorSet();
                    // 同时播放动画
                    rewardAnimator.playTogether(animatorX, animatorY, animatorScaleX, animatorScaleY);
                    // 设置动画持续时间
                    rewardAnimator.setDuration(2000);
                    rewardAnimator.addListener(new SectionAnimListener(this));
                    rewardAnimator.start();

                    // Posted right after the animation starts, not when it ends, so listeners
                    // update gold and reward state immediately.
                    EventBus.getDefault().post(new GoldChangedEvent());
                    EventBus.getDefault().post(new PanRewardClaimedEvent());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_music:
                // Flips the state, posts MusicEvent code 1 when turning on and code 3 when turning
                // off, then saves it under the same key init reads.
                musicOn = !musicOn;
                if (musicOn) {
                    EventBus.getDefault().post(new MusicEvent(1, musicPath));
                } else {
                    EventBus.getDefault().post(new MusicEvent(3, musicPath));
                }
                SpUtil.getInstance().putBoolean("theme_section_bgm_state", musicOn);
                if (musicOn) {
                    ivMusic.setImageResource(2131689582);
                } else {
                    ivMusic.setImageResource(2131689581);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels whichever animator is held so it stops running once the activity is destroyed.
        if (rewardAnimator != null) {
            rewardAnimator.cancel();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new SectionPresenter(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showImageList(BaseResponse<List<ImageInfo>> bean) {
        String newJson = CacheHelper.getString("section_img_list_key" + Md5Util.md5(sectionPath) + sectionIndex, "");
        if (!TextUtils.equals(newJson, cachedJson)) {
            imageInfos.clear();
            imageInfos.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
        // Null entries are skipped; the ids of all shown images are logged under "library".
        ArrayList<String> imageIds = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            if (imageInfo != null) {
                imageIds.add(imageInfo.id);
            }
        }
        AppUtils2.logShownIds("library", imageIds);
    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo story) {
        if (story instanceof ImageInfo) {
            SectionAdapter sectionAdapter = adapter;
            if (sectionAdapter != null) {
                String id = story.id;
                if (id != null && !id.isEmpty()) {
                    // 后台加载图片，主线程回调给适配器
                    ImageLoadTask loadTask = new ImageLoadTask(sectionAdapter, id, false);
                    // The subscription is stored on the adapter, replacing any earlier one held
                    // there.
                    sectionAdapter.disposable = Observable.create(loadTask).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ItemChangeConsumer(sectionAdapter));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SpUtil.getInstance().putBoolean("is_section_list_pause", true);
        EventBus.getDefault().post(new MusicEvent(99, musicPath));
    }

    @Override
    public void onResume() {
        super.onResume();
        SpUtil.getInstance().putBoolean("is_section_list_pause", false);
        EventBus.getDefault().post(new MusicEvent(99, musicPath));
        if (sectionImages != null) {
            unlockedCount = 0;
            for (ThemeStoryBean.SectionImage sectionImage : sectionImages) {
                if (imageStore.findByPath(sectionImage.id) != null) {
                    unlockedCount++;
                }
            }
            progressSectionPaint.setProgress(unlockedCount);
            rewardClaimed = SpUtil.getInstance().getBoolean("theme_section_reward" + section.images.get(0).id, false);
            // Starts an endlessly repeating scale pulse on the ring (0.95 scale, 1500 ms) only
            // when all images are unlocked, the reward is unclaimed and no pulse is already
            // running.
            if (unlockedCount >= sectionImages.size()) {
                if (!rewardClaimed) {
                    if (!rewardAnimating) {
                        rewardAnimator = AppUtils2.createScaleAnimation(rlPbLayout, 0.95f, Animation.INFINITE, 1500, new RewardAnimListener());
                    }
                }
            }
        }
    }

    /**
     * Tracks only whether the pulse is running; cancel() on an Animator also calls onAnimationEnd,
     * so cancelling clears rewardAnimating too.
     */
    public class RewardAnimListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
            rewardAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            rewardAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
