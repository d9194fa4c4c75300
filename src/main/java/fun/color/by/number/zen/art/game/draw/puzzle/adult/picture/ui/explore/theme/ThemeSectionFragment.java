/*
 * Shows one section of a themed story as a card with a title, a frame background, a blurred
 * section picture and a lock icon, and opens the section list when the card is tapped. init reads
 * an image folder path, a section index and a JSON-encoded SectionItem from the arguments and
 * fixes the unlocked flag. It then starts two Glide loads whose callbacks set the card background
 * and the picture. The click handler reuses unlocked and sectionItem, so it depends on init having
 * run first. Index 0 counts as unlocked whatever the item says.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.ToastUtils;
import com.google.gson.Gson;

import app.decoration.BlurTransformation;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ThemeSectionFragment extends BaseLazyFragment {
  /**
   * Folder of the section's images; "/stroke.webp" and "/<index + 1>.webp" are appended to it.
   */
  public String path;

  public int index;

  public String json;

  /**
   * Set once in init; it decides both the grey tint on the picture and the first branch taken on
   * click.
   */
  public boolean unlocked;

  public ThemeStoryBean.SectionItem sectionItem;

  @BindView(2131362746)
  public RelativeLayout rlSectionItem;
  @BindView(R.id.imageView)
  public ImageView imageView;
  @BindView(2131362999)
  public TextView tvSection;
  @BindView(2131362291)
  public ImageView ivLock;

  /**
   * Index of a theme's first section, which is never locked.
   */
  public static final int DEFAULT_INDEX = 0;

  @Override
  public void onLazyLoad() {

  }

  @Override
  public void init() {
    Bundle bundle = getArguments();
    path = bundle.getString("path");

    json = bundle.getString("json");
    index = bundle.getInt("index");
    // When Gson yields null, init stops here, so the title, lock icon and images stay as laid out
    // and unlocked stays false.
    sectionItem = new Gson().fromJson(json, ThemeStoryBean.SectionItem.class);
    if (sectionItem == null) {
      return;
    }
    // Example: index 0 gives unlocked with the lock hidden. Index 2 with isUnlock true and
    // getUnlockDays() 3 gives unlocked, but the lock icon still shows. Index 2 with isUnlock true
    // and 0 days gives locked.
    if (index == DEFAULT_INDEX) {
      unlocked = true;
      ivLock.setVisibility(View.GONE);
    } else {
      unlocked = sectionItem.isUnlock && sectionItem.getUnlockDays() > 0;
      ivLock.setVisibility(View.VISIBLE);
    }
    tvSection.setText(sectionItem.name);

    // The frame image becomes the card's background. The target is a raw SimpleTarget, so the
    // resource arrives as Object and is cast to Drawable.
    GlideApp.with(this)
        .load(path + "/stroke.webp")
        .into(new SimpleTarget() {
          @Override
          public void onResourceReady(
              @NonNull Object resource,
              @Nullable Transition transition) {
            Drawable drawable = (Drawable) resource;
            rlSectionItem.setBackground(drawable);
          }
        });

    Object id = BlurTransformation.ID;

    // The blur padding is read from a dimension resource, already converted to pixels.
    int padding = getContext().getResources()
        .getDimensionPixelSize(2131165660);
    final BlurTransformation blurTransformation
        = new BlurTransformation(false, padding);
    // Picture files are numbered from 1 while the index starts at 0, so index 0 loads "1.webp" and
    // index 2 loads "3.webp".
    GlideApp.with(this)
        .load(path + "/" + (index + 1) + ".webp")
        .transform(blurTransformation)
        .into(new SimpleTarget() {
          @Override
          public void onResourceReady(
              @NonNull Object resource,
              @Nullable Transition transition) {
            Drawable drawable = (Drawable) resource;
            // Locked sections are shown greyed out
            if (!unlocked) {
              // MULTIPLY with Color.GRAY scales every colour channel by 0x88/0xFF, about 53%,
              // which darkens the picture evenly.
              drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            imageView.setImageDrawable(drawable);
          }
        });
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return 2131558562;
  }

  @OnClick(2131362746)
  public void onClick(View v) {
    switch (v.getId()) {
      case 2131362746:
        // The flag fixed in init is checked first and the item's fields after it, so getUnlockDays
        // is asked again at click time.
        if (unlocked) {
          SectionListActivity.launch(getContext(), index, path, json);
        } else if (!sectionItem.isUnlock) {
          ToastUtils.showShort(2131886730);
        } else if (sectionItem.getUnlockDays() > 0) {
          // This branch passes the item re-serialized from sectionItem rather than the original
          // json argument.
          SectionListActivity.launch(getContext(), index, path,
              new Gson().toJson(sectionItem));
        } else {
          ToastUtils.showShort(2131886760);
        }
        break;
    }
  }
}
