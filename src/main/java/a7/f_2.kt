package a7

import app.desktop.DesktopResultHandler
import app.desktop.DestinationInfo
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies the landscape mode setting to the launcher's orientation for the destination it shows:
 * rotation is allowed while the setting is on and the app is connected (the flag); otherwise the
 * launcher stays in portrait (DesktopResultHandler kind 1 sets it and logs the change).
 */
class f_2(val fragment: DesktopFragmented, val destination: DestinationInfo, val flag: Boolean) : Consumer<Any> {

    override fun accept(landscapeMode: Any) {
        DesktopResultHandler(fragment, 1).accept((landscapeMode as Boolean) && flag)
    }
}
