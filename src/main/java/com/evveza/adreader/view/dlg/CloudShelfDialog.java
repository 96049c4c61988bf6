/*
 * Builds a plain two-button dialog: cancel, and a jump button. Each button dismisses the dialog,
 * logs a click event and then calls the matching CloudShelfDialogCallback method. The static show
 * method asks DialogManager for permission before showing, and the dismiss override reports back
 * to DialogManager, so the two calls mark the start and end of the dialog's slot there. The night
 * mask is set once, in the constructor.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

public class CloudShelfDialog extends Dialog {
    View maskView;
    public CloudShelfDialog(Activity activity, final CloudShelfDialogCallback jumpListener) {
        super(activity, R.style.dialog);

        setContentView(getLayoutId());
        // The constructor only blocks outside touches; show additionally turns off the back key,
        // so a dialog shown through it closes only through its buttons.
        setCanceledOnTouchOutside(false);
        maskView = this.findViewById(R.id.dialog_mask);
        updateMask();

        findViewById(R.id.bt_cancel).setOnClickListener(
                (view) -> onCancelClick(jumpListener, view)
        );

        findViewById(R.id.bt_jump).setOnClickListener(
                (view) -> onJumpClick(jumpListener, view)
        );
    }

    private void updateMask() {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * The callback is called without a null check, so a non-null callback is required. It runs
     * after dismiss, so DialogManager already counts the dialog as gone.
     */
    private void onCancelClick(CloudShelfDialogCallback jumpListener, View view) {
        dismiss();
        BiStoreEngine.getInstance().logEvent("13-2-2", "click", new HashMap<>());
        jumpListener.onCancelClicked();
    }

    private void onJumpClick(CloudShelfDialogCallback jumpListener, View view) {
        dismiss();

        BiStoreEngine.getInstance().logEvent("13-2-3", "click", new HashMap<>());

        jumpListener.onJumpClicked();
    }


    /**
     * Returns null, without showing or logging, when DialogManager.tryShowDialog refuses. The show
     * event is logged only after show() has actually run.
     */
    public static CloudShelfDialog show(Activity activity, final CloudShelfDialogCallback listenPermissionExpireListener) {

        final CloudShelfDialog dialog = new CloudShelfDialog(activity, listenPermissionExpireListener);
        dialog.setCancelable(false);

        if (!DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            return null;
        }

        dialog.show();

        BiStoreEngine.getInstance().logEvent("13-2-1", "show", new HashMap<>());

        return dialog;
    }


    /**
     * Every dismissal, including those from the button handlers, passes through here so
     * DialogManager learns the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * The constructor calls this, so an override in a subclass runs before that subclass's fields
     * are initialised.
     */
    protected int getLayoutId() {
        return R.layout.pull_cloudy_books_dlg;
    }

    public interface CloudShelfDialogCallback {

        void onCancelClicked();

        void onJumpClicked();
    }
}
