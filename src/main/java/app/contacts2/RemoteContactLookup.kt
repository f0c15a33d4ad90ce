package app.contacts2

import callbacks.ValueSupplier
import com.telvafen.myphone.proto.RequestLookupContact
import com.telvafen.myphone.proto.RequestLookupContactKt
import com.telvafen.myphone.proto.RequestLookupContactNew
import com.telvafen.myphone.proto.RequestLookupContactNewKt
import com.telvafen.myphone.proto.SortContactsBy
import java.util.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import validation.PhoneNumberHelper

class RemoteContactLookup : ValueSupplier<Any> {

    private val kind: Int
    private val email: String
    private val service: LookupService2

    /**
     * The two constructors differ only by parameter order; that order alone selects the e-mail or
     * the contact-search path.
     */
    constructor(email: String, service: LookupService2) {
        kind = 0
        this.email = email
        this.service = service
    }

    constructor(service: LookupService2, email: String) {
        kind = 1
        this.service = service
        this.email = email
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // An invalid address returns an empty Optional without touching the cache or the
                // directory.
                if (!PhoneNumberHelper.isValidEmail(email)) {
                    Single.just(Optional.empty<Any>())
                } else {
                    // A cached entry is returned directly, skipping the directory lookup.
                    val resolved = service.emailCache.entries.get(email)
                    if (resolved != null) {
                        Single.just(resolved)
                    } else {
                        service.directory.lookup(email)
                    }
                }
            }
            else -> {
                val controller = service.controller
                // With no session or server info the older request is used.
                val supportsNewLookup = controller.currentSession()?.serverInfo()?.supportsNewLookup ?: false
                val request = if (supportsNewLookup) {
                    // The newer request caps results at 64 and limits lookup to CONTACT_SOURCES.
                    RequestLookupContactNewKt.Dsl(RequestLookupContactNew.newBuilder()).apply {
                        setQuery(email)
                        limit = 64
                        clearMustHaveMaskList(null)
                        LookupService2.CONTACT_SOURCES.forEach { sources.add(it) }
                        sortBy = SortContactsBy.FirstName
                    }.build()
                } else {
                    // The older request clears count, offset and source and matches the text
                    // against phones, e-mails, names, companies and extensions.
                    // A new builder starts with the count cleared.
                    RequestLookupContactKt.Dsl(RequestLookupContact.newBuilder()).apply {
                        setQuery(email)
                        setOffset(0)
                        setIncludeNumbers(true)
                        setIncludeEmails(true)
                        setAllowPartial()
                        setIncludeCompany(true)
                        includeUsers = true
                        types = 0
                    }.build()
                }
                controller.send(request).map(CodecWrapper(email, service) as Function<Any, Any>)
            }
        }
    }

    /** The lookup service this lookup runs on (ResultMapper caches through it). */
    val lookupService: LookupService2 get() = service

    /** Where lookup requests are sent. */
    val api get() = service.controller

    companion object {
        /** At most this many contacts are asked for in one exact-match request. */
        const val RESULT_LIMIT = 64
    }
}
