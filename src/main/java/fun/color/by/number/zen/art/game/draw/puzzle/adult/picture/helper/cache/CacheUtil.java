package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.helper.cache;

import app.analytics.cache.CacheHelper;

/**
 * Writes into the app's JSON cache (CacheHelper).
 */
public class CacheUtil {

    public static void put(String key, String value) {
        CacheHelper.put(key, value);
    }
}
