/*
 * Drives the launcher activity past its first-run pager, then hands it a view intent carrying a
 * name and a telephone extra. It checks the destination and the search text that navigation ends
 * on.
 */
package app.assistant

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import com.telvafen.syronor.wizard.WizardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The assistant's view intent reaches the launcher's intake after the licence is accepted: a name opens the contacts search. */
@RunWith(RobolectricTestRunner::class)
class GAssistantIntakeTest {
    /**
     * Runs the tasks posted to the main looper, which Robolectric keeps queued until it is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun assistantNameOpensTheContactsWithItsQuery() {
        val intent = Intent(Intent.ACTION_VIEW).setClass(org.robolectric.RuntimeEnvironment.getApplication(), DesktopFragmented::class.java)
            .putExtra("name", " Alice ").putExtra("telephone", "100")
        val controller = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        val activity = controller.get()
        idle()
        val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
        // Taps the permissions button on the wizard's pager before the intent is sent, because the
        // intake is expected only after this step.
        tap((wizard.binding!!.pager as ViewPager2).findViewById<Button>(R.id.button_permissions)!!)
        idle()
        // Pauses before newIntent and resumes after it, the order a running activity goes through
        // when it gets a new intent.
        controller.pause().newIntent(intent).resume()
        idle()
        val destination = activity.navController().currentBackStackEntry!!
        assertEquals(2131362119, destination.destination.id)
        // The name extra was sent with spaces around it, so they must be trimmed before it becomes
        // the search text.
        assertEquals("Alice", destination.arguments!!.getString("searchText"))
    }
}
