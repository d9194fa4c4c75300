/*
 * Reacts to a share result by rebuilding the reward pages, caching them as JSON under
 * "cache_achievement_data" and posting AchievementChangedEvent. For a non-null result, it compares
 * the third reward page against progress 3 from the activity's reward manager. It preloads the
 * unfinished icon of each achievement whose target equals that progress, and
 * AchievementImageListener opens the dialog when the load ends.
 */
package app.explore.theme;

import com.base.lib.GlideApp;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

import java.util.List;

import app.analytics.cache.CacheHelper;
import app.data.model.AchievementData;
import app.data.model.AchievementInfo;
import app.event.AchievementChangedEvent;
import app.repository.BadgeConstants;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShareDataObserver implements Observer {
    public final SectionShareActivity activity;
    public ShareDataObserver(SectionShareActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        String re=(String)o;
        List groupItems = BadgeConstants.buildRewardPages();
        CacheHelper.put("cache_achievement_data", new Gson().toJson(groupItems));
        EventBus.getDefault().post(new AchievementChangedEvent());
        // The cache write and the event run even when the result is null; only the icon preload is
        // skipped.
        if(re!=null){
            List<AchievementData.AchievementBean> achievementBeanList;
            AchievementInfo info = activity.rewardManager.findProgress(3);
            achievementBeanList = ((AchievementData) groupItems.get(2)).items;
            for (int index=0;index<achievementBeanList.size();index++) {
                AchievementData.AchievementBean item = achievementBeanList.get(index);

                // Exact equality is required: progress 10 matches only an achievement whose target
                // is 10.
                if (info.progress == item.targetProgress) {
                    GlideApp.with(activity)
                            .load(item.getLocalIconUnFinished())
                            .listener(
                                    new AchievementImageListener(this, achievementBeanList,index,item)).preload();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
