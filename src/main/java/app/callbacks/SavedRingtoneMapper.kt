package app.callbacks

import android.net.Uri
import app.ringtone.RingtoneServiceImpl
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns the saved "settings.ringtone" value (an Optional string) into the ringtone's Uri; kind 6
 * is the one form: nothing saved, or an empty string, gives the service's built-in default.
 */
class SavedRingtoneMapper(val kind: Int, val service: RingtoneServiceImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val saved = (t as Optional<*>).orElse(null) as String?
        return if (saved.isNullOrEmpty()) service.getDefaultRingtoneUri() else Uri.parse(saved)
    }
}
