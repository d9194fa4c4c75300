/*
 * Tab strip adapter for RecyclerTabLayout with one tab per AchievementBean. A tab shows its
 * finished or unfinished icon depending on whether the shared progress has reached that bean's
 * targetProgress. Its underline is highlighted only at indicatorPosition. Clicking the icon pages
 * the ViewPager passed to the base constructor, through TabClickListener. Tab positions match
 * pager pages only while pageBeans is the same list the pager adapter uses.
 */
package app.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.lib.GlideApp;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.data.model.AchievementData;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RecyclerTabLayout;

import java.util.List;

public class TabPagerAdapter extends RecyclerTabLayout.Adapter {
    public final List<AchievementData.AchievementBean> pageBeans;
    public final Context context;
    public final int progress;

    public TabPagerAdapter(Context context, ViewPager viewPager, int progress, List<AchievementData.AchievementBean> pageBeans, RecyclerTabLayout recyclerTabLayout) {
        super(viewPager);
        this.pageBeans = pageBeans;
        this.context = context;
        this.progress = progress;
        AppDatabase.getInstance().getAchievementInfoDao();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558576, parent, false);
        TabViewHolder viewHolder = new TabViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        // A fresh listener is set on every bind, so a recycled holder always pages to its current
        // position.
        viewHolder.icon.setOnClickListener(new TabClickListener(this, position));
        AchievementData.AchievementBean pageBean = pageBeans.get(position);
        // With progress 5, a targetProgress of 5 loads the finished icon and a targetProgress of 6
        // loads the unfinished one.
        if (progress >= pageBean.targetProgress) {
            GlideApp.with(context).load(pageBean.getLocalIconFinished()).into(viewHolder.icon);
        } else {
            GlideApp.with(context).load(pageBean.getLocalIconUnFinished()).into(viewHolder.icon);
        }

        // indicatorPosition is inherited from the base adapter. Non-selected tabs are reset to
        // transparent explicitly because recycled holders may still carry the highlight.
        if (indicatorPosition == position) {
            viewHolder.line.setBackgroundResource(2131099675);
        } else {
            viewHolder.line.setBackgroundResource(R.color.float_transparent);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero tabs, so onBindViewHolder is never reached with it.
        return pageBeans == null ? 0 : pageBeans.size();
    }

    /**
     * Looks up the icon and underline views once per holder so that binding does not search the
     * view tree again.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View line;

        public TabViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.imageView);
            line = view.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.line);
        }
    }
}
