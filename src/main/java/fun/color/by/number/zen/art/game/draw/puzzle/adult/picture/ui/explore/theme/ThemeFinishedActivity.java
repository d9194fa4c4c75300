/*
 * Shows the screen reached after a theme image is finished. init reads the image, section index
 * and page index from the launching intent, writes them into a progress text, and loads the image
 * thumbnail blurred through Glide. Once the bitmap arrives, its intrinsic size is handed to a
 * LayoutWidthUpdater posted on the next-image view. onClick always closes the screen for the
 * close, back and next views; for next it first opens the painting screen when the image has no
 * finish record yet. init must run before any click, because onClick reads imageInfo.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.content.Intent;
import app.explore.theme.LayoutWidthUpdater;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.decoration.BlurTransformation;
import app.event.ImageHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ThemeFinishedActivity extends BaseActivity
{
    /**
     * Set only in init from the "imageInfo" extra; a missing extra leaves it null and init then
     * fails at getThumbKey.
     */
    public ImageInfo imageInfo;

    @BindView(2131362294)
    public ImageView ivNextImg;

    @BindView(2131362341)
    public RelativeLayout layoutGroup;

    @BindView(2131362980)
    public TextView tvProgressDesc;

    @Override
    public int getLayoutId() {
        return 2131558459;
    }

    @Override
    public void init() {
        Intent intent = this.getIntent();
        this.imageInfo = (ImageInfo)intent.getSerializableExtra("imageInfo");
        // Both indexes fall back to 1 when the launching intent did not supply them.
        int intExtra = intent.getIntExtra("sectionIndex", 1);
        int intExtra2 = intent.getIntExtra("pageIndex", 1);
        // The page index goes in as the first format argument and the section index as the second,
        // both as strings; for example, page 3 of section 2 passes "3" and "2".
        final String format = String.format(this.getResources().getString(2131886751), new Object[] { intExtra2 + "", intExtra + "" });
        this.tvProgressDesc.setText((CharSequence)format);
        // The blur strength comes from a dimension resource, so it scales with screen density;
        // loading is asynchronous and the result arrives in onResourceReady.
        GlideApp.with(this).load(this.imageInfo.getThumbKey()).transform(new BlurTransformation(false, this.getResources().getDimensionPixelSize(2131165771))).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull final Object resource, @Nullable final Transition transition) {
                final Drawable drawable = (Drawable)resource;
                final float width = (float)drawable.getIntrinsicWidth();
                final float height = (float)drawable.getIntrinsicHeight();
                // Posting to ivNextImg runs the update from the view's message queue rather than
                // inside the Glide callback; height is passed before width, and the holder gives
                // the updater its way back to this activity.
                ThemeFinishedActivity.this.ivNextImg.post((Runnable)new LayoutWidthUpdater(new NextImageHolder(ThemeFinishedActivity.this), height, width, drawable));
            }
        });
    }

    /**
     * This screen uses no presenter and no view contract, so both factories return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({ 2131362257, 2131362933, 2131362960 })
    public void onClick(final View view) {
        final int id = view.getId();
        // The close view finishes at once; back and next reach the inner branch; any other id does
        // nothing.
        if (id != R.id.iv_close) {
            if (id == 2131362933 || id == 2131362960) {
                // Only next with an image that has no finish record for its id opens the painting
                // screen; the lookup runs synchronously on the UI thread where clicks arrive.
                if (id == 2131362960 && AppDatabase.getInstance().getFinishInfoDao().findByImagePath(this.imageInfo.id) == null) {
                    EventBus.getDefault().post(new ImageHolder(this.imageInfo));
                    VectorPaintActivity.start(this, this.imageInfo, "theme_finish_next");
                }
                // Reached by both back and next, so next on an image that is already finished
                // simply closes the screen.
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    /** Holds the ThemeFinishedActivity for the tasks that reach it from outside. */
    public static final class NextImageHolder {
        public final ThemeFinishedActivity activity;

        public NextImageHolder(ThemeFinishedActivity activity) {
            this.activity = activity;
        }
    }
}
