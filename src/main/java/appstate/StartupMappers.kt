package appstate

import app.assistant.ForegroundState
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * The startup pipeline's steps (index 127): [TO_PAIR] joins the app state with the call list,
 * [COMBINE_STATES] turns the pair into "the app is in use" (in the foreground, or with a call up),
 * [TO_COMPLETION] ends the pipeline quietly on an error (false: not in use).
 */
object StartupMappers {
    @JvmField
    val TO_PAIR = BiFunction<Any, Any, Pair<Any, Any>> { appState, calls -> Pair(appState, calls) }

    @JvmField
    val COMBINE_STATES = Function<Pair<Any, Any>, Boolean> { (appState, calls) ->
        appState == ForegroundState.FOREGROUND || (calls as Collection<*>).isNotEmpty()
    }

    @JvmField
    val TO_COMPLETION = Function<Throwable, Boolean> { false }
}
