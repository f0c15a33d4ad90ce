/*
 * A scroll command carrying the position of the last item; two hints are equal exactly when those
 * positions match.
 */
package app.chat2;

public final class ScrollDownOrUpdateHint extends ScrollCommand {

    public final int lastItemPosition;

    public ScrollDownOrUpdateHint(int lastItemPosition) {
        this.lastItemPosition = lastItemPosition;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollDownOrUpdateHint)) return false;
        ScrollDownOrUpdateHint that = (ScrollDownOrUpdateHint) other;
        return lastItemPosition == that.lastItemPosition;
    }

    @Override
    public int hashCode() {
        // The hash is the position itself: a last position of 12 hashes to 12, and a negative
        // position hashes to its own negative value.
        return Integer.hashCode(lastItemPosition);
    }

    @Override
    public String toString() {
        return "ScrollDownOrUpdateHint(lastItemPosition=" + lastItemPosition + ')';
    }
}
