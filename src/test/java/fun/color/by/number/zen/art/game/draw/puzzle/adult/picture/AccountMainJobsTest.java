package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.lib.api.Api;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import server.TestServer;

/** U2: painting progress goes to the game server only when signed in. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainJobsTest {

    static {
        TestServer.start();
    }

    @Before
    public void freshEventBus() throws Exception {
        // screens left by earlier tests in this JVM stay registered on the default bus and would answer too
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static int serverRegions() {
        return Api.getApiService().getAccountRegions().blockingFirst().getData().size();
    }

    @Test
    public void progressIsSentOnlyWhenSignedIn() {
        Robolectric.buildActivity(BottomTabActivity.class).setup();
        MapRegion region = new MapRegion();
        region.imageId = "201";
        region.number = 3;
        AppDatabase.getInstance().getRegionInfoDao().insertAll(region);
        ImageInfo image = new ImageInfo();
        image.id = "201";
        int before = serverRegions();
        EventBus.getDefault().post(image);                       // not signed in: nothing sent
        TestServer.idleUntil(() -> false, 500);
        assertEquals(before, serverRegions());

        SpUtil.getInstance().putInt("source", 1);
        SpUtil.getInstance().putString("source_id", "g-42");
        EventBus.getDefault().post(image);
        assertTrue(TestServer.idleUntil(() -> serverRegions() == before + 1, 3000));
    }
}
