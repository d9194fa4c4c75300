/*
 * Opens the series image list for a tapped theme. The click position indexes the fragment's
 * paintedThemes list, and that series' type, id, title, description, cover, price and level are
 * passed to SeriesImageListActivity.launch.
 */
package app.account.achievement;

import android.view.View;

import androidx.annotation.NonNull;

import app.data.model.ExploreSeries;
import app.helper.text.StringHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;

public class ThemeSelectListener implements OnItemClickListener {
    public final HomeFragment fragment;

    public ThemeSelectListener(HomeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is used directly as an index, so paintedThemes must keep the same order as
        // the adapter's data.
        ExploreSeries series = fragment.paintedThemes.get(position);
        int price = series.price;
        // The price is passed as text, and the series type is narrowed to int with a cast below.
        String priceStr = StringHelper.appendIntString(new StringBuilder(), price, "");
        SeriesImageListActivity.launch(fragment.getContext(), (int) series.type,
                series.themeId, series.title, series.descString, series.cover, priceStr, series.level);
    }
}
