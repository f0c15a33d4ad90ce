package numbers

import app.blocklist.NumberType
import com.telvafen.myphone.proto.DnType

/**
 * Maps the server's DnType onto the app's NumberType. Both carry the same bit per kind, so the
 * kind is found by its bit; an unknown value gives None.
 */
object NumberTypes {
    @JvmStatic
    fun fromProto(type: DnType): NumberType =
        NumberType.entries.firstOrNull { it.flag == type.getValue() } ?: NumberType.None
}
