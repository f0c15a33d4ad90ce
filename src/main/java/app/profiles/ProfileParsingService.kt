/*
 * Holds an optional Context and a Logger and defines only a log tag.
 */
package app.profiles

import android.content.Context
import com.telvafen.syronor.Logger

class ProfileParsingService(
    val context: Context?,
    val logger: Logger
)  {
    companion object {
        const val TAG = "VoipApp.ProfileParsingService"
    }
}
