package app.profiles

import io.reactivex.rxjava3.functions.Predicate

/** The steps of the profile switch that need no state of their own. */
object ProfileSwitchLambdas {
    /** Lets the confirmation's answer through only when it is yes. */
    @JvmField
    val DEFAULT: Predicate<Boolean> = Predicate { confirmed -> confirmed }
}
