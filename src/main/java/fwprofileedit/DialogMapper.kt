package fwprofileedit

import android.widget.EditText
import app.base.TemporaryStatusConsumer
import app.callflow.ForwardingProfile2
import com.telvafen.myphone.proto.requestChangeStatus
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import databinding.DialogBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Streams of the temporary status dialog, by kind; kind 2 (the one in use) turns a save click,
 * paired with the dialog's binding, into the status change request: the profile picked in the
 * spinner with the typed message as a temporary override. The message box is emitted once the
 * server has taken it; a failure is reported through the dialog and ends only this click's work.
 */
class DialogMapper(val kind: Int, val dialog: TemporaryStatusDialog) : Function<Any, Observable<EditText>> {

    override fun apply(t: Any): Observable<EditText> {
        val binding = (t as Pair<*, *>).first as DialogBinding
        val item = binding.spinner.selectedItem as ForwardingProfile2
        val messageEdit = binding.input
        val request = requestChangeStatus {
            profileId = item.id
            setCustomMessage(messageEdit.text.toString())
            setOverrideProfileAsOverride()
        }
        return dialog.fwProfileService.myPhoneController.sendRequest(request)
            .ignoreElement()
            .toSingleDefault(messageEdit)
            .toObservable()
            .doOnError(TemporaryStatusConsumer(dialog, 3))
            .onErrorResumeNext { Observable.empty() }
    }
}
