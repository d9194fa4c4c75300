/*
 * Checks MyVideoAdActivity opened with tag "paint". With a cached video file and the
 * "is_ad_video_cache" flag set, Back pressed at once is consumed, the player starts, and once
 * backAllowed turns true the back image finishes the screen and stores
 * "enter_draw_pic_page_latest_time". Without a cached video, each of six openings creates a player
 * and then finishes, and the seventh finishes before any player exists.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import server.TestServer;

/** AD5: the in-house video ad plays its cached video, lets Back through after the countdown, and shows at most so often a day. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdJobsTest {

    static {
        TestServer.start();
    }

    private static MyVideoAdActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVideoAdActivity.class).putExtra("tag", "paint");
        return Robolectric.buildActivity(MyVideoAdActivity.class, intent).setup().get();
    }

    @Test
    public void theCachedVideoPlaysAndBackClosesAfterTheCountdown() throws Exception {
        // The file holds 16 zero bytes; its content does not matter because ShadowMediaPlayer is
        // given a media info of 5000 duration for this path, so the shadow player accepts it
        // without decoding.
        File video = new File(BaseApplication.svgPathLogo, "bs-2022-1.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[16]);
        SpUtil.getInstance().putBoolean("is_ad_video_cache", true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));

        MyVideoAdActivity ad = open();
        // A true return means the key was handled by the ad rather than passed on to close the
        // screen.
        assertTrue(ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(TestServer.idleUntil(() -> ad.player.isPlaying(), 3000));
        assertTrue(TestServer.idleUntil(() -> ad.backAllowed, 8000));
        assertEquals(View.VISIBLE, ad.ivBack.getVisibility());
        ad.ivBack.performClick();
        assertTrue(ad.isFinishing());
        // A positive value shows that closing stored a time under this key.
        assertTrue(SpUtil.getInstance().getLong("enter_draw_pic_page_latest_time", 0L) > 0L);
    }

    @Test
    public void pastTheDailyLimitItClosesAtOnce() {
        // no cached video: each opening counts and closes; the limit check comes first
        for (int i = 0; i < 6; i++) {
            MyVideoAdActivity shown = open();
            assertTrue(TestServer.idleUntil(shown::isFinishing, 3000));
            // Every opening below the limit gets as far as creating a player before it finishes.
            assertFalse(shown.player == null);
        }
        // The seventh opening finishes during setup with no player, so the limit is checked before
        // playback is prepared.
        MyVideoAdActivity refused = open();
        assertTrue(refused.isFinishing());
        assertNull(refused.player);
    }
}
