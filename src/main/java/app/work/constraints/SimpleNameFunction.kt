/*
 * Maps a constraint tracker to the simple name of its runtime class.
 */
package app.work.constraints

import app.work.constraints.controllers.ConstraintTracker

internal object SimpleNameFunction : Function1<ConstraintTracker<*>, String?> {
    override fun invoke(it: ConstraintTracker<*>): String? = it.javaClass.simpleName
}
