package app.recording

import android.content.SharedPreferences

/**
 * The profile edit of the "outdated PBX warning" migration: sets whether the profile still has to
 * warn that its PBX needs an upgrade (its "profile.warnedAboutOutdatedPbx" flag, which
 * network.PbxWarning reads so the warning shows once per profile).
 */
fun SharedPreferences.Editor.setPbxRequiresUpgrade(warned: Boolean): SharedPreferences.Editor =
    putBoolean("profile.warnedAboutOutdatedPbx", warned)
