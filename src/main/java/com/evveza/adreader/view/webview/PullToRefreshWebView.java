/*
 * A pull-to-refresh wrapper around a YYCustomWebView that reloads the page when a refresh fires. A
 * pull from the start is allowed only at scroll offset zero, and a pull from the end only once the
 * view is scrolled to the bottom of its scaled content.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.evveza.adreader.view.pullToRefresh.PullToRefreshBase;

public class PullToRefreshWebView extends PullToRefreshBase<YYCustomWebView> {

	/**
	 * Both constructors register this listener, so every refresh reloads the web view's current
	 * page.
	 */
	private final OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			getRefreshableView().reload();
		}
	};

	public PullToRefreshWebView(Context context) {
		super(context);
		setOnRefreshListener(refreshListener);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(refreshListener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Any vertical scroll blocks a pull from the start.
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Ready at the end once scrolling reaches scaled content height minus view height; >= also covers
		// any scroll beyond it.
		return refreshableView.getScrollY() >= (Math.floor(refreshableView.getContentHeight() * refreshableView.getScale()) - refreshableView.getHeight());
	}

	@Override
	protected YYCustomWebView createRefreshableView(Context context, AttributeSet attrs) {
		return new YYCustomWebView(context, attrs);
	}
}
