/*
 * Runs the app's own API and zip-download clients against a GameServer started for each test.
 * setUp sets the server-URL system property to that server, then resets Api. tearDown clears the
 * property and resets Api before stopping the server. The single test fetches one picture entry,
 * downloads its zip through the app's loader and checks the unpacked files.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApi;
import com.base.lib.base.BaseApplication;
import com.base.lib.net.download.ZipLoadManager;
import com.base.lib.utils.SpUtil;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.paint.ImageLoadCallBack;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import io.reactivex.subjects.PublishSubject;

/** The app's own clients, pointed at the stand-in game server by the server setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorPaintApplication.class)
public class GameServerTest {

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start(0);
        // Set before Api.reset, so that anything Api builds afterwards sees this test's server.
        System.setProperty(BaseApi.SERVER_URL_PROPERTY, server.url());
        Api.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty(BaseApi.SERVER_URL_PROPERTY);
        Api.reset();
        // Stopped only after the property is cleared and Api reset.
        server.stop();
    }

    private List<ImageInfo> images(String categoryId, int skip, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("skip", skip);
        params.put("limit", limit);
        // blockingFirst waits on this thread for the first reply; a code other than 0 fails the
        // test before the data is used.
        BaseResponse<List<ImageInfo>> reply = Api.getApiService().generalImageList(params).blockingFirst();
        assertEquals(0, reply.getCode());
        return reply.getData();
    }

    @Test
    public void aPictureZipUnpacksIntoTheFolderThePaintScreenReads() throws Exception {
        // Category "2", skip 0, limit 1: the first picture only.
        ImageInfo image = images("2", 0, 1).get(0);
        // The lifecycle is bound to a subject that never emits, so lifecycle never cuts the
        // download short.
        ZipLoadManager.getInstance().load(image.path,
                new ImageLoadCallBack(new BottomTabActivity.ImageLoadTask(image), BaseApplication.svgPathLogo2, image),
                RxLifecycle.bind(PublishSubject.create()));
        // Up to 200 passes with 50 ms sleeps, about 10 seconds. Each pass idles the main looper so
        // callbacks posted there run. The loop stops early once the preference named after the
        // image is true.
        for (int i = 0; i < 200 && !SpUtil.getInstance().getBoolean(image.name); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SpUtil.getInstance().getBoolean(image.name));
        // Each of the four names must be a regular file in the image's local folder; the name is
        // also the failure message.
        for (String part : new String[]{"map.webp", "finished.webp", "config.json", "paint.svg"}) {
            assertTrue(part, new File(image.getLocalPath(), part).isFile());
        }
    }
}
