/*
 * Loads the reward configuration into NewRewardFragment. onNext reads the response body as a JSON
 * object and pulls out the weekly, online, daily and wheel arrays. It converts each array with
 * Gson using the TypeToken subclasses and stores the results in the fragment's weeklyPrizes,
 * prizes, dailyTaskRewards and list fields. updateTargetsFromTasks is called after the daily list
 * and again after the wheel list. Errors are only logged or printed.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import com.base.lib.utils.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward.NewRewardFragment;

import okhttp3.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RewardConfigObserver implements Observer {
    public final NewRewardFragment rewardFragment;

    public RewardConfigObserver(NewRewardFragment rewardFragment) {
        this.rewardFragment = rewardFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The cast sits outside the try, so the stream must emit a ResponseBody. string() reads
        // the body once.
        ResponseBody body = (ResponseBody) o;
        try {
            String s = body.string();
            AppLog.d("initRewardConfig", s);
            JsonObject jo = new JsonParser().parse(s).getAsJsonObject();

            // All four arrays are fetched before any field is assigned. A missing or non-array key
            // therefore throws here and leaves every fragment field unchanged. A Gson failure
            // further down keeps the lists that were already assigned.
            JsonArray weeklyArray = jo.get("weekly")
                                      .getAsJsonArray();
            JsonArray onlineArray = jo.get("online")
                                      .getAsJsonArray();
            JsonArray dailyArray = jo.get("daily")
                                     .getAsJsonArray();
            JsonArray wheelArray = jo.get("wheel")
                                      .getAsJsonArray();
            rewardFragment.weeklyPrizes = new Gson().fromJson(weeklyArray, new WeeklyPrizeTypeToken
                    (this).getType());

            rewardFragment.prizes = new Gson().fromJson(onlineArray, new PrizeTypeToken(this)
                    .getType());

            rewardFragment.dailyTaskRewards = new Gson().fromJson(dailyArray,
                                                                  new DailyPrizeTypeToken(this).getType());
            rewardFragment.updateTargetsFromTasks();

            rewardFragment.list = new Gson().fromJson(wheelArray,
                                                                   new WheelPrizeTypeToken(this).getType());
            rewardFragment.updateTargetsFromTasks();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("initRewardConfig", "error-" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
