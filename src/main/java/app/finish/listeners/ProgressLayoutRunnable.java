package app.finish.listeners;

import android.view.ViewGroup;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import java.util.concurrent.TimeUnit;

public class ProgressLayoutRunnable implements Runnable {
    public final ProgressColorPaintActivity activity;

    public ProgressLayoutRunnable(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Copies ivShow's current width and height onto layoutGroup. This runs posted after the
        // image is set, so the sizes include it.
        ViewGroup.LayoutParams layoutParams = activity.layoutGroup.getLayoutParams();
        layoutParams.width = activity.ivShow.getWidth();
        layoutParams.height = activity.ivShow.getHeight();
        activity.layoutGroup.setLayoutParams(layoutParams);
        activity.layoutGroup.setBackgroundResource(R.drawable.shape_image_container);
        // Regions are loaded and replayed only when isNewBitmap() is true. Otherwise only the
        // static image stays on screen.
        if(activity.imageInfo.isNewBitmap()){
            //延迟2秒后加载进度数据，再开始回放
            u.a.j_2 timer = u.a.j_2.w(2L, TimeUnit.SECONDS)
                    .b(activity.bindUntilEvent(c.w.a.g.a.DESTROY))
                    .v(u.a.z.a.b);
            ProgressDataLoader dataLoader = new ProgressDataLoader(activity);
            u.a.v.d<Object> emptyConsumer = u.a.w.b.a.d;
            u.a.v.a emptyAction = u.a.w.b.a.c_4;
            // dataLoader fills items before ProgressTickConsumer starts loading, because the
            // replay count comes from items.size().
            activity.extraDisposable = timer.e(dataLoader, emptyConsumer, emptyAction, emptyAction)
                    .p(u.a.s.a.a.a())
                    .t(new ProgressTickConsumer(activity), u.a.w.b.a.e_3, emptyAction, emptyConsumer);
        }
    }
}
