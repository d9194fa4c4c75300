/*
 * Decodes encoded image bytes with BitmapFactory, returning null for null or empty input without
 * decoding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a finished picture's image bytes.
 */
public class BicubicUtils {

    public static Bitmap decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
