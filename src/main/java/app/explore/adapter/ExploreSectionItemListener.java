package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.explore.adapter.ExploreSectionAdapter.SectionListener;

public class ExploreSectionItemListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ExploreSectionAdapter sectionAdapter;

    public ExploreSectionItemListener(ExploreSectionAdapter exploreSectionAdapter) {
        this.sectionAdapter = exploreSectionAdapter;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // sectionListener is cast to SectionListener, so any other non-null type
        // throws ClassCastException. The position is passed through unchanged.
        if (sectionAdapter.sectionListener != null) {
            ((SectionListener) sectionAdapter.sectionListener).onSectionClick(sectionAdapter.sections, position);
        }
    }
}
