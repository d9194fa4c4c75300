/*
 * Handles taps on the section row's "more" view. It passes the adapter's cached sections to its
 * SectionListener with position 0.
 */
package app.explore.adapter;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

public class ExploreSectionClickListener implements View.OnClickListener {

    public final ExploreSectionAdapter adapter;

    public ExploreSectionClickListener(ExploreSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((ExploreSectionAdapter.SectionListener) adapter.sectionListener).onSectionClick(adapter.sections, 0);
    }


}
