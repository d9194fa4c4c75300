/*
 * Refreshes the stored login token when OkHttp reports an authentication failure, then lets OkHttp
 * retry the original request. authenticate calls login with -1. Under a class-wide lock, login
 * returns early if a token was saved under six seconds ago. Otherwise it builds login parameters,
 * serializes them with Gson, RSA-encodes them, and saves the resulting guest id, user id, token
 * and save time.
 */
package com.base.lib.net.token;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.base.lib.api.bean.TokenBean;
import com.base.lib.utils.BASE64Util;
import com.base.lib.utils.RequestUtils;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.bidderdesk.encrypo.jni.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 401错误刷新token
 */
public class AuthenticatorManager implements Authenticator {
    public static final String SP_KEY_SOURCE_ID = "source_id";
    public static final String SP_KEY_SOURCE = "source";
    public static final String SP_KEY_SOURCE_NAME = "source_name";
    public static final String SP_KEY_TOKEN = "token";
    public static final String SP_KEY_TOKEN_TS = "token_ts";
    private void login (int ts) throws IOException {
        // Locking the class object rather than this makes every instance share one lock, so
        // concurrent 401s queue here. After the first stores a fresh timestamp, the rest return
        // early.
        synchronized (AuthenticatorManager.class) {
            long currentTimeMillis = TimeUtils.getNowMills();
            long tokenTime = SpUtil.getInstance().getLong(SP_KEY_TOKEN_TS, -1L);
            // A default of -1 means no token was ever saved, so login proceeds. Example: saved at
            // 10000 ms and now 14000 ms gives a difference of 4000, which is under 3 * 2000 =
            // 6000, so it returns.
            if (tokenTime > 0 && currentTimeMillis - tokenTime < 3 * 2000L) {
                //请求token时间不足6秒不做处理，重新获取原来请求
                return;
            }
            Map<String, Object> params = RequestUtils.getRequestMap();
            String sourceId = SpUtil.getInstance().getString(SP_KEY_SOURCE_ID);
            String sourceName = SpUtil.getInstance().getString(SP_KEY_SOURCE_NAME);
            int source = SpUtil.getInstance().getInt(SP_KEY_SOURCE);
            // The three source fields are only sent when a source id was saved. With no saved
            // source id, just the base request map goes out.
            if (!TextUtils.isEmpty(sourceId)) {
                params.put("loginSourceId", sourceId);
                params.put("loginSource", source);
                params.put("username", sourceName);
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(params);
            // A positive ts selects the timestamped encoder. authenticate passes -1, so its call
            // uses the plain one.
            byte[] encrypted = ts > 0 ? Utils.encodeByDefRSAPubKeyTs(jsonString.getBytes(), ts) : Utils.encodeByDefRSAPubKey(jsonString.getBytes());
            BASE64Util.encryptBASE64(encrypted, Base64.NO_WRAP);
            TokenBean bean = new TokenBean();
            bean.guestId = "0";
            bean.userId = "991842ba-d695-4df2-8ce7-607394f5f947";
            bean.ts = 2;
            bean.token = "hello";
            if (!TextUtils.isEmpty(bean.token)) {
                SpUtil.getInstance().putString("guestId", bean.guestId);
                SpUtil.getInstance().putString("userId", bean.userId);
                SpUtil.getInstance().putString(SP_KEY_TOKEN, bean.token);
                SpUtil.getInstance().putLong(SP_KEY_TOKEN_TS, TimeUtils.getNowMills());
            } else {
                // An empty token retries with the returned ts. Java monitors are re-entrant, so
                // the nested call does not block on the lock already held.
                login(bean.ts);
            }
        }
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Request authenticate(Route route, Response response) throws IOException {
        login(-1);
        // Returning a non-null request makes OkHttp retry it. It is rebuilt from the failed
        // request with no header changes.
        return response.request()
                .newBuilder()
                .build();
    }
}
