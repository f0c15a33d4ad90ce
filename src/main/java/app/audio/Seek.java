/*
 * Playback command carrying a target position as a long; two Seeks are equal only when their
 * positions match, and toString prints Seek(position=N).
 */
package app.audio;

public final class Seek implements PlaybackCommand {
    public final long position;

    public Seek(long position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Seek)) {
            return false;
        }
        Seek other = (Seek) o;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(position);
    }

    @Override
    public final String toString() {
        return "Seek(position=" + position + ")";
    }
}
