// Replacement for YCNotification's NotificationUtils: builds a notification from the chained settings and posts it through NotificationManager (with a channel on O+).
package com.ycbjie.notificationlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "通知";

    private final NotificationManager manager;
    private boolean ongoing;
    private CharSequence ticker;
    private RemoteViews contentView;
    private Uri sound;
    private int priority;
    private int flags;
    private int lastNotifyId = -1;

    public NotificationUtils(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setContent(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Notification.flags 里额外加上的位，例如 FLAG_NO_CLEAR
     */
    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void sendNotification(int notifyId, String title, String content, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(sound, null);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
            builder.setSound(sound);
            builder.setPriority(priority);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setOngoing(ongoing);
        if (contentView != null) {
            builder.setContent(contentView);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        manager.notify(notifyId, notification);
        lastNotifyId = notifyId;
    }

    /**
     * 取消本对象发出的通知
     */
    public void clearNotification() {
        if (lastNotifyId != -1) {
            manager.cancel(lastNotifyId);
        }
    }
}
