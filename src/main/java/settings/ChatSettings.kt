package settings

import android.content.SharedPreferences

/** The chat screens' settings, kept in the app's preferences. */
class ChatSettings(val preferences: SharedPreferences)
