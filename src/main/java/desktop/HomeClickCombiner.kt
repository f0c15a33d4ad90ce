package desktop

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Function3
import java.util.Optional

/**
 * The toolbar's home button: with a current call or the keypad shown it goes back (the button is
 * the up arrow then); otherwise it opens the drawer unless it is locked closed (as ActionBarDrawerToggle
 * does), or closes it when open.
 */
class HomeClickCombiner(val activity: DesktopFragmented) : Function3<Any, Any, Any, Unit> {
    override fun apply(click: Any, currentCall: Any, keypadShown: Any) {
        if ((currentCall as Optional<*>).isPresent || keypadShown as Boolean) {
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }
        val drawer = activity.binding!!.drawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (drawer.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawer.openDrawer(GravityCompat.START)
        }
    }
}
