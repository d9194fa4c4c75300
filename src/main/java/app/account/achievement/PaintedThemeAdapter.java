/*
 * Binds ExploreSeries items to grid cells. Each cover loads through Glide with one shared blur
 * transformation, the cell background is set again on every bind, and a level badge is picked from
 * the item's level.
 */
package app.account.achievement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import app.data.model.ExploreSeries;
import app.decoration.BlurTransformation;

public class PaintedThemeAdapter extends BaseQuickAdapter<ExploreSeries, BaseViewHolder> {

  /**
   * Built once per adapter and reused for every cell; the px2 dimension, in pixels, sets its size.
   */
  public final BlurTransformation transformation;

  public PaintedThemeAdapter(Context context, @Nullable List<ExploreSeries> data) {
    super(R.layout.item_nature_image, data);
    transformation = new BlurTransformation(false, context.getResources().getDimensionPixelSize(R.dimen.px2));
  }

  @Override public void convert(@NonNull BaseViewHolder helper, ExploreSeries item) {
    ImageView image = helper.getView(R.id.image);
    ImageView levelImg = helper.getView(R.id.levelImg);
    View layout = helper.getView(R.id.layout);

    GlideApp.with(getContext()).load(item.cover).transform(transformation).into(image);
    // Set on every bind so recycled cells get the same background.
    layout.setBackgroundResource(R.drawable.shape_empty_item_bg);

    // Levels 1 and 2 have their own badges. Every other value falls to the level 3 badge,
    // including 0, negatives and higher levels; e.g. level 5 shows ic_level_3.
    switch (item.level) {
      case 1:
        levelImg.setImageResource(R.mipmap.ic_level_1);
        break;
      case 2:
        levelImg.setImageResource(R.mipmap.ic_level_2);
        break;
      default:
        levelImg.setImageResource(R.mipmap.ic_level_3);
        break;
    }
  }
}
