package app.filetree

import app.notification.ChannelConfigurator
import java.io.File

/**
 * The kind tag picks the iterator: 0 walks a file tree, 1 wraps another sequence.
 */
internal class FileTreeSequence private constructor(
        val kind: Int,
        val source: Any,
        val option: Any,
        val onError : Any?) : Sequence<Any> {

    constructor( source: File, option: WalkDirection, onError: ChannelConfigurator) :
            this(0,  source, option, onError)

    constructor(sequence: Sequence<Any>, transformer: (Any?) -> Any?, iterator: ((Any?) -> Any?)?) :
            this(1, sequence, transformer, iterator)

    override fun iterator(): Iterator<Any> =
        when(kind) {
            // Each iterator() call starts a fresh walk.
            0 -> EngineTaskBuilder(this)
            else -> t8.i(this)
        }
}
