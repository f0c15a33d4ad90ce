package app.push

import java.time.ZonedDateTime

/**
 * The missed-call PUSH event under the name the older missed-call callback (CallbackHandler mode 0)
 * reads it by, with its caller's photo and its time under that callback's names.
 */
typealias MissedCallEvent = MissedCall

/** The caller's photo URL. */
val Contact2.imageUrl: String get() = photo

/** When the call was missed. */
val MissedCall.time: ZonedDateTime get() = timestamp
