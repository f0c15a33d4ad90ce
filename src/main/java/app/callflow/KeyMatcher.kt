/*
 * Applies one string in ways chosen by switchId. These include equality tests against connections,
 * pair keys, strings and contacts, group-prefix lookup, preference writes and substring
 * extraction.
 */
package app.callflow

import android.content.SharedPreferences
import com.telvafen.myphone.proto.Groups
import com.telvafen.myphone.proto.LocalConnection
import com.telvafen.syronor.contacts.ImmutableContact

class KeyMatcher(val value: String, val switchId: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when(switchId) {
            0 -> return ((obj as LocalConnection).getSIPDialogID()) == value
            1 -> return ((obj as Pair<*,*>).first) == value
            // Cases 2 and 3 give the prefix of the group stored under the key, or null when the
            // key is absent.
            2 -> return ((obj as Map<String, *>)[value] as Groups?)?.getPrefix()
            3 -> return ((obj as Map<String, *>)[value] as Groups?)?.getPrefix()
            4 -> {
                (obj as SharedPreferences.Editor).putString("account.fcmToken", value)
                return Unit
            }
            5 -> {
                (obj as SharedPreferences.Editor).putString("account.picture_url", value)
                return Unit
            }
            6 -> {
                (obj as SharedPreferences.Editor).putString("profile.access_token", value)
                return Unit
            }
            7 -> {
                (obj as SharedPreferences.Editor).putString("profile.access_token_type", value)
                return Unit
            }
            8 -> {
                (obj as SharedPreferences.Editor).putString("profile.refresh_token", value)
                return Unit
            }
            9 -> return obj as String != value
            10 -> return obj as String? == value
            11 -> return (obj as ImmutableContact).identityEquals(value)
            // The range's end is inclusive, so with value "abcdef" the range 1..3 gives "bcd".
            12 -> return value.substring(obj as IntRange)
            else -> return value.substring(obj as IntRange)
        }
    }
}
