/*
 * Builds and refreshes the progress notification for one APK download, keyed by a notification ID
 * the caller supplies. The constructor clears any old notification with that ID, prepares a
 * builder and sets a delete intent that broadcasts a cancel state for the URL. show maps progress
 * and the paused flag to a title, a large icon and a state extra. Tapping the notification
 * broadcasts that state back on the given action. If the builder cannot be created, ready stays
 * false and show does nothing.
 */
package com.evveza.adreader.service.download.apk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evveza.adreader.R;

public class DownloadNotification {

    /**
     * Set only after the builder has been created, and it gates show.
     */
    private boolean ready = false;
    private NotificationCompat.Builder builder;
    /**
     * Reused broadcast intent that carries the URL. show overwrites its state extra on each call.
     */
    private Intent intent;
    private int notificationId;

    public DownloadNotification(Context context, String url, int notificationId, String channelId, String channelName, String action) {
        this.notificationId = notificationId;
        cancel((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (!initBuilder(context, channelId, channelName)) {
            return;
        }

        ready = true;
        intent = new Intent(action);
        intent.putExtra("url", url);

        Intent cancelIntent = new Intent(action);
        cancelIntent.putExtra("url", url);
        cancelIntent.putExtra("state", "cancel");
        // The request code is the notification ID plus 80, which keeps this delete PendingIntent
        // separate from the content PendingIntent that uses the ID itself. FLAG_UPDATE_CURRENT
        // refreshes the extras when the intent is reused.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, this.notificationId + 80, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(cancelPendingIntent);
    }

    private boolean initBuilder(Context context, String cid, String cn) {
        try {
            // From Android O onward a builder must name a channel. Older versions use the
            // constructor without a channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, cid);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setSmallIcon(R.mipmap.logo_300);
            builder.setOngoing(false);
            // Passing 0 turns off the default sound, vibration and lights on every update.
            builder.setDefaults(0);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cancel(NotificationManager manager) {
        try {
            manager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Context context, NotificationManager manager, String title, int progress, boolean paused) {
        if (!ready) {
            return;
        }
        // Progress is clamped to 0..100, so 120 is shown as 100 and -5 as 0.
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        try {
            String text;
            // The state extra is the action a tap should request next. It is complete at 100,
            // paused while running so a tap pauses the download, and continue while paused so a
            // tap resumes it.
            if (!paused) {
                if (progress == 100) {
                    text = title + "下载完成";
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_complete_blue));
                    intent.putExtra("state", "complete");
                } else {
                    text = title + "下载中...";
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_pause_blue));
                    intent.putExtra("state", "paused");
                }
            } else {
                text = title + "下载暂停";
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.apk_download_remoteviews_start_blue));
                intent.putExtra("state", "continue");
            }
            builder.setContentTitle(text);
            builder.setContentText("已下载" + progress + "%");
            // Using the same request code with FLAG_UPDATE_CURRENT makes the existing
            // PendingIntent carry the new state extra.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            builder.setProgress(100, progress, false);
            manager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
