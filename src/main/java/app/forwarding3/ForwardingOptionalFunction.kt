package app.forwarding3

import app.forwarding2.FwProfile
import app.forwarding2.AvailabilityStatus
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * Kind selects the role; apply and test each cover only some kinds, as the constants describe.
 */
class ForwardingOptionalFunction(val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = when (kind) {
        @Suppress("UNCHECKED_CAST")
        1 -> (t as Optional<FwProfile>).get()
        else -> {
            val info = t as MyExtensionInfo
            // Any non-empty mobile number counts as having one.
            val hasMobileNumber = info.mobileNumber.length > 0
            // Keep the profiles whose name matches a known profile type.
            val forwardingProfiles = info.myProfiles.itemsList.filter { item: ForwardingProfile ->
                AvailabilityStatus.entries.any { it.profileName.equals(item.name, ignoreCase = true) }
            }
            Pair(forwardingProfiles.toList(), hasMobileNumber)
        }
    }

    override fun test(t: Any): Boolean = when (kind) {
        // Kind 0 tests Optional presence; every other kind tests list non-emptiness.
        0 -> (t as Optional<*>).isPresent
        else -> (t as List<*>).size > 0
    }

    companion object {
        /** Check whether the supplied [Optional] is present. */
        @JvmField val PRESENT_CHECK = ForwardingOptionalFunction(0)

        /** Unwrap the supplied [Optional]. */
        @JvmField val UNWRAP = ForwardingOptionalFunction(1)

        /** Map a [MyExtensionInfo] to its known profiles; as a predicate, check that a list is not empty. */
        @JvmField val PROFILE_MAPPER = ForwardingOptionalFunction(2)

        /** Check that a list is not empty; as a function, map a [MyExtensionInfo] to its known profiles. */
        @JvmField val NON_EMPTY_CHECK = ForwardingOptionalFunction(3)
    }
}
