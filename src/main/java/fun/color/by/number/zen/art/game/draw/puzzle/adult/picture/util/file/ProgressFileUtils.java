package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.file;

import app.analytics.image.ImageDrawableLoader;

/**
 * Forgets the saved progress picture of an image (its file and its cached drawable).
 */
public class ProgressFileUtils {

    public static void deleteProgress(String imageId) {
        ImageDrawableLoader.delete(imageId);
    }
}
