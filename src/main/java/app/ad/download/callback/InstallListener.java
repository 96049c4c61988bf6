/*
 * Install lifecycle callbacks for an app download. Every method has an empty default body, so an
 * implementer overrides only the events it needs.
 */
package app.ad.download.callback;

/**
 * 安装监听器
 */
public interface InstallListener {

    // 准备安装
    default void onPrepare() {
    }

    // 安装开始
    default void onStartInstall() {
    }

    // 取消安装
    default void onCancel() {
    }


    // 安装结束
    default void onFinish() {
    }

    default void onInstallFail() {
    }

    default void onInstallFailed() {
    }

    default void onInstallActivate() {
    }

    default void onAppOpened() {
    }
}
