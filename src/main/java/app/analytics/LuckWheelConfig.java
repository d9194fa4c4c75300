/*
 * A lazily created singleton that fetches the reward configuration each time requestRewardConfig
 * is called. It stores the raw "weekly" and "wheel" JSON arrays through CacheHelper and parses
 * them into weeklyPrizes and wheelPrizes. Until a response parses, weeklyPrizes stays an empty
 * list and wheelPrizes stays null; a later failed response leaves the earlier values in place. The
 * subscription handle is kept in disposable and disposed when the stream completes or fails.
 */
package app.analytics;

import app.analytics.cache.CacheHelper;
import app.data.model.BelnoNorBean;

import com.base.lib.api.ApiService;
import com.base.lib.api.bean.WeeklyPrize;
import com.base.lib.net.download.ConfigClient;
import com.base.lib.utils.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class LuckWheelConfig {

    public static LuckWheelConfig instance;
    /**
     * The capacity of 7 only sizes the initial empty list; a successful parse replaces the whole
     * list.
     */
    public List<WeeklyPrize> weeklyPrizes = new ArrayList<>(7);
    public List<BelnoNorBean> wheelPrizes;
    public io.reactivex.disposables.Disposable disposable;

    public static LuckWheelConfig getInstance() {
        if (instance == null) {
            instance = new LuckWheelConfig();
        }
        return instance;
    }

    public void requestRewardConfig() {
        OkHttpClient okHttpClient = ConfigClient.getInstance();
        // Each call builds a new Retrofit instance on ConfigClient's OkHttp client with an RxJava2
        // adapter, and the response arrives in onNext as a raw ResponseBody.
        new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl("https://config.example")
                .build().create(ApiService.class)
                .getRewardConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        try {
                            // ResponseBody.string() reads and closes the body, so it can be
                            // consumed only once.
                            String json = responseBody.string();
                            AppLog.d("initRewardConfig", json);
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                            // If either key is missing, get returns null and getAsJsonArray
                            // throws; the catch below absorbs this, so nothing is cached or
                            // replaced.
                            JsonArray weekly = jsonObject.get("weekly").getAsJsonArray();
                            JsonArray wheel = jsonObject.get("wheel").getAsJsonArray();
                            // Both arrays are cached before they are parsed, so the cache is
                            // updated even if parsing into prize lists fails.
                            CacheHelper.put("daily_sign_config", gson.toJson(weekly));
                            CacheHelper.put("luck_wheel", gson.toJson(wheel));
                            // The token subclass supplies the generic list type to Gson; the
                            // LuckWheelConfig passed in plays no part in that type.
                            weeklyPrizes = new Gson().fromJson(weekly, new WeeklyPrizeTypeToken2(LuckWheelConfig.this).getType());
                            wheelPrizes = new Gson()
                                    .fromJson(wheel, new LuckWheelTypeToken(LuckWheelConfig.this).getType());
                        } catch (Exception e) {
                            // Any failure is printed and swallowed, leaving the fields not yet
                            // assigned at their previous values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.d("initRewardConfig", "error-" + e.getMessage());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }
}
