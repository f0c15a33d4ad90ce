package app.callflow

import app.desktop.Profile
import app.push.PushNotifier

/** Saves the push token the server registered to the profile, where getFcmToken reads it back. */
internal fun PushNotifier.setDeviceId(profile: Profile, token: String) = profile.edit(KeyMatcher(token, 4))
