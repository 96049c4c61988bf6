/*
 * Asks the user to confirm removing a cloud book, offering OK, cancel and a close icon. Each
 * control forwards to its own OnDownloadListener method and then dismisses. The constructor
 * inflates the layout, applies the night mask and wires the three controls. The static show helper
 * also makes the dialog non-cancelable and displays it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;

public class DeleteCloudyBookDialog extends Dialog {

	private View maskView;
	
	public interface OnDownloadListener {
		void okClick();
		void cancelClick();
		void onClose();
	}
	
	public DeleteCloudyBookDialog(Context context, final OnDownloadListener downloadListenBookResourceListener) {
		super(context, R.style.dialog);
		
		// getLayoutResId is called from the constructor, so a subclass override runs before that
		// subclass's own fields are initialised.
		setContentView(getLayoutResId());
		setCanceledOnTouchOutside(false);
		
		ImageView iv = (ImageView) findViewById(R.id.iv_close);
		maskView = findViewById(R.id.dialog_mask);
		applyNightMode(context);

		Button button_download = (Button) findViewById(R.id.button_download);
		Button button_cancel = (Button) findViewById(R.id.button_cancel);

		button_download.setOnClickListener(v -> onOkClick(downloadListenBookResourceListener, v));

		button_cancel.setOnClickListener(v -> onCancelClick(downloadListenBookResourceListener, v));

		iv.setOnClickListener(v -> onCloseClick(downloadListenBookResourceListener, v));
	}

	private void applyNightMode(Context context) {
		ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
		if (info != null && info.isNight()) {
			maskView.setVisibility(View.VISIBLE);
		}else{
			maskView.setVisibility(View.GONE);
		}
	}
	
	private void onOkClick(OnDownloadListener downloadListenBookResourceListener, View v) {
		downloadListenBookResourceListener.okClick();
		dismiss();
	}
	
	/**
	 * Cancel and close call separate listener methods so the caller can tell them apart; a null
	 * listener is skipped here.
	 */
	private void onCancelClick(OnDownloadListener downloadListenBookResourceListener, View v) {
		if (downloadListenBookResourceListener != null) {
			downloadListenBookResourceListener.cancelClick();
		}
		dismiss();
	}
	
	private void onCloseClick(OnDownloadListener downloadListenBookResourceListener, View v){
		if (downloadListenBookResourceListener != null) {
			downloadListenBookResourceListener.onClose();
		}
		dismiss();
	}

	/**
	 * setCancelable(false) blocks the back key, and the constructor already turned off outside
	 * touches, so only the three controls close the dialog.
	 */
	public static DeleteCloudyBookDialog show(Context context, OnDownloadListener downloadListenBookResourceListener){
		DeleteCloudyBookDialog deleteCloudyBookDialog  = new DeleteCloudyBookDialog(context, downloadListenBookResourceListener);
		deleteCloudyBookDialog.setCancelable(false);
		deleteCloudyBookDialog.show();
		return deleteCloudyBookDialog;
	}
	
	protected int getLayoutResId() {
		return R.layout.delete_cloudy_book_dlg;
	}
}
