/*
 * Two operations: a takes a Function2 block and a continuation, and b returns an E8.h.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface h {
    Object a(Function2 block, ContinuationImpl continuation);

    E8.h b();
}
