/*
 * Callback pair for a view's close and confirm actions.
 */
package com.evveza.sea.ad.reader.view;

public interface ViewCallback {
	void onClose();

	void onConfirm();
}
