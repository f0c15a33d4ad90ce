/*
 * Logs the requested DTMF code and type, then sends them on the owner's current core call; a
 * missing call only logs a warning and returns normally, while a rejected send fails the action.
 */
package app.call2

import app.call.CallContainer
import app.callflow.FragmentHelpers
import io.reactivex.rxjava3.functions.Action
import app.desktop.LogLevel

/**
 * Sends a DTMF tone on the connection's current core call.
 */
internal class DtmfSender(
  private val owner: CallConnection,
  private val code: Int,
  private val type: Int
) : Action {

  override fun run() {
    val log = owner.log
    val code = code
    val type = type
    if (log.minLevel <= LogLevel.Info) log.sink.write(
      LogLevel.Info,
      CallConnection.TAG,
      FragmentHelpers.concatWithInts(
        "sendDtmf - code=", code,
        ", type=", type
      )
    )

    val call = owner.currentCall()
    if (call == null) {
      if (log.minLevel <= LogLevel.Warning) log.sink.write(LogLevel.Warning, CallConnection.TAG, "sendDtmf - there is no core call")
      return
    }

    val code2 = code
    val type2 = type
    // The thrown exception fails whatever runs this Action, and the !! throws NullPointerException
    // if the container holds no call.
    if (!(call as CallContainer).call!!.sendDTMF(code2, type2)) {
      val log2 = owner.log
      if (log2.minLevel <= LogLevel.Error) log2.sink.write(LogLevel.Error, CallConnection.TAG, "dtmf failed")
      throw RuntimeException("sending dtmf failed")
    }
  }
}
