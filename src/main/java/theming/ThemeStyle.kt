package theming

import com.telvafen.syronor.R

/**
 * The two looks the app has, with the style each applies: Dark is R.style.MyTheme, Light is
 * R.style.MyThemeWhite.
 */
enum class ThemeStyle(val themeRes: Int) {
    Dark(R.style.MyTheme),
    Light(R.style.MyThemeWhite),
}
