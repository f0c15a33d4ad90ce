/*
 * Handles the contacts fragment's stream events, and the mode fixed at construction picks one
 * branch for each instance. Each branch casts the item to the type it expects, so an item of
 * another type throws ClassCastException. The branches update the contact list view, the
 * fragment's flags, the view models or navigation. Branches 11 and 13 write to the app log when
 * its levels allow, and fall back to android.util.Log when no logger is set. The default branch
 * clears pendingFilterId, which ContactFilterMapper reads to choose between restoring a pending
 * filter and selecting one from the repository.
 */
package app.contacts2

import android.util.Log
import android.view.View

import androidx.navigation.fragment.findNavController

import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.ImmutableContact

import common.DesktopNav
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel

import io.reactivex.rxjava3.functions.Consumer

import keypad.KeypadEvent

import ui.FragmentExt

import app.shared.ErrorText

class ContactsConsumer(
    private val fragment: ContactsFragment,
    private val mode: Int,
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                val filter = o as ContactFilter
                // Only the filter's id reaches the list, which marks that filter as selected.
                fragment.binding!!.contactList.setSelectedFilter(filter.id)
            }

            1 -> {
                o as Unit
                fragment.contactsVm().reload()
            }

            2 -> {
                o as Unit
                val navController = fragment.findNavController()
                val directions = EditContactArgs()
                // The edit screen is opened with an explicit null "contact" argument.
                directions.arguments.put("contact", null)
                FragmentExt.navigateSafe(navController, directions, null)
            }

            3 -> {
                // The cast is to Boolean?, so a null item is stored as null.
                fragment.featureEnabled = o as Boolean?
            }

            4 -> {
                val contact = o as ImmutableContact
                FragmentExt.navigateSafe(fragment.findNavController(), ContactDetailsArgs(contact), null)
            }

            5 -> {
                // The cast accepts null, but the !! on the next line throws NullPointerException
                // for a null event; branches 6 and 7 treat their text the same way.
                val event = o as KeypadEvent?
                fragment.keypadVm.handle(event!!)
            }

            6 -> {
                val text = o as String?
                fragment.desktop().showNumber(text!!)
            }

            7 -> {
                val text = o as String?
                fragment.desktop().placeCall(text!!)
            }

            8 -> {
                fragment.optionEnabled = o as Boolean?
            }

            9 -> {
                val view = o as View
                fragment.registerForContextMenu(view)
            }

            10 -> {
                val (view, item) = o as Pair<View, ContactMenuItem>
                // The item is stored on the fragment before the menu opens. With no activity
                // attached, the menu does not open, but the item is still stored.
                fragment.selectedMenuItem = item
                fragment.activity?.openContextMenu(view)
            }

            11 -> {
                val result = o as Result<*>
                val error = result.exceptionOrNull()
                val tag = fragment.logTag
                // A Result with no exception counts as a successful delete, which is logged at
                // Info and shown as a toast. A failure is logged at Error and shown through
                // showError.
                if (error == null) {
                    val level = LogLevel.Info
                    // compareTo(level) <= 0 passes only when the global level sorts at or before
                    // Info.
                    if (GlobalLog.level.compareTo(level) <= 0) {
                        val logger = GlobalLog.logger
                        if (logger != null) {
                            if (logger.minLevel.compareTo(level) <= 0) {
                                logger.sink.log(level, tag, "Contact deleted")
                            }
                        } else {
                            // With no logger set, the message goes to android.util.Log at priority
                            // 4, which is Log.INFO.
                            Log.println(4, tag, "Contact deleted")
                        }
                    }
                    FragmentExt.showToast(fragment, 2132017638)
                } else {
                    val level = LogLevel.Error
                    if (GlobalLog.level.compareTo(level) <= 0) {
                        val logger = GlobalLog.logger
                        if (logger != null) {
                            if (logger.minLevel.compareTo(level) <= 0) {
                                val message = ErrorText.describe(error, "Failed to delete the contact", false)
                                logger.sink.log(level, tag, message)
                            }
                        } else {
                            // Priority 6 is Log.ERROR. Here describe gets false as its third
                            // argument, while branch 13 passes true.
                            Log.println(6, tag, ErrorText.describe(error, "Failed to delete the contact", false))
                        }
                    }
                    FragmentExt.showError(fragment, error, false)
                }
            }

            12 -> {
                // The item is ignored here. Only the fragment logger's minLevel gates this Verbose
                // line, not the global level, and the dialer is shown whether or not the line is
                // logged.
                val logger = fragment.logger()
                val level = LogLevel.Verbose
                if (logger.minLevel.compareTo(level) <= 0) {
                    logger.sink.log(level, fragment.logTag, "action finished, switching to Dialer")
                }
                DesktopNav.showDialer(fragment.desktop())
            }

            13 -> {
                // This branch only logs; the fragment's state is left untouched.
                val error = o as Throwable
                val tag = fragment.logTag
                val level = LogLevel.Error
                if (GlobalLog.level.compareTo(level) <= 0) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.minLevel.compareTo(level) <= 0) {
                            val message = ErrorText.describe(error, "canModifyCompanyPhonebook stream failed", true)
                            logger.sink.log(level, tag, message)
                        }
                    } else {
                        Log.println(6, tag, ErrorText.describe(error, "canModifyCompanyPhonebook stream failed", true))
                    }
                }
            }

            14 -> {
                val addContactVisible = o as Boolean
                fragment.binding!!.contactList.setAddContactVisible(addContactVisible)
            }

            15 -> {
                val addContactEnabled = o as Boolean
                fragment.binding!!.contactList.setAddContactEnabled(addContactEnabled)
            }

            16 -> {
                val data = o as ContactListData
                // Filters are hidden in search mode, and visibility is set before the items are.
                val showFilters = !data.isSearchMode
                fragment.binding!!.contactList.setFilterVisibility(showFilters)
                fragment.binding!!.contactList.setItems(data)
            }

            17 -> {
                val searchText = o as String
                fragment.contactsVm().setSearchText(searchText)
            }

            else -> {
                val filter = o as ContactFilter
                // The filter goes into the view model first. pendingFilterId is then cleared, so
                // ContactFilterMapper stops taking its pending-id path.
                fragment.contactsVm().selectedFilter.update(filter)
                fragment.pendingFilterId = ""
            }
        }
    }
}
