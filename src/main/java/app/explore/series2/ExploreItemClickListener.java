package app.explore.series2;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;

import app.utils.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

/**
 * Opens the image list for the tapped series in an explore section.
 */
public class ExploreItemClickListener implements c.a.a.a.a.g.a {

    public final PhotoWallAdapter adapter;

    public final ExploreIndexResponse response;

    public ExploreItemClickListener(PhotoWallAdapter photoWallAdapter, ExploreIndexResponse exploreResponse) {
        this.adapter = photoWallAdapter;
        this.response = exploreResponse;
    }

    @Override
    public void k(@NonNull c.a.a.a.a.d<?, ?> quickAdapter, @NonNull View view, int position) {
        // position indexes response.content directly, so the row's item order must match that
        // list.
        ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);
        u.a.l_2 source = new u.a.l_2<String[]>() {
            @Override
            public void subscribe(@NonNull u.a.k_2<String[]> emitter) throws Exception {
                // The name and description are converted for display inside the stream, before the
                // screen is launched.
                emitter.onNext(new String[]{AppUtils2.getDisplayText(item.name), AppUtils2.getDisplayText(item.desc)});
                emitter.onComplete();
            }
        };
        new u.a.w.e.b.c_2<>(source).v(u.a.z.a.b)
                .p(u.a.s.a.a.a()).t(new u.a.v.d<String[]>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                    String[] names = (String[]) obj;
                    // names[0] is the title and names[1] the description, matching the array built
                    // above.
                    SeriesImageListActivity.launch(adapter.a_4, Integer.valueOf(1), item.id + "", names[0], names[1], item.cover, item.price, item.level);
                    }
                }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }
}
