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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * A group of explore series: its title and cover. Opened from an explore row with the group's
 * type, title, id and cover; "more" is true when opened from the row itself, false from its cover.
 */
public class ExploreGroupActivity extends BaseActivity {

    public int type;
    public String title;
    public String groupId;
    public String cover;
    public boolean more;

    public static void launch(Context context, Integer type, String title, String id, String cover, boolean more) {
        Intent intent = new Intent(context, ExploreGroupActivity.class);
        intent.putExtra("type", type == null ? 0 : type);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("cover", cover);
        intent.putExtra("more", more);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String title, String id, String cover, boolean more) {
        launch(context, type, title, id, cover, more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_group;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("id");
        cover = intent.getStringExtra("cover");
        more = intent.getBooleanExtra("more", false);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        GlideApp.with(this).load(cover).into((ImageView) findViewById(R.id.iv_cover));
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
