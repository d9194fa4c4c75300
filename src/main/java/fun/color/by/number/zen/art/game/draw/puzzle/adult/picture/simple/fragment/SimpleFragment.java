/*
 * Demo screen in which the two bound views act on each other through onViewClicked. It has no
 * presenter or view contract, so both factory methods return null and init does nothing.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.lib.base.BaseFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Demo fragment of BaseFragment (bound by SimpleFragment_ViewBinding): the button writes to the
 * message view, a tap on the message clears it.
 */
public class SimpleFragment extends BaseFragment {

    public TextView fragment_msg_tv;
    public Button fragment_check_btn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple;
    }

    @Override
    public void init() {
    }

    /**
     * Dispatches on the clicked view's id. The button copies its own label into the message view,
     * and a tap on the message view empties it. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fragment_check_btn) {
            fragment_msg_tv.setText(fragment_check_btn.getText());
        } else if (view.getId() == R.id.fragment_msg_tv) {
            fragment_msg_tv.setText("");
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
