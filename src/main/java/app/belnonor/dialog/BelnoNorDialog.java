/*
 * A full-screen prize-wheel dialog that prepares its content in the background and shows itself
 * when ready. The constructor inflates the layout and runs BelnoNorDataLoader on the IO scheduler;
 * its emission reaches BelnoNorSetupConsumer on the main thread, which configures the wheel and
 * calls show(). The public fields are state shared by those two classes: the loader fills prizes
 * and bitmaps, and the spin callbacks use ready, spinning, the play counters and the player.
 * Detaching from the window releases the player and disposes the load subscription.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.data.model.BelnoNorBean;
import app.event.BelnoNorCloseEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor.BelnoNorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BelnoNorDialog extends Dialog implements View.OnClickListener {
  public Context context;
  public List<Bitmap> bitmaps = new ArrayList<>();
  public Disposable disposable;
  public MediaPlayer player;
  public int playCount;
  public int nextPlayCount;
  /**
   * True from the start of a spin until its rotation ends; taps on the wheel while it is set are
   * ignored.
   */
  public boolean spinning;
  public BelnoNorLayout belnoNorLayout;
  public List<BelnoNorBean> prizes;
  /**
   * Set when loading has finished; taps before then are ignored.
   */
  public boolean ready;

  public BelnoNorDialog(@NonNull Context context) {
    super(context, 2131952215);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(2131558612, null);
    setContentView(view);
    Window window = getWindow();
    window.setWindowAnimations(2131952438);
    WindowManager.LayoutParams windowlp = window.getAttributes();
    windowlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    windowlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    windowlp.gravity = Gravity.TOP;
    window.setAttributes(windowlp);
    // Touches outside do nothing, but the back key still cancels, and that path does not post
    // BelnoNorCloseEvent.
    setCanceledOnTouchOutside(false);
    setCancelable(true);

    view.findViewById(R.id.iv_close).setOnClickListener(this);
    belnoNorLayout = (BelnoNorLayout) view.findViewById(R.id.belnonor_layout);

    // Six empty labels and six colours, one per sector, matching the six prizes and six bitmaps
    // the loader builds.
    String[] labels = { "", "", "", "", "", "" };
    Integer[] colors = {
        Color.parseColor("#92E32B"), Color.parseColor("#F8EB3A"), Color.parseColor("#F9AE44"),
        Color.parseColor("#FF7390"), Color.parseColor("#CD35FF"), Color.parseColor("#7F4AFE")
    };

    BelnoNorDataLoader loader = new BelnoNorDataLoader(this);

    disposable = io.reactivex.Observable.create(loader)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BelnoNorSetupConsumer(this, colors, labels));
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      dismiss();
      EventBus.getDefault().post(new BelnoNorCloseEvent());
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (player != null) {
      player.release();
    }
    // Disposing keeps the setup consumer from running, and so from showing the dialog, if loading
    // finishes after detach.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
