/*
 * Downloads one file over HTTP into the app's external files folder, resumes from any bytes of it
 * already on disk, and reports through a DownloadListener2. start() checks storage and the idle
 * flag, then runs download() on a background executor. download() streams the response body into
 * the file and passes each percent to updateProgress. pause() and cancel() only set flags, which
 * the read loop checks between chunks, and resume() clears the pause and calls start() again. An
 * exception inside download() schedules another start() 30 seconds later through the handler.
 */
package com.evveza.adreader.service.download.tts;

import android.annotation.SuppressLint;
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
    private boolean paused = false;
    /**
     * Resolved once when the class loads, so every task shares the same folder.
     */
    private static final String downloadDir = EvveZaApplication.getContext().getExternalFilesDir("downloadTTSPath").getAbsolutePath();
    private DownloadListener2 listener;
    private boolean cancelled = false;
    private String url;
    private String fileName;
    /**
     * False while download() runs and true otherwise; start() and resume() do nothing while it is
     * false.
     */
    private boolean idle;
    private final int maxRetries = 1;
    /**
     * Last progress percent stored, seeded from the constructor; updateProgress reports a new
     * value only when it is more than 1 above this one.
     */
    private int progress = 0;

    public interface DownloadListener2 {
        void onProgress(DownloadTask task, int progress);

        void onFinished(DownloadTask task, String filePath);

        void onPaused(DownloadTask task, int progress);

        void onCancelled(DownloadTask task);

        void onFailed(DownloadTask task);

        void onStorageUnavailable(DownloadTask task);
    }

    public DownloadTask(String url, DownloadListener2 listener, int progress) {
        this.url = url;
        // The name depends only on the URL's hash, so a later task for the same URL finds the
        // partial file and resumes it; a negative hash gives a name that starts with a minus sign.
        this.fileName = ""+url.hashCode()+".tar.gz";
        this.listener = listener;
        this.idle = true;
        this.progress = progress;
    }

    private void download() {
        this.idle = false;
        InputStream is = null;
        RandomAccessFile saveFile = null;
        File file = null;
        try {
            File directory = new File(downloadDir);
            if (!directory.exists()) {
                directory.mkdir();
            }
            file = new File(downloadDir, fileName);
            long downloadedLength = 0;
            if (!file.exists()) {
                file.createNewFile();
            } else {
                // The existing file's length becomes the offset sent in the Range header.
                downloadedLength = file.length();
            }
            // resume from the bytes already on disk
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(this.url)
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // 416: requested range lies beyond the file, it is already complete
                if (response.code() == 416) {
                    listener.onFinished(this, file.getAbsolutePath());
                    return;
                }
                if (!response.isSuccessful()) {
                    response.body().close();
                    listener.onFailed(this);
                    return;
                }
                // server ignored the range and sent the whole file: start over
                if (response.code() != 206) {
                    // With the offset at 0, setLength below truncates the file and writing starts
                    // at byte 0.
                    downloadedLength = 0;
                }
                is = response.body().byteStream();
                long contentLength = response.body().contentLength();
                // Total size is the bytes still to come plus the bytes already on disk: 400 on
                // disk and a 600-byte body give 1000.
                contentLength = contentLength + downloadedLength;
                // Mode "rwd" writes each chunk's content straight to the storage device.
                saveFile = new RandomAccessFile(file, "rwd");
                saveFile.setLength(downloadedLength);
                saveFile.seek(downloadedLength);

                // A 16384-byte buffer, of which each read fills at most 14336 bytes.
                byte[] b = new byte[0b100000000000000];
                int total = 0;
                int len;
                while ((len = is.read(b, 0, 0b100000000000 * 7)) > 0) {
                    // The flags are checked after a read, so on pause or cancel the chunk just
                    // read is not written.
                    if (cancelled) {
                        listener.onCancelled(this);
                        return;
                    } else if (paused) {
                        listener.onPaused(this, progress);
                        return;
                    }
                    total += len;
                    saveFile.write(b, 0, len);
                    // Continuing the example, after 100 more bytes p = (100 + 400) * 100 / 1000 =
                    // 50.
                    int p = (int) ((total + downloadedLength) * 100 / contentLength);
                    updateProgress(p);
                }
                response.body().close();
                listener.onFinished(this, file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block sets idle back to true before this message fires, so the delayed
            // start() is not blocked.
            handler.sendEmptyMessageDelayed(1, 30000);
            listener.onFailed(this);
        } finally {
            this.idle = true;
            try {
                if (is != null) {
                    is.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                // Only a cancel deletes the partial file; a pause keeps it, so the next start
                // resumes from its length.
                if (cancelled) {
                    if (file != null) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // restarts the download after a failure
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // The handler is built with the no-argument constructor, so it runs on the Looper of the
        // thread that created the task, and that thread must have one; the message code is
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            start();
        }

    };
    /**
     * Skips 0 and always reports 100; any other value is reported only if it is 2 or more points
     * above the stored one. With 10 stored, 11 is dropped, while 12 is stored and sent. 100 is
     * sent without being stored.
     */
    private void updateProgress(int progress) {
        if (listener == null) return;
        if (progress == 0) {
            return;
        }
        if (progress == 100) {
            listener.onProgress(this, 100);
        } else if (progress - this.progress > 1) {
            this.progress = progress;
            listener.onProgress(this, progress);
        } else if (paused) {
            listener.onPaused(this, progress);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public int getProgress() {
        return progress;
    }

    public void resume() {
        // Ignored while a download is running, so the pause flag stays set until that run has
        // stopped.
        if (!idle) {
            return;
        }
        paused = false;
        start();
    }

    public synchronized void start() {
        // Storage is checked before the idle flag, so the storage callback fires even while a run
        // is active.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            listener.onStorageUnavailable(this);
            return;
        }
        if (!idle) {
            return;
        }
        // Reports the stored progress at once, before any bytes are fetched.
        listener.onProgress(this, progress);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        download();
                    }
                });
    }

    public String getUrl() {
        return url;
    }
}
