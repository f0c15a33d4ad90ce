package app.settings

import com.telvafen.syronor.R
import android.content.Context
import android.content.SharedPreferences
import app.desktop.AppLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theming.ThemeStyle

/**
 * The app's theme, from the "settings.theme" preference: "1" is the white theme
 * (R.style.MyThemeWhite), anything else the dark one (R.style.MyTheme). [themeState] follows the
 * preference as it changes.
 */
class ThemeManager(val context: Context, val settings: SharedPrefsStore) {

    private val _themeState = MutableStateFlow(findTheme(themeName))
    val themeState: StateFlow<ThemeStyle> get() = _themeState

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val themeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_THEME) {
            AppLog.d(TAG, "theme setting = $themeName")
            _themeState.value = findTheme(themeName)
        }
    }

    init {
        settings.prefs.registerOnSharedPreferenceChangeListener(themeListener)
    }

    /** The stored theme setting; "0" (dark) when nothing has been stored. */
    val themeName: String
        get() = settings.prefs.getString(KEY_THEME, DARK) ?: DARK

    val currentSetting: String get() = themeName

    /** The theme setting as the settings stream hands it over; setting it switches the theme. */
    var theme: String
        get() = themeName
        set(value) {
            _themeState.value = findTheme(value)
        }

    fun findTheme(name: String): ThemeStyle = if (name == WHITE) ThemeStyle.Light else ThemeStyle.Dark

    fun resolveTheme(setting: String): ThemeStyle = findTheme(setting)

    companion object {
        const val TAG = "3CXPhone.ThemeManager"
        const val KEY_THEME = "settings.theme"
        const val DARK = "0"
        const val WHITE = "1"
    }
}
