package app.voicemail

import app.callflow.dateTimeToZoned
import app.dialog.NumberParser
import app.session.ConnectedState
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.VoiceMail
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.time.Duration

/**
 * Kind 0 (VoicemailsRequestFunction's list request): one connection state of the voicemail screen
 * to the list it shows. While connected, the list follows the mailbox of the live extension info:
 * its voicemails that match [query] (names, caller id and transcription, without diacritics and
 * case), a page of 20 of them at first and a page more on each [reload] signal that finds the mailbox
 * holding more, become list items through VoicemailListMapper. Without a session the list is empty.
 */
class VoicemailsBinding(
    val host: DialerDependencies,
    val query: String,
    val reload: Observable<Any>,
    val kind: Int
) : Function<Any, Observable<Any>> {

    override fun apply(state: Any): Observable<Any> {
        if (state !is ConnectedState) {
            return Observable.just(emptyList<Any>()).switchMap(listOf(host, query))
        }
        val service = host.voiceMailsService
        val infos = ControllerObservables.observeMyInfo(service.myPhoneController)
        val held = reload.withLatestFrom(infos) { _, info -> info.voiceMailBox.items.size }
            .scan(20) { count, total -> if (total > count) count + 20 else count }
        return Observable.combineLatest(infos, held) { info, count ->
                info.voiceMailBox.items.filterIsInstance<VoiceMail>()
                    .map { toVoicemail(service, it) }
                    .filter { matches(it) }.take(count)
            }
            .distinctUntilChanged()
            .switchMap(listOf(host, query))
    }

    /** The list mapper gives the list state as a stream of its own (it looks up contacts): follow the latest. */
    @Suppress("UNCHECKED_CAST")
    private fun listOf(host: DialerDependencies, query: String) =
        Function<List<Any>, Observable<Any>> { VoicemailListMapper(host, query).apply(it) as Observable<Any> }

    /** A voicemail of the mailbox as the list shows it, named after its caller's contact if any. */
    private fun toVoicemail(service: VoicemailService, vm: VoiceMail): Voicemail {
        val contact = if (vm.hasCallerContact()) service.contactsService.fromProto(vm.callerContact) else null
        val name = contact?.displayName?.takeIf { it.isNotEmpty() && it != vm.callerId }
            ?: vm.callerName.replace("%22", "\"").trim()
        // A leading '-' in the caller id stands for '*'.
        val callerId = if (vm.callerId.startsWith('-')) "*" + vm.callerId.substring(1) else vm.callerId
        return Voicemail(
            vm.id,
            name,
            NumberParser.normalizeText(contact?.firstName ?: ""),
            NumberParser.normalizeText(contact?.lastName ?: ""),
            NumberParser.normalizeText(vm.callerName),
            callerId,
            vm.groupBox,
            vm.heardBy,
            Duration.ofSeconds(vm.duration.toLong()),
            vm.receivedAt.dateTimeToZoned(),
            vm.isNew,
            vm.filename,
            vm.transcription,
            NumberParser.normalizeText(vm.transcription.trimStart().take(1000)),
            vm.transcription.isNotEmpty(),
            contact?.thumbnailUri ?: "",
            contact?.initials ?: "",
            contact?.extensionWithoutPrefix ?: "",
            contact?.bridgeNumber ?: ""
        )
    }

    private fun matches(voicemail: Voicemail): Boolean {
        if (query.isEmpty()) return true
        val text = NumberParser.normalizeText(query)
        return listOf(
            NumberParser.normalizeText(voicemail.callerName), voicemail.firstNameForSearch,
            voicemail.lastNameForSearch, voicemail.originalNameForSearch, voicemail.callerId,
            voicemail.transcriptionForSearch
        ).any { it != null && it.contains(text, ignoreCase = true) }
    }
}
