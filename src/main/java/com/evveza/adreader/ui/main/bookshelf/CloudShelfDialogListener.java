/*
 * Dialog callbacks for the cloud-shelf prompt. Cancelling saves the current shelf book ids. The
 * jump choice removes and deletes the local books, imports the cloud data held by the task, and
 * then stops the speech service.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.view.dlg.CloudShelfDialog;

class CloudShelfDialogListener implements CloudShelfDialog.CloudShelfDialogCallback {
    final CloudShelfSyncTask task;

    CloudShelfDialogListener(final CloudShelfSyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancelClicked() {
        task.fragment.saveShelfBookIds();
    }

    @Override
    public void onJumpClicked() {
        task.fragment.removeAllBooks();
        task.fragment.deleteLocalBooks();
        this.task.fragment.importCloudyBooks(task.getData());
        task.fragment.stopSpeechService();
    }
}
