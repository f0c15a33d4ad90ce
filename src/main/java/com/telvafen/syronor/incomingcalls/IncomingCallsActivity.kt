/*
 * Shows incoming calls on a screen that can appear over the lock screen and wake the display.
 * onStart subscribes to the call manager's call storage, keeps only incoming calls, turns them
 * into view states through the view model, and submits them to the adapter. It also listens for
 * view model presentation events that finish the screen or hand off to the dialer. closeActivity
 * and openDialer share the closed flag, so only the first of them acts. Volume keys send a silence
 * signal to the call manager.
 */
package com.telvafen.syronor.incomingcalls

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import app.call2.CallManager
import core.BaseActivity
import callsui.FinishActivityEvent
import calls.ui.IncomingCallsAdapter
import calls.ui.IncomingCallsViewModel
import callsui.OpenDialerEvent
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.util.images.IPictureService
import dagger.hilt.android.AndroidEntryPoint
import databinding.IncomingCallsBinding
import app.desktop.UiCallNotifier
import javax.inject.Inject

@AndroidEntryPoint
class IncomingCallsActivity : BaseActivity() {

    lateinit var binding: IncomingCallsBinding

    @Inject
    lateinit var presenter: IncomingCallsViewModel

    @Inject
    lateinit var pictureService: IPictureService

    @Inject
    lateinit var adapter: IncomingCallsAdapter

    @Inject
    lateinit var uiNotifier: UiCallNotifier

    override fun inject() {
        super.inject()
        val appComponent = appComponent()
        // Each dependency is taken from the app component's providers and cast to the field's
        // type, overriding whatever injection set.
        presenter = appComponent.incomingCallsViewModelProvider.get() as IncomingCallsViewModel
        pictureService = appComponent.pictureServiceProvider.get() as IPictureService
        // The adapter belongs to this screen: a new one around the shared view model.
        adapter = IncomingCallsAdapter(presenter)
        uiNotifier = appComponent.uiCallNotifierProvider.get() as UiCallNotifier
    }

    /**
     * Set once the screen has finished or handed off, so repeated presentation events never call
     * finish or startActivity a second time.
     */
    private var closed: Boolean = false
    /**
     * Enabled with an empty body, so a back press is consumed and does nothing; the user cannot
     * dismiss incoming calls with back.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    fun closeActivity() {
        if (!closed) {
            logger.d(tag, "closeActivity")
            // The scheduled flag is cleared before the task moves back, so a later close does not
            // repeat the move.
            if (uiNotifier.isScheduledBackground) {
                uiNotifier.setScheduledBackground(false)
                logger.d(tag, "move to background")
                moveTaskToBack(true)
            }
            finish()
            closed = true
        } else {
            logger.d(tag, "closeActivity - already called")
        }
    }

    fun openDialer() {
        if (!closed) {
            logger.d(tag, "openDialer")
            // CLEAR_TOP brings an existing DesktopFragmented to the front and removes activities
            // above it. The "open_dialer" action is what sets this launch apart.
            val intent = Intent(applicationContext, DesktopFragmented::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setAction("open_dialer")
            startActivity(intent)
            finish()
            closed = true
        } else {
            logger.d(tag, "openDialer - already called")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding = IncomingCallsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These flags let the window show over the keyguard, turn the screen on, and keep it on
        // while visible.
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        onBackPressedDispatcher.addCallback(callback)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        logger.d(tag, "onKeyDown: code=$keyCode, event=$event")
        return when (keyCode) {
            // Volume presses both silence the ringing and fall through to super, so normal volume
            // handling still happens.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                (presenter.telephony as CallManager).silenceSubject.onNext(Unit)
                super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The answering flag is reset on every start.
        presenter.answering = false
        // For example, a storage emission of [incoming A, outgoing B] is filtered to [A].
        // switchMap drops the previous view state stream when a newer list arrives, and
        // distinctUntilChanged skips view states equal to the last one.
        val incomingCalls = (presenter.telephony as CallManager).storage.callSubjectBehavior
                .map { calls -> calls.filter { it.initialData.direction == app.call.CallDirection.Incoming } }
                .switchMap { calls -> presenter.toViewState(calls) }
                .distinctUntilChanged()
        disposables.add(
                incomingCalls.subscribe({ viewState ->
                    logger.d(tag, "Incoming calls list VM next $viewState")
                    adapter.submitList(viewState.calls)
                }, { error ->
                    logger.d(tag, "Incoming calls list error: $error")
                })
        )
        disposables.add(
                presenter.presentation.subscribe { event ->
                    logger.d(tag, "handleI.presentation $event")
                    // Presentation events of any other type are ignored.
                    when (event) {
                        is FinishActivityEvent -> {
                            closeActivity()
                        }
                        is OpenDialerEvent -> {
                            openDialer()
                        }
                    }
                }
        )

        binding.activityHeader.adapter = adapter
        // With no item animator, list updates appear without change animations.
        binding.activityHeader.itemAnimator = null
    }

    override fun onStop() {
        super.onStop()
        // Tells the notifier the screen is no longer visible.
        uiNotifier.onActivityStop()
    }
}
