package aboutui

import about.AboutDialog
import com.telvafen.syronor.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * The about dialog's clicks, by kind: 0 the title or version (past the skipped clicks) opens the
 * developer screen, which unlocks it for next time; any other kind, the underlined link, opens the
 * licences.
 */
class AboutClickConsumer(val dialog: AboutDialog, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        val activity = dialog.activity
        val destination = if (kind == 0) R.id.devFragment else R.id.licenseFragment
        if (!activity.isCurrentDestination(destination)) {
            activity.navController().navigate(destination)
        }
    }
}
