/*
 * A sequence that can build its own skipped and truncated views; implementations return narrowed
 * views of their source rather than copies.
 */
package app.sequence;

public interface Sliceable extends IterableSequence {

    IterableSequence drop(int n);

    IterableSequence take(int n);
}
