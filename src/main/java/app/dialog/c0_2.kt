package app.dialog

import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * A message dialog taking its title before its text, as the launcher's warnings pass them; shown
 * as [HtmlDialogEmitter] shows it.
 */
class c0_2(host: DispatchHolder, cancelable: Boolean, title: String, text: String, showOk: Boolean) :
    CompletableOnSubscribe by HtmlDialogEmitter(host, cancelable, text, title, showOk)
