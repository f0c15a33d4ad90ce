package app.profiles

import android.view.View
import app.desktop.Profile

/** Forwards a view or profile to one of the adapter's subjects, chosen by [type]. */
class ProfileItemCallback (
    val adapter: ProfileAdapter,
    val type: Int
): (Any?) -> Unit {
    /**
     * type 0 and 1 expect a View and type 2 or more expects a Profile; any other argument fails
     * the cast at runtime.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                adapter.longClickRelay.onNext(p1 as View);
            }
            1 -> {
                adapter.menuClickRelay.onNext(p1 as View);
            }
            else -> {
                adapter.itemClickRelay.onNext(p1 as Profile);
            }
        }
    }
}
