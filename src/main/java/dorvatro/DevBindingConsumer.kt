/*
 * Writes values from the developer screen's streams into its binding, setting a checked state,
 * some text or an enabled state for each kind. Each kind casts the incoming value to the type it
 * expects, so wiring a consumer to a stream of the wrong type throws ClassCastException. List
 * values are rendered through DescriptionFormatter instances, and the sync status and stats kinds
 * also write a debug log line before they update their views.
 */
package dorvatro

import android.util.Log
import android.view.View
import app.account.SyncStatus
import app.desktop.AppLog
import app.desktop.LogLevel
import app.memory.MemoryEvent
import app.memory.MemoryInfo
import com.telvafen.myphone.proto.PushSubscriptions
import com.telvafen.syronor.dev.DevFragment
import kotlin.time.Duration
import io.reactivex.rxjava3.functions.Consumer

// Pushes values from DevFragment's streams into its views; kind selects the view to update.
class DevBindingConsumer(private val fragment: DevFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                fragment.binding.optionSwitch1.setChecked(obj as Boolean)
                return
            }
            1 -> {
                fragment.binding.optionSwitch2.setChecked(obj as Boolean)
                return
            }
            2 -> {
                fragment.binding.optionSwitch3.setChecked(obj as Boolean)
                return
            }
            3 -> {
                // inWholeMinutes truncates, so a 90-second duration shows as "1".
                fragment.binding.minutesInput.setText(
                    (obj as Duration).inWholeMinutes.toString()
                )
                return
            }
            4 -> {
                // There is one formatted subscription per line, and an empty list leaves the text
                // field empty.
                val text = (obj as PushSubscriptions).itemsList.joinToString(
                    "\n",
                    transform = DescriptionFormatter.SUBSCRIPTION_LABEL
                )
                fragment.binding.pushSubscriptionsText.setText(text)
                return
            }
            5 -> {
                val syncStatus = obj as SyncStatus
                val tag = fragment.logTag
                val level = LogLevel.Debug
                // The line is logged only when the global minimum level allows debug; a configured
                // logger then applies its own level, and without one the message goes to Android's
                // Log.
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.output.write(level, tag, "got notified about the sync running status: $syncStatus")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "got notified about the sync running status: $syncStatus")
                    }
                }
                // Status text resource chosen by the SyncStatus ordinal
                fragment.binding.syncStatusText.setText(
                    when (syncStatus.ordinal) {
                        1 -> 2132017595
                        2 -> 2132017593
                        else -> 2132017594
                    }
                )
                val progressBar: View = fragment.binding.syncProgress
                val isActive = syncStatus == SyncStatus.Active
                // The bar is shown (0, View.VISIBLE) only for SyncStatus.Active and is otherwise
                // set to 8 (View.GONE), so it takes no layout space.
                progressBar.setVisibility(if (isActive) 0 else 8)
                return
            }
            6 -> {
                val stats = obj as List<*>
                val level = LogLevel.Debug
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    val tag = fragment.logTag
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.output.write(level, tag, "got notified about the stats changes")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "got notified about the stats changes")
                    }
                }
                // An empty list gets a placeholder instead of a bare "Last 0 syncs:" header.
                if (stats.isEmpty()) {
                    fragment.binding.syncStatsText.setText("No syncs started yet")
                    return
                }
                val joined = stats.joinToString(
                    "\n",
                    transform = DescriptionFormatter.STATS_LABEL
                )
                // Each STATS_LABEL string starts with its own newline, so with three stats the
                // text is the header and then a blank line before each of the three entries.
                fragment.binding.syncStatsText.setText("Last ${stats.size} syncs:\n$joined")
                return
            }
            7 -> {
                fragment.binding.optionSwitch4.setChecked(obj as Boolean)
                return
            }
            8 -> {
                fragment.binding.optionSwitch5.setChecked(obj as Boolean)
                return
            }
            9 -> {
                fragment.binding.optionSwitch6.setChecked(obj as Boolean)
                return
            }
            10 -> {
                val b: Boolean = obj as Boolean
                // The parent switch gates the child switch: false unchecks the parent and disables
                // the child, and the child's own checked state stays as it was.
                fragment.binding.parentSwitch.setChecked(b)
                fragment.binding.childSwitch.setEnabled(b)
                return
            }
            11 -> {
                fragment.binding.childSwitch.setChecked(obj as Boolean)
                return
            }
            12 -> {
                fragment.binding.optionSwitch7.setChecked(obj as Boolean)
                return
            }
            13 -> {
                fragment.binding.optionSwitch8.setChecked(obj as Boolean)
                return
            }
            14 -> {
                fragment.binding.optionSwitch9.setChecked(obj as Boolean)
                return
            }
            15 -> {
                val qualityMode = obj as QualityMode
                val autoCompleteTextView = fragment.getEditTextAutoComplete()
                // The auto-complete field can be absent, and then the value is dropped; passing
                // false to setText keeps the change from filtering or opening the suggestion list.
                autoCompleteTextView?.setText(qualityMode.title, false)
                return
            }
            16 -> {
                // Expects a Triple of sampling rate, frames per buffer and ptime; the first two
                // are truncated to Int, so 48000.0 shows as 48000, while ptime is printed as it is
                // and a null shows as "null".
                val (samplingRate, framesPerBuffer, ptime) = obj as Triple<*, *, *>
                val text = "sampling rate ${(samplingRate as Number).toInt()} Hz\n" +
                        "frames per buffer ${(framesPerBuffer as Number).toInt()}\n" +
                        "ptime ${ptime as Float?} ms"
                fragment.binding.audioParamsText.setText(text)
                return
            }
            17 -> {
                val memoryInfo: MemoryInfo = obj as MemoryInfo
                fragment.binding.settingValueText.setText(memoryInfo.toString())
                return
            }
            18 -> {
                // The number is truncated before the suffix is added, so 12.7 shows as "12ms".
                fragment.binding.msValueText.setText("${(obj as Number).toInt()}ms")
                return
            }
            19 -> {
                fragment.binding.optionSwitch10.setChecked(obj as Boolean)
                return
            }
            20 -> {
                fragment.binding.deviceInfoText.setText((obj as MemoryEvent).toString())
                return
            }
            21 -> {
                fragment.binding.optionSwitch11.setChecked(obj as Boolean)
                return
            }
            22 -> {
                fragment.binding.optionSwitch12.setChecked(obj as Boolean)
                return
            }
            else -> {
                // Every kind from 23 on lands here and sets whether the minutes field can be
                // edited.
                fragment.binding.minutesInput.setEnabled(obj as Boolean)
                return
            }
        }
    }
}
