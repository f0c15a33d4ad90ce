package network

/**
 * The launcher's warning that the phone system runs an older version than the app expects. It is
 * shown once per profile (the profile's "profile.warnedAboutOutdatedPbx" flag remembers it).
 */
class PbxWarning
