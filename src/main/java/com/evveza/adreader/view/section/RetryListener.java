/*
 * Callback run when the user asks to retry after a load error.
 */
package com.evveza.adreader.view.section;

public interface RetryListener {
	public void onRetry();
}
