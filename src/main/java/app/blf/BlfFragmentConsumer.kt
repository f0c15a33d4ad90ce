/*
 * Handles one stream from the BLF screen, picked by kind. Kind 0 shows or hides the number input's
 * search filter by whether the text is empty. Kind 1 logs the search text and pushes it into the
 * view model's searchText. Kind 2 pushes a clicked BlfItem into clickSubject, and any other kind
 * logs and clears text through the desktop activity. The value must match the kind, a String for 0
 * and 1 and a BlfItem for 2, or the cast throws.
 */
package app.blf

import app.desktop.BaseLogFragment
import app.desktop.DesktopFragmentHelper
import app.desktop.LogLevel
import app.rx.functions.Consumer
import app.dispatch4.ErrorDialogs as ViewUtils
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.widget.SearchLayoutView

class BlfFragmentConsumer(
    val fragment: BlfFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val s = t as String
                val binding = fragment.binding!!
                val numberInput = binding.second as SearchLayoutView
                numberInput.searchFilter.visibility = ViewUtils.toVisibility(s.isEmpty())
            }
            1 -> {
                val s = t as String
                val viewModel = fragment.viewModel
                val tag = viewModel.tag
                val log = viewModel.log
                val verbose = LogLevel.Verbose
                // The message is built only when the log level is at or below Verbose.
                if (log.level <= verbose) {
                    val mlogger = log.sink
                    val message = "search text = " + s
                    mlogger.log(verbose, tag, message)
                }
                val blfVm = viewModel.blfVm
                (blfVm as BlfVmImpl).searchText.onNext(s)
            }
            2 -> {
                val blfItem = t as BlfItem
                val blfVm = fragment.viewModel.blfVm
                (blfVm as BlfVmImpl).clickSubject.onNext(blfItem)
            }
            else -> {
                val baseFragment: BaseLogFragment = fragment
                val log2 = baseFragment.logger
                val verbose2 = LogLevel.Verbose
                if (log2.level <= verbose2) {
                    log2.sink.log(verbose2, baseFragment.tag, "action committed, switching to " + "Dialer")
                }
                DesktopFragmentHelper.clearText(baseFragment.desktopActivity())
                return
            }
        }
    }
}
