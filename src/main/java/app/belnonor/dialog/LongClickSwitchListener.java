/*
 * Mirrors the long-click colour switch into the "is_long_click_switch_color" preference, which
 * SettingsDialog reads with a default of true. Each callback sets the switch to the matching state
 * before saving.
 */
package app.belnonor.dialog;

import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.SwitchView;

public class LongClickSwitchListener implements SwitchView.OnStateChangedListener {
    public LongClickSwitchListener(SettingsDialog settingsDialog){

    }
    @Override
    public void onOpened(SwitchView switchView) {
        switchView.setOpened(true);
        SpUtil.getInstance().putBoolean("is_long_click_switch_color", true);
    }

    @Override
    public void onClosed(SwitchView switchView) {
        switchView.setOpened(false);
        SpUtil.getInstance().putBoolean("is_long_click_switch_color", false);
    }
}
