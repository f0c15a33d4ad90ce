package app.dialog

import android.content.DialogInterface
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * A confirm dialog's button: kind 0 is the positive button and emits true, kind 1 the negative
 * one and emits false.
 */
class EmitterClickListener(val emitter: SingleEmitter<Boolean>, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        emitter.onSuccess(kind == 0)
    }
}
