/*
 * Builds and refreshes a custom-layout notification for one APK download. The constructor first
 * clears any notification shown under the same id, then sets up the builder and the RemoteViews;
 * only if both steps succeed does updateProgress post anything. Each updateProgress call rewrites
 * the title, colour, state icon, progress bar and the state button's broadcast, then reposts under
 * notificationId. Clicking the state button and dismissing the notification both broadcast the
 * constructor's action with the url extra, told apart by the state extra.
 */
package com.evveza.adreader.service.download.apk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evveza.adreader.R;

public class DownloadNotification2 {

    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    /**
     * Click intent kept across calls so updateProgress can rewrite its state extra and wrap it
     * again.
     */
    private Intent intent;
    /**
     * Stays false when either init step throws; updateProgress then returns at once.
     */
    private boolean notificationReady = false;
    private int notificationId;

    public DownloadNotification2(Context context, String url, int notificationId, String CHANNEL_ID, String CHANNEL_NAME, String action) {
        this.notificationId = notificationId;
        // Cancelling first removes a notification left under this id by an earlier instance.
        cancelNotification((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (!initBuilder(context, CHANNEL_ID, CHANNEL_NAME)) {
            return;
        }
        if (!initRemoteViews(context, action, url)) {
            return;
        }
        notificationReady = true;
        builder.setCustomContentView(remoteViews);
    }

    private boolean initBuilder(Context context, String CHANNEL_ID, String CHANNEL_NAME) {
        try {
            // From Android O the builder needs a channel id; older versions use the channel-less
            // constructor. CHANNEL_NAME is not used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setSmallIcon(R.mipmap.logo_300);
            // Not ongoing, so the user can swipe it away, which fires the delete intent set in
            // initRemoteViews.
            builder.setOngoing(false);
            // 0 turns off default sound, vibration and lights, so repeated progress posts stay
            // silent.
            builder.setDefaults(0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean initRemoteViews(Context context, String action, String url) {
        try {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.apk_download_remoteviews_layout);
            remoteViews.setImageViewResource(R.id.apk_download_remoteviews_icon, R.drawable.apk_download_remoteviews_icon);
            remoteViews.setProgressBar(R.id.apk_download_remoteviews_notification_progress, 100, 0, false);
            //暂停广播意图
            intent = new Intent(action);
            intent.putExtra("url", url);
            // Request code notificationId keeps this apart from other notifications' broadcasts;
            // FLAG_UPDATE_CURRENT lets later calls replace its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.apk_download_remoteviews_state, pendingIntent);

            //取消广播意图
            Intent clearIntent = new Intent(action);
            clearIntent.putExtra("url", url);
            clearIntent.putExtra("state", "cancel");
            // Offset by 80 so the delete PendingIntent does not match the click one for the same
            // action; for id 3 the codes are 3 and 83.
            PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notificationId + 80, clearIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(deleteIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void cancelNotification(NotificationManager notificationManager) {
        try {
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the constructor has finished setting up; any exception inside is printed
     * and swallowed.
     */
    public void updateProgress(Context context, NotificationManager notificationManager, String title, int progress, boolean pause) {
        if (!notificationReady) {
            return;
        }
        // Clamped to the bar's 0..100 range, e.g. 130 becomes 100 and -5 becomes 0.
        if (progress > 100)
            progress = 100;
        if (progress < 0)
            progress = 0;
        try {
            if (!pause) {
                remoteViews.setTextColor(R.id.apk_download_remoteviews_title, Color.parseColor("#69f0ae"));
                remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_pause);
                if (progress == 100) {
                    remoteViews.setTextViewText(R.id.tv_title, title + "下载完成");
                    remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_complete);
                    // The state extra tells the receiver what a click on the state button means in
                    // the view now shown.
                    intent.putExtra("state", "complete");
                } else {
                    remoteViews.setTextViewText(R.id.apk_download_remoteviews_title, title + "下载中...");
                    intent.putExtra("state", "paused");
                }
            } else {
                remoteViews.setTextColor(R.id.apk_download_remoteviews_title, Color.parseColor("#ff9100"));
                remoteViews.setImageViewResource(R.id.apk_download_remoteviews_state, R.drawable.apk_download_remoteviews_start);
                remoteViews.setTextViewText(R.id.apk_download_remoteviews_title, title + "下载暂停");
                intent.putExtra("state", "continue");
            }
            remoteViews.setProgressBar(R.id.apk_download_remoteviews_notification_progress, 100, progress, false);
            // Fetched again with the same request code so FLAG_UPDATE_CURRENT swaps in the new
            // state extra.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.apk_download_remoteviews_state, pendingIntent);
            // Posting under the same id replaces the shown notification instead of adding another.
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
