/*
 * Base type tying a tracker to a threshold, a value test and a work-spec match.
 */
package app.work.constraints2

import app.dispatch3.WorkSpec
import app.work.tracker.ListenerNotifier

abstract class ConstraintController<T : Any>(val tracker: ListenerNotifier) {
    abstract val threshold: Int

    abstract fun isConstrained(value: T): Boolean

    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean
}
