/*
 * Shows a full-screen subscription offer with a close button and a subscribe button, both routed
 * to onClick by view id. Subscribing opens SubscribeActivity and then dismisses the dialog, while
 * closing only dismisses it.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.view.View;

import butterknife.OnClick;

import com.base.lib.base.BaseDialogFragment;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public class SubscribeDialog extends BaseDialogFragment {

    @Override
    public int layoutResId() {
        return R.layout.dialog_subscribe;
    }

    /**
     * Nothing to fill here; the layout is shown exactly as inflated.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_close, R.id.tv_subscribe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subscribe:
                // The activity is launched before the dismiss, while getContext() still returns
                // the attached context. The string tags where the subscribe screen was opened
                // from, and 2 is passed through as is.
                SubscribeActivity.launch(getContext(), "subscribeDialog", 2);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.iv_close:
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


}
