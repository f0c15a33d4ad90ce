// Stand-in for media3's attached surface control helper (AndroidX media3, served only from Google's
// repository): applies a transaction with the next frame drawn.
package compat

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

object SurfaceControlCompat {
    @JvmStatic
    fun applyOnDraw(control: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        control.applyTransactionOnDraw(transaction)
    }
}
