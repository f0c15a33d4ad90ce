package app.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.chat2.ChatPresenter
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/**
 * What a screen does once a request completes, picked by [kind]: 1 shows the message [value] (a
 * string resource) over the fragment [target]; 3 notes in the chat presenter's log that chat
 * [value] was deleted.
 */
class CompletionAction(private val target: Any, private val value: Int, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as Fragment
                val context = fragment.context ?: return
                Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val log = (target as ChatPresenter).log
                if (log.minLevel.compareTo(LogLevel.Info) <= 0) {
                    log.printer.print(LogLevel.Info, ChatPresenter.TAG, "deleted " + value)
                }
            }
            else -> throw IllegalStateException("Unknown completion action $kind")
        }
    }
}
