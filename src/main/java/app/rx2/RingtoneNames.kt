package app.rx2

import android.net.Uri
import app.ringtone.RingtoneServiceImpl

/** The ringtone service's calls under the names the saved-ringtone arm uses. */
internal fun RingtoneServiceImpl.defaultRingtone(): Uri = getDefaultRingtoneUri()

internal fun RingtoneServiceImpl.isValid(uri: Uri, checkSelector: Boolean): Boolean = isValidRingtone(uri, checkSelector)
