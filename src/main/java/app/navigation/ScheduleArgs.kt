package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

/**
 * The meeting screen's navigation arguments, read from the back-stack entry it is attached to
 * (ViewModelFactoryLambda case 15); empty until then.
 */
class ScheduleArgs {
    /** The entry's arguments; an empty bundle before attach. */
    var arguments: Bundle = Bundle()
        private set

    fun attach(entry: NavBackStackEntry) {
        arguments = entry.arguments ?: Bundle()
    }
}
