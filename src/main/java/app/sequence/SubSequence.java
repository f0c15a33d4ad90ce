/*
 * A lazy view of source positions from startIndex up to, but not including, endIndex, so its
 * length is endIndex - startIndex. drop and take adjust the bounds over the same source instead of
 * wrapping this view, and iteration is delegated to SubSequenceIterator.
 */
package app.sequence;

import app.callflow.FragmentHelpers;

import java.util.Iterator;

public final class SubSequence implements IterableSequence, Sliceable {
    public final IterableSequence sequence;
    public final int startIndex;
    public final int endIndex;

    public SubSequence(IterableSequence sequence, int i, int i2) {
        this.sequence = sequence;
        this.startIndex = i;
        this.endIndex = i2;
        // Both bounds must be non-negative and endIndex must not be below startIndex, or
        // construction throws IllegalArgumentException.
        if (i < 0) {
            throw new IllegalArgumentException(FragmentHelpers.appendInt(i, "startIndex should be non-negative, but is ").toString());
        }
        if (i2 < 0) {
            throw new IllegalArgumentException(FragmentHelpers.appendInt(i2, "endIndex should be non-negative, but is ").toString());
        }
        if (i2 < i) {
            throw new IllegalArgumentException(FragmentHelpers.concatWithInts("endIndex should be not less than startIndex, but was ", i2, " < ", i).toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new SubSequenceIterator(this);
    }

    @Override
    public final IterableSequence drop(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // Dropping at least the whole length gives the empty sequence. For bounds 2 to 7 (length
        // 5), drop 3 gives 5 to 7, and drop 5 gives empty.
        if (i >= i2 - i3) {
            return EmptySequence.EMPTY;
        }
        return new SubSequence(this.sequence, i3 + i, i2);
    }

    @Override // app.sequence.Sliceable
    public final IterableSequence take(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // Taking at least the whole length returns this. Otherwise i is less than the length, so
        // startIndex + i stays below endIndex and cannot overflow. For bounds 2 to 7, take 2 gives
        // 2 to 4.
        if (i >= i2 - i3) {
            return this;
        }
        return new SubSequence(this.sequence, i3, i3 + i);
    }
}
