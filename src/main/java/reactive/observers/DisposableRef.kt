package reactive.observers

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/** A holder of one subscription handle, set and disposed through reactive.handles.Handles. */
open class DisposableRef : AtomicReference<Disposable?>()
