package app.push

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0: one request published on PushService.requests, a parsed PUSH event, handled one at a
 * time through PushService.processAction.
 */
class PushRequestFunction(private val owner: PushService, private val kind: Int) : Function<Any, CompletableSource> {

    override fun apply(request: Any): CompletableSource = when (kind) {
        0 -> owner.processAction(request as PushEvent)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
