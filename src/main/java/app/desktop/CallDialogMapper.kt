package app.desktop

import app.call2.CallConnection
import app.dialog.DialogResult
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The launcher's call dialogs, picked by kind. Kind 28 takes a change of the current call's video
 * (the previous and the new flag, which differ) and gives the dialog that offers the video
 * screen when the video has just started, with the call's id as its payload (a positive answer
 * opens the video screen for that call); a video that stopped gives no dialog.
 */
class CallDialogMapper(val fragment: DesktopFragmented, val kind: Int, val call: Optional<*>) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        28 -> {
            val (_, started) = value as Pair<*, *>
            val connection = call.get() as CallConnection
            if (started == true) {
                Optional.of(DialogResult(connection.initialData.id, R.string.video_offer_message, R.string.video_offer_title, 0))
            } else {
                Optional.empty<DialogResult>()
            }
        }
        else -> throw IllegalStateException("Unknown call dialog kind $kind")
    }
}
