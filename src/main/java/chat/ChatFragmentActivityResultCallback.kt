package chat

import androidx.activity.result.ActivityResultCallback
import com.telvafen.syronor.chats.ChatFragment

/**
 * The chat screen's activity results, [kind] choosing which: 0 the files picked to send (handed
 * to the screen's attachment stream), 1 the camera permission answer (a granted permission asks
 * for a camera shot).
 */
class ChatFragmentActivityResultCallback<O>(private val fragment: ChatFragment, private val kind: Int) :
    ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val picked = when (result) {
                    null -> return
                    is List<*> -> if (result.isEmpty()) return else result
                    else -> listOf(result)
                }
                fragment.attachmentResultRelay.onNext(picked)
            }
            else -> {
                val granted = when (result) {
                    is Boolean -> result
                    is Map<*, *> -> result.values.all { it == true }
                    else -> false
                }
                if (granted) {
                    fragment.attachmentRelay.onNext(Unit)
                }
            }
        }
    }
}
