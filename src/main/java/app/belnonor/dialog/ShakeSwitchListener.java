/*
 * Mirrors the vibration switch into the "sp_shake" preference, which SettingsDialog reads with a
 * default of true. Each callback sets the switch to the matching state before saving.
 */
package app.belnonor.dialog;

import com.base.lib.utils.SpUtil;

import p.a.a.a.a.a.a.a.a.a.a.q2.settings.SettingCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.SwitchView;

public class ShakeSwitchListener implements SwitchView.OnStateChangedListener {
    public final SettingsDialog dialog;

    public ShakeSwitchListener(SettingsDialog dialog){

        this.dialog = dialog;
    }

    @Override
    public void onOpened(SwitchView switchView) {
        switchView.setOpened(true);
        SpUtil.getInstance().putBoolean("sp_shake", true);
        // A non-null dialog listener must be a SettingCallback, or the cast throws
        // ClassCastException; the same holds in onClosed.
        if (dialog.listener != null) {
            SettingCallback settingListener = (SettingCallback) dialog.listener;
        }
    }

    @Override
    public void onClosed(SwitchView switchView) {
        switchView.setOpened(false);
        SpUtil.getInstance().putBoolean("sp_shake", false);
        if (dialog.listener != null) {
            SettingCallback settingListener = (SettingCallback) dialog.listener;
        }
    }
}
