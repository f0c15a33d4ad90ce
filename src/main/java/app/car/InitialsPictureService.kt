/*
 * Holds a context, a logger and an insertion-ordered cache mapping Int keys to CarIcon values.
 */
package app.car

import android.content.Context
import androidx.car.app.model.CarIcon
import com.telvafen.syronor.Logger
import java.util.LinkedHashMap

class InitialsPictureService(val context: Context, val log: Logger) {

    companion object {
        val LOG_TAG = "PhoneApp." + "InitialsPictureService"
    }

    val cache = LinkedHashMap<Int, CarIcon>()
}
