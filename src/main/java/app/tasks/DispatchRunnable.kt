/*
 * An RxJava Action that casts its single target to the type that the chosen action code expects,
 * then performs one short side effect on it. These effects include writing a log line, flipping a
 * flag, releasing a counter, stopping audio, showing a message or deleting files. run() sends
 * codes 0 through 28 to the matching companion function. Every other code, including negatives,
 * goes to run29. The instance keeps no state of its own, and each branch works only on its target,
 * so the caller must pair each code with a target of the right type or the cast throws
 * ClassCastException.
 */
package app.tasks

import android.util.Log
import androidx.preference.Preference
import app.audio.AudioPlayerPresenter
import app.audio.PlaybackProgress
import app.audio.TonePlayer
import app.call.SipCallManager
import app.call2.CallConnection
import app.call.DisconnectReason as CallDropState
import app.call2.CallManager
import app.call2.SessionSource
import app.call2.TelephonyRegistrar
import app.callflow.SessionRefCounterTag as CallFlowLog
import app.callflow.PushTokenScheduler
import app.callflow.SessionRefCounter
import app.callflow.TimeUtils
import app.desktop.AppLog
import app.desktop.DesktopServiceName
import app.desktop.LicenseService
import app.desktop.LogLevel
import app.desktop.MainScreenVm
import app.desktop.Ringer
import app.dialog.OrientationController
import app.dispatch4.ErrorDialogs
import app.dispatch4.Feature2
import app.notifications.NotificationChannels
import app.presence.GroupMemberLoader
import app.result.QrScannerViewModel
import app.speeddial.SpeedDialSetupViewModel
import app.speeddial.SpeedDialWidgetUpdater
import app.log.LogFileFilter as StaleConfigFilter
import app.telephony.RawRequestManager
import app.telephony.VceEngine
import app.tone.ToneController
import app.counter.Counter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.settings.SettingsFragment
import com.telvafen.syronor.util.DownloadWorker
import com.telvafen.syronor.util.ui.VerboseWarningDialog
import telecom.TcLibManager
import telecom.TelecomProvider
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.rxjava3.functions.Action

// Runs one of several small actions, selected by [action], against [target].
class DispatchRunnable(
  val action: Int,
  val target: Any,
) : Action {
  /**
   * Only the code is used to choose a branch, and the target is passed along unchanged. For
   * example, action 14 releases the counter of a RawRequestManager, while action 40 falls through
   * to run29 and needs a CallHistoryFragment.
   */
  override fun run() {
    when (action) {
      0 -> run0(target)
      1 -> run1(target)
      2 -> run2(target)
      3 -> run3(target)
      4 -> run4(target)
      5 -> run5(target)
      6 -> run6(target)
      7 -> run7(target)
      8 -> run8(target)
      9 -> run9(target)
      10 -> run10(target)
      11 -> run11(target)
      12 -> run12(target)
      13 -> run13(target)
      14 -> run14(target)
      15 -> run15(target)
      16 -> run16(target)
      17 -> run17(target)
      18 -> run18(target)
      19 -> run19(target)
      20 -> run20(target)
      21 -> run21(target)
      22 -> run22(target)
      23 -> run23(target)
      24 -> run24(target)
      25 -> run25(target)
      26 -> run26(target)
      27 -> run27(target)
      28 -> run28(target)
      else -> run29(target)
    }
  }

  /**
   * The functions are kept in the companion so that they hold no reference to the Action instance.
   * Each takes Any and performs its own cast on the first line.
   */
  companion object {
    private fun run28(target: Any) {
      val this_ = target as AtomicInteger
      // The decrement is atomic, so concurrent runs never lose a step. Nothing stops the value
      // from going below zero.
      this_.decrementAndGet()
    }

    private fun run25(target: Any) {
      val this_ = target as LicenseService
      // The version key is written through an editor, and apply() does not report whether the
      // write succeeded.
      val editor = this_.prefs.edit()
      editor.putInt("lastKnownVersion", 2008027)
      editor.apply()
    }

    private fun run22(target: Any) {
      // The target must be a SessionSource, and it must also be a CallConnection, because it is
      // cast a second time before drop().
      val this_ = target as SessionSource
      val state = CallDropState.DROPPED
      (this_ as CallConnection).drop()
    }

    private fun run18(target: Any) {
      val this_ = target as VerboseWarningDialog
      val logger = this_.logger
      // This is the level gate used throughout the file: the line is written only when the
      // logger's configured level is Info or lower. With the level set at Warning, nothing is
      // written.
      if (logger.level <= LogLevel.Info) {
        logger.writer.write(LogLevel.Info, this_.logTag, "debug logging is disabled")
      }
    }

    private fun run16(target: Any) {
      val this_ = target as SessionRefCounter
      val log = this_.log
      if (log.level <= LogLevel.Info) {
        log.writer.write(LogLevel.Info, CallFlowLog.TAG, "processProfileChange - done")
      }
    }

    private fun run14(target: Any) {
      val this_ = target as RawRequestManager
      Counter.release(this_.counter)
    }

    private fun run13(target: Any) {
      val this_ = target as TelecomProvider
      val logger = this_.logger
      if (logger.level <= LogLevel.Debug) {
        logger.writer.write(LogLevel.Debug, TelecomProvider.logTag, "onTelecomIsNotResponding - telecom is disabled")
      }
    }

    private fun run8(target: Any) {
      val this_ = target as DownloadWorker
      // The logger is taken from the provider each time the action runs, not captured in advance,
      // so the current logger is the one used.
      val log = this_.loggerProvider.get()
      if (log.level <= LogLevel.Verbose) {
        log.writer.write(LogLevel.Verbose, DownloadWorker.TAG, "move file - completed")
      }
    }

    private fun run10(target: Any) {
      val this_ = target as OrientationController
      // Falls back to logcat while the app-wide logger is not set up.
      if (AppLog.level <= LogLevel.Info) {
        val logger = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, OrientationController.TAG, "Disabling orientation listener")
          }
        } else {
          Log.println(Log.INFO, OrientationController.TAG, "Disabling orientation listener")
        }
      }
      // The log line is written in every case, but the listener is disabled only while the
      // controller reports that it is enabled.
      if (this_.isEnabled) {
        this_.orientationListener.disable()
      }
    }

    private fun run12(target: Any) {
      val this_ = target as TcLibManager
      val c = this_.permissionRegistry
      val requiredPermissions = c.requiredPermissions
      // Permissions are checked before any registration is tried, so a missing permission throws
      // SecurityException and leaves callsManager untouched.
      if (!c.hasPermissions(requiredPermissions)) {
        throw SecurityException("Not enough permissions")
      }
      // Registration is tried only when no manager exists yet, and it is tried at most once per
      // run.
      if (this_.callsManager == null) {
        this_.registerCallsManager()
      }
      // The manager is checked again because registerCallsManager() may still leave it null. In
      // that case the action fails with IllegalStateException instead of returning without effect.
      if (this_.callsManager == null) {
        throw IllegalStateException("Failed to access the CallsManager")
      }
    }

    private fun run6(target: Any) {
      val this_ = target as SettingsFragment
      ErrorDialogs.showMessage(this_, 2132017603)
    }

    private fun run3(target: Any) {
      val this_ = target as AudioPlayerPresenter
      // The play/pause button is used directly, while positionDuration and seekbar are
      // null-checked because either may be absent from the view.
      val this_0 = this_.view
      val this_1 = this_0.playPauseButton
      // The button shows the play icon, which puts the view in its stopped state while still
      // displaying the presenter's current position.
      var icon = this_0.playPauseButton.playIcon()
      this_1.setIcon(icon)
      val this_2 = this_0.positionDuration
      if (this_2 != null) {
        this_2.setPositionText(TimeUtils.formatDuration(this_.position))
      }
      val this_3 = this_0.seekbar
      if (this_3 != null) {
        // The seekbar receives a progress built from zero and the current position. Seeking is
        // switched off in the next step, and seekbar is read and null-checked again for that step.
        this_3.showProgress(PlaybackProgress(0L, this_.position))
      }
      val this_4 = this_0.seekbar
      if (this_4 != null) {
        this_4.setSeekEnabled(false)
      }
    }

    private fun run29(target: Any) {
      val this_ = target as CallHistoryFragment
      ErrorDialogs.showMessage(this_, 2132018377)
    }

    private fun run0(target: Any) {
      val this_ = target as KeypadVmImpl
      this_.appendDigits("")
    }

    private fun run7(target: Any) {
      val this_ = target as SipCallManager
      // This branch only reports a failed assertion through the manager's asserts, with the
      // manager's tag and a fixed message.
      this_.asserts.fail(SipCallManager.TAG, "onIncomingSipCall stream must never terminate")
    }

    private fun run20(target: Any) {
      val this_ = target as SpeedDialSetupViewModel
      this_.widgetUpdater.notifyDataChanged()
    }

    private fun run11(target: Any) {
      val this_ = target as GroupMemberLoader
      // Clearing the payload leaves the loader with nothing held until a new value is assigned.
      this_.payload = null
    }

    private fun run2(target: Any) {
      val this_ = target as NotificationChannels
      this_.callChannel()
    }

    private fun run21(target: Any) {
      val this_ = target as QrScannerViewModel
      val logger = this_.logger
      if (logger.level <= LogLevel.Verbose) {
        logger.writer.write(LogLevel.Verbose, QrScannerViewModel.TAG, "finish qr prov")
      }
    }

    private fun run1(target: Any) {
      val this_ = target as ToneController
      (this_.player as TonePlayer).play()
    }

    private fun run5(target: Any) {
      val this_ = target as Preference
      this_.isEnabled = true
    }

    private fun run26(target: Any) {
      val this_ = target as ProfileRegistry
      // Config files are looked for in the shared_prefs directory, which sits next to filesDir
      // under the app's data directory. If filesDir has no parent, the search is skipped.
      val parentFile = this_.context.filesDir.parentFile
      val files = if (parentFile != null) {
        val prefs = File(parentFile, "shared_prefs")
        // listFiles returns null when the directory is missing or cannot be read, and that case
        // falls through to an empty map.
        prefs.listFiles(StaleConfigFilter(3))
      } else {
        null
      }
      // Config files keyed by their name up to the first dot.
      val stale: MutableMap<String, File> = if (files != null) {
        // Files that share a base name get the same key, and associateBy keeps the last one. For
        // example, with "p1.xml" and "p1.bak", only one stays in the map, so at most one of them
        // is deleted in this run.
        files.associateBy { config ->
          var name = config.name
          val prefix = name.indexOf(".")
          if (prefix != -1) {
            name = name.substring(0, prefix)
          }
          name
        }.toMutableMap()
      } else {
        LinkedHashMap()
      }
      val publicIds = this_.profiles.keys
      // Removing every known profile id leaves only files whose base name matches no profile, and
      // those files are treated as stale.
      for (id in publicIds) {
        stale.remove(id)
      }
      for (e in stale.values) {
        // The boolean result of delete() is not checked, so the warning is logged whether or not
        // the file was actually removed.
        e.delete()
        val log = this_.log
        if (log.level <= LogLevel.Warning) {
          log.writer.write(LogLevel.Warning, ProfileRegistry.TAG, "deleted stale config file $e")
        }
      }
    }

    private fun run4(target: Any) {
      val this_ = target as RecordingsFragment
      val logger = this_.logger
      if (logger.level <= LogLevel.Info) {
        logger.writer.write(LogLevel.Info, this_.logTag, "play request done")
      }
    }

    private fun run15(target: Any) {
      val this_ = target as VceEngine
      // The registered flag is cleared before the account is disabled.
      this_.registered = false
      this_.account.setEnabled(false)
    }

    private fun run27(target: Any) {
      val this_ = target as Ringer
      if (AppLog.level <= LogLevel.Info) {
        val logger = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, Ringer.TAG, "stopRingingImpl")
          }
        } else {
          Log.println(Log.INFO, Ringer.TAG, "stopRingingImpl")
        }
      }
      val registry = this_.featureRegistry
      // The feature flag decides which player is stopped. Only the Ringtone path clears its field.
      // The MediaPlayer field is kept and only reset.
      if (registry.isEnabled(Feature2.RingtoneLoop)) {
        val RELEASE = this_.ringtone
        if (RELEASE != null) {
          RELEASE.stop()
        }
        this_.ringtone = null
      } else {
        val RELEASE = this_.mediaPlayer
        if (RELEASE != null) {
          // An exception from stop() is caught and logged at Debug level, so stopping the ringer
          // never throws from this branch.
          try {
            RELEASE.stop()
          } catch (e: Exception) {
            if (AppLog.level <= LogLevel.Debug) {
              val logger = AppLog.logger
              if (logger != null) {
                if (logger.level <= LogLevel.Debug) {
                  logger.writer.write(
                    LogLevel.Debug,
                    Ringer.TAG,
                    "failed stopping media: ${e.javaClass.name} - ${e.message}",
                  )
                }
              } else {
                Log.println(Log.DEBUG, Ringer.TAG, "failed stopping media: ${e.javaClass.name} - ${e.message}")
              }
            }
          } finally {
            // reset() runs in finally, so the player returns to its idle state even when stop()
            // fails.
            RELEASE.reset()
          }
        }
      }
    }

    private fun run9(target: Any) {
      // Here the target is the Logger itself, and the line is written under DownloadWorker's tag.
      val logger = target as Logger
      if (logger.level <= LogLevel.Debug) {
        logger.writer.write(LogLevel.Debug, DownloadWorker.TAG, "download completed")
      }
    }

    private fun run23(target: Any) {
      val this_ = target as TelephonyRegistrar
      val log = this_.log
      if (log.level <= LogLevel.Info) {
        log.writer.write(LogLevel.Info, TelephonyRegistrar.TAG, "Restoring Keep-Active")
      }
      // The VCE engine is reached through three casts in a row. If telephony is not a CallManager,
      // or its core is not a SipCallManager, the action throws ClassCastException before anything
      // is emitted.
      val this_0 = ((this_.telephony as CallManager).core as SipCallManager).vceEngine
      val it0 = true
      // Emitting true on the subject passes the restored registered state to the subject's
      // subscribers.
      this_0.registeredSubject.onNext(it0)
    }

    private fun run24(target: Any) {
      val this_ = target as MainScreenVm
      val log = this_.log
      if (log.level <= LogLevel.Debug) {
        log.writer.write(LogLevel.Debug, DesktopServiceName.desktopServiceName, "Accepted the unsupported PBX warning")
      }
    }

    private fun run17(target: Any) {
      val this_ = target as PushTokenScheduler
      val logger = this_.logger
      if (logger.level <= LogLevel.Verbose) {
        logger.writer.write(LogLevel.Verbose, PushTokenScheduler.TAG, "Successfully unsubscribed from PUSH")
      }
    }

    private fun run19(target: Any) {
      // This does the same as run20, except that the target is the widget updater itself rather
      // than the view model that holds it.
      val widgetUpdater = target as SpeedDialWidgetUpdater
      widgetUpdater.notifyDataChanged()
    }
  }
}
