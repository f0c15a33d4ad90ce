/*
 * A single function object that reads one value from a Codec or a Profile, picked by the mode
 * fixed at construction. The companion holds one shared instance per mode, so callers pass a name
 * such as IS_ACTIVE instead of a lambda. Modes 0 and 2 both return enabled, and modes 1 and 3 both
 * return id.
 */
package app.desktop

import app.profiles.Codec

class ProfileAccessor(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> {
            val codec = o as Codec
            codec.enabled
        }
        1 -> {
            val codec = o as Codec
            codec.id
        }
        2 -> {
            val codec = o as Codec
            codec.enabled
        }
        3 -> {
            val codec = o as Codec
            codec.id
        }
        4 -> {
            val profile = o as Profile
            val active = profile.isActive

            "$profile: isActive=$active"
        }
        5 -> {
            val profile = o as Profile
            profile.isActive
        }
        6 -> {
            // This is a safe cast, so anything that is not a Profile maps to null, which
            // mapNotNull in the stream mapper drops.
            o as? Profile
        }
        7 -> {
            (o as Profile).getSubtitle()
        }
        else -> {
            // Every mode above 7 ends here and, like mode 7, returns the extension guid.
            val profile = o as Profile
            profile.getSubtitle()
        }
    }

    companion object {
        @JvmField val SELECT_0_B = ProfileAccessor(0)
        @JvmField val SELECT_1_A = ProfileAccessor(1)
        @JvmField val SELECT_2_B = ProfileAccessor(2)
        @JvmField val SELECT_3_A = ProfileAccessor(3)
        @JvmField val DESCRIBE_ACTIVE = ProfileAccessor(4)
        @JvmField val IS_ACTIVE = ProfileAccessor(5)
        @JvmField val AS_PROFILE = ProfileAccessor(6)
        @JvmField val PROFILE_EXT_GUID = ProfileAccessor(7)
        @JvmField val PROFILE_EXT_GUID_DEFAULT = ProfileAccessor(8)
    }
}
