/*
 * Builds the dialer's view holder in one pass: inflate creates the layout, optionally adds it to
 * the parent, then hands it to bind. bind looks up every child view by id and fails at once if any
 * is missing, naming that id, so a renamed or dropped view in the layout shows up when the dialer
 * is bound rather than at first use.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.CallInfoView
import com.telvafen.syronor.dialer.CallListView
import com.telvafen.syronor.dialer.InCallButtonsView
import com.telvafen.syronor.dialer.NoCallsDialerView
import com.telvafen.syronor.dialer.keypad.KeypadScreen
import com.telvafen.syronor.dialer.keypad.KeypadView

/**
 * The views of the dialer's layout (R.layout.fragment_dialer) that DialerFragment reads: the call
 * info (full view and compact panel), the list of calls, the in-call buttons, the keypad with its
 * number field, and the view shown when there is no call.
 */
class DialerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val callInfoPanel: CallInfoView,
    @JvmField val callInfoView: CallInfoView,
    @JvmField val callListView: CallListView,
    @JvmField val inCallButtons: InCallButtonsView,
    @JvmField val keypadScreen: KeypadScreen,
    @JvmField val keypadView: KeypadView,
    @JvmField val noCallsView: NoCallsDialerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialerBinding {
            // Inflating with attach false returns the layout's own root (not the parent), which
            // bind needs; the parent still supplies layout params.
            val root = inflater.inflate(R.layout.fragment_dialer, parent, false)
            if (attachToParent) {
                // With a null parent the view simply stays detached.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialerBinding {
            // Searches only within rootView; a missing id throws with its resource name rather
            // than returning null.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root cast throws ClassCastException if the layout's root is not a LinearLayout;
            // arguments follow the constructor's order.
            return DialerBinding(
                rootView as LinearLayout,
                required(R.id.call_info_panel),
                required(R.id.call_info_view),
                required(R.id.call_list_view),
                required(R.id.in_call_buttons_view),
                required(R.id.keypad_screen),
                required(R.id.keypad_view),
                required(R.id.no_calls_view),
            )
        }
    }
}
