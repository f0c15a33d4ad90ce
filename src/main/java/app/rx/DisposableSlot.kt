package app.rx

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * The slot holding a subscriber's current upstream handle; a later handle replaces the earlier one
 * (see DisposableSlots.replace). The kind names the slot's use (2: the fallback subscriber).
 */
class DisposableSlot(@JvmField val kind: Int) : AtomicReference<Disposable>()
