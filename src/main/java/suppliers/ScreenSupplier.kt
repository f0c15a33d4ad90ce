package suppliers

import app.car.TeamSearchScreen
import io.reactivex.rxjava3.functions.Supplier

/**
 * Values a screen hands out when its work starts, picked by kind. Kind 3: the MyPhone session
 * control of the team search screen, held while its search runs.
 */
class ScreenSupplier(private val kind: Int, private val screen: Any) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        3 -> (screen as TeamSearchScreen).mfConnectionControl.provide()
        else -> throw IllegalStateException("unknown kind $kind")
    }
}
