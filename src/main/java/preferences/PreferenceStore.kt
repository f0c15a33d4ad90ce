package preferences

import javax.inject.Inject

/** Injected into the dev screen (preferenceStore); its callers only hold it and call no member. */
class PreferenceStore @Inject constructor()
