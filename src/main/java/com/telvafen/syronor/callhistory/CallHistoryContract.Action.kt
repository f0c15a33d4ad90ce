/*
 * Lists every action a call-history entry can carry as one sealed Parcelable hierarchy, so a
 * `when` over Action can be exhaustive and any action can be written into a Bundle or Intent. Each
 * subclass is a @Parcelize data class holding only the values that action needs.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcelable
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import app.callhistory.ConfirmDialogText
import kotlinx.parcelize.Parcelize

object CallHistoryContract {

    sealed class Action : Parcelable {

        /**
         * Delete and Block are the only actions that also implement ConfirmDialogText and supply
         * confirmText through it.
         */
        @Parcelize data class Delete(val id: Int, override val confirmText: String) : Action(), ConfirmDialogText
        @Parcelize data class Copy(val number: String) : Action()
        @Parcelize data class Sms(val params: CreateSmsBinder.Params) : Action()
        @Parcelize data class Chat(val chatAddress: String, val name: String) : Action()
        @Parcelize data class ShowQualityReport(val summary: String, val score: String) : Action()
        @Parcelize data class FetchQualityReport(val id: Int) : Action()
        @Parcelize data class EditAndCall(val number: String) : Action()
        @Parcelize data class Email(val email: String) : Action()
        @Parcelize data class DialMobile(val number: String) : Action()
        @Parcelize data class Block(val number: String, override val confirmText: String) : Action(), ConfirmDialogText
        @Parcelize data class Voicemail(val number: String) : Action()
        @Parcelize data class Call(val number: String, val name: String) : Action()
        @Parcelize data class AddToPhonebook(val number: String) : Action()
    }
}
