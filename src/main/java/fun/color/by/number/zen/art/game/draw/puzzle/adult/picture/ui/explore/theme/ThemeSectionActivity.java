/*
 * Presents a theme's sections as a narrow swipeable pager with a title indicator, a background
 * image and optional background music, all found under the "path" extra. init sets up the title,
 * background, touch forwarding and music state. Each onResume parses the "json" extra on a
 * computation thread, decides from ImageFileCache finish records whether each section is unlocked,
 * then on the main thread refills sections and either builds the pager the first time or refreshes
 * it. The start button opens SectionListActivity for the current section according to that lock
 * state. Music changes are sent as MusicEvent posts on EventBus.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.MusicEvent;
import app.data.model.CachedImage;
import app.repository.ImageFileCache;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.explore.theme.ThemeSectionPageListener;
import app.explore.theme.ThemeSectionPagerAdapter;
import app.explore.theme.ScalePageTransformer;
import app.explore.theme.ThemeSectionTitleAdapter;

public class ThemeSectionActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    /**
     * Persisted under "theme_section_bgm_state" with a default of true, so music starts enabled on
     * first use; the music button flips it.
     */
    public boolean bgmEnabled;
    /**
     * Holds the subscription of the latest section load; each onResume replaces it, and onDestroy
     * disposes it.
     */
    public Disposable disposable;
    /**
     * The same list instance is given to the pager adapter, so it must only be refilled in place,
     * on the main thread.
     */
    public List<ThemeStoryBean.SectionItem> sections;
    public ThemeSectionPagerAdapter sectionAdapter;

    /**
     * When the "json" extra is null or empty, onResume loads nothing and the pager is never
     * created.
     */
    public String sectionsJson;
    public String musicPath;
    public String path;

    @BindView(2131362842)
    public MagicIndicator magicIndicator;

    @BindView(2131363047)
    public ViewPager mViewPager;

    @BindView(2131362293)
    public ImageView ivMusic;

    @BindView(2131363005)
    public TextView tvStartColoring;

    @BindView(2131363017)
    public TextView tvTitle;

    @BindView(2131362385)
    public LinearLayout llGroup;

    /**
     * Looked up by image id from the computation thread while unlock states are computed.
     */
    public ImageFileCache progressStore;
    public boolean ready;
    /**
     * Starts at 0; onClick indexes sections with it, so it must stay below sections.size()
     * whenever sections is non-empty.
     */
    public int currentIndex;

    {
        this.sections = new ArrayList<>();
        this.currentIndex = 0;
    }

    @Override
    public int getLayoutId() {
        return 2131558458;
    }

    @Override
    public void init() {
        this.progressStore = new ImageFileCache();

        this.sectionsJson = this.getIntent().getStringExtra("json");
        AppLog.d("ThemeSectionActivity", "init");

        final String stringExtra = this.getIntent().getStringExtra("name");
        // Used as a prefix for "/bg.webp" and "/music.mp3"; a missing extra concatenates as the
        // text "null", giving "null/bg.webp".
        this.path = this.getIntent().getStringExtra("path");
        this.tvTitle.setText((CharSequence)stringExtra);

        // The background image loads asynchronously and replaces llGroup's background only once it
        // is ready.
        GlideApp.with(this).load(this.path + "/bg.webp").into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull final Object resource, @Nullable final Transition transition) {
                final Drawable background = (Drawable)resource;
                ThemeSectionActivity.this.llGroup.setBackground(background);
            }
        });

        // Touches outside the narrow pager are forwarded to it so the neighbouring pages can be swiped too.
        this.findViewById(2131363048).setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Returning the pager's own result lets the outer view consume exactly the touches
                // that the pager handled.
                return ThemeSectionActivity.this.mViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        this.musicPath = this.path + "/music.mp3";
        AppLog.d("ThemeSectionActivity", this.musicPath);
        this.bgmEnabled = SpUtil.getInstance().getBoolean("theme_section_bgm_state", true);

        // Music starts on entry only when enabled; the icon below shows the same state, and the
        // same pair of icons is used in onClick.
        if (bgmEnabled)
            EventBus.getDefault()
            .post(new MusicEvent(1, this.musicPath));

        if (this.bgmEnabled)
            this.ivMusic.setImageResource(2131689582);
        else
            this.ivMusic.setImageResource(2131689581);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({ 2131362250, 2131363005, 2131362293 })
    public void onClick(View view) {
        int id = view.getId();
        if (id != 2131362250) {
            if (id != 2131362293) {
                if (id == 2131363005) {
                    // Until the first load fills sections, or when the JSON held no sections, the
                    // start button does nothing.
                    if (this.sections.size() == 0) {
                        return;
                    }
                    final ThemeStoryBean.SectionItem sectionItem = this.sections.get(this.currentIndex);
                    // The first section always opens. Any later section needs isUnlock and also
                    // getUnlockDays() above 0; for example, a section with isUnlock true but
                    // getUnlockDays() of 0 shows the second toast instead.
                    if (this.currentIndex == 0) {
                        // The chosen section is passed as JSON along with its index and the theme
                        // path.
                        SectionListActivity.launch(this, this.currentIndex, this.path, new Gson().toJson(sectionItem));
                    }
                    else if (!sectionItem.isUnlock) {
                        ToastUtils.showShort(2131886730);
                    }
                    else if (sectionItem.getUnlockDays() > 0) {
                        SectionListActivity.launch(this, this.currentIndex, this.path, new Gson().toJson(sectionItem));
                    }
                    else {
                        ToastUtils.showShort(2131886760);
                    }
                }
            }
            else {
                // Flipped, then saved at once, then the icon and the event follow the new value:
                // code 1 with the music path when turned on, code 3 when turned off.
                this.bgmEnabled ^= true;
                SpUtil.getInstance().putBoolean("theme_section_bgm_state", this.bgmEnabled);
                if (this.bgmEnabled) {
                    this.ivMusic.setImageResource(2131689582);
                }
                else {
                    this.ivMusic.setImageResource(2131689581);
                }
                if (this.bgmEnabled) {
                    EventBus.getDefault().post(new MusicEvent(1, this.musicPath));
                }
                else {
                    EventBus.getDefault().post(new MusicEvent(3, this.musicPath));
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a section load that is still running, so onNext and onComplete cannot touch
        // views after destruction.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        // onPause stores true and onResume stores false before each posts the same event code 99,
        // so the stored flag is the only difference between the two posts.
        SpUtil.getInstance().putBoolean("is_theme_section_pause", true);
        EventBus.getDefault().post(new MusicEvent(99, this.musicPath));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SpUtil.getInstance().putBoolean("is_theme_section_pause", false);
        EventBus.getDefault().post(new MusicEvent(99, this.musicPath));
        AppLog.d("ThemeSectionActivity", "onResume");
        // The empty check here skips the whole load; the check inside subscribe repeats it on the
        // worker thread.
        if (!TextUtils.isEmpty((CharSequence)this.sectionsJson)) {
            Observable.<List<ThemeStoryBean.SectionItem>>create(new ObservableOnSubscribe<List<ThemeStoryBean.SectionItem>>() {
                @Override
                public void subscribe(final ObservableEmitter<List<ThemeStoryBean.SectionItem>> observableEmitter) throws Exception {
                    if (!TextUtils.isEmpty((CharSequence)ThemeSectionActivity.this.sectionsJson)) {
                        // A malformed JSON string throws here, and onError below ignores it, so
                        // sections and the pager keep their previous state.
                        final List list = (List)new Gson().fromJson(ThemeSectionActivity.this.sectionsJson, new TypeToken<List<ThemeStoryBean.SectionItem>>() {}.getType());

                        // A section is unlocked once every image of the section before it has been finished.
                        for (int i = 0; i < list.size(); ++i) {
                            // Computes each section's lock state for the next one. Example:
                            // section 0 has images A finished at 100 and B finished at 250, so
                            // section 1 gets isUnlock true and unlockTs 250; if B has no record,
                            // section 1 gets false and 0. A section with an empty image list
                            // unlocks the next one with unlockTs 0.
                            final List<ThemeStoryBean.SectionImage> images = ((ThemeStoryBean.SectionItem) list.get(i)).images;
                            long unlockTs = 0;
                            boolean isUnlock = true;

                            for (int j = 0; j < images.size(); ++j) {
                                // A missing record means the image is not finished; in that case
                                // the loop keeps going and still takes the latest finish time of
                                // the others.
                                final CachedImage findByPath = ThemeSectionActivity.this.progressStore.findByPath(images.get(j).id);
                                if (findByPath == null) {
                                    isUnlock = false;
                                }
                                else {
                                    final long finishTime = findByPath.finishTime;
                                    if (unlockTs < finishTime) {
                                        unlockTs = finishTime;
                                    }
                                }
                            }

                            // The last section has no successor to update, and the first section's
                            // isUnlock is never set here, so it keeps the parsed value.
                            if (list.size() > i + 1) {
                                final ThemeStoryBean.SectionItem sectionItem = (ThemeStoryBean.SectionItem)list.get(i + 1);
                                sectionItem.isUnlock = isUnlock;
                                long unlockTs2;
                                if (isUnlock) {
                                    unlockTs2 = unlockTs;
                                }
                                else {
                                    unlockTs2 = 0L;
                                }
                                sectionItem.unlockTs = unlockTs2;
                            }
                        }

                        observableEmitter.onNext(list);
                    }

                    observableEmitter.onComplete();
                }
            }).subscribeOn(Schedulers.computation()).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ThemeStoryBean.SectionItem>>() {
                @Override
                public void onNext(final List<ThemeStoryBean.SectionItem> list) {
                    // sections is the same list handed to the pager adapter, so it is refilled in
                    // place rather than replaced, on the main thread that the pager reads it on.
                    ThemeSectionActivity.this.sections.clear();
                    ThemeSectionActivity.this.sections.addAll(list);
                }

                @Override
                public void onComplete() {
                    // Also runs without any onNext when the JSON was empty at subscribe time,
                    // building the pager over an empty list.
                    final ThemeSectionActivity activity = ThemeSectionActivity.this;
                    final int defaultIndex = ThemeSectionActivity.defaultIndex;
                    final int dimensionPixelSize = activity.getResources().getDimensionPixelSize(2131165401);

                    // Only the first completed load builds the pager and the indicator; later
                    // resumes just notify the existing adapter about the refilled list.
                    if (ThemeSectionActivity.this.sectionAdapter == null) {
                        ThemeSectionActivity.this.mViewPager.setPageTransformer(true, (ViewPager.PageTransformer)new ScalePageTransformer());
                        // The pager takes three fifths of the screen width, e.g. 1080 px gives
                        // 648; the fallback height of -1 is MATCH_PARENT.
                        final int n = (int)(activity.getResources().getDisplayMetrics().widthPixels * 3.0f / 5.0f);
                        ViewGroup.LayoutParams layoutParams;
                        if ((layoutParams = activity.mViewPager.getLayoutParams()) == null) {
                            layoutParams = new ViewGroup.LayoutParams(n, -1);
                        }
                        else {
                            layoutParams.width = n;
                        }
                        activity.mViewPager.setLayoutParams(layoutParams);
                        activity.mViewPager.setPageMargin(2);
                        // Keeps three pages on each side alive, so the neighbouring pages stay
                        // visible around the narrow pager.
                        activity.mViewPager.setOffscreenPageLimit(3);
                        // The adapter receives the live sections list, which is why onNext refills
                        // it in place.
                        activity.sectionAdapter = new ThemeSectionPagerAdapter(activity.getSupportFragmentManager(), activity.path, activity.sections);
                        activity.mViewPager.setAdapter((PagerAdapter)activity.sectionAdapter);
                        activity.magicIndicator.setBackgroundColor(0);
                        final int color = Color.parseColor("#F09D55");
                        final CommonNavigator navigator = new CommonNavigator(activity);
                        navigator.setLeftPadding(activity.getResources().getDimensionPixelSize(2131165994));
                        navigator.setRightPadding(activity.getResources().getDimensionPixelSize(2131165994));
                        navigator.setAdapter(new ThemeSectionTitleAdapter(activity, dimensionPixelSize, color));
                        activity.magicIndicator.setNavigator(navigator);
                        activity.mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener)new ThemeSectionPageListener(activity));
                    }
                    else {
                        ThemeSectionActivity.this.sectionAdapter.notifyDataSetChanged();
                    }
                }

                // Errors, including JSON parse failures, are dropped with no message or retry.
                @Override
                public void onError(final Throwable t) {
                }

                @Override
                public void onSubscribe(@NonNull final Disposable disposable) {
                    // Stored so that onDestroy can cancel this load; a later onResume overwrites
                    // it with the newer subscription.
                    ThemeSectionActivity.this.disposable = disposable;
                }
            });
        }
    }
}
