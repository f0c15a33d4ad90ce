package wizardsteps

import io.reactivex.rxjava3.functions.Function

/**
 * The wizard's optional permission steps (fullscreen notifications, battery optimizations): each
 * status says whether the step is still to be done, true while the permission is not given.
 */
object StatusMappers {
    /** Fullscreen notifications: the step is pending while they are not allowed. */
    @JvmField
    val notifications: Function<Boolean, Boolean> = Function { allowed -> !allowed }

    /** Battery optimizations: the step is pending while the app is not exempt from them. */
    @JvmField
    val battery: Function<Boolean, Boolean> = Function { exempt -> !exempt }
}
