/*
 * Turns each scroll event into a load-more signal: the event must be an Int but is not read, and
 * the result is a Maybe that is empty or holds Unit.
 */
package app.recording

import io.reactivex.rxjava3.core.Maybe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.desktop.LogLevel
import com.telvafen.syronor.recordings.RecordingsFragment
import io.reactivex.rxjava3.functions.Function

// Emits once the list is scrolled to within 8 items of its end.
class LoadMoreListener (private val fragment: RecordingsFragment) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        it as Int
        val manager = (fragment.binding!!.secondary as RecyclerView).layoutManager as LinearLayoutManager
        val lastVisible = manager.findLastVisibleItemPosition()
        // With 100 items, last visible position 91 gives an empty Maybe and 92 passes; an empty
        // list always passes, since -1 is never below -8.
        if (lastVisible < fragment.adapter.items.size - 8) {
            return Maybe.empty<Any>()
        }

        fragment.logger.log(LogLevel.Debug, fragment.logTag) { "Scrolled ${lastVisible + 1} from ${fragment.adapter.items.size}" }

        return Maybe.just(Unit)
    }
}
