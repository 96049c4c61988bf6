package app.ad.download.callback;

/**
 * 下载监听器
 */
public interface DownloadListener2 {

    // 恢复下载
    void onResume();

    // 下载开始
    void onStartDownload();

    // 下载中
    void onProgress(int progress, long receivedLen);

    // 暂停下载
    void onPause();

    // 下载成功
    void onCompleted();

    // 下载出错
    void onError(int err, String msg);
}
