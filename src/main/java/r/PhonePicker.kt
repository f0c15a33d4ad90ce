package r

import android.app.AlertDialog
import android.content.Context
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.util.concurrent.CancellationException

/**
 * Lets the user pick one of a contact's numbers in a list dialog (the contacts search's click on
 * a contact with several phones, kind 4): the picked item is the Single's value; Back or an outside
 * tap ends it with a CancellationException. Disposing closes the dialog.
 */
class PhonePicker(val context: Context, val kind: Int, val items: List<*>) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val labels = items.map { it.toString() }.toTypedArray<CharSequence>()
        val dialog = AlertDialog.Builder(context)
            .setItems(labels) { _, which -> emitter.onSuccess(items[which] as Any) }
            .setCancelable(true)
            .setOnCancelListener { emitter.tryOnError(CancellationException("No number picked")) }
            .create()
        emitter.setCancellable { dialog.dismiss() }
        dialog.show()
    }
}
