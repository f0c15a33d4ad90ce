package helpers

import io.reactivex.rxjava3.functions.Supplier

/** Kind 17: once a schedule change has been sent, the change itself ([value]) is the result. */
class ScheduleSuppliers(val kind: Int, val value: Any) : Supplier<Any> {
    override fun get(): Any = value
}
