// Stand-in for androidx.media3.common.AudioAttributes (AndroidX media3, served only from Google's
// repository): how a player's audio is played (content type and usage), turned into the
// platform's android.media.AudioAttributes for the MediaPlayer behind the stand-in player.
package androidx.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new Builder().build();

    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    /** The platform attributes with the same content type and usage. */
    public android.media.AudioAttributes toPlatform() {
        return new android.media.AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioAttributes)) return false;
        AudioAttributes other = (AudioAttributes) o;
        return contentType == other.contentType && usage == other.usage;
    }

    @Override
    public int hashCode() {
        return 31 * contentType + usage;
    }

    public static final class Builder {
        private int contentType = 0;
        private int usage = 1;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
