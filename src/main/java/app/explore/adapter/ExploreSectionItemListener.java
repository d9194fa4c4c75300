package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragmentItemCallback;

public class ExploreSectionItemListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ExploreSectionAdapter sectionAdapter;

    public ExploreSectionItemListener(ExploreSectionAdapter exploreSectionAdapter) {
        this.sectionAdapter = exploreSectionAdapter;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // sectionListener is cast to NewExploreFragmentItemCallback, so any other non-null type
        // throws ClassCastException. The position is passed through unchanged.
        if (sectionAdapter.sectionListener != null) {
            ((NewExploreFragmentItemCallback) sectionAdapter.sectionListener).onSectionClick(sectionAdapter.sections, position);
        }
    }
}
