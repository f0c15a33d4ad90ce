package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The material alert dialog builder under the name the web activity's dialogs use: its setters
 * return this type.
 */
class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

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
