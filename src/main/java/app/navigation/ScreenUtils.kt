package app.navigation

import android.app.Activity

/** Screen helpers for the launcher's activities. */
object ScreenUtils {

    /** Opens [screen] again from scratch (so a changed theme or language takes effect). */
    @JvmStatic
    fun reopen(screen: Activity) {
        screen.recreate()
    }
}
