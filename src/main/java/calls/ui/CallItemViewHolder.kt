/*
 * Binds one CallItem to a row of the incoming-calls list. bind first wires the answer, drop and
 * divert areas to click listeners that carry the item and an action code, and applies the
 * clickable flag to the divert controls. It then fills the image and texts inside a try block, so
 * a failure leaves a partly filled row and a log line rather than an exception.
 */
package calls.ui

import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIncomingCallBinding
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.widget.UserImage

class CallItemViewHolder(
    val binding: ItemIncomingCallBinding,
    val eventHandler: IncomingCallsViewModel
) : RecyclerView.ViewHolder(binding.rootLayout as LinearLayout) {
    /**
     * New listeners are set on every bind, so a recycled holder acts on the item it currently
     * shows. clickable only touches the divert controls, and answer and drop stay enabled.
     */
    fun bind(callItem: CallItem, clickable: Boolean) {
        val name: String = callItem.name
        (binding.answerLayout as ConstraintLayout).setOnClickListener(CallItemClickListener(this, callItem, 0))
        (binding.dropLayout as ConstraintLayout).setOnClickListener(CallItemClickListener(this, callItem, 1))
        (binding.divertLayout as ConstraintLayout).setOnClickListener(CallItemClickListener(this, callItem, 2))
        (binding.divertLayout as ConstraintLayout).setEnabled(clickable)
        (binding.divertButton as ImageButton).setEnabled(clickable)
        (binding.divertText as TextView).setEnabled(clickable)
        try {
            (binding.userImage as UserImage).setData(callItem.imageData, false)
            (binding.numberText as TextView).setText(callItem.number)
            (binding.nameText as TextView).setText(name)
            (binding.nameText as TextView).setVisibility(if (name.length > 0) View.VISIBLE else View.GONE)
            (binding.extraText as TextView).setText(callItem.extra)
            (binding.descriptionText as TextView).setText(callItem.description)
        } catch (e: Exception) {
            val tag = IncomingCallsAdapter.TAG
            val level = LogLevel.Error
            // The app-wide level is checked first. With the app level above Error nothing is
            // written; otherwise the installed logger's own level decides, or the system log is
            // used when no logger exists.
            if (AppLog.level.compareTo(level) <= 0) {
                val logger = AppLog.logger
                if (logger != null) {
                    if (logger.level.compareTo(level) <= 0) {
                        logger.writer.write(level, tag, formatErrorMessage(e, "failed filling view", false))
                    }
                } else {
                    // No logger installed: fall back to the system log
                    Log.println(Log.ERROR, tag, formatErrorMessage(e, "failed filling view", false))
                }
            }
        }
    }
}
