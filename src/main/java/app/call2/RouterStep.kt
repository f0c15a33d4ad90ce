/*
 * Maps each value of one of the audio router's streams to that pipeline's next stream or
 * Completable, with the case picked by index. Case 0 chooses the audio state source from the
 * engine flag. Cases 2, 4 and 6 build, only while the flag is false, the combined streams that
 * feed cases 1, 3 and 5. Case 7 moves the earpiece to the speaker, and any other index switches to
 * the given route. Returning CompletableEmpty means nothing is done for that value.
 */
package app.call2

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import app.forwarding2.ForwardStateLoader
import app.rx.RxSchedulers
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import app.rx.functions.StreamMapper
import app.rx.switching.SwitchMapCompletion
import app.shared.CombineObservables
import app.tasks.DispatchRunnable2
import app.util.firstOrDefault
import app.desktop.LogLevel
import telecom.AudioRoute
import telecom.AudioState
import telecom.BluetoothAudioDevice
import telecom.EarpieceRoute
import telecom.SpeakerRoute
import telecom.HeadsetRoute

/**
 * Steps of the audio router's stream pipelines, selected by [index].
 */
internal class RouterStep(
  private val router: AudioRouter,
  private val index: Int,
) : StreamMapper<Any, Any> {

  override fun apply(t: Any): Any {
    return when (index) {
      // With the engine flag set, the telecom state is followed; otherwise the audio device
      // manager's own device stream is used. AudioRouter's callStates switches between the two.
      0 -> {
        if (t as Boolean) {
          router.telecomDeviceManager.state.switchMap(CallFunctions.CALL_OPT_MONITORING)
        } else {
          router.audioDeviceManager.deviceStream
        }
      }
      1 -> {
        // The triple comes from case 2 in the order distanceMode, deviceStream, callsActiveState,
        // and a null third value makes the !! below throw NullPointerException.
        val (hasCalls, deviceState, isInDistanceMode) =
          t as Triple<Boolean, AudioState, Boolean?>

        val log = router.log
        if (log.minLevel <= LogLevel.Debug) log.sink.write(LogLevel.Debug, AudioRouter.TAG, "hasCalls=$hasCalls, audioState=$deviceState, isDistanceMode=$isInDistanceMode")

        val pickedDevice = AudioRouter.pickDevice(
          deviceState.availableDevices,
          isInDistanceMode!!,
          hasCalls
        )

        // pickDevice returns null only for an empty device list, so nothing is switched then.
        if (pickedDevice != null) {
          router.switchTo(pickedDevice)
        } else {
          if (log.minLevel <= LogLevel.Warning) log.sink.write(LogLevel.Warning, AudioRouter.TAG, "failed to pick suitable device")
          CompletableEmpty.INSTANCE
        }
      }
      2 -> {
        // A true flag yields nothing, while a false one routes to the picked device for each
        // combined value.
        if (t as Boolean) {
          CompletableEmpty.INSTANCE
        } else {
          SwitchMapCompletion(
            CombineObservables.combineTriple(
              router.distanceMode,
              router.audioDeviceManager.deviceStream,
              router.callsActiveState
            ),
            RouterStep(router, 1),
            1
          )
        }
      }
      3 -> {
        // Both values must be non-null or the !! throws, and the list has already passed case 4's
        // NON_EMPTY_LIST filter.
        val (allDevices, isInDistanceMode) = t as Pair<List<AudioRoute>?, Boolean?>
        CompletableFrom(
          1,
          ForwardStateLoader(
            isInDistanceMode!!,
            allDevices!!,
            router,
            3
          )
        )
      }
      4 -> {
        if (t as Boolean) {
          CompletableEmpty.INSTANCE
        } else {
          // Pairs the merged device lists with distanceMode's latest value for case 3; a failure
          // is logged as the added devices stream.
          SwitchMapCompletion(
            CombineObservables.combinePair(
              firstOrDefault(
                router.audioDeviceManager.deviceStream
                  .map(CallPipelineFunction.GET_STATE_VALUE)
                  .distinctUntilChanged(RxSchedulers.IDENTITY)
              )
                .map(CallPipelineFunction.MERGE_LISTS)
                .filter(CallPipelineFunction.NON_EMPTY_LIST),
              router.distanceMode
            ),
            RouterStep(router, 3),
            1
          )
        }
      }
      5 -> {
        val (stateDiff, isDistanceMode, callsPresent) =
          t as Triple<Pair<AudioState, AudioState>, Boolean?, Boolean?>

        val (oldState, newState) = stateDiff
        // List minus set keeps the old devices that are absent from the new state. For example,
        // old [EarpieceRoute, SpeakerRoute, HeadsetRoute] and new [EarpieceRoute, SpeakerRoute]
        // give [HeadsetRoute], so shouldSwitch is true if HeadsetRoute is still the active device.
        val devicesRemoved = oldState.availableDevices - newState.availableDevices.toSet()

        if (devicesRemoved.isNotEmpty()) {
          val isDistanceMode = isDistanceMode!!
          val callsPresent = callsPresent!!

          val activeDevice = newState.activeDevice
          // Rerouting happens when a Bluetooth device is active and any Bluetooth device went
          // away, when HeadsetRoute is active and was removed, or when calls exist while
          // EarpieceRoute is active. && binds tighter than ||.
          val shouldSwitch = (activeDevice is BluetoothAudioDevice && devicesRemoved.any { it is BluetoothAudioDevice })
            || (activeDevice == HeadsetRoute && devicesRemoved.contains(HeadsetRoute) || (callsPresent && activeDevice == EarpieceRoute))

          if (shouldSwitch) {
            // pickDevice's isInDistanceMode gets the triple's third value (callsActiveState) and
            // its hasCalls gets the second (distanceMode).
            val pickedDevice = AudioRouter.pickDevice(
              newState.availableDevices,
              callsPresent,
              isDistanceMode
            )

            val log = router.log
            if (pickedDevice != null) {
              if (log.minLevel <= LogLevel.Info) log.sink.write(LogLevel.Info, AudioRouter.TAG, "removed $devicesRemoved, routing to $pickedDevice")
              Completable.fromAction(
                DispatchRunnable2(
                  router.audioDeviceManager,
                  13,
                  pickedDevice
                )
              )
            } else {
              if (log.minLevel <= LogLevel.Warning) log.sink.write(LogLevel.Warning, AudioRouter.TAG, "failed to pick device")
              CompletableEmpty.INSTANCE
            }
          } else {
            CompletableEmpty.INSTANCE
          }
        } else {
          CompletableEmpty.INSTANCE
        }
      }
      6 -> {
        if (t as Boolean) {
          CompletableEmpty.INSTANCE
        } else {
          // Joins the device state, which case 5 casts to an old and new AudioState pair, with
          // distanceMode and callsActiveState; a failure is logged as the removed devices stream.
          SwitchMapCompletion(
            CombineObservables.combineTriple(
              firstOrDefault(router.audioDeviceManager.deviceStream),
              router.distanceMode,
              router.callsActiveState
            ),
            RouterStep(router, 5),
            1
          )
        }
      }
      7 -> {
        // The pair is callsActiveState filtered to true, joined with the latest callStates value,
        // so this runs each time distance mode turns on.
        val (_, deviceState) = t as Pair<Any?, AudioState>
        // Only EarpieceRoute is moved to SpeakerRoute. Any other active device is left as it
        // is.
        if (deviceState.activeDevice == EarpieceRoute) {
          if (router.log.minLevel <= LogLevel.Info) {
            router.log.sink.write(LogLevel.Info, AudioRouter.TAG, "auto-switching from EARPIECE to SPEAKER for the distance mode")
          }
          router.switchTo(SpeakerRoute)
        } else {
          CompletableEmpty.INSTANCE
        }
      }
      else -> router.switchTo(t as AudioRoute)
    }
  }
}
