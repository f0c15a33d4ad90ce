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
            // Each element of the wrapped sequence goes through the transformer, and the
            // iterator function turns the result into the elements that are emitted in its place.
            else -> (source as Sequence<Any?>).flatMap {
                @Suppress("UNCHECKED_CAST")
                ((onError as (Any?) -> Any?)((option as (Any?) -> Any?)(it)) as Iterator<Any>).asSequence()
            }.iterator()
        }
}
