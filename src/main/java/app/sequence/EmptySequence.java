/*
 * A shared empty sequence. Its iterator has no elements, and drop or take with any count, negative
 * included, return the same singleton.
 */
package app.sequence;

import app.readonly.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements IterableSequence, Sliceable {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // app.sequence.Sliceable
    public final IterableSequence drop(int i) {
        return EMPTY;
    }

    @Override // app.sequence.IterableSequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override // app.sequence.Sliceable
    public final IterableSequence take(int i) {
        return EMPTY;
    }
}
