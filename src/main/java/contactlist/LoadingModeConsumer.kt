package contactlist

import android.view.View
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Consumer

/**
 * Fires when the list has stayed in loading mode past the delay: only then is the loading
 * indicator shown, so short loads never flash it.
 */
class LoadingModeConsumer(private val list: ContactList) : Consumer<Any> {
    override fun accept(value: Any) {
        list.findViewById<View>(R.id.status_layout)!!.visibility = View.VISIBLE
    }
}
