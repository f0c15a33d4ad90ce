/*
 * Turns an upstream value, which it ignores, into a Single that resolves the stored email. Kind 0
 * runs a remote lookup and switches to the main scheduler, while any other kind starts from the
 * system extensions service's conference number; both paths end in a ContactResolver flatMap.
 */
package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import app.extensions.SystemExtensionsServiceImpl
import app.desktop.AppLog
import app.callflow.ResultLogger
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class ContactResolveFunction(val owner: ContactLookupService, val email: String, val kind: Int) : Function<Any, Any> {
  override fun apply(o: Any): Any {
    when (kind) {
      0 -> {
        AppLog.d(ContactLookupService.TAG) { "resolve MyPhone Contact: email = $email" }
        val lookup = owner.lookupService as LookupService2
        // Deferred, so the lookup starts only when the result is subscribed, and it starts again
        // for each subscription.
        val single: Single<Any> = Single.defer(RemoteContactLookup(email, lookup) as Supplier<SingleSource<Any>>).doOnSuccess(LookupResultConsumer(lookup, email, 1)).doOnError(ResultLogger(email, 3))
        return single.observeOn(RxSchedulers.main).flatMap(ContactResolver(owner, email, 0) as Function<Any, SingleSource<Any>>)
      }
      else -> {
        val crmResult = (owner.systemExtensionsService as SystemExtensionsServiceImpl).fetchConferenceNumber().map { it.orElse("") }
        return crmResult.flatMap(ContactResolver(email, owner) as Function<Any, SingleSource<Any>>)
      }
    }
  }
}
