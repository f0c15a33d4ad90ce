package u3

import android.content.Intent
import android.content.pm.ShortcutInfo
import app.desktop.ShortcutsManager
import com.telvafen.syronor.SilentActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of refreshing the launcher shortcuts (MultiFunction kind 11, [kind] 10): given the
 * stored silent mode, adds the shortcut that toggles it (through [SilentActivity]) to the
 * [shortcuts] built so far and publishes them as the app's dynamic shortcuts: all of them when none
 * were published yet, else added to (and replacing by id) the published ones ([flag]), so the
 * App Info shortcut, built only on the first refresh, stays.
 */
class SilentModeShortcutPublisher(
    val shortcuts: ArrayList<ShortcutInfo>,
    val manager: ShortcutsManager,
    val flag: Boolean,
    val kind: Int,
) : Function<Any, CompletableSource> {

    override fun apply(silentMode: Any): CompletableSource = Completable.fromAction {
        val context = manager.context
        val silent = silentMode as Boolean
        val intent = Intent(context, SilentActivity::class.java).setAction(Intent.ACTION_VIEW)
        val toggle = ShortcutInfo.Builder(context, "silent_mode")
            .setShortLabel(if (silent) "Silent mode off" else "Silent mode on")
            .setIntent(intent)
            .build()
        val all = ArrayList(shortcuts)
        all.add(toggle)
        if (flag) {
            manager.shortcutManager.value?.addDynamicShortcuts(all)
        } else {
            manager.shortcutManager.value?.setDynamicShortcuts(all)
        }
    }
}
