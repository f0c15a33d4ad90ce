package app.extensions

import app.desktop.LogLevel
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Keeps the system extensions the server reported (lists stored per request key by
 * RecordingActionConsumer) and the answers already given per number ([results], written under its
 * own lock by DispatchConsumer case 16).
 */
class SystemExtensionsServiceImpl(val controller: IMyPhoneController, val logger: Logger) : SystemExtensionsService {

    val systemExtensions: MutableMap<Int, List<*>> = HashMap()

    val results: MutableMap<String, Optional<*>> = HashMap()

    /** The system extensions by contact-type mask, as the extension lookups read and fill them. */
    val byMask: MutableMap<Int, List<*>> get() = systemExtensions

    /** A copy of the system extension lists reported so far, by request key, read when subscribed. */
    val extensions: Single<Map<Int, List<*>>>
        get() = Single.fromCallable { synchronized(systemExtensions) { HashMap(systemExtensions) } }

    /** Where a list missing from [byMask] is loaded from: this cache's own server request. */
    val source: SystemExtensionsServiceImpl get() = this

    /** Requests the system extensions of the contact [types] from the server (ActionSupplier kind 5). */
    @Suppress("UNCHECKED_CAST")
    fun load(types: Set<*>): Single<Any> =
        Single.defer { app.notifications.ActionSupplier(this, 5, types).get() as io.reactivex.rxjava3.core.SingleSource<Any> }

    override fun find(extension: String): Single<Optional<String>> = Single.fromCallable {
        val cached = synchronized(results) { results[extension] }
        @Suppress("UNCHECKED_CAST")
        if (cached != null) return@fromCallable cached as Optional<String>
        val known = synchronized(systemExtensions) { systemExtensions.values.any { list -> list.any { it?.toString() == extension } } }
        val result: Optional<String> = if (known) Optional.of(extension) else Optional.empty()
        synchronized(results) { results[extension] = result }
        logger.log(LogLevel.Debug, TAG) { "system extension lookup $extension -> ${result.isPresent}" }
        result
    }

    /** The conference extension among the reported system extensions, once the lists are in. */
    fun fetchConferenceNumber(): Single<Optional<String>> = Single.fromCallable {
        val numbers = synchronized(systemExtensions) { systemExtensions[CONFERENCE_KEY] }
        Optional.ofNullable(numbers?.firstOrNull()?.toString())
    }

    companion object {
        const val TAG = "SystemExtensions"
        /** Request key under which the conference extensions are stored. */
        const val CONFERENCE_KEY = 0
    }
}
