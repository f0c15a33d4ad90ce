/*
 * Maps transaction-scope values to RxJava sources, chosen by kind. Kind 0 runs registration with
 * the given supervision flag. Kind 1 flips boss/secretary forwarding through
 * ForwardingProfileMapper kind 3. Any other kind chooses between false and the scope's fallback
 * stream by connection state.
 */
package app.desktop2

import bosssecretary.BossSecretaryServiceImpl
import features.FeatureLambdas
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import registration.RegistrationTask
import rxutil.RxHelpers

class StateMapper(
    private val scope: TransactionScope,
    private val kind: Int,
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        val value = when (kind) {
            0 -> {
                val supervisionEnabled: Boolean = t as Boolean
                val registrar = scope.registrar

                // Registration errors are logged and then swallowed
                Completable.fromCallable(RegistrationTask(registrar, supervisionEnabled))
                    .doOnError(RegistrationErrorConsumer(scope, 0))
                    .onErrorComplete()
            }
            1 -> {
                val presenter = scope.presenter
                val state = (presenter.bossSecretaryService as BossSecretaryServiceImpl).bossSecretaryState

                // Errors that the feature error filter accepts end the completable normally; the
                // flipped value itself is dropped.
                RxHelpers.latest(state, state)
                    .flatMapMaybe(ForwardingProfileMapper(presenter, 3) as Function<Any, Maybe<Boolean>>)
                    .onErrorComplete(FeatureLambdas.ERROR_FILTER)
                    .ignoreElement()
            }
            else -> {
                val isConnected: Boolean = t as Boolean

                // Connected gives a single false; disconnected switches to the fallback stream.
                if (isConnected) Observable.just(false) else scope.fallback
            }
        }

        return value
    }
}
