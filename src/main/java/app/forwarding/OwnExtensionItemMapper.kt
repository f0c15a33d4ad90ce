package app.forwarding

import app.blocklist.NumberType
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import io.reactivex.rxjava3.functions.Function

/**
 * Turns (own extension info, its display name) into the own extension as a forwarding
 * destination (ForwardExtensionMapper's step when no contact is given).
 */
class OwnExtensionItemMapper : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val (info, name) = value as Pair<*, *>
        return ExtensionItem(name as String, (info as MyExtensionInfo).number, NumberType.Extension)
    }

    companion object {
        @JvmField
        val INSTANCE = OwnExtensionItemMapper()
    }
}
