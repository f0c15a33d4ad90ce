package app.desktop

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.telvafen.syronor.DesktopFragmented

/**
 * The launcher's drawer listener: publishes whether the drawer is open on the activity's drawer
 * state stream (landscapeState), which the back handling follows.
 */
class DrawerStateListener(private val activity: DesktopFragmented) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
        activity.landscapeState.onNext(true)
    }

    override fun onDrawerClosed(drawerView: View) {
        activity.landscapeState.onNext(false)
    }
}
