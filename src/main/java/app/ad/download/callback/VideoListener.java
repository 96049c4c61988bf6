package app.ad.download.callback;

/**
 * 下载监听器
 */
public interface VideoListener {

    // === 下载相关 ===

    void onPrepare();           // 准备下载
    /**
     * onCancel here means a cancelled download; a cancelled install is reported through
     * onCancelInstall instead.
     */
    void onCancel();            // 取消下载
    void onRetry();             // 重试下载

    // 下载进度
    void onProgress(long total, long current, long speed);

    // 网络连接状态变化
    void onNetworkChange(boolean connected);

    // === 安装相关 ===

    void onInstall();           // 开始安装
    void onCancelInstall();     // 取消安装

    // === 通用状态 ===

    // 错误处理
    void onError(int errorCode, String errorMsg);

    // 完成（可能是下载完成，也可能是安装完成）
    void onFinish();

    void onPause();
    void onResume();
}
