package app.call2

import app.call.SipCallManager
import app.dispatch4.FeatureRegistry
import app.rx.RxSchedulers
import app.chain.ChainStep
import disposables.DisposableBag
import app.rx.streams.PeekedStream
import app.rx.streams.EmissionSource
import app.rx.streams.SharedStream
import app.rx.switching.SwitchMapCompletion
import app.shared.CombineObservables
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.SwitchConsumer
import telecom.AudioRoute
import telecom.EarpieceRoute
import telecom.BluetoothAudioDevice
import telecom.CompositeCallback
import telecom.SpeakerRoute
import telecom.HeadsetRoute
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import viewmodel.StateSubject

/**
 * Ensures the audio is routed to a proper device.
 */
class AudioRouter(
  private val core: SipCallManager,
  val audioDeviceManager: AudioDeviceManager,
  val telecomDeviceManager: StateHolder,
  val featureRegistry: FeatureRegistry,
  val log: Logger
) : AudioRouting {

  /** The store of the current call (CurrentCallViewModel fills it), whose telecom state the routes follow. */
  val store: StateHolder get() = telecomDeviceManager

  /**
   * Routing starts out disabled.
   */
  var enabled = false

  private val routeSubject = DisposableBag(0)
  /**
   * The state starts as false, so subscribers see "no calls" until told otherwise.
   */
  private val callsActive = StateSubject.createDefault(false)
  private val routeSignal = PublishSubject.create<AudioRoute>()

  /** The routes the user picks (the audio route dialog): each one is switched to in turn (deviceStream). */
  val routeSelections: PublishSubject<AudioRoute> get() = routeSignal

  val deviceStream = SharedStream(
    PeekedStream(
      routeSignal,
      SwitchConsumer(6, this),
      RxSchedulers.EMPTY_CONSUMER,
      RxSchedulers.EMPTY_ACTION
    ).share()
  )

  init {
    // Each route the user picks is switched to (RouterStep's last step); a newer pick replaces one
    // still under way, and a failed switch is logged without ending the picks.
    routeSubject.add(deviceStream.switchMapCompletable { route ->
      (RouterStep(this, 8).apply(route) as Completable)
        .doOnError { log.warning(TAG) { "failed to switch to $route: $it" } }.onErrorComplete()
    }.subscribe())
  }

  /**
   * Repeated equal values are dropped, so a re-pick runs only when call activity actually changes.
   */
  val callsActiveState = callsActive.distinctUntilChanged(RxSchedulers.IDENTITY)

  /** Where the launcher pushes whether distance mode is on (the value callsActiveState reads, RouterStep's isInDistanceMode). */
  val distanceModeInput: StateSubject<Boolean> get() = callsActive

  /* Emits whether the core holds any calls */
  val distanceMode = SharedStream(
    core.callContainers.containersFlow
      .map(CallPipelineFunction.NON_EMPTY_CALLS)
      .distinctUntilChanged(RxSchedulers.IDENTITY)
      .share()
  )

  /* Telecom state while the engine flag is set, otherwise the audio device manager's stream */
  /** The audio state (active and available devices) as the call manager's proximity flag reads it. */
  val states: io.reactivex.rxjava3.core.Observable<telecom.AudioState> get() = callStates as io.reactivex.rxjava3.core.Observable<telecom.AudioState>

  val callStates = core.observeEngineState()
    .switchMap(RouterStep(this, 0) as io.reactivex.rxjava3.functions.Function<Boolean, io.reactivex.rxjava3.core.ObservableSource<Any>>)
    .distinctUntilChanged(RxSchedulers.IDENTITY)

  init {
    // The router's own routing (StreamErrorHandler names each stream): while telecom does not
    // carry the calls, added devices are routed to and a removed active device is routed away
    // from; distance mode coming on moves the earpiece to the speaker.
    routeSubject.add(SwitchMapCompletion(core.observeEngineState(), RouterStep(this, 4), 1).subscribe({}, StreamErrorHandler(this, 1)))
    routeSubject.add(SwitchMapCompletion(core.observeEngineState(), RouterStep(this, 6), 1).subscribe({}, StreamErrorHandler(this, 2)))
    routeSubject.add(SwitchMapCompletion(CombineObservables.withLatest(callsActiveState.filter(CallPipelineFunction.IS_TRUE), callStates), RouterStep(this, 7), 1)
      .subscribe({}, StreamErrorHandler(this, 3)))
  }

  /** The router's logger under the name the launcher's destination handler reads. */
  val logger: Logger get() = log

  /** Where a route is asked for directly, without checking what is available (the audio device manager). */
  val routeSelector: AudioDeviceManager get() = audioDeviceManager

  /** Where the route switch reads the routes available now from: this router's audio state. */
  val routeTracker: AudioRouter get() = this

  /** The routes available now, from the current audio state. */
  val routes: io.reactivex.rxjava3.core.Observable<List<AudioRoute>> get() = states.map { it.availableDevices }

  /** The phone's Bluetooth adapter state (the audio route dialog asks for Bluetooth permission while it is on). */
  val deviceSource: bluetooth.BluetoothDevices by lazy { bluetooth.BluetoothDevices(audioDeviceManager.controller.context) }

  /**
   * The switch is chained after the engine state stream, so it runs in step with engine state
   * emissions.
   */
  fun switchTo(route: AudioRoute): ChainStep =
    ChainStep(
      EmissionSource(core.observeEngineState()),
      6,
      CompositeCallback(this, 22, route)
    )

  /** The telecom side of a switch: the current call's telecom connection takes [route]. */
  fun setCallRoute(route: AudioRoute): Completable = Completable.defer {
    val call = (store.relay.value as Optional<*>?)?.orElse(null) as CallConnection?
    (call?.session() as app.call.CallContainer?)?.tcConnection?.setAudioDevice(route) ?: Completable.complete()
  }

  companion object {

    val TAG = "${CallManager.LOG_TAG}.AudioRouter"

    // Priority order: with calls present, the first Bluetooth device wins. Then come HeadsetRoute,
    // EarpieceRoute (only outside distance mode), SpeakerRoute, and finally the first listed
    // device. An empty list gives null.
    @JvmStatic
    fun pickDevice(devices: List<AudioRoute>, isInDistanceMode: Boolean, hasCalls: Boolean): AudioRoute? {
      // Without calls, Bluetooth is never preferred. For example, [bt, EarpieceRoute] with no
      // calls and no distance mode gives EarpieceRoute.
      if (hasCalls && devices.isNotEmpty()) {
        if (devices.any { it is BluetoothAudioDevice }) {
          return devices.first { it is BluetoothAudioDevice }
        }
      }

      if (devices.contains(HeadsetRoute)) {
        return HeadsetRoute
      }

      if (!isInDistanceMode && devices.contains(EarpieceRoute)) {
        return EarpieceRoute
      }

      if (devices.contains(SpeakerRoute)) {
        return SpeakerRoute
      }

      return devices.firstOrNull()
    }
  }
}
