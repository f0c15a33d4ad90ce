/*
 * A no-argument function object that runs one of six actions on a DesktopFragmented, chosen by
 * caseIndex. Depending on the index, it returns the keyguard service, the fragment's view-model
 * factory, store or creation extras, or Unit after showing the queue confirmation dialog or
 * opening the start drawer. DesktopResultConsumer case 10 runs case 1 through performAction.
 */
package app.desktop

import android.app.KeyguardManager
import android.content.Context
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.os.bundleOf
import navigation.TwoButtonsDialogFragmentArgs as ArgumentsBuilder
import app.callflow.FragmentHelpers
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment

class DesktopFragmentedLambda(val fragment: DesktopFragmented, val caseIndex: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> fragment.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            1 -> {
                // z is the queue state to request, the inverse of the current queueStatus. With
                // queues on, z is false, so the dialog offers to turn them off, and z picks the
                // title and message resources.
                val z = !fragment.myPhone.state.myInfo.queueStatus
                val twoButtonsDialogFragment = TwoButtonsDialogFragment(true)
                twoButtonsDialogFragment.isCancelable = true
                val map = FragmentHelpers.singletonMap("requestKey", "trigger_queue_dialog_request")
                map["title"] = if (z) 2132017555 else 2132017556
                map["message"] = if (z) 2132018518 else 2132018519
                // The requested state also travels in the dialog's arguments under enable_queues,
                // so it comes back with the answer.
                map["data"] = bundleOf(Pair("enable_queues", z))
                map["positiveBtn"] = 2132018665
                map["negativeBtn"] = 2132017361
                twoButtonsDialogFragment.setArguments(ArgumentsBuilder(map).toBundle())
                twoButtonsDialogFragment.show(fragment.supportFragmentManager, "confirmQueueDialog")
                Unit
            }
            2 -> {
                val drawerLayout = fragment.binding!!.drawerLayout as DrawerLayout
                // With no drawer view at the start edge this throws instead of returning null.
                val view = drawerLayout.findDrawerWithGravity(Gravity.START)
                    ?: throw IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START))
                drawerLayout.openDrawer(view)
                Unit
            }
            3 -> fragment.defaultViewModelProviderFactory
            4 -> fragment.viewModelStore
            else -> fragment.defaultViewModelCreationExtras
        }
    }
}
