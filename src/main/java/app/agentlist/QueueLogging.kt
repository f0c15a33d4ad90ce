package app.agentlist

import com.telvafen.syronor.Logger

/** A debug line under the queue management screen's log tag (as its fragment names it). */
internal inline fun Logger.d(message: () -> String) = d(QUEUE_LOG_TAG, message)
