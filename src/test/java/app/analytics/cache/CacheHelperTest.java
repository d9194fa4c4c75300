/*
 * Writes two strings under separate keys, reads them back through both getters, then removes one
 * key.
 */
package app.analytics.cache;

import static org.junit.Assert.assertEquals;

import com.base.lib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CacheHelperTest {

    @Test
    public void returnsWhatWasStoredUnderAKey() {
        CacheHelper.put("home_events", "[{\"id\":1}]");
        CacheHelper.put("store_list_cache_key", "[]");
        assertEquals("[{\"id\":1}]", CacheHelper.get("home_events"));
        assertEquals("[]", CacheHelper.getString("store_list_cache_key", ""));
        CacheHelper.remove("home_events");
        // After remove, get reports the missing key as an empty string, not null.
        assertEquals("", CacheHelper.get("home_events"));
    }
}
