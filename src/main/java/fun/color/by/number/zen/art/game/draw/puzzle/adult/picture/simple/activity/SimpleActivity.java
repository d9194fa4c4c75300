/*
 * Sample activity built on BaseActivity with no presenter or view: createPresenter and createView
 * return null and init does nothing, so the screen is only its layout and click handling.
 * onViewClicked dispatches on the clicked view's id. The message view clears itself, and the two
 * check buttons copy their own labels into it.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.fragment.SimpleFragment;

/**
 * Demo screen of the base classes (bound by SimpleActivity_ViewBinding): the buttons write to the
 * message view, put SimpleFragment in frame_lay, or open NoPresenterActivity.
 */
public class SimpleActivity extends BaseActivity {

    public TextView main_msg_tv;
    public Button main_check_btn;
    public Button main_check2_btn;
    public FrameLayout frame_lay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void init() {
    }

    /**
     * Ids not matched below fall through with no effect; several views share this one handler.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.main_msg_tv) {
            main_msg_tv.setText("");
        } else if (id == R.id.main_check_btn) {
            main_msg_tv.setText(main_check_btn.getText());
        } else if (id == R.id.main_check2_btn) {
            main_msg_tv.setText(main_check2_btn.getText());
        } else if (id == R.id.first_click_bt) {
            // replace rather than add, so pressing again swaps in a new SimpleFragment instead of
            // stacking copies; the transaction is not put on the back stack.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_lay, new SimpleFragment()).commit();
        } else if (id == R.id.second_click_bt) {
            startActivity(new Intent(this, NoPresenterActivity.class));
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
