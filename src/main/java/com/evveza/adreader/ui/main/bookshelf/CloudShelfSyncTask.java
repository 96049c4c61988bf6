/*
 * Dialog task that carries QueryCloudyShelfBean data and reports the fixed level 16 from getLevel.
 * onLevelSuccess shows CloudShelfDialog over the fragment's activity, with a listener that reads
 * this task's data back through getData.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.view.dlg.CloudShelfDialog;
import com.evveza.common.ui.manager.dialog.DialogDataTask;

class CloudShelfSyncTask extends DialogDataTask<QueryCloudyShelfBean> {
    final BookShelfFragment fragment;

    CloudShelfSyncTask(final BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLevelSuccess() {
        CloudShelfDialog.show(fragment.getActivity(), new CloudShelfDialogListener(this));
    }

    @Override
    public int getLevel() {
        return 16;
    }
}
