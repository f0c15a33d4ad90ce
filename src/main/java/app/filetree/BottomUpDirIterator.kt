package app.filetree

import app.notification.ChannelConfigurator
import java.io.File
import kotlin.io.AccessDeniedException

/**
 * Directory state of a *depth-first*, *bottom-up* traversal of the directory.
 *
 * The entries of the directory are returned first; the directory itself is the last element returned.
 */
internal class BottomUpDirIterator(private val state: EngineTaskBuilder,  root : File) : DirectoryState(root) {

    /** Indicates that all files and then directory have been yielded, i.e. iteration is finished. */
    private var rootVisited = false
    /** Current result of `root.listFiles()`. */
    private var children: Array<out File>? = null
    /** Index in `children` array of the next child to be visited. */
    private var childIndex = 0
    /** Set once listing the directory has failed, so it is not listed again. */
    private var done = false

    override fun next(): File? {
        // Lists at most once; done stops a failed listing from being retried on later calls.
        if (!done && children == null) {
            children = root.listFiles()
            if (children == null) {
                (state.config.onError as ChannelConfigurator?)?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                done = true
            }
        }

        children?.let { childArray ->
            if (childIndex < childArray.size)
                return childArray[childIndex++]
        }

        // The root is returned after all children, exactly once; every later call yields null.
        if (!rootVisited) {
            rootVisited = true
            return root
        } else {
            return null
        }
    }
}
