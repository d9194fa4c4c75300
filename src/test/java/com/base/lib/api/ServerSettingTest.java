package com.base.lib.api;

import static org.junit.Assert.assertEquals;

import com.base.lib.base.BaseApi;
import com.base.lib.net.download.ConfigClient;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * With the server setting set, an ApiService request whose URL names another host (here the
 * reward config, fetched as LuckWheelConfig does) reaches the server of the setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerSettingTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BaseApi.SERVER_URL_PROPERTY);
        server.shutdown();
    }

    @Test
    public void requestsGoToTheServerOfTheSetting() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"weekly\":[],\"wheel\":[]}"));
        server.start();
        System.setProperty(BaseApi.SERVER_URL_PROPERTY, server.url("/").toString());

        ApiService service = new Retrofit.Builder()
                .client(ConfigClient.getInstance())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://config.example")
                .build()
                .create(ApiService.class);
        assertEquals("{\"weekly\":[],\"wheel\":[]}", service.getRewardConfig().blockingFirst().string());

        RecordedRequest request = server.takeRequest();
        assertEquals("/coloring/conf/reward-v2.conf", request.getPath());
    }
}
