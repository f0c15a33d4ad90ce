/*
 * On a button click, reads the block dialog's inputs and hands the chosen minutes and reason on as
 * BlockingParameters.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import app.relay.ParameterHandler
import com.telvafen.syronor.R

class SelectionInputClickListener(
    val context: Context,
    val fieldViews: RaceCondition,
    val resultSink: ParameterHandler<BlockingParameters>
) : DialogInterface.OnClickListener {
    public override fun onClick(dialog: DialogInterface, which: Int) {
        // The spinner's position indexes blocked_times_values, so its entries must keep that
        // array's order.
        val minutesValue = context.resources.getIntArray(R.array.blocked_times_values)[(fieldViews.first as Spinner).selectedItemPosition]
        val reason = (fieldViews.second as EditText).text.toString()
        resultSink.update(BlockingParameters(minutesValue, reason))
    }
}
