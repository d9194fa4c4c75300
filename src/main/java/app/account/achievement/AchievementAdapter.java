/*
 * Binds a list of image location strings to medal rows, loading each into the row's image view
 * with Glide and hiding the row's divider line.
 */
package app.account.achievement;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

  public AchievementAdapter(List<String> data) {
    super(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.layout.item_sample_medal, data);
  }

  /**
   * Runs for every row bind, so the divider is hidden each time and recycled rows never show it.
   */
  @Override public void convert(BaseViewHolder helper, String item) {
    ImageView img = helper.getView(R.id.imageView);
    View line = helper.getView(R.id.line);
    line.setVisibility(View.GONE);
    GlideApp.with(getContext()).load(item).into(img);
  }
}
