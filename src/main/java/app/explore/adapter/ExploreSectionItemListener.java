package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragmentItemCallback;

public class ExploreSectionItemListener implements c.a.a.a.a.g.a {
    public final ExploreSectionAdapter sectionAdapter;

    public ExploreSectionItemListener(ExploreSectionAdapter exploreSectionAdapter) {
        this.sectionAdapter = exploreSectionAdapter;
    }

    @Override
    public void k(@NonNull c.a.a.a.a.d<?, ?> adapter, @NonNull View view, int position) {
        // sectionListener is cast to NewExploreFragmentItemCallback, so any other non-null type
        // throws ClassCastException. The position is passed through unchanged.
        if (sectionAdapter.sectionListener != null) {
            ((NewExploreFragmentItemCallback) sectionAdapter.sectionListener).onSectionClick(sectionAdapter.sections, position);
        }
    }
}
