/*
 * Builds the action for an outgoing call each time get() runs, returning either a call step or an
 * error Completable. With a non-empty replaces value, it wraps the telephony registration
 * manager's call handle and pairs the wrapper with owner.awaitRegistration through
 * TrueOnCompletion. It then passes that, the value 6 and a call-making lambda to ChainStep.
 */
package app.push

import app.dispatch.createWrapper
import app.chain.ChainStep
import app.reactive.single.TrueOnCompletion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

internal class CallMakerSupplier(
  private val owner: PushService,
  private val localLid: Int?,
  private val replaces: String,
  private val displayName: String,
  private val remoteNumber: String,
  private val imageUrl: String?,
) : Supplier<Any> {
  override fun get(): Any {
    // Only a non-empty replaces value leads to a call; an empty one returns an error Completable
    // whose message lists the name, number and replaces values.
    return if (replaces.isNotEmpty()) {
      val callHandle = owner.telephonyRegistrationManager.callHandle
      val wrapper = createWrapper(callHandle, callHandle)
      ChainStep(
        TrueOnCompletion(wrapper, { registration -> owner.awaitRegistration(registration) }),
        6,
        {
          owner.callFactory.makeOutgoingCall(
            localLid = localLid,
            replaces = replaces,
            displayName = displayName,
            imageUrl = imageUrl,
            remoteNumber = remoteNumber,
          )
        },
      )
    } else {
      Completable.error(
        IllegalArgumentException(
          "cannot make call - parameters are malformed [ " +
            "name=$displayName, number=$remoteNumber, replaces=$replaces ]",
        ),
      )
    }
  }
}
