package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import app.extensions.ContactLookupCacheImpl as CrmLookup
import app.desktop.AppLog
import app.callflow.ResultLogger
import io.reactivex.rxjava3.functions.Function

class ContactResolveFunction(val owner: ContactLookupService, val email: String, val kind: Int) : Function<Any, Any> {
  override fun apply(o: Any): Any {
    when (kind) {
      0 -> {
        AppLog.d(ContactLookupService.TAG) { "resolve MyPhone Contact: email = $email" }
        val lookup = owner.lookupService as LookupService2
        val single: Single<Any> = I7.d_2(
          I7.d_2(H7.a0_2(2, RemoteContactLookup(email, lookup)), LookupResultConsumer(lookup, email, 1), 3),
          ResultLogger(email, 3),
          1
        )
        return I7.g_2(single.observeOn(RxSchedulers.main), ContactResolver(owner, email, 0), 0)
      }
      else -> {
        val crmResult = (owner.systemExtensionsService as CrmLookup).fetchConferenceNumber().map { it.orElse("") }
        return I7.g_2(crmResult, ContactResolver(email, owner), 0)
      }
    }
  }
}
