package app.forwarding.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telvafen.syronor.R

/**
 * The views of the forward-destination screen (R.layout.fragment_forward_destination) that
 * ForwardDestinationFragment reads, in the order its constructor takes them.
 */
class FragmentForwardDestinationBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val back: Button,
    @JvmField val cancel: Button,
    @JvmField val numberEdit: EditText,
    @JvmField val twTypePlaceHolder: TextView,
    @JvmField val twWarningPlaceHolder: TextView,
    @JvmField val inputPeer1: Spinner,
    @JvmField val layoutExtension: RelativeLayout,
    @JvmField val layoutExtensionNumber: LinearLayout,
    @JvmField val llExternalNumber: LinearLayout,
    @JvmField val layoutExtensionMobile: RelativeLayout,
    @JvmField val inputNumberDisplay: LinearLayout,
    @JvmField val inputAreaExt: LinearLayout,
    @JvmField val swCallFwSwitch: SwitchMaterial,
    @JvmField val twSwitchTitle: TextView,
    @JvmField val twSwitchDescription: TextView,
    @JvmField val twWarning: TextView,
    @JvmField val swBusySwitch: SwitchMaterial,
    @JvmField val swNoAnswerSwitch: SwitchMaterial,
) {

    /** The switch that turns deflect on (the busy row); rebound and deflect exclude each other. */
    val deflectSwitch: SwitchMaterial get() = swBusySwitch

    /** The switch that turns rebound on (the call-forward row). */
    val reboundSwitch: SwitchMaterial get() = swCallFwSwitch

    /** The switch that sends unanswered calls on to voicemail (ForwardOptionListener's index 0). */
    val voiceMailSwitch: SwitchMaterial get() = swNoAnswerSwitch

    /** The spinner of forward modes (SpinnerSelectionListener reports its picks). */
    val fwdModeSpinner: Spinner get() = inputPeer1

    /** The external number's field, watched by TextChangeWatcher. */
    val externalNumber: EditText get() = numberEdit

    /** The picked extension's name and number (ForwardStateConsumer fills them from the state). */
    val extensionName: TextView get() = root.requireViewById<TextView>(R.id.extensionName)
    val extensionNumber: TextView get() = root.requireViewById<TextView>(R.id.extensionNumber)

    /** The picked system extension's name and number. */
    val systemExtensionName: TextView get() = root.requireViewById<TextView>(R.id.systemExtensionName)
    val systemExtensionNumber: TextView get() = root.requireViewById<TextView>(R.id.systemExtensionNumber)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentForwardDestinationBinding {
            val root = inflater.inflate(R.layout.fragment_forward_destination, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Finds every view the screen reads; a missing one fails with the name of its id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentForwardDestinationBinding {
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentForwardDestinationBinding(
                rootView as RelativeLayout,
                required(R.id.back),
                required(R.id.cancel),
                required(R.id.numberEdit),
                required(R.id.twTypePlaceHolder),
                required(R.id.twWarningPlaceHolder),
                required(R.id.inputPeer1),
                required(R.id.layoutExtension),
                required(R.id.layoutExtensionNumber),
                required(R.id.llExternalNumber),
                required(R.id.layoutExtensionMobile),
                required(R.id.inputNumberDisplay),
                required(R.id.inputAreaExt),
                required(R.id.swCallFwSwitch),
                required(R.id.twSwitchTitle),
                required(R.id.twSwitchDescription),
                required(R.id.twWarning),
                required(R.id.swBusySwitch),
                required(R.id.swNoAnswerSwitch),
            )
        }
    }
}
