/*
 * A scroll command carrying how many items were added; equality and hashing depend only on that
 * count.
 */
package app.chat2;

public final class RestoreScrollingPosition extends ScrollCommand {
    public final int addedCount;

    public RestoreScrollingPosition(int addedCount) {
        this.addedCount = addedCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RestoreScrollingPosition)) return false;
        RestoreScrollingPosition that = (RestoreScrollingPosition) other;
        return addedCount == that.addedCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 4 hashes to 4.
        return Integer.hashCode(addedCount);
    }

    @Override
    public String toString() {
        return "RestoreScrollingPosition(addedCount=" + addedCount + ')';
    }
}
