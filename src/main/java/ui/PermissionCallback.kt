package ui

import android.net.Uri
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Consumer

/**
 * The answer to a permission request of the launcher, by kind: 28 is the storage permission asked
 * before a file URI is opened, which opens [uri] once granted and drops it when refused.
 */
class PermissionCallback(private val activity: DesktopFragmented, private val kind: Int, private val uri: Uri) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        when (kind) {
            28 -> if (granted) activity.viewModel().uriHandler.open(uri)
            else -> throw IllegalArgumentException("Unknown permission callback kind $kind")
        }
    }
}
