/*
 * Shows a prompt asking whether to jump to a saved reading position, with the position text shown
 * bold and in a darker colour. The constructor inflates the layout, shows a dark mask when reading
 * settings are in night mode, and wires two buttons. Each button dismisses the dialog and then
 * calls its listener method. Every dismissal, by button or otherwise, is also reported to
 * DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;

public class JumpToCloudyProgressDialog extends Dialog {
    private View maskView;

    public JumpToCloudyProgressDialog(Activity context, String content, final JumpProgressListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(false);

        maskView = findViewById(R.id.dialog_mask);
        applyNightMode(context);

        String notice = "检测到您上次阅读进度为" + content + "是否跳转到该进度？";
        SpannableString spannableString = new SpannableString(notice);
        ForegroundColorSpan fcsContent = new ForegroundColorSpan(context.getResources().getColor(R.color.black333));
        // The span starts at 11 and ends 9 before the end because the fixed prefix is 11
        // characters and the suffix is 9, so only the inserted content is styled. For example, a
        // 3-character content gives a 23-character notice and a span from 11 to 14. If either
        // fixed text changes, these offsets must change with it.
        spannableString.setSpan(fcsContent, 11, notice.length() - 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 11, notice.length() - 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setText(spannableString);

        findViewById(R.id.bt_cancel).setOnClickListener(v -> onCancelClick(listener, v));

        findViewById(R.id.bt_jump).setOnClickListener(v -> onJumpClick(listener, v));
    }

    private void applyNightMode(Context context) {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Missing reading settings count as day mode, so the mask is hidden.
        if (readSettingInfo == null || !readSettingInfo.isNight()) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClick(JumpProgressListener listener, View v) {
        // The dialog is dismissed before the callback, so DialogManager has already been told when
        // the listener runs.
        dismiss();
        listener.onCancel();
    }

    private void onJumpClick(JumpProgressListener listener, View v) {
        dismiss();
        listener.onJump();
    }

    /**
     * Touching outside and the back key both fail to close it, so only the two buttons can. The
     * dialog is returned without being displayed; the caller must call show().
     */
    public static JumpToCloudyProgressDialog show(Activity context, String content, JumpProgressListener listenPermissionExpireListener) {
        JumpToCloudyProgressDialog dialog = new JumpToCloudyProgressDialog(context, content, listenPermissionExpireListener);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal path, so DialogManager learns of each close exactly where the
        // platform dismisses the window.
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * Kept as an overridable method so a subclass can supply another layout with the same view
     * ids.
     */
    protected int getLayoutResId() {
        return R.layout.jump_to_cloudy_progress_dlg;
    }

    public interface JumpProgressListener {

        void onCancel();

        void onJump();
    }
}
