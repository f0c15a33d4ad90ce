package dialogs

import android.content.DialogInterface
import io.reactivex.rxjava3.functions.Action

/**
 * A dialog action handed on as an Action; [kind] names the caller's use. Each use so far (the
 * about dialog's disposal, kind 8) dismisses [target], the dialog shown.
 */
class DialogLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Action {
    override fun run() {
        (target as DialogInterface).dismiss()
    }
}
