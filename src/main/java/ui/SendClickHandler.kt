package ui

import android.app.Activity
import android.content.DialogInterface
import rxsingle.SingleEmitterHandle
import rxsingle.succeed

/**
 * Send button of the html body dialog: ends the Single with the chosen params mode (the spinner's
 * position) paired with the body text typed in.
 */
class SendClickHandler(
    private val activity: Activity,
    private val views: DialogViews,
    private val emitter: SingleEmitterHandle,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        emitter.succeed(Pair(views.spinner.selectedItemPosition, views.edit.text.toString()))
    }
}
