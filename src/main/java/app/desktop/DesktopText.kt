package app.desktop

import com.telvafen.syronor.DesktopFragmented

/** Empties the launcher's dialer input (the screens' import of DesktopFragmented's own clearText). */
fun DesktopFragmented.clearText() = DesktopFragmentHelper.clearText(this)
