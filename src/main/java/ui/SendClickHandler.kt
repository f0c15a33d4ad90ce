package ui

import android.app.Activity
import android.content.DialogInterface
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Send button of the html body dialog: ends the Single with the chosen params mode (the spinner's
 * position) paired with the body text typed in.
 */
class SendClickHandler(
    private val activity: Activity,
    private val views: DialogViews,
    private val emitter: SingleEmitter<Any>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        emitter.onSuccess(Pair(views.spinner.selectedItemPosition, views.edit.text.toString()))
    }
}
