package app.extensions

import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Looks up the server's system extensions (conference, voicemail, parking and the like): the
 * call screen (CallConnection) and the meeting presenter ask whether a number is one.
 */
interface SystemExtensionLookup {
    /** The system extension that matches [extension], or empty when it is an ordinary number. */
    fun find(extension: String): Single<Optional<String>>
}
