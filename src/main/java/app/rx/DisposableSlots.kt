package app.rx

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/** Puts a handle into a slot as RxJava's DisposableHelper does. */
object DisposableSlots {
    /** Replaces the slot's handle without disposing the old one; false when the slot is disposed. */
    @JvmStatic
    fun replace(slot: AtomicReference<Disposable>, handle: Disposable): Boolean = DisposableHelper.replace(slot, handle)
}
