/*
 * Runs the video call screen. On attach it wraps its context, builds its component once and
 * injects the logger, permission manager, telephony and orientation service. onStart needs the
 * view binding to exist. It derives reactive streams from the telephony call list, such as the
 * selected call, its videos, camera permission, orientation and taps, and adds every subscription
 * to the inherited disposables. onViewCreated installs listeners on the surface and texture views,
 * and onDestroyView removes them before the binding is dropped. onStop detaches the native windows
 * from the current call and switches the capture device.
 */
package com.telvafen.syronor

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import app.rx.RxSchedulers
import app.notifications.NoOpCompletionAction
import rxops.SharedObservable
import app.source.CurrentValueSingle
import O7.Combiners
import app.call.CallContainer as CallControllerImpl
import app.dialog.OrientationController
import app.dialog.OrientationController as OrientationService
import U3.VideoFragmentBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import permissions.Permission
import permissions.PermissionManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.internal.MultiFunction
import app.call2.CallManager
import app.call2.CallConnection as CallSession
import app.call2.Telephony
import app.call2.SessionSource
import app.desktop.ActivityComponent
import app.desktop.AppComponent
import app.desktop.BaseLogFragment
import app.desktop.CallObservableMapper
import app.desktop.CommonConsumers
import app.desktop.DispatchConsumer
import app.desktop.FragmentComponent
import app.desktop.VideoSinkMonitorFactory
import app.desktop.VideoFragmentInjector
import app.desktop.SourceMapper
import app.desktop.SurfaceHolderCallback
import app.desktop.SurfaceTextureCallback
import app.desktop.VideoFragmentArgs
import app.desktop.VideoFragmentFunctions
import app.desktop.VideoFragmentListener
import io.reactivex.rxjava3.core.Observable
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.contract.FwFragmentContract
import app.shared.ClickObservables
import shared.LazyHelpers as LazyKt
import io.reactivex.rxjava3.core.Single
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.ViewModelFactoryHelper
import app.chain.ChainStep
import app.conference.schedule.ValueRelay
import android.view.Surface
import java.util.Optional

/**
 * Implements the component contract by creating its ComponentManager lazily and handing out a
 * wrapped context, so that injection runs once, on the first attach.
 */
class VideoFragment : BaseLogFragment(), FwFragmentContract {
    /**
     * The wrapper that getContext returns. initializeComponentContext creates it once from the
     * base context, and nothing here resets it.
     */
    @JvmField
    var componentContext: FragmentContextWrapper? = null

    /**
     * When true, getContext keeps returning the wrapper after the base context is gone. Its value
     * is read from the base context when the wrapper is first built.
     */
    @JvmField
    var disableGetContextFix = false

    /**
     * Volatile, so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    /**
     * Monitor that guards the creation of componentManager.
     */
    @JvmField
    val componentManagerLock = Any()

    /**
     * Both onAttach overloads call inject, so this flag makes the lookups run only once. It is set
     * before the lookups run.
     */
    @JvmField
    var injected = false

    /**
     * Null outside the view lifecycle. The binding getter throws a NullPointerException if it is
     * read then.
     */
    @JvmField
    var videoFragmentBinding: VideoFragmentBinding? = null

    /** The view binding while the view exists (between onCreateView and onDestroyView). */
    val binding: VideoFragmentBinding
        get() = videoFragmentBinding!!

    /** Whether the controls overlay is shown now ([overlayShown]); a tap then hides it instead of showing it. */
    val controlsPinned: Boolean
        get() = overlayShown

    /** The remote video's surface (the surface view), empty while it has none. */
    @JvmField
    val remoteSinkState: ValueRelay<Optional<Surface>> = ValueRelay.createDefault(Optional.empty())

    /** The camera preview's surface (the texture view), empty while it has none. */
    @JvmField
    val localSinkState: ValueRelay<Optional<Surface>> = ValueRelay.createDefault(Optional.empty())

    /**
     * Set by inject during onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for telephony and
     * orientationService.
     */
    lateinit var permissionMgr: PermissionManager

    lateinit var telephony: Telephony

    lateinit var orientationService: OrientationService

    /**
     * Backs controlsPinned and starts false.
     */
    @JvmField
    var overlayShown = false

    /**
     * The session that onStop works on. While it is null, onStop only calls super.
     */
    @JvmField
    var callSession: SessionSource? = null

    /**
     * A PublishSubject, so a value emitted before a subscriber attaches is not replayed to it. The
     * same holds for surfaceSubject.
     */
    @JvmField
    val visibilitySubject = PublishSubject.create<Any>()

    @JvmField
    val surfaceSubject = PublishSubject.create<Any>()

    /**
     * Built on first access in onViewCreated. It is cached because onDestroyView must pass the
     * same instance to removeCallback.
     */
    @JvmField
    val surfaceCallback: Lazy<*> = LazyKt.lazy(VideoSinkMonitorFactory(this, 0))

    /**
     * Built lazily, installed as the texture view's listener in onViewCreated, and detached in
     * onDestroyView by setting the listener to null.
     */
    @JvmField
    val textureListener: Lazy<*> = LazyKt.lazy(VideoSinkMonitorFactory(this, 1))

    /**
     * Builds the wrapper first, then injects. Both steps are idempotent, so a later call to the
     * Activity overload changes nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Fails the state check when the fragment is attached again to a different activity. On the
     * first attach componentContext is still null, so the check passes.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        FragmentPreconditions.checkState(
            componentContext == null || ComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    /**
     * Builds the wrapper only once. If componentContext is already set, a second call leaves both
     * fields unchanged.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = ContextUtil.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Takes the logger and telephony from the app component, and the permission manager and
     * orientation service from the activity component, which it reaches through
     * generatedComponent.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val fragmentComponent = (generatedComponent() as VideoFragmentInjector) as FragmentComponent
            val appComponent: AppComponent = fragmentComponent.appComponent
            log = appComponent.loggerProvider.get() as Logger
            val activityComponent: ActivityComponent = fragmentComponent.activityComponent
            permissionMgr = activityComponent.permissionMgrProvider.get() as PermissionManager
            telephony = appComponent.telephonyProvider.get() as Telephony
            orientationService = activityComponent.orientationServiceProvider.get() as OrientationService
        }
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the manager exists, and the
     * locked check stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null once the base context is gone, for example after detach. If the fix is
     * disabled, it returns the wrapper instead.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Hands the default factory to the helper, which returns the factory that view models of this
     * fragment are built with.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = VideoFragmentBinding.inflate(inflater, container, false)
        videoFragmentBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Both removals use the binding, so they must run before it is set to null.
        videoFragmentBinding!!.surfaceView.holder.removeCallback(surfaceCallback.value as SurfaceHolderCallback)
        videoFragmentBinding!!.textureView.surfaceTextureListener = null
        videoFragmentBinding = null
        super.onDestroyView()
    }

    /**
     * Clones the inflater with a wrapper context, so views inflated for this fragment get the
     * fragment's context wrapper.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onStart() {
        super.onStart()
        // requireArguments throws IllegalStateException if no arguments were set.
        val args = VideoFragmentArgs.fromBundle(requireArguments())
        val callManager = telephony as CallManager
        // publish turns the mapped call list into one connectable stream, which SharedObservable
        // wraps and the subscriptions below share.
        val sharedCall = callManager.calls.map(MultiFunction(15, args)).publish()
        val call: Observable<*> = SharedObservable(sharedCall)
        // Every video, state and permission stream below derives from this one selected-call
        // stream via currentValueSingle.
        val selectedCall: Observable<*> = call.filter(VideoFragmentFunctions.callSelector).map(VideoFragmentFunctions.callTransform)
        // Wraps the selected-call stream as a single-value source, which later streams zip with,
        // flatMap or turn back into an Observable.
        val currentValueSingle = CurrentValueSingle(selectedCall)
        val primaryVideo: Observable<*> = currentValueSingle.flatMapObservable(VideoFragmentFunctions.primaryVideoSelector)
        val secondaryVideo = currentValueSingle.flatMapObservable(VideoFragmentFunctions.secondaryVideoSelector)
        // zip emits only after both the permission state and the current call arrive. An error
        // from either one goes to the error consumer instead.
        val cameraPermission = Single.zip(
            permissionMgr.observe(Permission.Camera),
            currentValueSingle,
            Combiners.permissionCombiner
        )
        // The chained result is subscribed with a completion action and an error consumer, so it
        // only completes or fails.
        val cameraDisposable = ChainStep(cameraPermission, 6, VideoFragmentFunctions(this))
            .subscribe(NoOpCompletionAction(4), VideoFragmentListener(this, 7))
        val orientationController = orientationService as OrientationController
        val scopeChanges: Observable<*> = currentValueSingle.toObservable()
        // combineLatest waits until both orientation and the call have emitted once. After that it
        // emits again whenever either one changes.
        val orientation: Observable<*> = Observable.combineLatest(
            orientationController.orientationChanges,
            scopeChanges,
            Combiners.orientationCombiner
        )
        // Shared error and completion handlers for the subscriptions below.
        val onError: Consumer<Throwable> = RxSchedulers.defaultErrorConsumer
        val onComplete: Action = RxSchedulers.defaultCompleteAction
        val orientationDisposable = orientation.subscribe(VideoFragmentListener(this, 8), onError, onComplete)
        val firstVideoDisposable = currentValueSingle.flatMapObservable(CallObservableMapper(this, 1) as Function<Any, ObservableSource<Any>>)
            .subscribe(VideoFragmentListener(this, 9), onError, onComplete)
        val secondVideoDisposable = currentValueSingle.flatMapObservable(CallObservableMapper(this, 2) as Function<Any, ObservableSource<Any>>)
            .subscribe(VideoFragmentListener(this, 10), onError, onComplete)
        // switchMapSingle cancels a pending lookup when a new tap arrives, so only the latest
        // tap's result reaches the handler. The left container and missed-call taps behave the
        // same way.
        val lockAnchorDisposable = ClickObservables.clicks(videoFragmentBinding!!.lockAnchor)
            .switchMapSingle(SourceMapper(currentValueSingle, 2) as Function<Unit, SingleSource<Any>>).subscribe(CommonConsumers.clickHandler, onError, onComplete)
        val leftContainerDisposable = ClickObservables.clicks(videoFragmentBinding!!.leftContainer)
            .switchMapSingle(SourceMapper(currentValueSingle, 0) as Function<Unit, SingleSource<Any>>).subscribe(VideoFragmentListener(this, 0), onError, onComplete)
        // Taps on the right container go straight to the listener without reading the call.
        val rightContainerDisposable = ClickObservables.clicks(videoFragmentBinding!!.rightContainer)
            .subscribe(VideoFragmentListener(this, 1), onError, onComplete)
        // Subscribed with no handlers, so an error here goes to the RxJava global error handler.
        val recentMissedCallDisposable = ClickObservables.clicks(videoFragmentBinding!!.recentMissedCall)
            .switchMapSingle(SourceMapper(currentValueSingle, 1) as Function<Unit, SingleSource<Any>>).subscribe()
        val stateDisposable = currentValueSingle.flatMapObservable(VideoFragmentFunctions.stateSelector)
            .subscribe(VideoFragmentListener(this, 2), onError, onComplete)
        // switchMap drops the previous inner stream each time primaryVideo emits, then starts a
        // new one built with secondaryVideo.
        val primarySwitchDisposable = primaryVideo.switchMap((MultiFunction(14, secondaryVideo) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
            .subscribe(DispatchConsumer(this, 0, secondaryVideo), onError, onComplete)
        val primaryVideoDisposable = primaryVideo.subscribe(VideoFragmentListener(this, 3), onError, onComplete)
        val callDisposable = call.subscribe(VideoFragmentListener(this, 4), onError, onComplete)
        // distinctUntilChanged compares keys from the key selector, so the listener sees only
        // changes, not repeated values.
        val switchDisposable = selectedCall.switchMap(VideoFragmentFunctions.switchSelector)
            .distinctUntilChanged(RxSchedulers.defaultKeySelector)
            .subscribe(VideoFragmentListener(this, 5), onError, onComplete)
        val contentClicks = ClickObservables.clicks(videoFragmentBinding!!.videoFragmentContent)
        // The subscriptions are collected in the inherited container, so they can be disposed
        // together.
        disposables.addAll(
            cameraDisposable,
            orientationDisposable,
            firstVideoDisposable,
            secondVideoDisposable,
            lockAnchorDisposable,
            leftContainerDisposable,
            rightContainerDisposable,
            recentMissedCallDisposable,
            stateDisposable,
            primarySwitchDisposable,
            primaryVideoDisposable,
            callDisposable,
            switchDisposable,
            // emits once immediately, then on every tap on the content area
            Observable.concat(Observable.just(Unit), contentClicks)
                .switchMap((CallObservableMapper(this, 0) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
                .subscribe(VideoFragmentListener(this, 6), onError, onComplete),
        )
    }

    /**
     * Passes null for both native window handles, then switches the capture device. Both steps are
     * skipped when callSession is null, and the first is also skipped when there is no controller
     * or call.
     */
    override fun onStop() {
        super.onStop()
        callSession?.let { session ->
            val controller = (session as CallSession).currentController()
            val call = (controller as CallControllerImpl?)?.call
            call?.setNativeWindowHandles(null, null)
        }
        callSession?.let { session ->
            (session as CallSession).selectCaptureDevice("Logo")
        }
    }

    /**
     * Registers the listeners after the binding exists. onDestroyView undoes this using the same
     * cached instances.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = videoFragmentBinding!!
        binding.surfaceView.holder.addCallback(surfaceCallback.value as SurfaceHolderCallback)
        binding.textureView.surfaceTextureListener = textureListener.value as SurfaceTextureCallback
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * inclusive is true, so the videoFragment destination is popped along with everything
         * above it.
         */
        @JvmStatic
        fun popBackStack(fragment: VideoFragment) {
            fragment.findNavController().popBackStack(R.id.videoFragment, true)
        }
    }
}
