/*
 * Android service that starts one DownloadTask for a fixed archive URL when it is created and
 * ignores every callback the task sends. Activities launch it through start(). It registers with
 * EventBus on each start command and unregisters when destroyed, and it cannot be bound.
 */
package com.evveza.adreader.service.download.tts;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

public class DownloadTtsService extends Service {

    private static final String TAG = "DownloadTtsService";
    /**
     * A fixed URL, so each time the service is created it targets the same local file and resumes
     * any partial download.
     */
    String url = "https://cdn.downloads.example/apks/baidu/OfflineTTSDatFiles.tar.gz";

    public static void start(Activity context) {
        Intent intent = new Intent(context, DownloadTtsService.class);
        try {
            // Any exception from starting the service is printed and swallowed.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDownload() {
        // Progress 0 only seeds the reported percent; the byte offset still comes from the file on
        // disk.
        DownloadTask task = new DownloadTask(url, listener, 0);
        task.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startDownload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().register(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every callback is empty, so finishing, failing or pausing has no effect on the service.
     */
    private DownloadTask.DownloadListener2 listener = new DownloadTask.DownloadListener2() {
        @Override
        public void onProgress(DownloadTask task, int progress) {
        }

        @Override
        public void onFinished(DownloadTask task, String filePath) {
        }

        @Override
        public void onPaused(DownloadTask task, int progress) {
        }

        @Override
        public void onCancelled(DownloadTask task) {
        }

        @Override
        public void onFailed(DownloadTask task) {
        }

        @Override
        public void onStorageUnavailable(DownloadTask task) {
        }
    };
}
