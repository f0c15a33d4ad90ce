package app.storage

/**
 * The server state kept for one profile, named by the profile's key (the name of its preferences
 * file), for the MyPhone state that is built for that profile.
 */
class ProfileStore(val key: String) {

    override fun toString(): String = "ProfileStore($key)"

    companion object {
        @JvmField
        val TAG: String = "SoftPhone." + "ProfileStore"
    }
}
