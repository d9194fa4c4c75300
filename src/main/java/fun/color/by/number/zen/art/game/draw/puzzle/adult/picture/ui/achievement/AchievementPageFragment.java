/*
 * Shows one achievement page. It reads the achievement, the next one and the current progress from
 * the fragment arguments, then fills the title, description and reward text, and loads the stored
 * record to draw the progress bar, icon and claim button. A tap on the claim button works only
 * once progress reaches the target and the record is not yet marked received. The claim adds the
 * reward, marks the record received and logs it on an io thread, then on the main thread moves the
 * pager on, refreshes, posts an update event and sends a JSON status list through the presenter.
 * The stored record lives in achievement: refreshProgress sets it and the click handler reads it,
 * so the click check sees whatever the last refresh loaded.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.google.gson.Gson;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.data.model.AchievementData;
import app.data.model.Achievement;
import app.event.AchievementUpdateEvent;
import app.event.AchievementChangedEvent2;
import app.repository.AchievementManager;
import app.account.achievement.AchievementPresenter;
import app.account.achievement.AchievementView;
import app.account.achievement.AchievementPresenterImpl;
import app.analytics.AnalyticsTracker;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class AchievementPageFragment extends BaseFragment implements AchievementView {

    /**
     * Written as the value entry of each submitted status map.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.progress_bar)
    public RectCircleProgressBar progressBar;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_ach_title)
    public TextView tvAchTitle;
    @BindView(R.id.tv_ach_desc)
    public TextView tvAchDesc;
    @BindView(R.id.tvReward)
    public TextView tvReward;
    @BindView(R.id.rlBtn)
    public RelativeLayout rlBtn;
    @BindView(R.id.ll_get_reward)
    public LinearLayout llGetReward;
    /**
     * Created in init before the first refreshProgress; both background jobs read and write
     * records through it.
     */
    public AchievementManager repository;
    /**
     * Assigned only in init from the arguments, so each refresh redraws the same count; the claim
     * check and the completed state compare it with pageBean.targetProgress.
     */
    public int progress;
    public AchievementData.AchievementBean pageBean;
    /**
     * Holds the latest refresh subscription; each refreshProgress call replaces it, and
     * onDestroyView disposes whichever is current.
     */
    public Disposable disposable;
    /**
     * Set true by a refresh once progress reaches the target; only then does a tap on the item
     * open the dialog activity.
     */
    public boolean isCompleted;
    public AchievementData.AchievementBean nextPageBean;
    /**
     * Blocks repeat claims: set before the claim job starts and not cleared in the claim path, so
     * later taps are ignored until init runs again.
     */
    public boolean isClaiming;
    public ViewPager viewPager;
    /**
     * Stored record for pageBean.aid, loaded on an io thread by refreshProgress; it is null until
     * that load ends or when none is stored, and the code treats null as not yet received.
     */
    public Achievement achievement;

    @Override
    public int getLayoutId() {
        return 2131558546;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroyView, so AchievementChangedEvent2 refreshes
        // the page only while its view exists.
        EventBus.getDefault().register(this);

        isClaiming = false;
        Bundle bundle = getArguments();
        // The arguments must carry pageBean; nextPageBean may be absent, in which case it stays
        // null and the dialog intent leaves it out.
        pageBean = (AchievementData.AchievementBean) bundle.getSerializable("pageBean");
        nextPageBean = (AchievementData.AchievementBean) bundle.getSerializable("nextPageBean");
        progress = bundle.getInt("progress");
        repository = new AchievementManager();

        // Its drawing happens later on the main thread, after the io lookup, so calling it before
        // the text setup below does not race with these views.
        refreshProgress();

        tvReward.setText("+" + pageBean.reward);

        // Title and description depend on the achievement type
        String title = "";
        String desc = "";
        // pid picks the string pair, and any pid outside 1 to 10 leaves both title and description
        // empty. Each description is prefix, then targetProgress, then suffix, so a target of 50
        // becomes prefix + "50" + suffix.
        switch (pageBean.pid) {
            case 1:
                title = getString(2131886441);
                desc = getString(2131886441) + pageBean.targetProgress + getResources().getString(2131886298);
                break;
            case 2:
                title = getString(2131886459);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 3:
                title = getString(2131886636);
                desc = getString(2131886113) + pageBean.targetProgress + getString(2131886795);
                break;
            case 4:
                title = getString(2131886310);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 5:
                title = getString(2131886179);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 6:
                title = getString(2131886580);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 7:
                title = getString(2131886206);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 8:
                title = getString(2131886424);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 9:
                title = getString(2131886277);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
            case 10:
                title = getString(2131886213);
                desc = getString(2131886083) + pageBean.targetProgress + getString(2131886275);
                break;
        }
        tvAchTitle.setText(title);
        tvAchDesc.setText(desc);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams that use bindLifecycle stop at fragment destruction, while the two jobs below
        // use the earlier DESTROY_VIEW bound.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        // The claim callback casts getPresenter to AchievementPresenter, which relies on this
        // returning that implementation.
        return new AchievementPresenterImpl(getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @OnClick({R.id.rlBtn, R.id.item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item:
                // Only a completed page opens the dialog, and nextPageBean is added only when
                // present.
                if (isCompleted) {
                    FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, AchievementDialogActivity.class);
                    intent.putExtra("currentPageBean", pageBean);
                    if (nextPageBean != null) {
                        intent.putExtra("nextPageBean", nextPageBean);
                    }
                    startActivitySafely(activity, intent);
                }
                break;
            case R.id.rlBtn:
                // A claim needs no claim in progress and progress at or past the target: 12
                // against a target of 10 passes, 9 does not.
                if (!isClaiming && (progress >= pageBean.targetProgress)) {

                    if (achievement != null) {
                        // A record already marked received ends the click without starting the
                        // job; a null record counts as unclaimed.
                        if (achievement.isReceived) return;
                    }

                    // Set before subscribing, so a second tap during the background job is
                    // ignored.
                    isClaiming = true;
                    Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                            // Runs on an io thread, so the reward, the received flag and the
                            // analytics call all happen before the main-thread callback.
                            AppUtils2.addTips(pageBean.reward);
                            repository.markReceived(pageBean);

                            AnalyticsTracker.getInstance().logAchievementClaimed(pageBean.aid);

                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    });
                    // Bound to DESTROY_VIEW, so if the view goes before the job finishes, the
                    // callback that touches views is dropped even though the side effects above
                    // may already have run.
                    observable.compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    if (viewPager != null) {
                                        int nextItem = viewPager.getCurrentItem() + 1;

                                        // Moves to the next page only while the index stays below
                                        // 10: from page 8 to 9, but never past 9.
                                        if (nextItem < 10) {
                                            viewPager.setCurrentItem(nextItem);
                                        }
                                    }

                                    // Reloads the record, which is now received, so the claim
                                    // button gets hidden.
                                    refreshProgress();
                                    EventBus.getDefault().post(new AchievementUpdateEvent());
                                    List<Map<String, Object>> updateList = new ArrayList<>();
                                    Map<String, Object> maps = new HashMap<>();
                                    // One entry per claim, holding status 1, the achievement id
                                    // and DEFAULT_VALUE; Gson turns it into a one-element JSON
                                    // array.
                                    maps.put("status", 1);
                                    maps.put("achieveId", pageBean.aid);
                                    maps.put("value", DEFAULT_VALUE);
                                    updateList.add(maps);
                                    String result = new Gson().toJson(updateList);
                                    ((AchievementPresenter) getPresenter()).submitAchievements(result, false);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the current refresh stops a pending UI update against views that are being
        // released.
        EventBus.getDefault().unregister(this);

        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void onFail(int type, String message) {

    }

    @Override
    public void onRegions(BaseResponse response) {

    }

    @Override
    public void onAchievementsSaved(BaseResponse response) {

    }

    @Override
    public void onResult(BaseResponse response) {

    }

    @Override
    public void onSubmit(BaseResponse response) {

    }

    @Override
    public void showAchievements(BaseResponse response) {

    }

    /**
     * Delivered on the main thread; it refreshes this page and posts AchievementUpdateEvent again
     * for other listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AchievementChangedEvent2 event) {
        refreshProgress();
        EventBus.getDefault().post(new AchievementUpdateEvent());
    }

    @Override
    public void onGenericResult(BaseResponse response) {
    }

    // Loads the stored state of this achievement, then updates progress and the reward button
    public final void refreshProgress() {
        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // The lookup by aid runs on an io thread, and its result is kept in the field for
                // the click handler.
                achievement = repository.findById(pageBean.aid);
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        disposable = observable.compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // View fields are null after unbinding, so the update is skipped once the
                        // view has been torn down.
                        if (progressBar == null) return;
                        if (rlBtn == null) return;
                        progressBar.setMaxProgress(pageBean.targetProgress);
                        progressBar.setProgress(progress);
                        tvProgress.setText(progress + "/" + pageBean.targetProgress);

                        // At or past the target the page shows the finished icon, shows the button
                        // unless the record is received, and is marked completed. Below it the
                        // page shows the unfinished icon and the other background, and leaves
                        // visibility as the layout set it.
                        if (progress >= pageBean.targetProgress) {
                            GlideApp.with(getContext()).load(pageBean.getLocalIconFinished()).into(ivImage);
                            if (achievement != null) {
                                if (achievement.isReceived)
                                    rlBtn.setVisibility(View.GONE);
                                else
                                    rlBtn.setVisibility(View.VISIBLE);
                            } else
                                rlBtn.setVisibility(View.VISIBLE);
                            isCompleted = true;
                            rlBtn.setBackgroundResource(2131231360);
                        } else {
                            GlideApp.with(getContext()).load(pageBean.getLocalIconUnFinished()).into(ivImage);

                            rlBtn.setBackgroundResource(2131231362);
                        }
                    }
                });
    }

    // Starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        // Writes a debug log line before the null check, so it logs even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
