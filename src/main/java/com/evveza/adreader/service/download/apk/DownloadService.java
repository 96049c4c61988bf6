/*
 * Runs APK downloads in a background service, with one DownloadTask per URL and a notification
 * whose ID is the URL hash. Requests arrive through onStartCommand or through a non-exported
 * broadcast receiver, and both go to handleAction. handleAction finds the task by URL and adds,
 * pauses, resumes or cancels it. Task callbacks update the notification, pass progress to a static
 * listener and drop tasks that finish, fail or are cancelled. A completed file is handed to the
 * package installer. On creation the service sets up its notification channel and recreates the
 * tasks stored as JSON in preferences.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    /**
     * Static hook for callers that want percentage updates for a URL.
     */
    public interface ProgressListener {
        void onProgress(String url, float progress);
    }

    /**
     * Shape of one saved entry, read back from preferences by restoreTasks.
     */
    private class DownloadItem {
        public String title;
        public String url;
        public int progress;
        public boolean paused;
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");

            // Only this service's own action is handled. Intents from the notification carry the
            // URL and state but no title.
            if (RECEIVER_ACTION.equals(intent.getAction())) {
                handleAction(url, title, state);
            }
        }
    }

    private List<DownloadTask> tasks;
    /**
     * Because the field is static, one listener is shared by every service instance, and the
     * latest start call that passes a listener replaces the earlier one.
     */
    private static ProgressListener progressListener;
    private DownloadReceiver receiver;

    private void showToast(String txt) {
        try {
            ToastUtil.showToast(this, txt, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These callbacks can run on the download's worker thread, so they change tasks only through
     * the synchronized add and remove methods.
     */
    private DownloadTask.DownloadListener2 taskListener = new DownloadTask.DownloadListener2() {
        @Override
        public void onPaused(DownloadTask task, int progress) {
            task.getNotification().show(DownloadService.this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                    task.getTitle(), progress, true);
            refreshNotification();
        }

        @Override
        public void onError(DownloadTask task) {
            // The task is dropped from the list, so a later add for the same URL creates a new
            // task.
            showToast("下载发生错误");
            removeTask(task);
        }

        @Override
        public void onCancelled(DownloadTask task) {
            removeTask(task);
            task.getNotification().cancel((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        }

        @Override
        public void onNetworkError(DownloadTask task) {
            // The task stays in the list, and DownloadTask schedules its own retry after a delay.
            showToast("下载失败，请检测网络！");
        }

        @Override
        public void onProgressChanged(DownloadTask task, int progress) {
            // Each reported step refreshes the notification and is then passed to the static
            // listener together with the task's URL.
            task.getNotification().show(DownloadService.this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                    task.getTitle(), progress, false);
            refreshNotification();
            notifyProgress(task, progress);
        }

        @Override
        public void onComplete(DownloadTask task, String filename) {
            // The service installs first, then clears the notification and forgets the task.
            installApk(filename);
            task.getNotification().cancel((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            removeTask(task);
        }
    };

    /**
     * Both values are fixed, and onCreate recreates the channel under this ID.
     */
    public DownloadService() {
        channelId = "com.evveza.adreader.downloadapk1";
        channelName = "com.evveza.adreader.downloadapk";
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Progress arrives as a whole percent and is passed on as a float.
     */
    private void notifyProgress(DownloadTask task, float progress) {
        if (progressListener != null) {
            String url = task.getUrl();
            progressListener.onProgress(url, progress);
        }
    }

    private void chmodFile(String local_path) {
        String cmd = "chmod 777 " + local_path;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void installApk(String filePath) {
        chmodFile(filePath);
        Intent it = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(filePath);
            Uri uri = FileProvider.getUriForFile(this, AppHelper.getPackageName2() + ".fileprovider", file);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is used.
            it.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
        startActivity(it);
    }

    private synchronized void refreshNotification() {
    }

    private synchronized void addTask(DownloadTask task) {
        tasks.add(task);
        refreshNotification();
    }

    private synchronized void removeTask(DownloadTask task) {
        try {
            tasks.remove(task);
            refreshNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The notification ID is url.hashCode(), the same number DownloadTask uses in its file name.
     * The task is listed before it starts, so the callbacks can find it and remove it.
     */
    private void createTask(String url, String title, int progress, boolean paused) {
        DownloadTask task = new DownloadTask(url, title, taskListener, progress);
        DownloadNotification notification = new DownloadNotification(getApplicationContext(), url, url.hashCode(),
                channelId, channelName, RECEIVER_ACTION);
        task.setNotification(notification);
        addTask(task);
        // A restored paused task only has its flag set and does not download until it is resumed.
        if (!paused) {
            task.start();
        } else {
            task.pause();
        }
    }

    /**
     * Synchronized together with addTask and removeTask, so this scan over tasks does not overlap
     * a list change made from a callback.
     */
    private synchronized void handleAction(String url, String title, String state) {
        DownloadTask targetTask = null;
        for (DownloadTask task : tasks) {
            if (url.equals(task.getUrl())) {
                targetTask = task;
                break;
            }
        }
        // add resumes an existing task for the URL, which does nothing while that task is still
        // downloading, or creates a new one at 0%. Every other state needs an existing task and is
        // ignored if there is none.
        if ("add".equals(state)) {
            if (targetTask != null) {
                targetTask.resume();
            } else {
                createTask(url, title, 0, false);
            }
            showToast(title + "开始下载");
            refreshNotification();
        } else if (targetTask != null) {
            // A pause request only sets a flag. The running download notices it before writing its
            // next chunk and reports onPaused.
            if ("paused".equals(state)) {
                targetTask.getNotification().show(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                        targetTask.getTitle(), 30, true);
                targetTask.pause();
            } else if ("continue".equals(state)) {
                targetTask.resume();
                targetTask.getNotification().show(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                        targetTask.getTitle(), 30, false);
            } else if ("cancel".equals(state)) {
                // Cancel also only sets a flag. The download loop then calls onCancelled, which
                // removes the task and its notification, and the partial file is deleted.
                targetTask.cancel();
            }
        }
    }

    /**
     * Preferences key for the JSON task list that restoreTasks and resume read.
     */
    private final static String PREF_KEY = "DownloadApkServiceData";
    private final static String RECEIVER_ACTION = "com.evveza.adreader.DownloadService.Receiver";
    private final String channelId;
    private final String channelName;
    private final static String TAG = "DownloadService";

    private void restoreTasks() {
        String json = AppHelper.getStringPref(PREF_KEY, "");
        List<DownloadItem> items = (List<DownloadItem>) AppHelper.fromJsonWithDateFormat(json, new TypeToken<List<DownloadItem>>() {
        }.getType());
        // When parsing gives null, no tasks are restored.
        if (items == null) {
            return;
        }
        for (DownloadItem item : items) {
            createTask(item.url, item.title, item.progress, item.paused);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tasks = new ArrayList<>();
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        // From Android 13 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED limits it to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Most channel settings cannot be changed after the channel exists. The channel is
        // therefore deleted and recreated each time the service is created, so these settings
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setShowBadge(false);
            channel.setBypassDnd(false);
            // Sound and vibration are off so that frequent progress updates stay silent.
            channel.setSound(Uri.EMPTY, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getNotificationChannels();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).deleteNotificationChannel(channelId);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        // This runs last, so the task list and the receiver already exist when createTask runs.
        restoreTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            String state = intent.getStringExtra("state");
            // Only add requests are taken from start commands. A plain start from resume carries
            // no extras and only makes sure the service is created.
            if ("add".equals(state)) {
                handleAction(url, title, state);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener is set before the service starts, and it applies to updates from every task,
     * not only this URL.
     */
    public static void start(Context context, String url, String title,ProgressListener progressListener) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");
        setProgressListener(progressListener);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the service only when saved task JSON exists, so onCreate can restore those
     * downloads. No add state is sent.
     */
    public static void resume(Activity context) {
        String json = AppHelper.getStringPref(PREF_KEY, "");
        if (json != null && json.length() > 0) {
            Intent intent = new Intent(context, DownloadService.class);
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
