/*
 * Receives the loader's single emission on the main thread and hands the loaded prizes, bitmaps
 * and the fixed colours and labels to the wheel layout. It then registers the spin callbacks and
 * shows the dialog. A tap on the wheel picks a prize index, maps it to the layout's sector number,
 * plays a sound and starts the rotation. When the rotation ends, the dialog closes and a reward
 * activity opens with the chosen prize. The spinning flag on the dialog keeps one spin at a time.
 */
package app.belnonor.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import app.data.model.BelnoNorBean;
import app.helper.text.StringHelper;
import app.belnonor.wheel.RotateListener;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.PrizeWeightUtil;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.DailyBelnoNorRewardActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor.BelnoNorLayout;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;

public class BelnoNorSetupConsumer implements Consumer<Object> {
  public final BelnoNorDialog dialog;
  public final Integer[] colors;
  public final String[] labels;

  public BelnoNorSetupConsumer(BelnoNorDialog dialog, Integer[] colors, String[] labels) {
    this.dialog = dialog;
    this.colors = colors;
    this.labels = labels;
  }

  @Override public void accept(Object o) throws Exception {
    dialog.ready = true;
    BelnoNorLayout.Config config = new BelnoNorLayout.Config();

    config.prizes = dialog.prizes;

    config.colors = colors;
    config.labels = labels;
    config.icons = dialog.bitmaps;
    config.mode = 1;
    config.textColor = -1;
    config.textSize = dialog.context.getResources().getDimensionPixelSize(2131165837);
    config.sectorCount = 6;
    config.rotateDuration = 200;

    dialog.belnoNorLayout.setConfig(config);
    dialog.belnoNorLayout.setRotateListener(new RotateListener() {
      @Override
      public void onStartClick(ImageView pin) {
        if (!dialog.ready) {
          return;
        }
        if (dialog.spinning) {
          return;
        }
        // Today's count is stored under luck_pan_count followed by the date as yyyyMMdd, so it
        // starts from zero on each new day; it is incremented before the spin begins.
        dialog.playCount = SpUtil.getInstance()
            .getInt(StringHelper.newBuilderWithString("luck_pan_count").append(
                TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"))).toString(), 0);
        dialog.nextPlayCount = dialog.playCount + 1;
        SpUtil.getInstance()
            .putInt(
                StringHelper.newBuilderWithString("luck_pan_count").append(
                    TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"))).toString(),
                dialog.nextPlayCount);
        dialog.spinning = true;

        // Index 1 is the fallback when a forced prize type is not found in the list.
        int prize_item = 1;

        // This key has no date suffix. A value of 15 forces the first prize of type 3, 50 forces
        // the first of type 4 and removes the key, and any other value uses a weighted random
        // pick.
        int count = SpUtil.getInstance().getInt("luck_pan_count", 0);
        if (count == 15) {
          for (int i = 0; i < dialog.prizes.size(); i++) {
            if (dialog.prizes.get(i).type == 3) {
              prize_item = i;
              break;
            }
          }
        } else if (count == 50) {
          for (int i = 0; i < dialog.prizes.size(); i++) {
            if (dialog.prizes.get(i).type == 4) {
              prize_item = i;
              break;
            }
          }
          SpUtil.getInstance().remove("luck_pan_count");
        } else {
          prize_item = PrizeWeightUtil.getPrizeIndex(dialog.prizes);
        }

        // A prize with weight 0 is never landed on; the pick falls back to index 1.
        if (dialog.prizes.get(prize_item).weight == 0) {
          prize_item = 1;
        }
        int selectIndex = 1;
        if (prize_item != 0) {
          // The layout numbers sectors in reverse: with six prizes, index 0 maps to 1, index 1 to
          // 6, index 2 to 5, and index 5 to 2.
          selectIndex = dialog.prizes.size() + 1 - prize_item;
        }
        AppLog.d("wheelSurfView", selectIndex + "");
        // If creating or starting the sound throws, the exception is dropped and the spin still
        // starts.
        try {
          dialog.player = MediaPlayer.create(dialog.context, 2131820550);
          dialog.player.start();
        } catch (Exception e) {
        }

        dialog.belnoNorLayout.startRotate(selectIndex);
      }

      @Override public void onRotating(ValueAnimator animation) {

      }

      @Override public void onRotateEnd(int index, BelnoNorBean prize) {

        try {
          if (dialog.player != null) {
            dialog.player.release();
          }
          dialog.spinning = false;
          // The reward activity opens only if the dialog is still showing when the wheel stops;
          // otherwise nothing further happens here.
          if (dialog.isShowing()) {
            dialog.dismiss();
            AppLog.d("wheelSurfView", index + "");
            Intent intent = new Intent(dialog.getContext(), DailyBelnoNorRewardActivity.class);
            intent.putExtra("belnoNorBean", prize);
            startActivity(dialog.getContext(), intent);
          }
        } catch (Exception e) {
        }

      }
    });

    dialog.show();
  }

  /**
   * Starts an activity from the given context after logging a fixed trace line; a null intent is
   * ignored.
   */
  public static void startActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
