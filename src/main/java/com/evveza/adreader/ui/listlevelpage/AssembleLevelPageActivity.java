/*
 * A variant of the list-level page that keeps its parent's loading, paging and exposure reporting
 * and only swaps in a different adapter. launchAssemble packs the same four extras as the parent's
 * launch but opens this class.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.ui.listlevelpage.rank.AssembleRankListAdapter;

public class AssembleLevelPageActivity extends ListLevelPageActivity {
    public static void launchAssemble(Activity activity, int sectionId, String title, String source, String priorityBookIds) {
        Intent intent = new Intent(activity, AssembleLevelPageActivity.class);
        intent.putExtra(EXTRA_SECTION_ID, sectionId);
        intent.putExtra(EXTRA_RANK_TITLE, title);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_PRIORITY_BOOK_IDS, priorityBookIds);
        activity.startActivity(intent);
    }

    /**
     * 设置adapter
     */
    @Override
    protected void createAdapter() {
        // The parent's init calls this before the first load, after source has been resolved from
        // the extras.
        adapter = new AssembleRankListAdapter(this, source);
        recyclerView.setAdapter(adapter);
    }
}
