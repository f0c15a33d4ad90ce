package mappers

import app.call.CallData
import app.call.CallDirection
import app.desktop.Profile
import com.telvafen.vce.CallInfo
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a result with the [value] it was made for, picked by [kind]: 9 turns the connection update
 * an incoming SIP call arrived on (its profile) and the call's info (the value) into the incoming
 * call's data; 29 puts a contact lookup's result beside its key, as Pair(key, result).
 */
class ResultMapper(@JvmField val kind: Int, @JvmField val value: Any?) : Function<Any, Any> {
    override fun apply(result: Any): Any = when (kind) {
        9 -> {
            val info = value as CallInfo
            val profileGuid = (result as? Profile)?.guid ?: ""
            CallData(
                profileGuid, CallDirection.Incoming, info.otherSIPIDNumber, info.otherSIPIDDisplayName,
                UserImageData.AnonymousPerson
            )
        }
        29 -> Pair(value, result)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
