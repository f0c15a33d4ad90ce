/*
 * Dispatches events from the queue screen's streams, with the selector given at construction
 * choosing the branch. Each branch casts the item to the type its stream emits, so a selector
 * paired with the wrong stream fails with a ClassCastException. The branches feed the view model's
 * subjects, show errors through ErrorDialogs, open context menus, switch between the Agents and
 * Calls tabs and open the toggle-all dialog.
 */
package app.agentlist

import android.view.View
import android.widget.Toast
import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryPresentationItem
import app.callhistory.CallHistoryStatus
import app.desktop.clearText
import app.dispatch4.ErrorDialogs
import app.tasks.KeypadMode
import app.tasks.CommitActionParams
import com.telvafen.syronor.R
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.queues.QueueManagementFragment
import io.reactivex.rxjava3.functions.Consumer

class QueueFragmentConsumer(val fragment: QueueManagementFragment, private val selector: Int) :
    Consumer<Any> {
    override fun accept(t: Any) {
        when (selector) {
            0 -> {
                // Forwards item id, via number and new status as one Triple to combinedSubject.
                val pair = t as Pair<CallHistoryPresentationItem, CallHistoryStatus>
                val status = pair.second
                with(fragment.queueViewModel) {
                    combinedSubject.onNext(Triple(pair.first.itemId, pair.first.viaNumber, status))
                }
            }
            1 -> {
                (t as Result<*>).onFailure { ErrorDialogs.showError(fragment, it, false) }
            }
            2 -> {
                val params = t as CommitActionParams
                fragment.keypadVm.onTransferAction(params)
            }
            3 -> {
                val view = t as View
                fragment.registerForContextMenu(view)
            }
            4 -> {
                // Stores the actions for the pressed item in pendingActions, then opens the
                // context menu on the pressed view.
                val pair1 = t as Pair<Pair<View, CallHistoryPresentationItem>, CallHistoryListData>

                fragment.pendingActions = fragment.queueViewModel.callHistoryPresenter.buildActions(
                    pair1.first.second, pair1.second.type, pair1.second.isSmsEnabled,
                    pair1.second.canBlockNumbers
                )
                fragment.activity?.openContextMenu(pair1.first.first)
            }
            5 -> {
                // A null action makes the !! throw, and the catch logs it and shows it like any
                // other failure.
                val action = t as Action?
                try {
                    fragment.handleAction(action!!)
                } catch (e: Exception) {
                    fragment.logger.e(e, "Failed to perform action $action")
                    ErrorDialogs.showError(fragment, e, false)
                }
            }
            6 -> {
                // The success value is formatted into the blocked-contact message; the toast is
                // skipped when the fragment has no context.
                val result = t as Result<String>
                result.onFailure {
                    fragment.logger.e(it, "Failed to block")
                    ErrorDialogs.showError(fragment, it, false)
                }
                    .onSuccess {
                        val message = fragment.getString(R.string.inf_contact_blocked, it)
                        fragment.context?.let { context ->
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    }
            }
            7 -> {
                val keypadMode = t as KeypadMode
                fragment.logger.v { "action committed, switching to Dialer" }
                fragment.desktopActivity.clearText()
            }
            8 -> {
                val tab = t as ControllerLogTag

                with(fragment.binding!!) {
                    tabAgents.isSelected = tab == ControllerLogTag.Agents
                    ltAgents.visibility =
                            if (tab == ControllerLogTag.Agents) View.VISIBLE else View.GONE

                    tabCalls.isSelected = tab == ControllerLogTag.Calls
                    ltCalls.visibility =
                            if (tab == ControllerLogTag.Calls) View.VISIBLE else View.GONE
                }
            }
            9 -> {
                // Selectors 9 and 10 ignore the Unit event and only push the matching tag onto
                // agentsSubject.
                val tab = t as Unit
                with(fragment.queueViewModel) {
                    agentsSubject.onNext(ControllerLogTag.Agents)
                }
            }
            10 -> {
                val tab = t as Unit
                with(fragment.queueViewModel) {
                    agentsSubject.onNext(ControllerLogTag.Calls)
                }
            }
            11 -> {
                val error = t as Throwable
                ErrorDialogs.showError(fragment, error, false)
            }
            // Selector 12 opens the toggle-all dialog with true; every other unlisted selector
            // opens it with false.
            12 -> {
                val event = t as Unit
                fragment.showToggleAllAgentsDialog(true)
            }
            else -> {
                val event = t as Unit
                fragment.showToggleAllAgentsDialog(false)
            }
        }
    }
}
