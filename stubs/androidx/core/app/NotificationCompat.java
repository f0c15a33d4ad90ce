// Stand-in for androidx.core.app.NotificationCompat (AndroidX core, served only from Google's
// repository): a Builder and Action that build framework Notifications.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Builder writes each setter through to a framework Notification.Builder at once, where the
 * library collects the values and builds the framework notification only in build, so call order
 * can matter more here.
 */
public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_LOW = -1;
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;
    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;
    public static final int VISIBILITY_PRIVATE = Notification.VISIBILITY_PRIVATE;
    public static final int VISIBILITY_SECRET = Notification.VISIBILITY_SECRET;
    public static final int DEFAULT_ALL = Notification.DEFAULT_ALL;
    public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND;
    public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE;
    public static final String CATEGORY_CALL = Notification.CATEGORY_CALL;
    public static final String CATEGORY_MESSAGE = Notification.CATEGORY_MESSAGE;
    public static final String CATEGORY_SERVICE = Notification.CATEGORY_SERVICE;
    public static final String CATEGORY_MISSED_CALL = Notification.CATEGORY_MISSED_CALL;
    public static final String CATEGORY_ERROR = Notification.CATEGORY_ERROR;
    public static final String CATEGORY_STATUS = Notification.CATEGORY_STATUS;
    public static final String EXTRA_TITLE = Notification.EXTRA_TITLE;
    public static final String EXTRA_TEXT = Notification.EXTRA_TEXT;

    public static Bundle getExtras(Notification notification) {
        return notification.extras;
    }

    public static class Action {
        public static final int SEMANTIC_ACTION_NONE = Notification.Action.SEMANTIC_ACTION_NONE;
        public static final int SEMANTIC_ACTION_REPLY = Notification.Action.SEMANTIC_ACTION_REPLY;
        public static final int SEMANTIC_ACTION_MARK_AS_READ = Notification.Action.SEMANTIC_ACTION_MARK_AS_READ;
        public static final int SEMANTIC_ACTION_CALL = Notification.Action.SEMANTIC_ACTION_CALL;

        final Notification.Action action;

        Action(Notification.Action action) {
            this.action = action;
        }

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(new Notification.Action.Builder(icon, title, intent).build());
        }

        public CharSequence getTitle() {
            return action.title;
        }

        public PendingIntent getActionIntent() {
            return action.actionIntent;
        }

        public static final class Builder {
            private final Notification.Action.Builder builder;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon, title, intent);
            }

            public Builder(IconCompat icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon == null ? null : icon.toIcon(), title, intent);
            }

            public Builder addRemoteInput(RemoteInput remoteInput) {
                builder.addRemoteInput(remoteInput.toPlatform());
                return this;
            }

            public Builder setSemanticAction(int semanticAction) {
                builder.setSemanticAction(semanticAction);
                return this;
            }

            public Builder setAllowGeneratedReplies(boolean allow) {
                builder.setAllowGeneratedReplies(allow);
                return this;
            }

            public Builder setShowsUserInterface(boolean shows) {
                // The framework action has no such flag; kept in the extras as the compat library does.
                builder.getExtras().putBoolean("android.support.action.showsUserInterface", shows);
                return this;
            }

            public Builder addExtras(Bundle extras) {
                builder.addExtras(extras);
                return this;
            }

            public Action build() {
                return new Action(builder.build());
            }
        }
    }

    /** A style applied to the framework builder when the notification is built. */
    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    /** The expanded big-text style; its texts are public fields, set before the build. */
    public static class BigTextStyle extends Style {
        /**
         * Only these fields shape the style; the library's bigText, setSummaryText and
         * setBigContentTitle methods are absent, so no big content title is carried.
         */
        public CharSequence summaryText;
        public boolean summaryTextSet;
        public CharSequence bigText;

        public BigTextStyle() {
        }

        /** The form the callers use; the number carries nothing. */
        public BigTextStyle(int unused) {
        }

        @Override
        Notification.Style toPlatform() {
            Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(bigText);
            if (summaryTextSet) style.setSummaryText(summaryText);
            return style;
        }
    }

    public static class Builder {
        /** Texts longer than this are cut before they go into a notification. */
        private static final int MAX_TEXT_LENGTH = 5 * 1024;

        private final Notification.Builder builder;
        private final Context context;

        /** Icon and time as callers set them directly; read at build time. */
        public Notification notification = new Notification();
        public int color = Notification.COLOR_DEFAULT;
        /**
         * The setters pass title and text on uncut, where the library runs them through
         * limitLength first.
         */
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;

        /** The text cut to the longest length a notification keeps (null stays null). */
        public static CharSequence limitLength(CharSequence text) {
            if (text == null || text.length() <= MAX_TEXT_LENGTH) return text;
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }

        public Builder(Context context, String channelId) {
            this.context = context;
            builder = new Notification.Builder(context, channelId);
        }

        public Context getContext() {
            return context;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setSmallIcon(IconCompat icon) {
            builder.setSmallIcon(icon.toIcon());
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Icon icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            builder.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        public Builder setTicker(CharSequence text) {
            builder.setTicker(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            builder.setFullScreenIntent(intent, highPriority);
            return this;
        }

        /** Priority belongs to the channel on this platform; the value is kept for older readers. */
        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        /**
         * Silence is applied at once, so a later setSound or setVibrate brings the alert back, and
         * setSilent(false) does not undo an earlier true; the library stores the flag and applies
         * it when building.
         */
        public Builder setSilent(boolean silent) {
            if (silent) builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY).setSound(null).setVibrate(null);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setShowWhen(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        public Builder setWhen(long when) {
            notification.when = when;
            builder.setWhen(when);
            return this;
        }

        public Builder setUsesChronometer(boolean b) {
            builder.setUsesChronometer(b);
            return this;
        }

        public Builder setColor(int argb) {
            color = argb;
            builder.setColor(argb);
            return this;
        }

        public Builder setNumber(int number) {
            builder.setNumber(number);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setGroupSummary(boolean isGroupSummary) {
            builder.setGroupSummary(isGroupSummary);
            return this;
        }

        public Builder setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setTimeoutAfter(long durationMs) {
            builder.setTimeoutAfter(durationMs);
            return this;
        }

        public Builder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public Builder setShortcutId(String shortcutId) {
            builder.setShortcutId(shortcutId);
            return this;
        }

        public Builder setCustomContentView(RemoteViews views) {
            builder.setCustomContentView(views);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        /**
         * The library's setStyle takes only its own Style; this overload also takes a framework
         * style.
         */
        public Builder setStyle(Notification.Style style) {
            builder.setStyle(style);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.toPlatform());
            return this;
        }

        public Builder addExtras(Bundle extras) {
            builder.addExtras(extras);
            return this;
        }

        public Bundle getExtras() {
            return builder.getExtras();
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        public Builder addAction(Action action) {
            builder.addAction(action.action);
            return this;
        }

        public Builder setForegroundServiceBehavior(int behavior) {
            builder.setForegroundServiceBehavior(behavior);
            return this;
        }

        /**
         * An int small icon set at any point is reapplied here and so replaces one given as
         * IconCompat, the reverse of the library, where the IconCompat icon wins.
         */
        public Notification build() {
            // Fields set directly on this builder count as much as the setters.
            if (notification.icon != 0) builder.setSmallIcon(notification.icon);
            builder.setWhen(notification.when);
            builder.setColor(color);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            builder.setContentIntent(contentIntent);
            return builder.build();
        }
    }
}
