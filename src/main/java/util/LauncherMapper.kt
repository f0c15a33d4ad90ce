package util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import main.ResultLauncher
import java.util.Optional

/**
 * Turns each (Optional) request of a stream into its dialog's answers: a present request is shown
 * through [show] by [launcher] and its answers follow; an empty one shows nothing and answers
 * empty.
 */
class LauncherMapper(private val show: (Any) -> Unit, private val launcher: ResultLauncher<*>) :
    Function<Any, ObservableSource<Optional<*>>> {

    override fun apply(request: Any): ObservableSource<Optional<*>> {
        val value = if (request is Optional<*>) request.orElse(null) else request
        if (value == null) {
            return Observable.just(Optional.empty<Any>())
        }
        return launcher.launch(Observable.just(value), show).map { it as Optional<*> }
    }
}
