/*
 * A lazy view of another sequence that skips its first count elements (method 0) or keeps only its
 * first count elements (any other method). Chained drop and take calls fold into one SliceSequence
 * or SubSequence over the original source instead of nesting views where possible. Counts are
 * checked only on construction, and iteration is delegated to the iterator objects returned by
 * iterator().
 */
package app.sequence;

import app.readonly.AudioPlayer;

import java.util.Iterator;

public final class SliceSequence implements IterableSequence, Sliceable {
    public final IterableSequence sequence;
    public final int count;
    // 0 skips the first count elements, any other value keeps only the first count elements.
    public final int method;

    public SliceSequence(IterableSequence sequence, int i, int method) {
        this.method = method;
        // Both branches store the same fields and reject a negative count with
        // IllegalArgumentException.
        switch (method) {
            case 0:
                this.sequence = sequence;
                this.count = i;
                if (i < 0) {
                    throw new IllegalArgumentException(
                            ("count must be non-negative, but was " + i + ".").toString());
                }
                break;
            default:
                this.sequence = sequence;
                this.count = i;
                if (i < 0) {
                    throw new IllegalArgumentException(
                            ("count must be non-negative, but was " + i + ".").toString());
                }
                break;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.method) {
            case 0:
                return new AudioPlayer(this);
            default:
                return new AudioPlayer(this, (byte) 0);
        }
    }

    @Override
    public final IterableSequence drop(int count) {
        switch (this.method) {
            case 0:
                // Drop after drop adds the counts: dropping 3 from drop-2 gives drop-5 of the
                // source. If the sum overflows to negative, this view is wrapped instead.
                int i = count + this.count;
                if (i < 0) {
                    return new SliceSequence(this, count, 0);
                }
                return new SliceSequence(this.sequence, i, 0);
            default:
                int i2 = count;
                // Drop after take keeps positions count through this.count - 1. For take-5, drop 2
                // gives SubSequence(source, 2, 5); drop 5 or more gives the empty sequence. A
                // negative count reaches SubSequence's constructor, which throws.
                return i2 >= this.count
                        ? EmptySequence.EMPTY
                        : new SubSequence(this.sequence, i2, this.count);
        }
    }

    @Override
    public final IterableSequence take(int i) {
        switch (this.method) {
            case 0:
                int i2 = i;
                // Take after drop gives the range from this.count to this.count + i: drop-2 then
                // take 3 gives SubSequence(source, 2, 5). If the end overflows, this view is
                // wrapped instead.
                int i3 = this.count + i2;
                return i3 < 0 ? new SliceSequence(this, i2, 1) : new SubSequence(this.sequence, this.count, i3);
            default:
                // Take after take keeps the smaller count: take-5 then take 3 gives take-3 of the
                // source, and take 5 or more returns this unchanged.
                return i >= this.count ? this : new SliceSequence(this.sequence, i, 1);
        }
    }
}
