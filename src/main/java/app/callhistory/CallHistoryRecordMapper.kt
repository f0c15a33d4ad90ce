package app.callhistory

import app.blocklist.NumberType
import app.dialog.NameInfo
import com.telvafen.myphone.proto.CallHistoryParty
import com.telvafen.myphone.proto.CallHistoryRecord
import com.telvafen.myphone.proto.DnType
import com.telvafen.myphone.proto.QualityReport
import com.telvafen.myphone.proto.QueueCallRecord
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Optional
import com.telvafen.myphone.proto.CallHistoryType as RecordType

/**
 * The mapping step between a loaded page and the list: turns the server's records (call history
 * records, or queue call records for the abandoned list) into the rows the loader filters and
 * shows. As the older history screen did, a record gives one row per party, "MakeCall" parties are
 * dropped, and special-menu parties only when other parties remain.
 */
object CallHistoryRecordMapper {

    @JvmStatic
    fun toItems(service: CallHistoryService, records: List<*>): List<CallHistoryPresentationItem> =
        records.flatMap { record ->
            when (record) {
                is CallHistoryRecord -> fromRecord(service, record)
                is QueueCallRecord -> listOf(fromQueueCall(service, record))
                is CallHistoryPresentationItem -> listOf(record)
                else -> emptyList()
            }
        }

    private fun fromRecord(service: CallHistoryService, record: CallHistoryRecord): List<CallHistoryPresentationItem> {
        var parties = (record.connections.parties as List<*>).filterIsInstance<CallHistoryParty>()
            .filter { it.partyDN != "MakeCall" }
        if (parties.size > 1) parties = parties.filter { it.partyDNType != DnType.SpecialMenu }
        val quality = if (record.hasQualityRecords) {
            service.buildQualityReport((record.quality as List<*>).filterIsInstance<QualityReport>())
        } else null
        return parties.map { party ->
            val type = when (party.callType) {
                RecordType.Missed -> CallHistoryType.Missed
                RecordType.Received -> CallHistoryType.Received
                RecordType.Outgoing -> CallHistoryType.Outgoing
                else -> CallHistoryType.Any
            }
            val number = party.partyCallerId.ifEmpty { party.partyDN }
            val name = party.partyDNName.ifEmpty { number }
            // buildEntry's isQueueCall is the item's canRequestQuality slot: a report the record
            // flags but does not carry is fetched from the server (a queue call has none)
            val entry = CallHistoryService.buildEntry(
                service, record.id, type, party.startTime,
                if (party.hasConnectedAt()) party.connectedAt else null,
                if (party.hasEndedAt()) party.endedAt else null,
                NameInfo(name, party.partyContact.firstName, party.partyContact.lastName),
                Optional.empty<ImmutableContact>(), number, numberType(party.partyDNType),
                party.viaDN, party.viaDNName, quality, record.hasQualityRecords && quality == null, null
            )
            toPresentation(entry, iconOf(type))
        }
    }

    private fun fromQueueCall(service: CallHistoryService, record: QueueCallRecord): CallHistoryPresentationItem {
        val number = record.fromUserPart
        val status = if (record.hasDealStatus()) {
            CallHistoryStatus.values().getOrNull(record.dealStatus.ordinal)
        } else CallHistoryStatus.NotDealt
        val entry = CallHistoryService.buildEntry(
            service, record.id, CallHistoryType.Abandoned, record.timeStart, null, null,
            NameInfo(record.fromDisplayName.ifEmpty { number }), Optional.empty<ImmutableContact>(),
            number, NumberType.ExternalLine, record.queueNumber, record.queue.firstName, null, false, status
        )
        return toPresentation(entry, R.drawable.call_history_missed_call)
    }

    private fun numberType(type: DnType): NumberType? = NumberType.values().firstOrNull { it.name == type.name }

    private fun iconOf(type: CallHistoryType): Int = when (type) {
        CallHistoryType.Missed, CallHistoryType.Abandoned -> R.drawable.call_history_missed_call
        CallHistoryType.Received -> R.drawable.call_history_incoming_call
        CallHistoryType.Outgoing -> R.drawable.call_history_outgoing_call
        else -> R.drawable.call_history_call
    }

    /** One domain entry as a list row; the shown time is the start time, then the duration if any. */
    @JvmStatic
    fun toPresentation(item: CallHistoryItem, icon: Int): CallHistoryPresentationItem =
        CallHistoryPresentationItem(
            item.id, item.extendedName, item.extendedName, item.firstName, item.lastName,
            item.viaPartyName, item.partyNumber, item.partyViaNumber.ifEmpty { null },
            item.extension, item.bridgeNumber,
            item.duration?.let { "${item.startTime}, $it" } ?: item.startTime,
            icon, item.pictureUrl, item.initials, item.mobile, item.email, item.chatAddress,
            item.smsNumber, item.vmailNumber, item.canBeCalled, item.canEditBeforeCall,
            item.canAddToPhonebook, item.canBlock, item.qualityReport, item.canRequestQuality,
            item.dealingStatus
        )
}
