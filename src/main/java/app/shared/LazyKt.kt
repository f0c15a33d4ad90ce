/*
 * Picks a LazyValue implementation from a LazyMode: STRICT gives LazyValueImpl, SAFE gives
 * SafeLazyImpl and SYNCHRONIZED gives SynchronizedLazyImpl. createUnsafeLazy skips the mode and
 * always returns LazyValueImpl.
 */
@file:JvmName("LazyKt")

package app.shared

import app.functional.LazyMode
import app.functional.LazyValue
import app.functional.LazyValueImpl
import app.functional.SafeLazyImpl
import app.functional.SynchronizedLazyImpl

fun <T> createLazy(mode: LazyMode, initializer: () -> T): LazyValue<T> = when (mode) {
    LazyMode.STRICT -> LazyValueImpl(initializer)
    LazyMode.SAFE -> SafeLazyImpl(initializer)
    LazyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
}

fun <T> createUnsafeLazy(initializer: () -> T): LazyValueImpl<T> = LazyValueImpl(initializer)
