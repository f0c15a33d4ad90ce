package app.forwarding2

import android.os.Bundle
import androidx.navigation.NavDirections
import app.forwarding.DestinationClickListener
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType

/**
 * The way to the destination screen (ForwardDestinationFragment) for one rule of a profile, with
 * the rule's current state, under the argument names ForwardDestinationFragmentArgs reads (as
 * DestinationClickListener opens it).
 */
data class ForwardDestinationArguments(
    val fwProfileId: Int,
    val fwDestType: ForwardDestinationType,
    val fwDestState: ForwardDestinationState,
) : NavDirections {

    override fun getActionId(): Int = DestinationClickListener.DESTINATION_SCREEN

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("fwProfileId", fwProfileId)
        putSerializable("fwDestType", fwDestType)
        putParcelable("fwDestState", fwDestState)
    }
}
