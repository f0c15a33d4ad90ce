/*
 * Turns each incoming value into a Maybe that emits Unit only when the fragment's list has items
 * and its last visible row is within eight rows of the end, and completes empty in every other
 * case.
 */
package app.voicemail

import io.reactivex.rxjava3.core.Maybe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.desktop.LogLevel
import com.telvafen.syronor.voicemails.VoicemailsFragment
import io.reactivex.rxjava3.functions.Function

/**
 * Emits a load trigger once the list is scrolled to within the last eight items;
 * otherwise completes empty.
 */
internal class ScrollThresholdChecker(
    val fragment: VoicemailsFragment
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val size = fragment.adapter.items.size
        val empty = Maybe.empty<Any>()
        if (size != 0) {
            val layoutManager = (fragment.binding!!.recyclerView as RecyclerView).layoutManager
                as LinearLayoutManager
            var position = layoutManager.findLastVisibleItemPosition()
            // With 30 items the bound is 22, so a last visible position of 22 or more emits;
            // findLastVisibleItemPosition gives -1 when no row is shown, and that passes only when
            // the list has seven items or fewer.
            if (position >= fragment.adapter.items.size - 8) {
                val logger = fragment.log
                if (logger.level <= LogLevel.Verbose) {
                    // Incremented only for the log message, so it reads as a one-based count
                    // against the item total.
                    position++
                    logger.writer.write(
                        LogLevel.Verbose,
                        fragment.logTag,
                        "Scrolled to the threshold:" +
                            " viewing $position" +
                            " from ${fragment.adapter.items.size}"
                    )
                }
                return Maybe.just(Unit)
            }
        }
        return empty
    }
}
