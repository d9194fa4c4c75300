/*
 * Shell activity whose layout holds a container that LoginFragment fills. It has no presenter or
 * view contract.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import android.content.Context;
import android.content.Intent;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Hosts LoginFragment, which signs in with Google or Facebook, syncs the account and then sets
 * the result and finishes this activity.
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-activity context needs a new task to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // After the activity is recreated, the fragment manager restores the existing fragment. A
        // new one is added only when the container is empty, which avoids two stacked login
        // fragments.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // commitNow attaches the fragment synchronously, so it exists by the time init
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new LoginFragment())
                    .commitNow();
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
