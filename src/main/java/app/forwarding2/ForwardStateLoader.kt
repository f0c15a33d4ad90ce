/*
 * Bundles unrelated deferred jobs behind one Supplier. get switches on caseIndex, casts the two
 * captured values to what that case expects, and returns an Rx source that the caller casts back.
 * The flag means something different per case: for example, registration for profile loading, a
 * fallback for a stored setting, a skip for a confirmation, permission to prefer Bluetooth, or a
 * local-extension lookup.
 */
package app.forwarding2

import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import app.call2.AudioRouter
import telecom.AudioRoute as AudioDevice
import telecom.BluetoothAudioDevice
import telecom.HeadsetRoute as WiredAudioDevice
import app.callbacks.CapturedCallback
import app.contacts2.LookupService2 as ContactLookup
import app.contacts.ContactLookupRequest
import app.desktop.AppLog
import app.desktop.ProfileLookup as ProfileLoader
import app.desktop.ProfileMappers
import android.content.Context
import app.dialogs.ActionContext
import app.dispatch3.DispatchHolder as ConfirmDialog
import app.functions.FlagFunction
import app.handlers.CapturedFlagFunction
import app.model.Payload
import app.predicates.StringPredicate
import app.prompts.PromptHandler
import app.prompts.PromptRequest
import app.session.SessionGatewayImpl
import app.session.SessionState
import app.settings.SharedPrefsStore as SettingsStore
import app.provisioning.GuidHandler as ProfileXmlHandler
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringReader
import java.util.Optional
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.SingleSource

/**
 * Deferred sources built from two captured values and a flag, selected by [caseIndex].
 */
class ForwardStateLoader(
    @JvmField val param: Any?,
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val caseIndex: Int
) : Supplier<Any?> {

    /**
     * Sets the same fields with the flag given first; caseIndex still picks the case.
     */
    constructor(enabled: Boolean, param: Any?, target: Any?, caseIndex: Int) :
        this(param, target, enabled, caseIndex)

    /**
     * param and target must match the types the chosen case casts to, or get throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val profile = param as ForwardingProfile
            val service = target as FwProfileService
            // The name is lowercased before it is matched against the kinds; an unknown name
            // throws from get itself, before any Single is built.
            val type = ForwardStateMapper.findStateIgnoreCase(profile.name)
                ?: throw Exception("cannot parse the fwProfile name '${profile.name}'")
            // Only Available and CustomAvailable get the editable state, with the flag as
            // registration; other statuses go to UnavailableProfileStateSupplier without it.
            if (type != AvailabilityStatus.Available && type != AvailabilityStatus.CustomAvailable) {
                Single.defer(UnavailableProfileStateSupplier(profile, type, service) as Supplier<SingleSource<Any>>)
            } else {
                Single.defer(ForwardProfileStateSupplier(profile, type, enabled, service) as Supplier<SingleSource<Any>>)
            }
        }
        1 -> {
            val settings = param as SettingsStore
            val key = target as String
            val updates = settings.changes.filter(StringPredicate(5, key, false)).map(FlagFunction(settings, key, enabled, 6))
            // The flag is the fallback when nothing is stored: with a stored null and the flag
            // true the stream starts with true, and a following equal value is dropped by
            // distinctUntilChanged.
            val current = settings.getBoolean(key)
            Observable.concat(Observable.just(current ?: enabled), updates).distinctUntilChanged()
        }
        2 -> {
            val request = param as PromptRequest
            val handler = target as PromptHandler
            // The flag skips the dialog and yields true at once.
            if (enabled) {
                Single.just(true)
            } else if (request.needsConfirmation) {
                val host = handler.host.owner as Context
                val confirmation = ConfirmDialog.buildConfirm(ConfirmDialog(host, 28), 0, request.message, 2132018440, 2132018090, 17)
                // An empty answer counts as false. The answer itself reaches the handler through
                // the callback, while this Single emits false once the dialog finishes.
                val answer = confirmation.defaultIfEmpty(false)
                val handled = answer.doOnSuccess(CapturedCallback(24, handler))
                handled.ignoreElement().toSingleDefault(false)
            } else {
                Single.just(false)
            }
        }
        3 -> {
            val devices = param as List<AudioDevice>
            val router = target as AudioRouter
            val tag = AudioRouter.TAG
            val logger = router.logger
            // Bluetooth is chosen only with the flag set, using the first Bluetooth device;
            // otherwise wired wins if it is listed. For example, flag false with both Bluetooth
            // and wired added routes to wired.
            if (enabled && devices.any { it is BluetoothAudioDevice }) {
                logger.info(tag) { "added $devices, routing to BLUETOOTH" }
                router.routeTo(devices.first { it is BluetoothAudioDevice })
            } else if (devices.contains(WiredAudioDevice)) {
                logger.info(tag) { "added $devices, routing to WIRED" }
                router.routeTo(WiredAudioDevice)
            } else {
                logger.info(tag) { "added $devices, do nothing" }
                Completable.complete()
            }
        }
        4 -> {
            val registry = param as ProfileRegistry
            val xml = target as String
            // Empty input is refused before any parser is made.
            if (xml.length == 0) {
                throw IllegalArgumentException("input xml is empty")
            }
            val profileId = try {
                val xmlReader = SAXParserFactory.newInstance().newSAXParser().xmlReader
                val handler = ProfileXmlHandler()
                xmlReader.contentHandler = handler
                // external entities are never fetched
                xmlReader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
                val bytes = xml.toByteArray(Charsets.UTF_8)
                val stream = ByteArrayInputStream(bytes)
                xmlReader.parse(InputSource(stream))
                handler.profileId ?: ""
            } catch (e: SAXException) {
                throw RuntimeException("xml parsing error" + e.message)
            } catch (e: ParserConfigurationException) {
                throw RuntimeException("xml parsing error" + e.message)
            } catch (e: IOException) {
                throw RuntimeException("xml parsing error" + e.message)
            }
            // A known profile is returned at once as a pair with false; an unknown one is loaded
            // on the registry's scheduler and delivered on the main thread.
            val existing = registry.findProfile(profileId)
            val result = if (existing == null) {
                Single.fromCallable(ProfileLoader(registry, profileId, 1)).subscribeOn(registry.scheduler)
                    .observeOn(RxSchedulers.main)
                    .map(ProfileMappers.LOADED_PAIR)
            } else {
                Single.just(Pair(existing, false))
            }
            // Both paths pass through the same FlagFunction, with the registry, the xml and the
            // flag.
            result.map(FlagFunction(registry, xml, enabled, 9))
        }
        5 -> {
            val context = param as ActionContext
            val payload = target as Payload
            // The payload is submitted for the session's user, and the result is mapped with the
            // context and the flag.
            val userId = (context.session as SessionState).userId
            (context.gateway as SessionGatewayImpl).submit(payload, userId).map(CapturedFlagFunction(context, enabled, 14))
        }
        else -> {
            val number = param as String
            val lookup = target as ContactLookup
            val tag = ContactLookup.TAG
            AppLog.debug(tag) { if (enabled) "lookup local extension: $number" else "lookup contact: $number" }
            // A number containing '*' yields an empty Optional without touching the cache or the
            // requester.
            if (number.contains('*')) {
                AppLog.debug(tag) { "number is invalid" }
                Single.just(Optional.empty<ImmutableContact>())
            } else {
                val cached = lookup.cache.items.get(number) as Optional<ImmutableContact>?
                if (cached != null) {
                    AppLog.debug(tag) { "took from the cache: " + cached.orElse(null)?.displayName }
                    Single.just(cached)
                } else {
                    AppLog.verbose(tag) { "requesting" }
                    // The flag travels in the request as well as choosing the log wording above.
                    lookup.requester.load(ContactLookupRequest(number, enabled))
                }
            }
        }
    }
}
