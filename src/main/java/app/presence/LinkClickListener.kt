/*
 * A java.util.function.Function whose behaviour is fixed by an int type given at construction.
 * Most types cast the stored object to a callable type, invoke it with the argument and return its
 * result. Type 3 instead turns a link string into a span for a chat text view holder.
 */
package app.presence

import android.text.style.URLSpan
import app.chat2.ContactActions
import app.chats.data.LambdaDispatch
import app.contacts.lambdas.ActionLambda
import app.forwarding2.ForwardingCallbacks
import com.telvafen.syronor.chats.viewholders.ChatTextViewHolder
import com.telvafen.syronor.chats.viewholders.TelUrlSpan
import java.util.function.Function

/** The callback that types 0 and 1 are given: invoked with the value and returning its result. */
private typealias CommunicationType = (Any?) -> Any?

class LinkClickListener(
    type: Int,
    obj: Any
) : Function<Any?, Any?> {

    private val obj: Any = obj
    private val type2: Int = type

    override fun apply(obj: Any?) : Any? {
        when (type2) {
            0 -> {
                return (this.obj as CommunicationType).invoke(obj)
            }
            1 -> {
                return (this.obj as CommunicationType).invoke(obj)
            }
            2 -> {
                return (this.obj as ForwardingCallbacks).invoke(obj)
            }
            3 -> {
                val str = obj as String
                val viewHolder = this.obj as ChatTextViewHolder
                // For type 3, the argument must be a String and obj a ChatTextViewHolder. The
                // "tel:" prefix is matched case-sensitively and yields a TelUrlSpan built from the
                // full string and the text after the prefix; for example, "tel:1001" passes
                // "1001". Any other string, including "TEL:1001", becomes a plain URLSpan.
                return if (str.startsWith("tel:", false)) {
                    val substring = str.substring(4)
                    TelUrlSpan(
                        viewHolder,
                        str,
                        substring
                    )
                } else {
                    URLSpan(str)
                }
            }
            4 -> {
                return (this.obj as LambdaDispatch).invoke(obj)
            }
            5 -> {
                return (this.obj as ActionLambda).invoke(obj)
            }
            else -> {
                return (this.obj as ContactActions).invoke(obj)
            }
        }
    }
}
