package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import app.data.model.ExploreSerialInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * One explore series: its name and icon, passed in as the "serial" extra.
 */
public class ExploreDetailActivity extends BaseActivity {

    public ExploreSerialInfo serialInfo;

    public static void launch(Context context, ExploreSerialInfo serialInfo) {
        Intent intent = new Intent(context, ExploreDetailActivity.class);
        intent.putExtra("serial", serialInfo);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, ExploreSerialInfo serialInfo) {
        launch(context, serialInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_detail;
    }

    @Override
    public void init() {
        serialInfo = (ExploreSerialInfo) getIntent().getSerializableExtra("serial");
        ((TextView) findViewById(R.id.tv_title)).setText(serialInfo.serials_name);
        GlideApp.with(this).load(serialInfo.serials_icon).into((ImageView) findViewById(R.id.iv_cover));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
