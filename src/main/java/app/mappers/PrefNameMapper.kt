package app.mappers

import android.net.Uri
import app.ringtone.RingtoneSourceMapper

/**
 * Maps a saved preference string, picked by kind: 1 the saved ringtone's Uri, 2 the ringtone
 * type it names (null, so an empty Optional, when the name is unknown).
 */
class PrefNameMapper(val kind: Int) : java.util.function.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        1 -> Uri.parse(t as String)
        else -> RingtoneSourceMapper.findByName(t as String?)
    }
}
