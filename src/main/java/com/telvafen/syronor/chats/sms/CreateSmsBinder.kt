/*
 * Turns SmsView events into CreateSmsViewModel actions and renders each view-model state back onto
 * the view. Both subscriptions are created in onStart and cleared together in onStop, so nothing
 * reaches the view while it is stopped.
 */
package com.telvafen.syronor.chats.sms

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.parcelize.Parcelize
import rd.ReusableDisposables

/**
 * Connects SmsView events to CreateSmsViewModel actions and renders view-model states, keeping both
 * subscriptions only while the view's lifecycle is started.
 */
class CreateSmsBinder(
    private val view: SmsView,
    private val viewModel: CreateSmsViewModel
) : DefaultLifecycleObserver {

    private val disposables = ReusableDisposables(0)

    init {
        // Registering here means the lifecycle drives onStart and onStop, so callers need no
        // separate start call.
        view.lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables += view.viewEvents().subscribe {
            when (it) {
                OnNextClicked -> viewModel.postAction(OnNextAction)
                // A back press is turned into the exit action rather than handled by the view.
                OnBackPressed -> viewModel.postAction(OnExitAction)
                is OnPhoneNumberChanged -> viewModel.postAction(OnPhoneNumberChangedAction(it.value))
                is OnNameChanged -> viewModel.postAction(OnNameChangedAction(it.value))
            }
        }

        disposables += viewModel.states().subscribe { state ->
            view.render(state)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Clearing here lets the next onStart add fresh subscriptions.
        disposables.clear()
    }

    /**
     * Parcelable so it can travel inside a Bundle; laxValidation defaults to false when omitted.
     */
    @Parcelize
    data class Params(val phoneNumber: String, val name: String, val laxValidation: Boolean = false) : Parcelable
}
