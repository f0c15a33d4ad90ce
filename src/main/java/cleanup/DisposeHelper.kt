package cleanup

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/** Disposes the subscription a holder (such as a lambda observer) keeps (RxJava's DisposableHelper). */
object DisposeHelper {
    fun dispose(holder: AtomicReference<Disposable>): Boolean = DisposableHelper.dispose(holder)
}
