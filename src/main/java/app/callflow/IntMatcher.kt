/*
 * Uses one integer for three jobs chosen by switchId: match a local connection's id (0), stage it
 * in preferences as the last viewed missed call (1), or otherwise match a chat id.
 */
package app.callflow

import android.content.SharedPreferences
import app.chat2.Chat
import com.telvafen.myphone.proto.LocalConnection

class IntMatcher(val intValue: Int, val switchId: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when(switchId) {
            0 -> return ((obj as LocalConnection).getId()) == intValue
            1 -> {
                (obj as SharedPreferences.Editor).putInt("account.lastViewedMissedCall", intValue)
                return Unit
            }
            else -> return ((obj as Chat).id) == intValue
        }
    }
}
