/*
 * Settings screen whose clicks all go to one handler that routes by view id. init shows the logout
 * entry based on the stored "source" value or AppUtils2.isLoggedIn. logout clears the stored
 * account keys, signs out of the provider, posts a string event and hides the entry.
 * hintDisposable is disposed in onDestroy if it is still active.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting;

import android.content.Intent;
import android.view.View;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.greenrobot.eventbus.EventBus;

import app.belnonor.dialog.SettingsDialog;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.SettingCallback;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.disposables.Disposable;

/**
 * Settings screen: the game settings dialog, the profile (UserInfoActivity) and, when signed in,
 * signing out of Google ("logout_google") or Facebook ("logout_fb").
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /** The hint colour write started by the settings dialog. */
    public Disposable hintDisposable;
    public View tvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_game_setting).setOnClickListener(this);
        findViewById(R.id.ll_user_info).setOnClickListener(this);
        tvLogout = findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        // Visible when any nonzero "source" is stored or AppUtils2 reports a login; hidden
        // otherwise.
        tvLogout.setVisibility(SpUtil.getInstance().getInt("source", 0) != 0 || AppUtils2.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_game_setting) {
            SettingsDialog dialog = new SettingsDialog(this, true);
            // SettingCallback receives this activity and acts on it when the dialog reports back.
            dialog.listener = new SettingCallback(this);
            dialog.show();
        } else if (id == R.id.ll_user_info) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (id == R.id.tv_logout) {
            logout();
        }
    }

    /**
     * Signs out of the provider stored in "source" (1 Google, 2 Facebook), forgets the account and
     * tells the home screen.
     */
    public void logout() {
        // Read before the removals below, because "source" is one of the keys they clear.
        int source = SpUtil.getInstance().getInt("source", 0);
        SpUtil.getInstance().remove("source");
        SpUtil.getInstance().remove("source_id");
        SpUtil.getInstance().remove("source_name");
        SpUtil.getInstance().remove("key_user_icon");
        SpUtil.getInstance().remove("key_user_name");
        SpUtil.getInstance().remove("token");
        SpUtil.getInstance().remove("token_ts");
        // Only 2 selects Facebook. Any other value, including 0 when nothing was stored, takes the
        // Google branch.
        if (source == 2) {
            LoginManager.getInstance().logOut();
            EventBus.getDefault().post("logout_fb");
        } else {
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
            EventBus.getDefault().post("logout_google");
        }
        tvLogout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the hint write never started. A disposable that is already disposed is skipped.
        if (hintDisposable != null && !hintDisposable.isDisposed()) {
            hintDisposable.dispose();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
