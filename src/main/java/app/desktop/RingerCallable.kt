/*
 * Returns a ringtone URI: case 0 the ringer service's default, any other case the system default
 * ringtone.
 */
package app.desktop

import android.media.RingtoneManager
import java.util.concurrent.Callable

class RingerCallable(val ringer: Ringer, val caseIndex: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> ringer.ringtoneService.getDefaultRingtoneUri()
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        }
    }
}
