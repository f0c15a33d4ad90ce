// Stand-in for androidx.media3.common.TrackGroup (AndroidX media3, served only from Google's
// repository): tracks of one type that carry the same content.
package androidx.media3.common;

public final class TrackGroup {
    public final String id;
    public final int type;
    public final int length;

    public TrackGroup(String id, int type, int length) {
        this.id = id;
        this.type = type;
        this.length = length;
    }

    /** The number of tracks ([length]), under the name the track selection code reads it by. */
    public int getTrackCount() {
        return length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroup && ((TrackGroup) o).id.equals(id) && ((TrackGroup) o).type == type;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + type;
    }
}
