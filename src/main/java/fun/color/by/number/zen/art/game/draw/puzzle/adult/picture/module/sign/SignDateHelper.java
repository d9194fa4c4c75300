package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.sign;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The day format of the daily sign record ("yyyyMMdd"), set up by init().
 */
public class SignDateHelper {
    public SimpleDateFormat dateFormat;

    /**
     * dateFormat stays null until init(); SimpleDateFormat is not thread-safe, so format from one
     * thread.
     */
    public void init() {
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }
}
