/*
 * Downloads one URL to an .apk file, named by the URL hash, in the app's external downloadPath
 * folder. It resumes from the bytes already on disk by sending an HTTP Range request. start
 * submits download to a background executor when the task is idle. download streams the response
 * into a RandomAccessFile and reports progress, pause, cancel, errors and completion through
 * DownloadListener2. pause and cancel only set flags, which the read loop checks between chunks.
 * After an exception the task schedules itself to start again 30 seconds later through a Handler.
 */
package com.evveza.adreader.service.download.apk;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    public interface DownloadListener2 {
        void onPaused(DownloadTask task, int progress);

        void onError(DownloadTask task);

        void onCancelled(DownloadTask task);

        void onNetworkError(DownloadTask task);

        void onProgressChanged(DownloadTask task, int progress);

        void onComplete(DownloadTask task, String filename);
    }

    private String title;
    private String url;
    private String fileName;
    private DownloadListener2 listener;
    /**
     * True when no download is running; start and resume do nothing while it is false.
     */
    private boolean idle;
    private boolean paused = false;
    private boolean cancelled = false;
    private DownloadNotification notification;


    /**
     * Resolved once, when the class loads, from the application context's external files
     * directory.
     */
    public final static String DOWNLOAD_DIR = EvveZaApplication.getContext().getExternalFilesDir("downloadPath").getAbsolutePath();


    public DownloadTask(String url, String title, DownloadListener2 listener, int progress) {
        this.title = title;
        this.url = url;
        // The same URL always maps to the same file, which is what lets a later task resume its
        // partial download.
        fileName = url.hashCode() + ".apk";
        this.listener = listener;
        idle = true;
        // The starting progress, for example a restored value, is the baseline that notifyProgress
        // compares against.
        this.progress = progress;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }


    private void notifyProgress(int progress) {
        if (listener == null) {
            return;
        }
        // 0 is never reported, and 100 always is.
        if (progress == 0) {
            return;
        }
        if (progress == 100) {
            listener.onProgressChanged(this, 100);
        } else if (progress - this.progress > 1) {
            this.progress = progress;
            listener.onProgressChanged(this, progress);
        } else if (paused) {
            listener.onPaused(this, progress);
        }
        return;
    }

    private void download() {
        // Marks the task busy; the finally block clears this on every exit path.
        idle = false;
        RandomAccessFile accessFile = null;
        File file = null;
        InputStream is2 = null;
        try {
            File file2 = new File(DOWNLOAD_DIR);
            if (!file2.exists()) {
                file2.mkdir();
            }
            file = new File(DOWNLOAD_DIR, fileName);
            long downloadLength = 0;
            // An existing file's length is the resume point. For example, 3145728 bytes on disk
            // asks for bytes=3145728-.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                downloadLength = file.length();
            }
            // resume from the bytes already on disk
            Request.Builder builder = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + downloadLength + "-");
            OkHttpClient mOKhttpClient = new OkHttpClient();
            Response response = mOKhttpClient.newCall(builder.build()).execute();
            if (response == null) {
                return;
            } else if (response.code() == 416) {
                listener.onComplete(this, file.getAbsolutePath());
            } else if (!response.isSuccessful()) {
                response.body().close();
                listener.onError(this);
            } else {
                if (response.code() == 200) {
                    // the server sent the whole file, so start over
                    downloadLength = 0;
                }
                is2 = response.body().byteStream();
                // The total is the resume offset plus the remaining length the server reports. For
                // example, 3 MB done plus 7 MB left gives 10 MB.
                long totalLength = downloadLength + response.body().contentLength();
                accessFile = new RandomAccessFile(file, "rwd");
                // Any bytes past the resume point are truncated before writing, so a 200 reply
                // overwrites the file from 0.
                accessFile.setLength(downloadLength);
                accessFile.seek(downloadLength);
                int len;
                byte[] buffer = new byte[1024 * 16];
                int readBytes = 0;
                // Up to 14 KB is read per chunk into a 16 KB buffer. Cancel and pause are checked
                // before each chunk is written, so the chunk just read when a flag is seen is not
                // written.
                while ((len = is2.read(buffer, 0, 1024 * 14)) > 0) {
                    if (cancelled) {
                        listener.onCancelled(this);
                        return;
                    }
                    if (paused) {
                        // Reports the last stored progress, not a value computed from the bytes
                        // written since.
                        listener.onPaused(this, progress);
                        return;
                    }
                    readBytes += len;
                    accessFile.write(buffer, 0, len);
                    // Percent of the whole file. For example, (1 MB + 3 MB) * 100 / 10 MB gives
                    // 40. The sum is a long before the int cast, so large files do not overflow.
                    notifyProgress((int) ((readBytes + downloadLength) * 100 / totalLength));
                }
                response.body().close();
                listener.onComplete(this, file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Message 1 makes the Handler call start again after 30 seconds, which resumes from
            // the length of the file on disk.
            handler.sendEmptyMessageDelayed(1, 30 * 1000);
            listener.onNetworkError(this);
        } finally {
            idle = true;
            try {
                if (is2 != null)
                    is2.close();
                if (accessFile != null) {
                    accessFile.close();
                }
                // The partial file of a cancelled download is removed, so a later task for the URL
                // starts from 0.
                if (cancelled && file != null) {
                    file.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public DownloadNotification getNotification() {
        return notification;
    }

    public int getProgress() {
        return progress;
    }

    public void resume() {
        // Resume is ignored while a download is running, so the paused flag stays as it is.
        if (!idle) {
            return;
        }
        paused = false;
        start();
    }

    public void setNotification(DownloadNotification notification) {
        this.notification = notification;
    }

    private final int type = 1;
    private int progress = 0;
    /**
     * A Handler built without a Looper argument uses the Looper of the thread that creates the
     * task, which is the service's main thread here. Retries therefore call start on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            start();
        }
    };

    public synchronized void start() {
        // Storage must be mounted; otherwise onError ends the task before idle is checked. The
        // current progress is reported before submitting, so the notification appears at once.
        String externalStorageState = Environment.getExternalStorageState();
        if (!externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            listener.onError(this);
            return;
        }
        if (!idle) {
            return;
        }
        listener.onProgressChanged(this, progress);
        DefaultExecutorSupplier threadPoolManager = DefaultExecutorSupplier.getInstance();
        threadPoolManager.forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                download();
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
