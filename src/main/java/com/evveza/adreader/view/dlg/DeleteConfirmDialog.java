/*
 * Shows a shelf-delete confirmation. Its confirm button runs a callback and shows a success toast,
 * while cancel and close only log "20-15-3". create() builds the dialog and stores it in a static
 * field. Every button closes through dismissDialog, which dismisses that stored dialog and clears
 * the field.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.ToastUtil;

import java.util.HashMap;

public class DeleteConfirmDialog extends Dialog {

	public interface DeleteConfirmListener {
		void onConfirm();
	}

	/**
	 * Set only by create() and cleared only by dismissDialog.
	 */
	public static DeleteConfirmDialog instance;	//模态框实例对象
	
	public DeleteConfirmDialog(Context context, final DeleteConfirmListener dialogCallback) {
		super(context, R.style.dialog);
		
		setContentView(R.layout.book_shelf_delete_dlg);
		// Outside touches, and through create() the back key, can also close the dialog; those
		// paths do not go through dismissDialog.
		setCanceledOnTouchOutside(true);
		
		ImageView iv = (ImageView) findViewById(R.id.iv_close);
		TextView button_download = (TextView) findViewById(R.id.button_download);
		TextView button_cancel = (TextView) findViewById(R.id.button_cancel);
		
		button_download.setOnClickListener(v -> onConfirmClick(dialogCallback, v));

		button_cancel.setOnClickListener(this::onCancelClick);

		iv.setImageResource(R.drawable.vector_dialog_close);
		iv.setOnClickListener(this::onCloseClick);

		View viewDialogMask = findViewById(R.id.dialog_mask);
		ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
		if (settingInfo != null && settingInfo.isNight()) {
			viewDialogMask.setVisibility(View.VISIBLE);
		} else {
			viewDialogMask.setVisibility(View.GONE);
		}
	}

	
	public static DeleteConfirmDialog create(Context context, DeleteConfirmListener dialogCallback){
		instance = new  DeleteConfirmDialog(context,dialogCallback);
		instance.setCancelable(true);
		return instance;
	}
	
	/**
	 * The success toast appears whenever confirm is tapped, whatever the callback did.
	 */
	private void onConfirmClick(DeleteConfirmListener dialogCallback,View view){
		if (dialogCallback != null) {
			dialogCallback.onConfirm();
		}
		ToastUtil.showToast(EvveZaApplication.getContext(), "删除成功", Toast.LENGTH_LONG);
		dismissDialog();
	}

	private void onCancelClick(View v){
		BiStoreEngine.getInstance().logEvent("20-15-3", "click",new HashMap<>());
		dismissDialog();
	}

	private void onCloseClick(View v){
		BiStoreEngine.getInstance().logEvent("20-15-3", "click",new HashMap<>());
		dismissDialog();
	}


    /**
     * Acts on the static instance from create(), not on this object, so dialogs must be built
     * through create() for their buttons to close them.
     */
    public void dismissDialog() {
        if (instance != null) {
			instance.dismiss();
			instance = null;
		}
    }

}
