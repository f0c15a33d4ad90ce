/*
 * Finds the ringtone type whose pref value matches a name, ignoring case.
 */
package app.ringtone

object RingtoneNameLookup : (String?) -> RingtoneType? {

    override fun invoke(t: String?): RingtoneType? = RingtoneSourceMapper.findByName(t)
}
