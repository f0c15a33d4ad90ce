package app.callflow

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** The session ref counter's mapping steps. */
object SessionMappers {
    /**
     * The key by which profile changes are told apart: the profile's guid, or empty without a
     * profile, so an update of the same profile is no change.
     */
    @JvmField
    val TO_PROFILE = Function<Any, Any> { value ->
        ((value as Optional<*>).orElse(null) as Profile?)?.guid ?: ""
    }
}
