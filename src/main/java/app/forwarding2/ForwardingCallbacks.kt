/*
 * Routes single-argument callbacks from many unrelated features through one Function1, where
 * opcode chooses the branch and owner is cast to the object that branch needs. Each branch casts
 * value to its own expected type, so an opcode paired with the wrong owner or value fails with
 * ClassCastException. Branches include error loggers that check the logger's minimum level before
 * writing, completion hooks that release or resume a waiter, builders of Rx chains that report and
 * then swallow errors, and helpers that format strings or fill serialization data. Depending on
 * the branch, the result is Unit, a Boolean, a String or an Rx source.
 */
package app.forwarding2

import io.reactivex.rxjava3.internal.functions.Functions
import app.reactive.maybe.FilteredMaybe
import app.reactive.completable.ChainedCompletable
import app.tuple.V
import app.tuple.i_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Single
import android.bluetooth.BluetoothDevice
import androidx.datastore.core.StorageConnection
import app.actions.PendingAction
import app.audio.AudioPlayerControllerImpl
import app.audio.PlayItem
import app.audio.Tag
import app.call4.BluetoothDeviceMatcher
import app.call.DisconnectReason
import app.call.CallContainer
import app.car.TabbedHomeScreen
import app.dispatch3.PipelineStep as BoundCallback
import app.dispatch3.DispatchHolder as DialogHelper
import app.desktop.LogLevel
import app.desktop.Profile
import databinding.DialogBinding as TemporaryStatusBinding
import app.dialog.DownloadRequest
import app.dialog.MessageDialogEmitter
import permissions.Permission
import app.permission.PermissionRegistry
import app.base.TemporaryStatusConsumer as TemporaryStatusCallbacks
import app.push.PushService
import app.profiles.ProfilesUpdateConsumer as ProfileSwitchCallbacks
import app.profiles.ProfileSwitchLambdas
import app.recording.RecordingDetails
import app.recording.RecordingDownloader
import app.recording.RecordingFunctions
import app.recording.RecordingsEventConsumer as RecordingsCallbacks
import app.recording.RecordingsPresenter
import app.recording.RecordingsServiceImpl
import app.shared.formatErrorMessage
import app.speeddial.SpeedDialEntry
import app.speeddial.SpeedDialWidgetUpdater
import storage.ui.StorageViewModel
import app.callflow.ForwardingProfile2 as FwProfileListItem
import com.telvafen.myphone.proto.requestChangeStatus
import com.telvafen.myphone.proto.requestGetTranscription
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import serialization.ObjectSerializer
import serialization.PluginGeneratedSerialDescriptor
import serialization.SerialDescriptorImpl

/** Callback dispatcher selected by opcode. */
class ForwardingCallbacks(
    val opcode: Int,
    val owner: Any?,
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when (opcode) {
        0 -> {
                val it = value as AvailableFwProfile
                (owner as EditAvailableFwProfileFragment).profileUpdates.onNext(it)
                Unit
            }
        1 -> {
                // The throwable is ignored, so the continuation resumes with success whether the
                // source finished normally or failed.
                value as Throwable?
                (owner as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
        2 -> {
                val binding = (value as Pair<*, *>).i_2 as TemporaryStatusBinding
                val item = binding.profileSpinner.selectedItem as FwProfileListItem
                val dialog = owner as TemporaryStatusDialog
                // The chosen duration string is used twice: it is parsed as minutes and also
                // stored unchanged as overrideAttachedData.
                val durations = dialog.requireContext().resources.getStringArray(2130903059)
                val selectedDuration = durations[binding.durationSpinner.selectedItemPosition]
                val service = dialog.fwProfileService
                val messageEdit = binding.message
                val message = messageEdit.text.toString()

                val request = requestChangeStatus {
                    profileId = item.id
                    customMessage = message
                    overrideProfileAsOverride()
                    // Minutes are turned into seconds, so a selected "30" gives 1800; an entry
                    // that is not a number makes toInt throw NumberFormatException.
                    overrideExpiresSeconds = selectedDuration.toInt() * 60
                    overrideAttachedData = selectedDuration
                }
                val response = service.myPhoneController.send(request)
                // The response's elements are dropped, and success becomes a Single of the message
                // EditText, so the caller gets that view back.
                val withView = response.ignoreElement().toSingleDefault(messageEdit)
                // Errors first reach TemporaryStatusCallbacks and are then swallowed:
                // onErrorComplete with an always-true predicate turns the Single into a Maybe that
                // completes empty on failure.
                val handled = withView.doOnError(TemporaryStatusCallbacks(dialog, 3))
                handled.onErrorComplete(Functions.alwaysTrue<Throwable>())
            }
        3 -> {
                value as Throwable?
                (owner as Semaphore).release()
                Unit
            }
        4 -> {
                val it = value as Profile?
                val fragment = owner as ProfilesDialogFragment
                val context = fragment.requireContext()
                val progress = DialogHelper.buildConfirm(DialogHelper(context, 28), 2132017554, 2132018318, 0, 0, 28)
                val shown = FilteredMaybe(progress, ProfileSwitchLambdas.DEFAULT, 1)
                val switched = ChainedCompletable(shown, 4, BoundCallback(fragment, 15, it))
                    .doOnError(ProfileSwitchCallbacks(fragment, 5))
                // Failures are reported through ProfileSwitchCallbacks before onErrorComplete, so
                // the returned Completable never signals an error.
                switched.onErrorComplete()
            }
        5 -> {
                val throwable = value as Throwable
                (owner as PushService).log.error(PushService.elem,
                    "Standby Bucket logger subscription failed",
                    throwable)
                Unit
            }
        6 -> {
                val throwable = value as Throwable?

                val adapter = owner as androidx.work.JobListenableFuture

                // Null means normal completion, so the wrapped future must already be done; if it
                // is not, require throws IllegalArgumentException.
                if (throwable == null) {
                    require(adapter.underlying.isDone)
                } else if (throwable is CancellationException) {
                    adapter.underlying.cancel(true)
                } else {
                    // Other failures store the cause if there is one: a wrapper whose cause is an
                    // IOException records the IOException.
                    adapter.underlying.setException(throwable.cause ?: throwable)
                }
                Unit
            }
        7 -> {
                val it = value as P8.a_2
                P8.a_2.a(it, "type", String.serializer().descriptor)
                val serializer = owner as N8.b_2<*>
                // The value descriptor's name embeds the base class's simple name, so a base class
                // Shape gives "kotlinx.serialization.Polymorphic<Shape>".
                P8.a_2.a(it, "value",
                    v4.b5_2.c("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        arrayOf<SerialDescriptor>()))
                it.b = serializer.b
                Unit
            }
        8 -> {
                val it = value as Throwable
                val logger = (owner as AudioPlayerControllerImpl).logger
                val tag = AudioPlayerControllerImpl.elem
                // The level check skips building the message when Error is filtered out.
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = "audio player resume failed - ${it.message}"
                    logger.writer.write(LogLevel.Error, tag, msg)
                }
                Unit
            }
        9 -> {
                val it = value as PlayItem

                // True only when the item is playing and its tag equals the owner tag; a paused
                // item with the same tag gives false.
                it.playing && it.tag == owner as Tag
            }
        10 -> {
                // A null request fails here with NullPointerException before it reaches the
                // downloader.
                val request = (value as DownloadRequest?)!!
                RecordingDownloader.onRequest(owner as RecordingDownloader, request)
            }
        11 -> {
                val recording = value as RecordingDetails
                val fragment = owner as RecordingsFragment
                val presenter = fragment.presenter as RecordingsPresenter

                // Only recordings flagged as having a transcription cause a server request; the
                // others reuse the transcription already held in the recording.
                val transcription = if (recording.hasTranscription) {
                    val service = presenter.service as RecordingsServiceImpl
                    val request = requestGetTranscription {
                        recordingId = recording.id
                    }
                    service.connection.send(request).map(RecordingFunctions.transformer)
                } else {
                    Single.just(recording.transcription)
                }
                // The transcription feeds the display step bound to this recording; errors go to
                // RecordingsCallbacks and are then swallowed by onErrorComplete.
                val shown = ChainedCompletable(transcription, 6, BoundCallback(fragment, 21, recording))
                    .doOnError(RecordingsCallbacks(fragment, 3))
                shown.onErrorComplete()
            }
        12 -> {
                val it = value as Throwable?

                val store = owner as androidx.datastore.core.SingleProcessDataStore

                // A non-null error is recorded first; the close check below runs after success and
                // failure alike.
                if (it != null) {
                    store.h.c(androidx.datastore.core.Final(it))
                }
                if (store.j.V !== X7.s_2.a) {
                    (store.j.value as StorageConnection<*>).close()
                }
                Unit
            }
        13 -> {
                val throwable = value as Throwable
                val screen = owner as TabbedHomeScreen
                screen.log.error(TabbedHomeScreen.elem,
                    "Car ${screen.uiBridge.displayName()} content subscription failed",
                    throwable)
                Unit
            }
        14 -> {
                val index = (value as Number).toInt()
                val descriptor = owner as SerialDescriptorImpl
                // Formats one element as name and type: index 0 named id with a kotlin.Int
                // descriptor gives "id: kotlin.Int". An index outside the element lists throws.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
        15 -> {
                value as Void?
                (owner as y.r_2).j
            }
        16 -> {
                val it = value as Throwable

                val logger = (owner as StorageViewModel).logger
                val tag = StorageViewModel.elem
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = it.formatErrorMessage("onClickStream failed", true)
                    logger.writer.write(LogLevel.Error, tag, msg)
                }
                Unit
            }
        17 -> {
                val it = value as P8.a_2
                owner as ObjectSerializer<*>
                it.b = emptyList<Any?>()
                Unit
            }
        18 -> {
                val index = (value as Number).toInt()
                val descriptor = owner as PluginGeneratedSerialDescriptor
                // Uses the same format as the SerialDescriptorImpl branch, but reads names and
                // getElementDescriptor from the plugin-generated descriptor.
                descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
        19 -> {
                val diverted = value as Boolean

                val call = owner as CallContainer
                val logger = call.logger
                val tag = CallContainer.elem
                // The diverted flag is only logged at Info level.
                if (logger.minLevel <= LogLevel.Info) {
                    val msg = "diverted=$diverted"
                    logger.writer.write(LogLevel.Info, tag, msg)
                }
                // The call is marked disconnected with DROPPED for both true and false.
                call.setDisconnected(DisconnectReason.DROPPED)
                Unit
            }
        20 -> {
                value as Boolean
                (owner as PendingAction).invoke()
                Unit
            }
        21 -> {
                val device = value as BluetoothDevice

                (owner as BluetoothDeviceMatcher).match(device)
            }
        22 -> {
                val flag = value as Boolean

                val emitter = owner as SingleEmitter<Boolean>

                // The flag is emitted only while the emitter is not disposed, so a value is
                // never pushed to an emitter in that state.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(flag)
                }
                Unit
            }
        23 -> {
                val permission = value as Permission

                // The result is the permission name and the check result, for example "NAME:
                // false".
                val granted = (owner as PermissionRegistry).isGranted(permission)

                "${permission.name}: $granted"
            }
        24 -> {
                val it = value as String

                val fragment = owner as VoicemailsFragment
                val dialog = MessageDialogEmitter(DialogHelper(fragment), 2132018565, it, 0, "")
                val shown = Completable.create(dialog)
                val profiles = fragment.profileRegistry.observeProfiles()
                // the registry replays the active profile at once: only a later change (another profile) closes the dialog
                Completable.ambArray(shown, profiles.skip(1).firstElement().ignoreElement())
            }
        25 -> {
                // Guards against self-reference: a collection that contains itself prints "(this
                // Collection)" instead of recursing through toString.
                if (value === owner as kotlin.collections.AbstractCollection<*>) "(this Collection)" else value.toString()
            }
        26 -> {
                val it = value as Map.Entry<*, *>
                val map = owner as kotlin.collections.AbstractMap<*, *>

                val builder = StringBuilder()
                val key = it.key
                // Key and value each get the same self-reference guard, so an entry whose value is
                // the map itself prints as "k=(this Map)".
                val withKey = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val entryValue = it.value
                withKey.append(if (entryValue !== map) entryValue.toString() else "(this Map)").toString()
            }
        27 -> {
                val builder = value as JsonObjectBuilder
                val entry = owner as Map.Entry<*, *>
                // Only the entry's value is written, as four fields (name, initials, number, pic);
                // the entry key does not appear in the JSON object.
                builder.put("name", (entry.value as SpeedDialEntry).name)
                builder.put("initials", (entry.value as SpeedDialEntry).initials)
                builder.put("number", (entry.value as SpeedDialEntry).number)
                builder.put("pic", (entry.value as SpeedDialEntry).pic)
                Unit
            }
        28 -> {
                val it = value as Throwable

                val logger = (owner as SpeedDialWidgetUpdater).logger
                val tag = SpeedDialWidgetUpdater.elem
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = it.formatErrorMessage("profile switch stream failed", true)
                    logger.writer.write(LogLevel.Error, tag, msg)
                }
                Unit
            }
        else -> {
                val entry = value as androidx.navigation.NavBackStackEntry
                androidx.navigation.fragment.j_2(owner as androidx.navigation.fragment.h, 0, entry)
            }
        }
    }
}
