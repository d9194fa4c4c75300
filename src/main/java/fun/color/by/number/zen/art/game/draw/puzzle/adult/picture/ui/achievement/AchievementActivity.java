/*
 * Shows the achievement screen: a count of received achievements at the top and a scrollable list
 * read from cached JSON below it. init starts two loads on the computation scheduler and delivers
 * both to the main thread. refreshAchievements counts received entries from AchievementManager,
 * while the cached list is parsed, given progress info and handed to AchievementAdapter. An
 * AchievementUpdateEvent on the EventBus reruns only the count, never the list. The "pid" extra
 * picks which row to scroll to, and both subscriptions end at DESTROY, where the bus is also
 * unregistered.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.achievement.AchievementAdapter;
import app.achievement.ScrollToItemConsumer;
import app.data.model.Achievement;
import app.data.model.AchievementData;
import app.data.model.AchievementInfo;
import app.event.AchievementUpdateEvent;
import app.repository.AchievementManager;
import app.repository.AchievementStatusHelper;
import app.analytics.cache.CacheHelper;
import app.decoration.GridSpacingDecoration2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class AchievementActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_obtain_ach_count)
    public TextView tvObtainAchCount;
    @BindView(R.id.rli_view_title)
    public RelativeLayout rlViewTitle;
    public Disposable disposable;
    /**
     * Holds the latest count subscription; each refresh replaces it, so onDestroy disposes only
     * the newest one.
     */
    public Disposable refreshDisposable;
    /**
     * Parsed on the computation thread and read on the main thread in onComplete; null when the
     * cache yields no list.
     */
    public List<AchievementData> achievements;
    public LinearLayoutManager layoutManager;
    public AchievementManager achievementManager;
    public AchievementStatusHelper statusHelper;
    /**
     * Running total of received achievements, reset at the start of each refresh and shown in
     * tvObtainAchCount.
     */
    public int obtainedCount = 0;
    public static final int NONE = 0;

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        // Only the close icon is bound to this handler.
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_achievement;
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
    public void init() {
        EventBus.getDefault().register(this);
        // -1 when the extra is absent, which gives a negative index below and so no scroll.
        int pid = this.getIntent().getIntExtra("pid", -1);
        AppLog.d("AchievementActivity",
            "" + pid);
        achievementManager = new AchievementManager();
        statusHelper = new AchievementStatusHelper();
        // The count loads apart from the list, so the header text may appear before or after the
        // rows.
        refreshAchievements();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                String a2 =
                    CacheHelper.get("cache_achievement_data");
                achievements =
                    new Gson().fromJson(a2, new TypeToken<List<AchievementData>>() {
                    }.getType());
                if (achievements != null) {
                    for (int i = 0; i < achievements.size(); i++) {
                        AchievementData taskItem = achievements.get(i);
                        // Progress info is derived from each entry's finishedCount and stored on
                        // the entry for the adapter to render.
                        AchievementInfo status = statusHelper.findProgress(taskItem.finishedCount);
                        taskItem.achievement = status;
                    }
                }
                // The emitted value is ignored; only completion matters, since onComplete builds
                // the list from the field.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object value) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // After an error onComplete is not called, so no adapter is set and only this log
                // line remains.
                AppLog.d("AchievementActivity-init", e.getMessage());
            }

            @Override
            public void onComplete() {
                if (achievements == null) {
                    return;
                }
                // Drop the achievement of type 4 from the list
                for (int i = 0; i < achievements.size(); i++) {
                    if (achievements.get(i).finishedCount == 4) {
                        achievements.remove(i);
                        break;
                    }
                }
                layoutManager =
                    new LinearLayoutManager(AchievementActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(
                    new GridSpacingDecoration2(1,
                        getResources().getDimensionPixelSize(
                            R.dimen.dp_10), true));
                AchievementAdapter adapter =
                    new AchievementAdapter(achievements,
                        getSupportFragmentManager());
                recyclerView.setAdapter(adapter);
                recyclerView.setFocusable(false);
                recyclerView.setNestedScrollingEnabled(false);
                // Scroll to the item for "pid" after a short delay
                int index = pid - 1;
                if (achievements != null) {
                    if (index >= achievements.size()) {
                        index = achievements.size() - 1;
                    }
                    if (index > 0) {
                        // The timer starts only after the adapter is set, and bindToLifecycle ends
                        // it at the matching lifecycle event, so the scroll does not fire after
                        // the activity closes.
                        Observable.timer(500L,
                            TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ScrollToItemConsumer(AchievementActivity.this,
                                index));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Subscriptions also end through bindUntilEvent(DESTROY); these checks skip ones already
        // disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (refreshDisposable != null &&
            !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    public final void refreshAchievements() {
        // The reset comes before the load starts, so each completed load counts from zero.
        obtainedCount = 0;
        if (achievementManager == null) {
            achievementManager = new AchievementManager();
        }
        refreshDisposable = Observable.create(new ObservableOnSubscribe<List<Achievement>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Achievement>> emitter) throws Exception {
                // loadAll runs on the computation scheduler; the consumer below runs on the main
                // thread, where the TextView may be updated.
                emitter.onNext(achievementManager.loadAll());
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Achievement>>() {
            @Override
            public void accept(List<Achievement> achievements) throws Exception {
                if (achievements != null) {
                    for (Achievement achievement : achievements) {
                        if (achievement.isReceived) {
                            obtainedCount++;
                        }
                    }
                }
                // The label joins two string resources around the count, for example obtained,
                // then 3, then text_iteam_loaded.
                tvObtainAchCount.setText(getString(R.string.obtained) + obtainedCount + getString(R.string.text_iteam_loaded));
            }
        });
    }

    /**
     * Registered in init and unregistered in onDestroy; MAIN mode starts the refresh from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AchievementUpdateEvent evt) {
        refreshAchievements();
    }
}
