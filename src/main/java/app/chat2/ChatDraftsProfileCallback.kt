package app.chat2

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * The drafts service's two profile callbacks; [kind] picks one: 0 loads the drafts stored in the
 * (optional) active profile, 1 saves them to the profile paired with a background state.
 */
class ChatDraftsProfileCallback(private val service: ChatDraftsService, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val profile = (value as Optional<*>).orElse(null) as Profile? ?: return
                // Each entry is "chatId:timestamp:message"; the message may itself hold colons.
                val stored = profile.prefs.getStringSet("profile.chatDrafts", emptySet()) ?: emptySet()
                for (entry in stored) {
                    val parts = entry.split(":", limit = 3)
                    if (parts.size < 3) continue
                    val chatId = parts[0].toIntOrNull() ?: continue
                    val timestamp = parts[1].toLongOrNull() ?: continue
                    service.drafts[chatId] = ChatDraft(timestamp, parts[2])
                }
            }
            else -> {
                val profile = ((value as Pair<*, *>).second as Optional<*>).orElse(null) as Profile? ?: return
                ChatDraftsService.saveDrafts(service, profile)
            }
        }
    }
}
