package clicks

import android.view.View

/**
 * A click listener that runs a prepared step, picked by kind: 14 runs the step (the emoji row
 * hands over the selection of its emoji) and ignores what it gives back.
 */
class ClickListenerLambda(private val kind: Int, private val action: () -> Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            14 -> action()
            else -> throw IllegalStateException("Unknown click listener $kind")
        }
    }
}
