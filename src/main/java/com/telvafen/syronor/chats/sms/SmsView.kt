package com.telvafen.syronor.chats.sms

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

/** The create-SMS screen as CreateSmsBinder drives it: its lifecycle, its input events and how it shows a state. */
interface SmsView {
    val lifecycleOwner: LifecycleOwner

    fun viewEvents(): Observable<SmsViewEvent>

    fun render(state: SmsState)
}

/** What the user did on the create-SMS screen. */
sealed interface SmsViewEvent

object OnNextClicked : SmsViewEvent

object OnBackPressed : SmsViewEvent

data class OnPhoneNumberChanged(val value: String) : SmsViewEvent

data class OnNameChanged(val value: String) : SmsViewEvent

/** What the create-SMS view model is asked to do. */
sealed interface SmsAction

object OnNextAction : SmsAction

object OnExitAction : SmsAction

data class OnPhoneNumberChangedAction(val value: String) : SmsAction

data class OnNameChangedAction(val value: String) : SmsAction

/** The number and name typed so far; [canProceed] when a number has been typed. */
data class SmsState(val phoneNumber: String = "", val name: String = "", val laxValidation: Boolean = false) {
    val canProceed: Boolean get() = phoneNumber.isNotBlank()
}
