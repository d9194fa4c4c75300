/*
 * RxJava error handler for MyVideoAdActivity: on any error it calls recordEnterAndPost and then
 * closes the activity, ignoring the error value itself.
 */
package app.ads.manager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;

public class VideoAdErrorConsumer implements io.reactivex.functions.Consumer {
    public final MyVideoAdActivity activity;

    public VideoAdErrorConsumer(MyVideoAdActivity myVideoAdActivity) {
        this.activity = myVideoAdActivity;
    }

    @Override
    public void accept(Object error) throws Exception {
        this.activity.recordEnterAndPost();
        this.activity.finish();
    }
}
