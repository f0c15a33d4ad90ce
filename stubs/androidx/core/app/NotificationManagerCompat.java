// Stand-in for androidx.core.app.NotificationManagerCompat (AndroidX core, served only from Google's
// repository): delegates to the framework NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NotificationManagerCompat {
    public static final int IMPORTANCE_UNSPECIFIED = NotificationManager.IMPORTANCE_UNSPECIFIED;
    public static final int IMPORTANCE_NONE = NotificationManager.IMPORTANCE_NONE;
    public static final int IMPORTANCE_MIN = NotificationManager.IMPORTANCE_MIN;
    public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
    public static final int IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;
    public static final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;
    public static final int IMPORTANCE_MAX = NotificationManager.IMPORTANCE_MAX;

    private final NotificationManager manager;
    private final Context context;

    /**
     * This constructor is public here; in AndroidX it is private, so outside code gets an instance
     * only through from(context).
     */
    public NotificationManagerCompat(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public NotificationManager getNotificationManager() {
        return manager;
    }

    /** A notification meant for side-channel listener services rather than the status bar. */
    public static final class SideChannelMessage {
        public final String packageName;
        public final int id;
        public final Notification notification;

        public SideChannelMessage(String packageName, int id, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.notification = notification;
        }
    }

    /**
     * Hands a message to the side-channel listener services. This platform has none (every
     * listener reads the status bar), so the message goes nowhere.
     */
    public void send(SideChannelMessage message) {
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }

    public void cancel(String tag, int id) {
        manager.cancel(tag, id);
    }

    public void cancelAll() {
        manager.cancelAll();
    }

    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }

    public int getImportance() {
        return manager.getImportance();
    }

    public void createNotificationChannel(NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public void createNotificationChannel(NotificationChannelCompat channel) {
        manager.createNotificationChannel(channel.channel);
    }

    public void deleteNotificationChannel(String channelId) {
        manager.deleteNotificationChannel(channelId);
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public NotificationChannelCompat getNotificationChannelCompat(String channelId) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel == null ? null : new NotificationChannelCompat(channel);
    }

    public List<NotificationChannelCompat> getNotificationChannelsCompat() {
        List<NotificationChannelCompat> list = new ArrayList<>();
        for (NotificationChannel c : manager.getNotificationChannels()) list.add(new NotificationChannelCompat(c));
        return list;
    }
}
