/*
 * Lazily filters a source sequence in one of two modes, chosen by which constructor is used. Kind
 * 0 yields every element whose predicate result equals the request's matchWhen and skips the rest.
 * Kind 1 yields elements only while the predicate holds and stops at the first failing element.
 * state caches the look-ahead: -1 means not yet fetched, 1 means nextValue is ready, and 0 means
 * the iteration is finished. hasNext and next share this state, so calling hasNext repeatedly
 * never skips elements.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import app.markers.KotlinIteratorMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, KotlinIteratorMarker {

    /**
     * -1, 0 or 1, as described above; only -1 causes a new fetch from the source.
     */
    public int state;
    public Object nextValue;
    public final IterableSequence source;
    public final Iterator sourceIterator;
    public final int kind;

    /**
     * Kind 0: the source must be a FileImageRequest, because advanceToMatch casts it to one.
     */
    public FilterIterator(FileImageRequest request) {
        this.kind = 0;
        this.source = request;
        this.sourceIterator = request.sequence.iterator();
        this.state = -1;
    }

    public FilterIterator(ObservableSource source) {
        this.kind = 1;
        this.source = source;
        this.sourceIterator = source.sequence.iterator();
        this.state = -1;
    }

    /**
     * Kind 0 search. With predicate isEven and matchWhen false over 1, 2, 3, it yields 1 and then
     * 3, and 2 is skipped. If the source runs out first, state becomes 0.
     */
    public void advanceToMatch() {
        Iterator iterator;
        while (true) {
            iterator = this.sourceIterator;
            if (!iterator.hasNext()) break;
            Object next = iterator.next();
            FileImageRequest request = (FileImageRequest) this.source;
            if (((Boolean) request.predicate.invoke(next)).booleanValue() == request.matchWhen) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Kind 1 step. Only one source element is read per call, and a failing element ends the
     * iteration for good. With predicate x < 3 over 1, 2, 5, 1, it yields 1 and 2, consumes 5, and
     * never reaches the last 1.
     */
    public void advanceOnce() {
        Iterator iterator = this.sourceIterator;
        if (iterator.hasNext()) {
            Object obj = iterator.next();
            if (((Boolean) ((Function1) ((ObservableSource) this.source).predicate).invoke(obj)).booleanValue()) {
                this.nextValue = obj;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    advanceToMatch();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    advanceOnce();
                }
                return this.state == 1;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    advanceToMatch();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = this.nextValue;
                // Clearing nextValue drops the iterator's reference to the returned element, and
                // state -1 makes the next call fetch again.
                this.nextValue = null;
                this.state = -1;
                return obj;
            default:
                if (this.state == -1) {
                    advanceOnce();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = this.nextValue;
                this.nextValue = null;
                this.state = -1;
                return obj2;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
