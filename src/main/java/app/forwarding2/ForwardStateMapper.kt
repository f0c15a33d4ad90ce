package app.forwarding2

import app.call2.CallState2
import app.desktop.AppLog
import app.dispatch4.Quadruple
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Stream functions used while editing forwarding profiles, selected by [caseIndex], together with
 * the lookups of the profile enums by their kind.
 */
class ForwardStateMapper(@JvmField val caseIndex: Int) :
    Function<Any, Any>,
    io.reactivex.rxjava3.functions.Function4<ForwardDestinationState, ForwardDestinationState, ForwardDestinationState, ForwardDestinationState, Any> {

    /**
     * Case 0 logs the failure and passes the same Throwable on; case 1 maps extension info to whether
     * it may edit forwarding rules; any other case maps a call state to true.
     */
    override fun apply(value: Any): Any = when (caseIndex) {
        0 -> {
            val error = value as Throwable
            AppLog.error(EditFwProfilePresenter.TAG) { error.formatErrorMessage("failed to update fwProfile", false) }
            error
        }
        1 -> (value as MyExtensionInfo).allowEditFwRules
        else -> {
            value as CallState2
            true
        }
    }

    /**
     * Packs the four destination states in argument order so later steps can read them back by
     * position.
     */
    override fun apply(
        a: ForwardDestinationState,
        b: ForwardDestinationState,
        c: ForwardDestinationState,
        d: ForwardDestinationState
    ): Any = Quadruple(a, b, c, d)

    companion object {

        @JvmField
        val ERROR_LOGGER = ForwardStateMapper(0)

        @JvmField
        val EXTENSION_INFO_MAPPER = ForwardStateMapper(1)

        @JvmField
        val DESTINATION_COMBINER = ForwardStateMapper(2)

        // Built with index 3, which apply treats like index 2, so it maps every call state to
        // true.
        @JvmField
        val AVAILABLE_FILTER = ForwardStateMapper(3)

        // A null name gives null; otherwise the first entry whose kind equals the name exactly, or
        // null when none matches.
        @JvmStatic
        fun findRoutingByName(typeName: String?): AvailableFwField? = typeName?.let {
            AvailableFwField.entries.find { type -> typeName == type.kind }
        }

        @JvmStatic
        fun findStateByName(typeName: String?): AvailabilityStatus? = typeName?.let {
            AvailabilityStatus.entries.firstOrNull {
                it.kind == typeName
            }
        }

        // Only the input is lowercased, so this matches only entries whose kind is already
        // lowercase.
        @JvmStatic
        fun findStateIgnoreCase(typeName: String): AvailabilityStatus? = typeName.lowercase().let { lowered ->
            AvailabilityStatus.entries.firstOrNull { it.kind == lowered }
        }
    }
}
