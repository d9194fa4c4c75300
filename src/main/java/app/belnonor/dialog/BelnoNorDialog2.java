/*
 * Shows a full-screen prize-wheel dialog. It builds sector labels and icons from a list of prize
 * beans, or from eight built-in ones when the list is null, and passes them to a BelnoNorLayout.
 * It tracks the day's spin count and the earliest next-spin time in SpUtil keys suffixed with
 * today's yyyyMMdd date. refreshState reads those values back, switches the hint, counter and
 * countdown views, and starts a one-second RxJava interval for CountdownObserver while a wait
 * remains. spin picks a prize, starts the rotation and sound, stores the next allowed time, then
 * calls refreshState and the SpinListener.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.PrizeWeightUtil;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.gson.Gson;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.analytics.AnalyticsTracker;
import app.data.model.BelnoNorBean;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor.BelnoNorLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelnoNorDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Five entries: the array length is what the remaining-spins counter subtracts from, and the
     * values seed both spinLimits and waitMinutes.
     */
    public static int[] defaultSpinCounts = new int[] {5, 5, 5, 5, 5};
    public int spinCount;
    public BelnoNorLayout belnoNorLayout;
    public TextView timerText;
    public ImageView pointerIcon;
    public TextView spinHint;
    public LinearLayout timerLayout;
    public Context context;
    public List<BelnoNorBean> prizes;
    public SpinListener listener;
    public ImageView doneIcon;
    public int dailySpins;
    public TextView countText;
    public io.reactivex.disposables.Disposable disposable;
    public List<Integer> waitMinutes;
    public List<Integer> spinLimits;
    public MediaPlayer spinSound;
    
    /**
     * Epoch milliseconds before which another spin is not allowed; refreshState resets it to 0
     * once less than a full second remains.
     */
    public long nextSpinTime;
    public boolean spinning;

    public BelnoNorDialog2(@NonNull Context context, List<BelnoNorBean> prizes) {
        super(context, R.style.PuzzleBelnoNorDialogStyle);
        this.prizes = prizes;
        // Copying into a new list keeps the static array untouched, but waitMinutes and spinLimits
        // point at the same list, so each daily spin imposes a 5-minute wait.
        List<Integer> mergedList = new ArrayList<>();
        for (int j : defaultSpinCounts) {
            mergedList.add(j);
        }
        spinLimits = mergedList;
        waitMinutes = spinLimits;
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.puzzle_dialog_luck_pan, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        dialogWindow.setAttributes(layoutParams);
        // Touching outside the dialog does not close it, but the back button does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        final String KEY_WHEEL_DAILY_SPIN = "luck_pan_spin_time_stamp";
        // The key carries today's date, so on a new calendar day nothing is stored yet and the 0
        // default applies.
        nextSpinTime = SpUtil.getInstance()
                             .getLong(KEY_WHEEL_DAILY_SPIN + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0L);
        rootView.findViewById(R.id.iv_close)
                .setOnClickListener(this);
        belnoNorLayout = rootView.findViewById(R.id.layout_luck_pan);
        timerText = rootView.findViewById(R.id.tv_hour_min_sec);
        pointerIcon = rootView.findViewById(R.id.iv_pointer);
        spinHint = rootView.findViewById(R.id.tv_spin);
        timerLayout = rootView.findViewById(R.id.layout_spinTime);
        doneIcon = rootView.findViewById(R.id.iv_done);
        countText = rootView.findViewById(R.id.tv_count);
        // Must run after every view lookup above because it writes to those views; it also
        // re-reads nextSpinTime, replacing the value read a few lines earlier.
        refreshState();
        // One color per sector, matching sectorCount 8 below.
        Integer[] mColors = new Integer[] {Color.parseColor("#F9AE44"), Color.parseColor("#92E32B"),
                Color.parseColor("#F8EB3A"), Color.parseColor("#2EF1CE"), Color.parseColor("#2EB2FD"),
                Color.parseColor("#FF7390"), Color.parseColor("#7F4AFE"), Color.parseColor("#CD35FF")};
        if (this.prizes == null) {
            this.prizes = new ArrayList<>();
            this.prizes.add(new BelnoNorBean(1, 50, 3, 2500));
            this.prizes.add(new BelnoNorBean(4, 5, 12, 5));
            this.prizes.add(new BelnoNorBean(1, 200, 2, 135));
            this.prizes.add(new BelnoNorBean(3, 1, 11, 10));
            this.prizes.add(new BelnoNorBean(2, 1, 5, 3300));
            this.prizes.add(new BelnoNorBean(5, 7, 13, 0));
            this.prizes.add(new BelnoNorBean(1, 10, 1, 4000));
            this.prizes.add(new BelnoNorBean(2, 10, 5, 50));
            AppLog.d("BelnoNorDialog", new Gson().toJson(this.prizes));
        }
        // Prize types 3, 4 and 5 get fixed day labels; any other type shows rewardCount as text,
        // e.g. a rewardCount of 50 becomes "50".
        String[] mResStr = new String[this.prizes.size()];
        List<Bitmap> mResBit = new ArrayList<>();
        for (int i = 0; i < this.prizes.size(); i++) {
            if (this.prizes.get(i).type == 3) {
                mResStr[i] = "1Day";
            }
            else if (this.prizes.get(i).type == 4) {
                mResStr[i] = "3Day";
            }
            else if (this.prizes.get(i).type == 5) {
                mResStr[i] = "7Day";
            }
            else {
                mResStr[i] = this.prizes.get(i).rewardCount + "";
            }
            Bitmap bitmap;
            // Several iconRes codes share one image, and unknown codes fall back to the same image
            // as code 1.
            switch (this.prizes.get(i).iconRes) {
                case 1:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689687);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689688);
                    break;
                case 3:
                case 4:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689689);
                    break;
                case 5:
                case 6:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689691);
                    break;
                case 11:
                case 12:
                case 13:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689685);
                    break;
                default:
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), 2131689687);
                    break;
            }
            mResBit.add(bitmap);
        }
        List<Bitmap> bitmaps = BelnoNorLayout.scaleBitmaps(mResBit);
        BelnoNorLayout.Config attr = new BelnoNorLayout.Config();
        attr.prizes = this.prizes;
        attr.colors = mColors;
        attr.labels = mResStr;
        attr.icons = bitmaps;
        // In mode 1 the wheel's end callback maps the stop position back to a prize index and
        // passes the prize along; other modes pass only the position.
        attr.mode = 1;
        // -1 is 0xFFFFFFFF as an int, i.e. opaque white.
        attr.textColor = -1;
        attr.textSize = this.context.getResources()
                              .getDimensionPixelSize(R.dimen.dp_10);
        // Fixed at 8 whatever the size of prizes.
        attr.sectorCount = 8;
        attr.rotateDuration = 200;

        belnoNorLayout.setConfig(attr);
        // Rotation callbacks go to a LuckyWheelListener bound to this dialog.
        belnoNorLayout.setRotateListener(new LuckyWheelListener(this));
    }

    /**
     * Called from the constructor and at the end of spin, so the views always reflect the values
     * just stored for today.
     */
    public final void refreshState() {
        final String KEY_WHEEL_DAILY_SPIN = "luck_pan_spin_time_stamp";
        final String KEY_WHEEL_DAILY_SPIN_COUNT = "luck_pan_count";
        nextSpinTime = SpUtil.getInstance()
                             .getLong(KEY_WHEEL_DAILY_SPIN + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0L);
        spinCount = SpUtil.getInstance()
                          .getInt(KEY_WHEEL_DAILY_SPIN_COUNT + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0);
        // Shows spins left as 5 minus today's count, e.g. a count of 2 shows 3.
        countText.setText(String.format(context.getResources()
                                               .getString(R.string.use_value), defaultSpinCounts.length - spinCount));
        // The out-of-quota view only appears once the count exceeds 5, i.e. at 6 or more; a count
        // of exactly 5 still goes to the timer branch.
        if (spinCount > waitMinutes.size()) {
            spinHint.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
            doneIcon.setVisibility(View.GONE);
            timerLayout.setVisibility(View.VISIBLE);
            timerText.setText(R.string.run_out_of_quota);
        }
        else {
            // Before the first spin of the day the hint shows instead of the counter.
            if (spinCount == 0) {
                spinHint.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
            }
            else {
                spinHint.setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);
            }
            timerLayout.setVisibility(View.VISIBLE);
            // Integer division means at least one whole second must remain: 900 ms gives 0, so the
            // else branch clears nextSpinTime and hides the timer, while INVISIBLE still keeps its
            // space.
            long mills = nextSpinTime - TimeUtils.getNowMills();
            if (mills / 1000 > 0) {
                String date = TimeUtils.secondToTime(mills / 1000);
                timerText.setText(context.getResources()
                                         .getString(R.string.next_spin_time) + " " + date + " ");
                // Ticks are produced on the computation scheduler and delivered to
                // CountdownObserver on the main thread, once per second.
                io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                   .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                   .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                   .subscribe(new CountdownObserver(this));
            }
            else {
                nextSpinTime = 0L;
                timerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void spin() {
        final String KEY_WHEEL_DAILY_SPIN = "luck_pan_spin_time_stamp";
        final String KEY_WHEEL_DAILY_SPIN_COUNT = "luck_pan_count";
        // Stores dailySpins under today's count key first, so the refreshState call at the end
        // reads it back as spinCount.
        SpUtil.getInstance().putInt(KEY_WHEEL_DAILY_SPIN_COUNT + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")),
                dailySpins);
        spinning = true;
        // Unlike the dated key, this undated counter spans days and drives the forced 15th and
        // 50th results below.
        int wheelSpinCount = SpUtil.getInstance().getInt("luck_pan_count", 0);

        // The 15th spin lands on the first 1-day prize, the 50th on the first 3-day prize
        // and restarts the overall count; falls back to index 1 when no such prize exists.
        int index;
        if (wheelSpinCount == 15) {
            index = 1;
            for (int i = 0; i < prizes.size(); i++) {
                if (prizes.get(i).type == 3) {
                    index = i;
                    break;
                }
            }
        }
        else if (wheelSpinCount == 50) {
            index = 1;
            for (int i = 0; i < prizes.size(); i++) {
                if (prizes.get(i).type == 4) {
                    index = i;
                    break;
                }
            }
            SpUtil.getInstance().remove("luck_pan_count");
            wheelSpinCount = 0;
        }
        else {
            index = PrizeWeightUtil.getPrizeIndex(prizes);
        }

        // Applies to forced picks too: any chosen prize with weight 0 is swapped for index 1.
        if (prizes.get(index).weight == 0) {
            index = 1;
        }

        // Convert the prize index into the wheel's counter-clockwise position
        int realIndex;
        // With 8 prizes: index 0 gives 1, index 2 gives 7 and index 7 gives 2; the end-of-rotation
        // formula (8 - position + 1) % 8 turns 7 back into 2 and 1 back into 0.
        if (index == 0) {
            realIndex = 1;
        }
        else {
            realIndex = prizes.size() + 1 - index;
        }
        AppLog.d("wheelSurfView", realIndex + "");

        // A new player is created for every spin and kept in spinSound, so onDetachedFromWindow
        // can release it.
        spinSound = MediaPlayer.create(context, R.raw.luckypan_spin);
        spinSound.start();

        belnoNorLayout.startRotate(realIndex);
        // After the reset on the 50th spin, wheelSpinCount is 0, so the counter is stored as 1.
        SpUtil.getInstance().putInt("luck_pan_count", wheelSpinCount + 1);

        // Picks the wait for this spin, e.g. dailySpins 3 uses waitMinutes.get(2) = 5, giving now
        // + 300000 ms; a value of 0 or less clamps to the first entry.
        int spinCountIndex = dailySpins - 1;
        if (spinCountIndex < 0) {
            spinCountIndex = 0;
        }

        // When dailySpins is over 5, no new time is stored and no analytics event is logged, so
        // nextSpinTime keeps its previous value.
        if (spinCountIndex < waitMinutes.size()) {
            nextSpinTime = TimeUtils.getNowMills() + waitMinutes.get(spinCountIndex) * 60 * 1000;
            SpUtil.getInstance()
                  .putLong(KEY_WHEEL_DAILY_SPIN + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")),
                          nextSpinTime);
            AnalyticsTracker.getInstance().logEvent("lucky_pan_spin");
        }
        refreshState();
        // Fires right after startRotate is issued, not when the animation ends.
        if (listener != null) {
            listener.onSpinFinish(nextSpinTime);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the close button has this dialog registered as its click listener.
        if (i == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the last spin sound and any active countdown subscription when the dialog leaves
        // the window.
        if (spinSound != null) {
            spinSound.release();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Receives the next allowed spin time in epoch milliseconds, or the unchanged value when no
     * new wait was stored.
     */
    public interface SpinListener {
        void onSpinFinish(long nextSpinTimeStamp);
    }
}
