package app.desktop

import app.call.CallContainer
import app.call.CallData
import app.call.CallStateListener
import telecom.TcConnection

/**
 * The factory of single call containers that SipCallManager is built with (index 65 of the
 * component, ProviderFactoryP): the call's data, its telecom connection and its state listener
 * come from the caller, the rest from the component.
 */
interface CallContainerFactory {
    fun createController(callData: CallData, connection: TcConnection, stateListener: CallStateListener): CallContainer
}
