/*
 * Rx function that takes a Boolean and returns a set built from items by Kotlin's toSet, ignoring
 * the flag's value.
 */
package app.recording;

import java.util.Set;
import io.reactivex.rxjava3.functions.Function;

public final class SetMapper implements Function {
    public final int mode;
    public final Set items;

    public SetMapper(int mode, Set items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object apply(Object o) {
        // Every mode gives the same result; an empty items gives an empty set.
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException for a non-Boolean input, although the value
                // itself is never read.
                Boolean flag = (Boolean) o;
                return kotlin.collections.CollectionsKt.toSet(items);
            }
            default: {
                Boolean flag = (Boolean) o;
                return kotlin.collections.CollectionsKt.toSet(items);
            }
        }
    }
}
