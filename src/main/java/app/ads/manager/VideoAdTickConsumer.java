/*
 * RxJava consumer for the tick stream of MyVideoAdActivity; it takes no action on each tick and
 * keeps no reference to the activity.
 */
package app.ads.manager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;

public class VideoAdTickConsumer implements io.reactivex.functions.Consumer {
    public VideoAdTickConsumer(MyVideoAdActivity myVideoAdActivity) {
    }

    @Override
    public void accept(Object tick) throws Exception {
    }
}
