/*
 * Small value conversions for the ringtone pipeline, chosen by kind and exposed as shared
 * instances. They wrap a Uri in an Optional, turn the compatibility flag into a ringer mode, and
 * map a saved value through a preference-name mapper. Ringtone types can also be looked up by
 * their stored name.
 */
package app.ringtone

import android.net.Uri
import app.functions.ValueMapper
import app.mappers.PrefNameMapper
import java.util.Optional

class RingtoneSourceMapper(val kind: Int) : ValueMapper<Any?, Any?> {
    override fun apply(x: Any?): Any? {
        return when (kind) {
            0 -> {
                val rType = x as Uri
                Optional.of(rType)
            }
            1 -> {
                // True selects Tcx and false selects System.
                if (x as Boolean) RingerMode.Tcx else RingerMode.System
            }
            2 -> {
                val rType = x as Optional<*>
                rType.map(PrefNameMapper(1))
            }
            else -> {
                val rType = x as Optional<*>
                rType.map(PrefNameMapper(2))
            }
        }
    }

    companion object {

        @JvmField
        val URI_TO_OPTIONAL = RingtoneSourceMapper(0)

        @JvmField
        val FLAG_TO_MODE = RingtoneSourceMapper(1)

        @JvmField
        val MAP_SAVED_PREF = RingtoneSourceMapper(2)

        @JvmField
        val MAP_PREF = RingtoneSourceMapper(3)

        @JvmStatic
        fun findByName(name: String?): RingtoneType? {
            if (name == null) {
                return null
            }
            // The match ignores case and returns the first hit, or null when nothing matches.
            return RingtoneType.entries.firstOrNull { it.prefValue.equals(name, ignoreCase = true) }
        }
    }
}
