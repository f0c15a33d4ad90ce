// Stand-in for androidx.media3.common.MediaItem (AndroidX media3, served only from Google's
// repository): what to play, by URI.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    public static final MediaItem EMPTY = new MediaItem("", null);

    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    MediaItem(String mediaId, LocalConfiguration localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem("", new LocalConfiguration(uri));
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /**
     * Only the id and URI are compared here. Media3 also compares clipping, live and metadata
     * settings.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        Uri a = localConfiguration != null ? localConfiguration.uri : null;
        Uri b = other.localConfiguration != null ? other.localConfiguration.uri : null;
        return mediaId.equals(other.mediaId) && (a == null ? b == null : a.equals(b));
    }

    @Override
    public int hashCode() {
        return mediaId.hashCode() * 31 + (localConfiguration != null ? localConfiguration.uri.hashCode() : 0);
    }
}
