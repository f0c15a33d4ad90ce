/*
 * Performs one of eight side effects on each value it receives, chosen by kind, with state cast to
 * whatever collaborator that kind needs. Most logging branches compare the logger's level with the
 * message level before writing, so a logger set at or below the message level writes it and a
 * stricter one drops it. The other work emits into streams, clears a cache, sets a crash-report
 * user id, launches a permission request, shows a toast or requests a contacts sync. A mismatch
 * between kind, state and the received value's type fails at a cast with ClassCastException.
 */
package app.conference.schedule

import android.accounts.Account
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.telvafen.contacts.SyncService
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.Voicemail
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import java.util.Optional
import androidx.core.content.ContextCompat
import app.contacts2.CurrentCallContactPresenter
import app.contacts2.LookupService2
import app.shared.formatErrorMessage
import app.logreport.CrashKeyLogger
import app.desktop2.CallRequest
import app.desktop2.DesktopPresenter
import app.desktop2.DialerPresenter
import app.desktop2.OperationResult
import app.desktop2.PermissionLauncher
import dorvatro.AccountStatusPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer whose action on the received value is selected by [kind]; [state] holds the captured object.
 */
class SwitchingConsumer(val kind: Int, val state: Any) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                // Kind 0 uses nothing from the schedule except its video stream, into which it
                // emits the captured Boolean.
                val schedule = obj as ConferenceSchedule
                val isVideo = state as Boolean
                schedule.video.onNext(isVideo)
            }
            1 -> {
                val throwable = obj as Throwable
                val el = state as CurrentCallContactPresenter

                val logger = el.logger
                val logLevel = LogLevel.Error
                val tag = el.logTag()
                // Formatting happens inside the check, so a logger set above Error skips building
                // the message as well as writing it.
                if (logger.level <= logLevel) {
                    logger.sink.log(
                        logLevel,
                        tag,
                        formatErrorMessage(
                            throwable,
                            "Failed to refresh the caller name",
                            false
                        )
                    )
                }
            }
            2 -> {
                val tag = LookupService2.TAG
                val logLevel = LogLevel.Info
                // Two gates apply: the global minimum level comes first, then either the installed
                // logger's own level or, when no logger is set, Android's Log directly.
                if (GlobalLog.minLevel <= logLevel) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= logLevel) {
                            logger.sink.log(logLevel, tag, "clearing cache")
                        }
                    } else {
                        Log.println(Log.INFO, tag, "clearing cache")
                    }
                }
                (state as LookupService2).cache.items.clear()
            }
            // Kind 3 expects the received value to be a String, which becomes the crash-report
            // user id.
            3 -> {
                (state as CrashKeyLogger).crashlytics.setUserId(obj as String)
            }
            4 -> {
                val operationResult = obj as OperationResult

                val presenter = state as DialerPresenter

                val logger = presenter.log
                val logLevel = LogLevel.Verbose
                val tag = presenter.logTag()
                if (logger.level <= logLevel) {
                    logger.sink.log(logLevel, tag, "result - $operationResult")
                }
                // Only CallRequest results lead to dialer work; any other result is just logged. A
                // voicemail request is emitted as a Voicemail action, while any other request adds
                // the number and name as a contact.
                if (operationResult is CallRequest) {
                    if (operationResult.voicemail) {
                        (presenter.dialerManager as DialerManagerImpl).actions.onNext(
                            Voicemail(operationResult.number, operationResult.name)
                        )
                    } else {
                        (presenter.dialerManager as DialerManagerImpl).addContact(
                            operationResult.number,
                            operationResult.name
                        )
                    }
                }
            }
            5 -> {
                // The received array is passed unchanged as the launcher's input.
                val nameResult = obj as Array<String>
                (state as PermissionLauncher).launcher.launch(nameResult)
            }
            6 -> {
                val throwable = obj as Throwable
                val presenter = state as DesktopPresenter

                val logger = presenter.log
                val logLevel = LogLevel.Error
                if (logger.level <= logLevel) {
                    logger.sink.log(
                        logLevel,
                        DesktopPresenter.TAG,
                        formatErrorMessage(throwable, "Failed to provision from a content uri", false)
                    )
                }
                // The toast is shown whatever the logger's level, and it uses the application
                // context.
                Toast.makeText(
                    presenter.context.applicationContext,
                    "Failed to provision from a content file",
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                val accountOptional = obj as Optional<*>
                // An empty Optional does nothing at all, not even the attempt log line.
                if (accountOptional.isPresent) {
                    val account = accountOptional.get() as Account
                    val presenter = state as AccountStatusPresenter
                    val context = presenter.appContext
                    val logger = presenter.logger
                    val tag = SyncService.TAG
                    val logLevel = LogLevel.Info
                    // The same sink serves both the attempt message and the permission error.
                    val sink = logger.sink
                    if (logger.level <= logLevel) {
                        sink.log(logLevel, tag, "Attempt to start contacts sync")
                    }
                    // Both contacts permissions must be granted; if either is missing, no sync is
                    // requested and only an error is logged.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The sync targets the contacts authority and passes an empty extras
                        // Bundle.
                        ContentResolver.requestSync(account, "com.android.contacts", Bundle())
                    } else {
                        val errorLevel = LogLevel.Error
                        if (logger.level <= errorLevel) {
                            sink.log(errorLevel, tag, "The app doesn't have enough permissions to synchronize contacts")
                        }
                    }
                }
            }
        }
    }
}

/** The presenters' log tags, as the consumer's log lines name them. */
private fun CurrentCallContactPresenter.logTag(): String = tag()

/**
 * Reads the tag property, whereas the CurrentCallContactPresenter variant calls tag().
 */
private fun DialerPresenter.logTag(): String = tag
