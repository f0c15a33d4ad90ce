package app.database.invalidation

import app.chats.data.ChatParticipantInfo
import app.shared.DownloadFiles
import chat.download.DownloadParams
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.widget.Content
import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional

/**
 * One mapping step of a search or download chain, picked by [kind], with [first] and [second] as
 * its captured values and [flag] as its switch:
 * - 1 (two arguments): the BLF panel's rows with the parking slots, whose waiting calls decide
 *   whether a parking key can be picked up;
 * - 2: joins the parsed BLF entries ([first]) with the latest naming order and profile that the
 *   BLF service combines them with;
 * - 10: filters a chat's visible participants by the search text ([second]) for the participants
 *   screen ([first]); an empty text keeps them all;
 * - 15: for a chat file download ([second]), gives the file it is saved to under the active
 *   profile's chat files;
 * - 0 (the three-argument form): pairs a loaded file with the message ([first]) and file
 *   ([second]) it was loaded for.
 */
class ContactSearchTask(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    constructor(first: Any?, second: Any?, flag: Boolean) : this(first, second, flag, 0)

    override fun apply(value: Any): Any = when (kind) {
        10 -> {
            val query = (second as String).trim()
            val participants = value as List<*>
            val matching = participants.filterIsInstance<ChatParticipantInfo>()
                .filter { !it.isRemoved }
                .filter {
                    query.isEmpty() ||
                        it.name.contains(query, ignoreCase = true) ||
                        it.extNumber.contains(query, ignoreCase = true)
                }
                .map { it.contact }
            val mode = when {
                matching.isNotEmpty() -> Content
                query.isNotEmpty() -> NoResults
                else -> Empty
            }
            ContactListData(matching, mode, true, false, false, false, flag)
        }
        15 -> {
            val request = second as DownloadParams
            val profile = (if (value is Optional<*>) value.orElse(null) else value) as app.desktop.Profile?
            if (profile == null) {
                Single.error<File>(IllegalStateException("no active profile for download [${request.chatId}, ${request.messageId}]"))
            } else {
                Single.fromCallable {
                    // Each chat and message gets its own folder, so equal file names never meet.
                    val dir = File(DownloadFiles.dirFor(profile.context, profile.guid), "${request.chatId}/${request.messageId}")
                    dir.mkdirs()
                    File(dir, request.file)
                }
            }
        }
        else -> Triple(first, second, value)
    }

    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        2 -> Triple(first, t1, t2)
        1 -> {
            // The BLF panel's rows (t1) with the parking slots by number (t2): a parking key can
            // be picked up only while a call waits in its slot, and its row says who waits there.
            @Suppress("UNCHECKED_CAST")
            val slots = t2 as Map<String, Any?>
            (t1 as List<*>).filterIsInstance<app.blf.BlfItem>().map { item ->
                val target = item.blf
                if (target is app.blf.SharedParking) {
                    val parked = (slots[target.number] as app.callflow.Parking?)?.parked.orEmpty()
                    val context = (second as app.blf.BlfPresenterImpl).context
                    item.copy(supportsDirectAction = parked.isNotEmpty(), details = if (parked.isEmpty()) item.details
                        else context.getString(com.telvafen.syronor.R.string.parked_callers, target.number, parked.joinToString(", ")))
                } else {
                    item
                }
            }
        }
        else -> apply(t2)
    }
}
