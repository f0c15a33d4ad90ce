/*
 * Gives the dialer's keypad a lookup from each key button's view id to the key that button types.
 */
package keypadlogic

import android.util.SparseArray
import com.telvafen.syronor14.R
import dialing.DialKey

/** Builds the keypad's map from digit button id to the key it types. */
object DigitKeysInitializer : () -> SparseArray<DialKey> {
    /**
     * Each call builds a new map, so callers never share one. It holds twelve keys: 0 to 9, star
     * and pound. DialKey.Plus has no entry because no button maps to it.
     */
    override fun invoke(): SparseArray<DialKey> = SparseArray<DialKey>().apply {
        put(R.id.d_0, DialKey.D0)
        put(R.id.d_1, DialKey.D1)
        put(R.id.d_2, DialKey.D2)
        put(R.id.d_3, DialKey.D3)
        put(R.id.d_4, DialKey.D4)
        put(R.id.d_5, DialKey.D5)
        put(R.id.d_6, DialKey.D6)
        put(R.id.d_7, DialKey.D7)
        put(R.id.d_8, DialKey.D8)
        put(R.id.d_9, DialKey.D9)
        put(R.id.d_star, DialKey.Star)
        put(R.id.d_pound, DialKey.Pound)
    }
}
