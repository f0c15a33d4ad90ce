package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.d_2

/**
 * The material alert dialog builder under the name the web activity's dialogs use: its setters
 * return this type, and [params] holds what is read when the dialog is created (cancel listener,
 * whether it can be cancelled).
 */
class DialogBuilder(context: Context) : J4.b_2(context) {
    val params: d_2 get() = a

    override fun setTitle(titleId: Int): DialogBuilder {
        super.setTitle(titleId)
        return this
    }

    override fun setView(view: View?): DialogBuilder {
        super.setView(view)
        return this
    }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder {
        super.setNegativeButton(textId, listener)
        return this
    }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder {
        super.setPositiveButton(textId, listener)
        return this
    }
}
