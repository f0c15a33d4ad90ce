/*
 * Routes events from the start-conference screen into StartConferenceFragment, with kind choosing
 * the action. Some kinds update the binding's selection, list or start button; others call search,
 * refresh or select on the view model; one shows an error dialog; and the last sends the
 * conference request. The start button is disabled when a request is sent and re-enabled only when
 * a result pair carries an error.
 */
package com.telvafen.syronor.dialer

import androidx.core.view.isVisible
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactListData
import app.dispatch4.ErrorDialogs
import io.reactivex.rxjava3.functions.Consumer
import app.contacts2.SelectedParticipant

// @formatter:off
class StartConferenceConsumer(
    val fragment: StartConferenceFragment,
    val kind: Int)
    : Consumer<Any>
{
    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val (_, error) = obj as Pair<*, Throwable?>
                // A result with no error leaves the start button disabled.
                if (error != null) {
                    fragment.binding!!.btnStart.isEnabled = true
                }
            }
            1 -> {
                val error = obj as Boolean
                ErrorDialogs.show(fragment.requireContext())
            }
            2 -> {
                val items = obj as MutableList<CommunicationInfo>
                fragment.binding!!.list.setSelection(items)
            }
            3 -> {
                val result = obj as ContactListData
                fragment.binding!!.list.setItems(result)
            }
            4 -> {
                val text = obj as String
                fragment.viewModel.search(text)
            }
            5 -> {
                obj as Unit
                fragment.viewModel.refresh()
            }
            6 -> {
                val items = obj as MutableList<SelectedParticipant>
                fragment.viewModel.select(items)
            }
            7 -> {
                val items = obj as MutableList<CommunicationInfo>
                // The start button is shown only while at least one entry is selected.
                fragment.binding!!.btnStart.isVisible = items.isNotEmpty()
            }
            else ->  {
                val (_, participants) = obj as Pair<*, List<SelectedParticipant>?>
                // Only dialable entries contribute numbers. For example, two participants with one
                // dialable value each, plus other entries that are not dialable, give a two-number
                // request.
                val numbers = participants!!.flatMap { p ->
                    p.selectedEntries.filter { it.type.isDialable() }.map { it.value }
                }
                // Disabled before the request is emitted, so no further tap can send another one
                // until kind 0 receives an error.
                fragment.binding!!.btnStart.isEnabled = false
                (fragment.dialerManager as DialerManagerImpl).requests.onNext(ConferenceRequest(numbers))
            }
        }
    }
}
// @formatter:on
