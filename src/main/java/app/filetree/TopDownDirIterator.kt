/*
 * Yields a directory first, then lists its entries lazily and returns one per call, ending with
 * null. For a directory holding a and b, the calls return the directory, then a, then b, then
 * null.
 */
package app.filetree

import app.notification.ChannelConfigurator
import java.io.File
import kotlin.io.AccessDeniedException

/**
 * Directory state of a *depth-first*, *top-down* traversal of the directory.
 *
 * The directory itself is returned first, followed by its entries.
 */
internal class TopDownDirIterator(private val state: EngineTaskBuilder,  root : File) : DirectoryState(root) {

    private var rootVisited = false
    private var children: Array<out File>? = null
    private var childIndex = 0

    override fun next(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        children?.let { childArray ->
            if (childIndex >= childArray.size)
                return null
        }

        // Listing happens only after the directory itself has been returned. On failure onError is
        // told and null is returned; children stays null, so the next call lists again.
        if (children == null) {
            children = root.listFiles()
            if (children == null)
                (state.config.onError as ChannelConfigurator?)?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
            if (children.isNullOrEmpty())
                return null
        }

        // Reached only with a non-empty listing and an index still in range.
        return children!![childIndex++]
    }
}
