/*
 * Shows the painting settings: four hint-type options, a line-mode pair, a vibration switch and a
 * long-click colour switch. Each choice is written to SpUtil at once, and the matching option is
 * re-checked. The constructor restores saved values, with hint type 2 and true for the other three
 * as defaults. When showExtraOptions is false, the hint and line-mode containers are hidden but
 * still wired. A non-null listener, cast to SettingCallback, receives hint changes through an
 * io-thread Observable and triggers a toast when line mode is turned off.
 */
package app.belnonor.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.util.AppUtils2;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.HintColorConsumer;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.IgnoreIntegerConsumer;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.SettingCallback;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.SettingActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.CbView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.SwitchView;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsDialog extends Dialog implements View.OnClickListener {
    /**
     * hintOption1 to hintOption4 stand for hint types 1 to 4 in setHintType and onClick.
     */
    public CbView hintOption1;
    public CbView hintOption2;
    public CbView hintOption3;
    public CbView hintOption4;
    /**
     * lineModeOff is checked when line mode is false, lineModeOn when it is true.
     */
    public CbView lineModeOff;
    public CbView lineModeOn;

    /**
     * Read only in the constructor, to decide whether the hint and line-mode containers stay
     * visible.
     */
    public boolean showExtraOptions;
    /**
     * Null by default and not assigned in the constructor, so the setHintType and setLineMode
     * calls made during construction never reach a listener.
     */
    public SettingsCallback listener;


    @SuppressLint("ResourceType")
    public SettingsDialog(@NonNull Context context, boolean showExtraOptions) {
        super(context, 2131952215);
        int switchColor;
        this.showExtraOptions = showExtraOptions;
        View view = LayoutInflater.from(context).inflate(2131558619, null);

        View llHintText = view.findViewById(2131362355);
        View llLineMode = view.findViewById(2131362354);

        // Only the containers are hidden; their options are still found, restored and wired below.
        if (!this.showExtraOptions) {
            llHintText.setVisibility(View.GONE);
            llLineMode.setVisibility(View.GONE);
        }

        hintOption1 = view.findViewById(2131362022);
        hintOption2 = view.findViewById(2131362023);
        hintOption3 = view.findViewById(2131362024);
        hintOption4 = view.findViewById(2131362025);

        View close = view.findViewById(R.id.iv_close);

        lineModeOff = view.findViewById(2131362026);
        lineModeOn = view.findViewById(2131362027);
        SwitchView cbVibrate = view.findViewById(2131362837);
        SwitchView cbHintArea = view.findViewById(2131362836);

        // These starting check states are overwritten by setHintType and setLineMode below.
        hintOption1.setCbImageDrawable(context.getResources().getDrawable(2131689662));
        hintOption1.setChecked(false);
        hintOption2.setCbImageDrawable(context.getResources().getDrawable(2131689663));
        hintOption2.setChecked(true);
        hintOption3.setCbImageDrawable(context.getResources().getDrawable(2131689664));
        hintOption3.setChecked(false);
        hintOption4.setCbImageDrawable(context.getResources().getDrawable(2131689665));
        hintOption4.setChecked(false);

        lineModeOff.setCbImageDrawable(context.getResources().getDrawable(2131689680));
        lineModeOff.setChecked(true);
        lineModeOn.setCbImageDrawable(context.getResources().getDrawable(2131689679));
        lineModeOn.setChecked(false);

        hintOption1.setOnClickListener(this);
        hintOption2.setOnClickListener(this);
        hintOption3.setOnClickListener(this);
        hintOption4.setOnClickListener(this);
        lineModeOn.setOnClickListener(this);
        lineModeOff.setOnClickListener(this);
        close.setOnClickListener(this);

        // Defaults to 2 when nothing is saved; setHintType writes the value back, so the key
        // exists after the first opening.
        int saveHint = SpUtil.getInstance().getInt("key_hint_type", 2);
        setHintType(saveHint);
        setLineMode(SpUtil.getInstance().getBoolean("key_line_mode", true));

        cbVibrate.setOpened(SpUtil.getInstance().getBoolean("sp_shake", true));
        // An opaque ARGB colour set on both switches' primary and dark colours. The fields are
        // assigned directly, so invalidate is needed to redraw with it.
        switchColor = 0xFF7853E6;
        cbVibrate.colorPrimary = switchColor;
        cbVibrate.colorPrimaryDark = switchColor;
        cbVibrate.invalidate();
        cbHintArea.setOpened(SpUtil.getInstance().getBoolean("is_long_click_switch_color", true));
        cbHintArea.colorPrimary = switchColor;
        cbHintArea.colorPrimaryDark = switchColor;
        cbHintArea.invalidate();

        // The listeners write sp_shake and is_long_click_switch_color, the keys read above, so
        // reopening the dialog shows the last state.
        cbVibrate.setOnStateChangedListener(new ShakeSwitchListener(this));
        cbHintArea.setOnStateChangedListener(new LongClickSwitchListener(this));

        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 75% of the screen width, truncated; 1080 px gives 810 px.
        layoutParams.width = ((int) (AppUtils2.getScreenWidth(context) * 0.75D));
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Saves the index first, then checks only the matching option. An index outside 1 to 4 is
     * still saved but leaves all four check states as they were, and the listener step runs for
     * any index.
     */
    public final void setHintType(int index) {
        SpUtil.getInstance().putInt("key_hint_type", index);
        switch (index) {
            case 1: {
                hintOption1.setChecked(true);
                hintOption2.setChecked(false);
                hintOption3.setChecked(false);
                hintOption4.setChecked(false);
                break;
            }
            case 2: {
                hintOption1.setChecked(false);
                hintOption2.setChecked(true);
                hintOption3.setChecked(false);
                hintOption4.setChecked(false);
                break;
            }
            case 3: {
                hintOption1.setChecked(false);
                hintOption2.setChecked(false);
                hintOption3.setChecked(true);
                hintOption4.setChecked(false);
                break;
            }
            case 4: {
                hintOption1.setChecked(false);
                hintOption2.setChecked(false);
                hintOption3.setChecked(false);
                hintOption4.setChecked(true);
                break;
            }
        }
        // A non-null listener must be a SettingCallback, or the cast throws. Each call
        // overwrites activity.hintDisposable with the new subscription.
        if (listener != null) {
            SettingCallback settingListener = (SettingCallback) listener;
            SettingActivity activity = settingListener.activity;
            // Apply the hint type in the background, then report back on the main thread
            activity.hintDisposable = Observable.just(index)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new HintColorConsumer(settingListener, index))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IgnoreIntegerConsumer(settingListener));
        }

    }

    /**
     * Saves the flag, then checks lineModeOn for true or lineModeOff for false. With a listener,
     * which must be a SettingCallback, turning the mode off also shows a long toast.
     */
    public void setLineMode(boolean lineMode) {
        SpUtil.getInstance().putBoolean("key_line_mode", lineMode);
        if (lineMode) {
            lineModeOff.setChecked(false);
            lineModeOn.setChecked(true);
        } else {
            lineModeOff.setChecked(true);
            lineModeOn.setChecked(false);
        }
        if (listener != null) {
            Objects.requireNonNull((SettingCallback) listener);
            if (!lineMode) {
                ToastUtils.showLong(2131886704);
            }
        }

    }

    /**
     * Marker type; the dialog casts it to SettingCallback.
     */
    public interface SettingsCallback {
    }

    @Override
    public void onClick(View v) {
        // IDs 2131362022 to 2131362025 are the views assigned to hintOption1 to hintOption4 and
        // select types 1 to 4; 2131362026 is lineModeOff and 2131362027 is lineModeOn.
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            // Clicking an option that is already checked still calls setHintType, which saves
            // again and, with a listener, starts a new background subscription.
            case 2131362022: {
                setHintType(1);
                break;
            }
            case 2131362023: {
                setHintType(2);
                break;
            }
            case 2131362024: {
                setHintType(3);
                break;
            }
            case 2131362025: {
                setHintType(4);
                break;
            }
            case 2131362026: {
                setLineMode(false);
                break;
            }
            case 2131362027: {
                setLineMode(true);
                break;
            }
        }
    }


}
