/*
 * Implements SettingsDialog.SettingsCallback and holds the SettingActivity given to it; the body
 * declares no methods.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.SettingActivity;

import app.belnonor.dialog.SettingsDialog;

public class SettingCallback implements SettingsDialog.SettingsCallback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {

        this.activity = activity;
    }
}
