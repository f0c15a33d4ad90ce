package app.agentlist

import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.Logger

/** A debug line under the queue management screen's log tag (as its fragment names it). */
internal inline fun Logger.d(message: () -> String) = d("VoipClient.QueueManagementFragment", message)

/**
 * The one system-parameter value the agent list reads: whether names are shown last name first
 * (as BlfFunction's parameter mapper reads it).
 */
internal val ResponseSystemParameters.values: Boolean get() = isLastFirst
