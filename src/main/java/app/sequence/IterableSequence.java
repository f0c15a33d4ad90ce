/*
 * The minimal sequence contract: anything that supplies an iterator over its elements. The slicing
 * and filtering types here build on it.
 */
package app.sequence;

import java.util.Iterator;

public interface IterableSequence {
    Iterator iterator();
}
