/*
 * Callbacks for a download-and-install flow and for video playback, loading and buffering events.
 * Every method has an empty default body, so a listener overrides only what it handles and ignores
 * the rest without any code.
 */
package app.ad.download.callback;

/**
 * 下载监听器
 */
public interface VideoListener {

    // === 下载相关 ===

    default void onPrepare() { // 准备下载
    }
    default void onCancel() { // 取消下载
    }
    default void onRetry() { // 重试下载
    }

    // 下载进度
    default void onProgress(long total, long current, long speed) {
    }

    // 网络连接状态变化
    default void onNetworkChange(boolean connected) {
    }

    // === 安装相关 ===

    default void onInstall() { // 开始安装
    }
    default void onCancelInstall() { // 取消安装
    }

    // === 通用状态 ===

    // 错误处理
    default void onError(int errorCode, String errorMsg) {
    }

    // 完成（可能是下载完成，也可能是安装完成）
    default void onFinish() {
    }

    default void onPause() {
    }
    default void onResume() {
    }

    /**
     * Buffering is reported as a start and end pair; the onVideoBuffer pair below follows the same
     * pattern.
     */
    default void onBufferingStart() {
    }

    default void onBufferingEnd() {
    }

    default void onVideoBufferStart() {
    }

    default void onVideoBufferEnd() {
    }

    /**
     * Three load-stage callbacks are declared; nothing in this interface fixes the order in which
     * they fire.
     */
    default void onVideoLoad() {
    }

    default void onVideoLoaded() {
    }

    default void onVideoLoading() {
    }

    default void onVideoCached() {
    }

    default void onVideoStart() {
    }

    default void onVideoClick() {
    }

    default void onVideoMute() {
    }

    default void onVideoUnmute() {
    }

    default void onVideoSeek() {
    }

    default void onVideoSkip() {
    }
}
