/*
 * The base class for one chapter-end section. RecommendProcessManager calls setConfig, loadData
 * and isDataReady, then createView once, followed by markInflated. After that it toggles the
 * section with showView and hideView, which change the view's visibility and call the onViewShown
 * and onHide hooks. The shown flag is set by the manager, not by those methods. The manager uses
 * it to decide which sections receive refresh and onShown calls. The lifecycle and event hooks do
 * nothing by default.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.adreader.ui.read.readPage.recommend.RecommendConfig;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.sea.ad.reward.AdLoader;

public abstract class RecommendProcessor {

    public View view;
    protected RecommendConfig config;
    /**
     * Only setShown changes this; showView and hideView leave it alone.
     */
    private boolean shown;
    protected RecommendProcessManager processManager;
    /**
     * Once set by markInflated it never goes back to false, so createView runs at most once per
     * instance.
     */
    private boolean inflated = false;
    protected AdLoader adLoader;
    public RecommendProcessor() {

    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isInflated() {
        return inflated;
    }

    public void markInflated() {
        this.inflated = true;
    }



    /**
     * 创建一段业务view
     */
    public abstract View createView(LayoutInflater layoutInflater, ViewGroup root);

    /**
     * 获取业务view的高度
     */
    public abstract int getPaddingHeight();

    /**
     * 获取上边距
     */
    public abstract int getTopMargin();

    /**
     * 获取下边距
     */
    public abstract int getBottomMargin();

    /**
     * 加载业务数据
     */
    public abstract void loadData();

    /**
     * @return 加载数据是否成功
     */
    public abstract boolean isDataReady();

    public void onRefresh() {

    }

    public void onAttach() {

    }

    public void onFocus() {

    }

    public void onShown() {
    }

    /**
     * If the view is null, nothing happens and onViewShown is not called.
     */
    public final void showView() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            onViewShown();
        }
    }


    /**
     * Posting to the view runs the toast on the UI thread. Calls with no view or an empty message
     * are dropped.
     */
    protected void postToast(final String message) {
        if (view == null || TextUtils.isEmpty(message)) {
            return;
        }
        view.post(() -> showToast(message));
    }

    private void showToast(String message) {
        ToastUtil.showToast(view.getContext(), message, Toast.LENGTH_SHORT);
    }

    protected abstract void onViewShown();

    /**
     * As with showView, onHide runs only when a view exists.
     */
    public final void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
            onHide();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    protected abstract void onHide();

    public abstract void applyTheme(int skin, int pageBgColor, int textColor, boolean isNightMode);

    public void setProcessManager(RecommendProcessManager processManager) {
        this.processManager = processManager;
    }

    public void setConfig(RecommendConfig config) {
        this.config = config;
    }
}
