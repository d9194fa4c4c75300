/*
 * An Activity that returns null for both its presenter and its view. When the check button is
 * tapped, it clears the message text and subscribes through a ContentModel to the chapters
 * request, delayed by three seconds, with the results going to a CheckMsgListener.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.api.Api;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import java.util.concurrent.TimeUnit;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.model.ContentModel;
import app.results.CheckMsgListener;

public class NoPresenterActivity extends BaseActivity {

    @BindView(R.id.check_msg_tv)
    public TextView check_msg_tv;
    @BindView(R.id.check_btn)
    public Button check_btn;

    public ContentModel presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_presenter;
    }

    @Override
    public void init() {
        presenter = new ContentModel<>();
    }

    @OnClick({R.id.check_msg_tv, R.id.check_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.check_btn) {
            check_msg_tv.setText("");
            // bindToLifecycle() ties the request to this activity's lifecycle. Taps on
            // check_msg_tv also reach this method but fail the id check above, so they do nothing.
            presenter.subscribe(this,
                    Api.getApiService().getChapters().delay(3L, TimeUnit.SECONDS),
                    new CheckMsgListener(this),
                    bindToLifecycle(), true, false);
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
