/*
 * Singleton key, i, used to look up an element in a CoroutineContext.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;

public final class a0_2 implements CoroutineContext.Key {
    public static final a0_2 i = new a0_2();
}
