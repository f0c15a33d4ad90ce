/*
 * Dispatches the add-contact screen's stream callbacks through one Function1, choosing behaviour
 * by the callbackIndex fixed at construction. The error indices log a Throwable under the
 * fragment's logTag with a message naming the stream that failed. The other indices apply checkbox
 * states, re-enable saving, finish or cancel the screen, or open the image picker. Each branch
 * reads and writes the fragment's state (binding, log, saveEnabledSubject, launchers), so it must
 * run while that fragment's view binding exists. The payload o is cast to the type the chosen
 * index expects, so pairing an index with another payload type throws ClassCastException.
 */
package app.contacts2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import app.views.applyCheckboxState
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.AddContactFragment

/**
 * callbackIndex selects exactly one branch of invoke, and every value outside 0..9, negatives
 * included, falls to the image picker branch.
 */
class AddContactCallbacks(
    val fragment: AddContactFragment,
    val callbackIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (callbackIndex) {
            0 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    // Writes only when the logger's level is Error or lower, so the message is not
                    // formatted when errors are filtered out; the other error branches follow the
                    // same pattern with their own stream names.
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "checkboxSetupStream stream failed", true)
                        )
                    }
                }
            }
            1 -> {
                val it = o as CheckboxSetup
                with(fragment) {
                    // binding!! throws NullPointerException if the view binding has been cleared;
                    // each of the five checkboxes takes the matching state field of CheckboxSetup.
                    binding!!.chkPhonebookPersonal.applyCheckboxState(it.personalCheckboxState)
                    binding!!.chkPhonebookCompany.applyCheckboxState(it.companyCheckboxState)
                    binding!!.chkPhonebookDepartment.applyCheckboxState(it.departmentCheckboxState)
                    binding!!.chkPhonebookCrm.applyCheckboxState(it.crmCheckboxState)
                    binding!!.chkPhonebook365.applyCheckboxState(it.m365CheckboxState)
                }
            }
            2 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "create contact stream failed", true)
                        )
                    }
                }
            }
            3 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "createContactResult stream failed", true)
                        )
                    }
                }
            }
            4 -> {
                val it = o as List<CreateContactResult>
                with(fragment) {
                    // Worked cases: [] gives false here; [Added, Engine] gives true and navigates;
                    // [Added, Other] stays on the screen; [Added, Added] or [] closes the screen
                    // as changed.
                    val resultForEngine =
                        it.isNotEmpty() && it.any { result -> result.status is EngineStatus }
                    if (resultForEngine) {
                        val navController = findNavController()
                        val args = Bundle()
                        // navigate only when the current destination knows the action
                        if (navController.currentDestination?.getAction(R.id.goToEngineNotConnected) != null) {
                            navController.navigate(R.id.goToEngineNotConnected, args, null)
                        }
                    } else if (it.isNotEmpty() && it.any { result -> result.status != AddedStatus }) {
                        // some result has another status: stay on this screen
                    } else {
                        // Reached for an empty list or when every status equals AddedStatus, and
                        // "changed" = true reports under this result key that a contact was added.
                        setFragmentResult("AddContact_ContactChanged", bundleOf("changed" to true))
                        // inclusive = true pops contactsFragment itself as well as every entry
                        // above it.
                        findNavController().popBackStack(R.id.contactsFragment, true)
                    }
                }
            }
            5 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "lblMore clicks stream failed", true)
                        )
                    }
                }
            }
            6 -> {
                with(fragment) {
                    // The payload o is ignored, so any emission re-enables saving by pushing true.
                    saveEnabledSubject.onNext(true)
                }
            }
            7 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "btnCancel clicks stream failed", true)
                        )
                    }
                }
            }
            8 -> with(fragment) {
                // Cancel path: reports changed = false under the same result key used after a
                // successful create, then leaves the screen the same way.
                setFragmentResult("AddContact_ContactChanged", bundleOf("changed" to false))
                findNavController().popBackStack(R.id.contactsFragment, true)
            }
            9 -> {
                val it = o as Throwable
                with(fragment) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(it, "userImage clicks stream failed", true)
                        )
                    }
                }
            }
            else -> {
                with(fragment) {
                    try {
                        // The MIME pattern limits the picker to images; a launch failure is caught
                        // and logged, not rethrown.
                        pictureLauncher.launch("image/*")
                    } catch (ex: Exception) {
                        val logger = log
                        if (logger.level <= LogLevel.Error) {
                            logger.sink.write(
                                LogLevel.Error,
                                logTag,
                                formatErrorMessage(ex, "failed to open image picker", false)
                            )
                        }
                    }
                }
            }
        }
    }
}
