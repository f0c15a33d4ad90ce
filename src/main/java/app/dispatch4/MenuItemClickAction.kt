/*
 * Runs the stored action when a menu item is clicked and always returns true, marking the click as
 * handled; the public constructors set kind, so it matches the action's type.
 */
package app.dispatch4

import android.view.MenuItem

class MenuItemClickAction private constructor(
    val kind: Int,
    val action: Any
) : MenuItem.OnMenuItemClickListener {

    constructor(action: EngineError) : this(0, action)

    constructor(action: () -> Any?) : this(1, action)

    @Suppress("UNCHECKED_CAST")
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> (action as EngineError).invoke()
            else -> (action as () -> Any?).invoke()
        }
        return true
    }
}
