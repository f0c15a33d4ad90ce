/*
 * Wraps a no-argument action as a one-argument function that casts its argument to Bitmap, then
 * runs the action; every kind behaves alike.
 */
package app.bitmap

import android.graphics.Bitmap

internal class ActionAdapter(
    private val action: () -> Unit,
    internal val kind: Int
) : Function1<Any?, Unit> {

    internal fun invoke(it: Bitmap) { action() } 
    internal fun runAction(it: Bitmap) { action() } 
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> return invoke(value as Bitmap)
            else -> return runAction(value as Bitmap)
        }
    } 

}
