/*
 * Adapts a click on a view into a call to ListenBookPermissionDialog.triggerRewardVideo. The
 * context, book item, position, listener and source are captured at construction and passed along
 * unchanged, together with the clicked view, each time onClick runs. The captured values are
 * final, so one instance always repeats the same request.
 */
package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.model.BookShelfItem;

public final class RewardVideoClickListener implements View.OnClickListener {
    public final ListenBookPermissionDialog menu;
    public final Context context;
    public final BookShelfItem bookShelfItem;
    public final int position;
    public final ListenBookPermissionDialog.ListenBookPermissionListener listener;
    public final int source;

    public RewardVideoClickListener(ListenBookPermissionDialog listenBookPermissionDialog, Context context, BookShelfItem bookShelfItem, int position, ListenBookPermissionDialog.ListenBookPermissionListener listenBookPermissionListener, int source) {
        this.menu = listenBookPermissionDialog;
        this.context = context;
        this.bookShelfItem = bookShelfItem;
        this.position = position;
        this.listener = listenBookPermissionListener;
        this.source = source;
    }

    /**
     * The menu field is used without a null check, so a non-null dialog must be passed to the
     * constructor.
     */
    @Override
    public final void onClick(View view) {
        this.menu.triggerRewardVideo(
                this.context, this.bookShelfItem, this.position, this.listener, this.source, view);
    }
}
