/*
 * Fills one theme story card with a cover image, title, current section, a four-step page progress
 * and the section's abstract, all taken from the item's storyBean. A tap on the card opens the
 * story's section screen through ThemeStoryClickListener.
 */
package app.explore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

import java.util.List;

public class ThemeStoryAdapter extends BaseQuickAdapter {

    public ThemeStoryAdapter(int i2, List list) {
        super(i2, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ExploreIndexResponse.ExploreIndexBean indexBean = (ExploreIndexResponse.ExploreIndexBean) obj;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image);
        TextView textView = (TextView) baseViewHolder.getView(R.id.title);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.description);
        RectCircleProgressBar progressBar = baseViewHolder.findView(R.id.progress_bar);
        TextView textView3 = baseViewHolder.findView(R.id.current_section);
        TextView textView4 = baseViewHolder.findView(R.id.progress_value);
        // Progress is counted out of 4 pages, matching the "/4" text set below.
        progressBar.setMaxProgress(4);
        if (indexBean.storyBean != null) {
            progressBar.setProgress(indexBean.storyBean.pageProgress);
            textView3.setText(indexBean.storyBean.currentSection + "");
            textView4.setText(indexBean.storyBean.pageProgress + "/4");
            // The cover is the current section's webp file under the story path. For example, path
            // p with section 2 loads p/2.webp.
            String imagePath = indexBean.storyBean.path + "/" + indexBean.storyBean.currentSection + ".webp";
            GlideApp.with(getContext()).load(imagePath).into(imageView);
            textView.setText(indexBean.storyBean.name);
            // currentSection counts from 1, so section 2 reads sections index 1.
            textView2.setText(indexBean.storyBean.sections.get(indexBean.storyBean.currentSection - 1).abstractDesc);
        }
        // The listener is attached even without a storyBean, and it checks for one when tapped.
        baseViewHolder.getView(2131362187).setOnClickListener(new ThemeStoryClickListener(this, indexBean));
    }
}
