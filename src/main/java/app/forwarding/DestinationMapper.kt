/*
 * One mapper class serves three Rx map steps, chosen by mode. Mode 0 builds an ExtensionItem from
 * an extension info and name pair. Mode 1 reads the isLastFirst flag from system parameters. Any
 * other mode reports whether the phone state's extension has a mobile number.
 */
package app.forwarding

import app.blocklist.NumberType
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import io.reactivex.rxjava3.functions.Function

class DestinationMapper(val mode: Int) : Function<Any, Any> {

    /**
     * Casts value to the type its mode expects, so a value of any other type throws
     * ClassCastException.
     */
    override fun apply(value: Any): Any =
        when (mode) {
            0 -> {
                val (info, name) = value as Pair<MyExtensionInfo, String>
                ExtensionItem(name, info.number, NumberType.Extension)
            }

            1 -> (value as ResponseSystemParameters).isLastFirst

            else -> (value as MyPhoneState).extensionInfo.mobileNumber.isNotEmpty()

        }

    /**
     * Shared instances let callers pick a mode by name. ForwardDestinationService uses
     * SYSTEM_PARAMS_MAPPER.
     */
    companion object {
        val EXTENSION_MAPPER = DestinationMapper(0)
        val SYSTEM_PARAMS_MAPPER = DestinationMapper(1)
        val MOBILE_CHECK = DestinationMapper(2)
    }

}
