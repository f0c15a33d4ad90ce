package com.telvafen.syronor.dialer

import app.call2.CallConnection
import com.telvafen.telephony.Call
import com.telvafen.telephony.CallInterface
import sa.ResolvedCall

/** A call of the in-call screen's call list (CallListAdapter's rows): the call's connection, its state as the row reads it. */
class ListedCall(@JvmField val connection: CallConnection) : Call {
    override fun getState(): CallInterface.CallState = CallInterface.CallState.valueOf(connection.overrideState.name)

    companion object {
        /** Fills [adapter] with [calls] (their callers as the calls began) and marks [current] as the active row. */
        @JvmStatic
        fun show(adapter: CallListAdapter, calls: List<CallConnection>, current: CallConnection?) {
            adapter.resolvedCalls = calls.map { ResolvedCall(ListedCall(it), ResolvedCall.Caller(it.initialData.name, it.initialData.number)) }
            adapter.activeCall = adapter.resolvedCalls.firstOrNull { (it.call as ListedCall).connection === current }?.call
            adapter.notifyDataSetChanged()
        }
    }
}
