package app.ad.download.callback;

/**
 * 安装监听器
 */
public interface InstallListener {

    // 准备安装
    void onPrepare();

    // 安装开始
    void onStartInstall();

    // 取消安装
    void onCancel();


    // 安装结束
    void onFinish();
}
