/*
 * Builds the wheel's prize list and its icon bitmaps as the body of an RxJava observable, which
 * BelnoNorDialog runs on the IO scheduler. It writes straight into the dialog's prizes and bitmaps
 * fields, then emits one empty item and completes. BelnoNorSetupConsumer reacts to that item on
 * the main thread and reads those same fields, so the emission marks the point where they are
 * ready.
 */
package app.belnonor.dialog;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import app.data.model.BelnoNorBean;
import app.helper.text.StringHelper;

import com.base.lib.utils.AppLog;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor.BelnoNorLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class BelnoNorDataLoader implements ObservableOnSubscribe<Object> {
  public final BelnoNorDialog dialog;

  public BelnoNorDataLoader(BelnoNorDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
    {
      // An existing prize list on the dialog is kept; only a null list is rebuilt.
      if (dialog.prizes == null) {
        dialog.prizes = new ArrayList<>();
        StringHelper.addBelnoNorBean(3, 0, 2131689616, 0, dialog.prizes);
        StringHelper.addBelnoNorBean(1, 20, 2131689612, 135, dialog.prizes);
        StringHelper.addBelnoNorBean(2, 2, 2131689615, 65, dialog.prizes);
        StringHelper.addBelnoNorBean(1, 5, 2131689613, 4000, dialog.prizes);
        StringHelper.addBelnoNorBean(2, 1, 2131689614, 4000, dialog.prizes);
        dialog.prizes.add(new BelnoNorBean(1, 10, 2131689611, 1800));
        AppLog.d("BelnoNorDialog", new Gson().toJson(dialog.prizes));
      }

      // Bitmaps are decoded in the same order and from the same resource ids as the prizes above,
      // so icon i belongs to prize i.
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689616));
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689612));
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689615));
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689613));
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689614));
      dialog.bitmaps.add(
          BitmapFactory.decodeResource(dialog.context.getResources(), 2131689611));

      // The field is replaced by whatever prepareBitmaps returns, so readers must take
      // dialog.bitmaps after this line rather than keep an earlier reference.
      dialog.bitmaps = BelnoNorLayout.prepareBitmaps(dialog.bitmaps);
      emitter.onNext("");
      emitter.onComplete();
    }
  }
}
