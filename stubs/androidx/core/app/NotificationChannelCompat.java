// Stand-in for androidx.core.app.NotificationChannelCompat (AndroidX core, served only from Google's
// repository): a framework NotificationChannel behind the compat getters and builder.
package androidx.core.app;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Wraps one live framework NotificationChannel, where the library's class is immutable, keeps its
 * own copy of the settings and has no setters; here the setters change the wrapped channel in
 * place.
 */
public class NotificationChannelCompat {
    final NotificationChannel channel;

    NotificationChannelCompat(NotificationChannel channel) {
        this.channel = channel;
    }

    public NotificationChannel getNotificationChannel() {
        return channel;
    }

    public String getId() {
        return channel.getId();
    }

    public CharSequence getName() {
        return channel.getName();
    }

    public String getDescription() {
        return channel.getDescription();
    }

    public int getImportance() {
        return channel.getImportance();
    }

    public Uri getSound() {
        return channel.getSound();
    }

    public AudioAttributes getAudioAttributes() {
        return channel.getAudioAttributes();
    }

    public boolean shouldVibrate() {
        return channel.shouldVibrate();
    }

    public boolean isVibrationEnabled() {
        return channel.shouldVibrate();
    }

    public long[] getVibrationPattern() {
        return channel.getVibrationPattern();
    }

    public boolean shouldShowLights() {
        return channel.shouldShowLights();
    }

    public int getLightColor() {
        return channel.getLightColor();
    }

    public int getLockscreenVisibility() {
        return channel.getLockscreenVisibility();
    }

    public String getGroup() {
        return channel.getGroup();
    }

    public String getParentChannelId() {
        return channel.getParentChannelId();
    }

    public String getConversationId() {
        return channel.getConversationId();
    }

    public boolean isImportantConversation() {
        return channel.isImportantConversation();
    }

    public boolean canBubble() {
        return channel.canBubble();
    }

    public boolean canBypassDnd() {
        return channel.canBypassDnd();
    }

    public boolean canShowBadge() {
        return channel.canShowBadge();
    }

    // Property-style accessors, read and written by app.shared.toNotificationChannel on a
    // builder's channelSpec; each writes straight through to the framework channel.
    public void setName(CharSequence name) {
        channel.setName(name);
    }

    public void setDescription(String description) {
        channel.setDescription(description);
    }

    public void setGroup(String group) {
        channel.setGroup(group);
    }

    public void setLightColor(int argb) {
        channel.setLightColor(argb);
    }

    public Uri getSoundUri() {
        return channel.getSound();
    }

    public boolean getShowBadge() {
        return channel.canShowBadge();
    }

    public void setShowBadge(boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    public boolean getBypassDnd() {
        return channel.canBypassDnd();
    }

    public void setBypassDnd(boolean bypassDnd) {
        channel.setBypassDnd(bypassDnd);
    }

    public boolean getEnableVibration() {
        return channel.shouldVibrate();
    }

    public void setEnableVibration(boolean vibration) {
        channel.enableVibration(vibration);
    }

    public void setVibrationPattern(long[] pattern) {
        channel.setVibrationPattern(pattern);
    }

    public void setParentChannelId(String parentChannelId) {
        channel.setConversationId(parentChannelId, channel.getConversationId());
    }

    public void setConversationId(String conversationId) {
        channel.setConversationId(channel.getParentChannelId(), conversationId);
    }

    /** A builder holding a copy of this channel's settings under another id. */
    public Builder toBuilder() {
        return builderWithId(getId());
    }

    /**
     * The copy leaves out the parent channel and conversation ids, which the library's toBuilder
     * carries over.
     */
    public Builder builderWithId(String id) {
        Builder b = new Builder(id, getImportance())
                .setName(getName())
                .setDescription(getDescription())
                .setGroup(getGroup())
                .setShowBadge(canShowBadge())
                .setSound(getSound(), getAudioAttributes())
                .setLightsEnabled(shouldShowLights())
                .setLightColor(getLightColor())
                .setVibrationEnabled(shouldVibrate())
                .setVibrationPattern(getVibrationPattern());
        return b;
    }

    public static class Builder {
        private final NotificationChannel channel;

        public Builder(String id, int importance) {
            // The name starts as the id, where a new library builder has no name.
            channel = new NotificationChannel(id, id, importance);
        }

        /** The channel being built, seen as a compat channel whose setters change it. */
        public NotificationChannelCompat getChannelSpec() {
            // The library has no such method; the returned object shares this builder's channel,
            // so its setters change what build copies.
            return new NotificationChannelCompat(channel);
        }

        public Builder setImportance(int importance) {
            channel.setImportance(importance);
            return this;
        }

        public Builder setName(CharSequence name) {
            channel.setName(name);
            return this;
        }

        public Builder setDescription(String description) {
            channel.setDescription(description);
            return this;
        }

        public Builder setGroup(String groupId) {
            channel.setGroup(groupId);
            return this;
        }

        public Builder setShowBadge(boolean showBadge) {
            channel.setShowBadge(showBadge);
            return this;
        }

        public Builder setSound(Uri sound, AudioAttributes audioAttributes) {
            channel.setSound(sound, audioAttributes);
            return this;
        }

        public Builder setLightsEnabled(boolean lights) {
            channel.enableLights(lights);
            return this;
        }

        public Builder setLightColor(int argb) {
            channel.setLightColor(argb);
            return this;
        }

        public Builder setVibrationEnabled(boolean vibration) {
            channel.enableVibration(vibration);
            return this;
        }

        public Builder setVibrationPattern(long[] pattern) {
            // A null pattern is ignored and any earlier one stays, where the library stores the
            // null.
            if (pattern != null) channel.setVibrationPattern(pattern);
            return this;
        }

        public NotificationChannelCompat build() {
            NotificationChannel copy = new NotificationChannel(channel.getId(), channel.getName(), channel.getImportance());
            copy.setDescription(channel.getDescription());
            copy.setGroup(channel.getGroup());
            copy.setShowBadge(channel.canShowBadge());
            copy.setSound(channel.getSound(), channel.getAudioAttributes());
            copy.enableLights(channel.shouldShowLights());
            copy.setLightColor(channel.getLightColor());
            copy.enableVibration(channel.shouldVibrate());
            if (channel.getVibrationPattern() != null) copy.setVibrationPattern(channel.getVibrationPattern());
            return new NotificationChannelCompat(copy);
        }
    }
}
