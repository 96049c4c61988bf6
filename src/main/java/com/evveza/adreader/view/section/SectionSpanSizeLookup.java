/*
 * Makes the head, foot, section header and section footer rows span the full grid width, while
 * each item row takes one span.
 */
package com.evveza.adreader.view.section;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionSpanSizeLookup  extends GridLayoutManager.SpanSizeLookup {
    protected BaseBookAdapter<?, ?, ?, ?, ?> adapter = null;
    protected GridLayoutManager layoutManager = null;

    public SectionSpanSizeLookup(BaseBookAdapter<?, ?, ?, ?, ?> adapter, GridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isHeadPosition(position)){
            return layoutManager.getSpanCount();
        }
        if (adapter.isFootPosition(position)){
            return layoutManager.getSpanCount();
        }
        // Removes the head offset before the section-flag checks, which index the arrays without
        // it.
        position = adapter.hasHead?position-1:position;

        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position))
            return layoutManager.getSpanCount();
        else return 1;
    }
}
