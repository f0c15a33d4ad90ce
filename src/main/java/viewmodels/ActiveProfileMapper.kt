package viewmodels

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** The active profile of a list of profiles (empty when none is active). */
object ActiveProfileMapper : Function<Any, Any> {
    override fun apply(profiles: Any): Any =
        Optional.ofNullable((profiles as List<*>).firstOrNull { (it as Profile).isActive } as Profile?)
}
