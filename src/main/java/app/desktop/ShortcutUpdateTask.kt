/*
 * Holds an Rx Action that pushes a list of shortcuts to the owner's ShortcutManager. It either
 * updates existing shortcuts or adds dynamic ones.
 */
package app.desktop

import android.content.pm.ShortcutInfo

import java.util.ArrayList
import io.reactivex.rxjava3.functions.Action

class ShortcutUpdateTask(
        private val replaceShortcuts: Boolean,
        private val owner: ShortcutsManager,
        private val shortcuts: ArrayList<ShortcutInfo>
) : Action {
    override fun run() {
        val manager = owner.shortcutManager
        // updateShortcuts only changes shortcuts whose IDs are already published.
        // addDynamicShortcuts publishes the list as dynamic shortcuts.
        if (replaceShortcuts) {
            manager.value!!.updateShortcuts(shortcuts)
        } else {
            manager.value!!.addDynamicShortcuts(shortcuts)
        }
    }
}
