package push

import com.telvafen.syronor.Logger

/**
 * Keeps the user the push subscription belongs to; the result of storing it is logged under [TAG]
 * (DispatchConsumer, arm 11).
 */
class PushUserInfoStore(val logger: Logger) {
    companion object {
        @JvmField
        val TAG: String = "AcmeTel." + "PushUserInfoStore"
    }
}
