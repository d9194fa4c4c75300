/*
 * An RxJava Action that, when run, hides the host's title text with GONE, so it takes no layout
 * space.
 */
package app.dailyimage.adapter;

import android.view.View;

public class HideViewAction2 implements io.reactivex.functions.Action {

    public final DailyImageAdapter host;

    public HideViewAction2(DailyImageAdapter host) {
        this.host = host;
    }

    @Override
    public void run() throws Exception {
        host.titleText.setVisibility(View.GONE);
    }
}
