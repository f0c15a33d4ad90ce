/*
 * Builds the call control panel: it inflates the buttons layout, finds every button by id, and
 * exposes each button's clicks as a shared Observable. Hangup and decline clicks merge into one
 * drop stream, and transfer clicks split into two streams through InCallButtonFilter. The stream
 * properties are declared after the first init block, so Kotlin builds them only after the buttons
 * are assigned. The set* methods turn state pushed in from outside into enabled or activated flags
 * on individual buttons.
 */
package com.telvafen.syronor.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.telvafen.syronor14.databinding.ViewIncallButtonsBinding
import io.reactivex.rxjava3.core.Observable
import app.call2.CallState2
import rxops.SharedObservable
import app.shared.ViewFinder as ChildViews
import app.shared.ClickObservables

class InCallButtonsView(
    context: Context,
    attributeSet: AttributeSet,
) : RelativeLayout(context, attributeSet) {

    var expanded = false

    val binding: ViewIncallButtonsBinding

    val holdButton: InCallButtonView
    val videoButton: InCallButtonView
    val newCallButton: InCallButtonView
    val conferenceButton: InCallButtonView
    val audioRouteButton: InCallButtonView
    val transferButton: InCallButtonView
    val recordButton: InCallButtonView
    val keypadButton: InCallButtonView
    val muteButton: InCallButtonView

    val answerButton: ImageButton
    val declineButton: ImageButton
    val hangupButton: ImageButton

    init {
        // The layout is inflated without attaching it (false) and then added explicitly as this
        // view's single child.
        val view = LayoutInflater.from(context).inflate(2131558674, this, false)
        addView(view)
        // The guidelines are only checked for presence
        requireChild(view, 2131362330) as Guideline
        requireChild(view, 2131362331) as Guideline
        requireChild(view, 2131362332) as Guideline
        requireChild(view, 2131362333) as Guideline
        requireChild(view, 2131362335) as Guideline
        requireChild(view, 2131362336) as Guideline
        // Each lookup throws NullPointerException naming the resource when the id is missing, and
        // each cast throws ClassCastException if the view has another type.
        answerButton = requireChild(view, 2131362395) as ImageButton
        audioRouteButton = requireChild(view, 2131362396) as InCallButtonView
        conferenceButton = requireChild(view, 2131362397) as InCallButtonView
        hangupButton = requireChild(view, 2131362398) as ImageButton
        transferButton = requireChild(view, 2131362399) as InCallButtonView
        holdButton = requireChild(view, 2131362400) as InCallButtonView
        keypadButton = requireChild(view, 2131362401) as InCallButtonView
        muteButton = requireChild(view, 2131362402) as InCallButtonView
        newCallButton = requireChild(view, 2131362403) as InCallButtonView
        recordButton = requireChild(view, 2131362404) as InCallButtonView
        declineButton = requireChild(view, 2131362405) as ImageButton
        videoButton = requireChild(view, 2131362408) as InCallButtonView
        // This cast only checks the root's type; its result is not kept.
        view as ConstraintLayout
        binding = ViewIncallButtonsBinding()
    }

    /**
     * publish() lets all subscribers of a stream share one upstream click source instead of each
     * attaching its own listener.
     */
    val holdStream: Observable<*> = SharedObservable(ClickObservables.clicks(holdButton).publish())
    val videoStream: Observable<*> = SharedObservable(ClickObservables.clicks(videoButton).publish())
    val newCallStream: Observable<*> = SharedObservable(ClickObservables.clicks(newCallButton).publish())
    val conferenceStream: Observable<*> = SharedObservable(ClickObservables.clicks(conferenceButton).publish())
    val audioRouteStream: Observable<*> = SharedObservable(ClickObservables.clicks(audioRouteButton).publish())

    val transferStream: Observable<*>
    val commitTransferStream: Observable<*>

    init {
        // One shared transfer source feeds both filters, so each click is tested by
        // InCallButtonFilter kind 0 for transferStream and kind 1 for commitTransferStream.
        val transferSource = SharedObservable(ClickObservables.clicks(transferButton).publish())
        transferStream = transferSource.filter(InCallButtonFilter(this, 0))
        commitTransferStream = transferSource.filter(InCallButtonFilter(this, 1))
    }

    val recordingToggledStream: Observable<*> = SharedObservable(ClickObservables.clicks(recordButton).publish())
    val keypadOpenedStream: Observable<*> = SharedObservable(ClickObservables.clicks(keypadButton).publish())
    val muteStream: Observable<*> = SharedObservable(ClickObservables.clicks(muteButton).publish())

    val answerStream: Observable<*> = SharedObservable(ClickObservables.clicks(answerButton).publish())
    /**
     * Hangup and decline are different buttons for the same outcome, so merge emits a click from
     * either one on a single stream.
     */
    val dropStream: Observable<*> = Observable.merge(
        SharedObservable(ClickObservables.clicks(hangupButton).publish()),
        SharedObservable(ClickObservables.clicks(declineButton).publish())
    )

    /** An attended transfer ready to commit lights the transfer button, which then finishes it (InCallButtonsUpdater kind 4). */
    fun setCallTransfer(state: Any?) {
        // Any state other than TransferData, including null, switches the button's activated look
        // off, and in that case the updater does not run.
        transferButton.isActivated = (state as? TransferData)?.readyForAttTransfer == true
        if (state is TransferData) InCallButtonsUpdater(this, 4).accept(state)
    }

    /** Video starts on an active call (the keypad button follows the presenter's numberEnabled). */
    fun setState(state: CallState2) {
        // Every state other than ACTIVE disables the video button.
        videoButton.isEnabled = state == CallState2.ACTIVE
    }

    fun setHoldActive(active: Boolean) {
        holdButton.isEnabled = active
    }

    /** There is a call to join the current one with (the conference button). */
    fun setConferenceActive(active: Boolean) {
        conferenceButton.isEnabled = active
    }

    /** A second call may be started (the new call button). */
    fun setWaitingEnabled(enabled: Boolean) {
        newCallButton.isEnabled = enabled
    }

    fun setTransferEnabled(enabled: Boolean) {
        transferButton.isEnabled = enabled
    }

    /**
     * Only the hangup button follows this flag; answer and decline are left as they are.
     */
    fun setCallEnabled(enabled: Boolean) {
        hangupButton.isEnabled = enabled
    }

    /**
     * This sets activated rather than enabled, so it changes the button's look while setState
     * alone controls whether it can be pressed.
     */
    fun setVideoEnabled(enabled: Boolean) {
        videoButton.isActivated = enabled
    }

    /**
     * Does the same lookup as the init block's checks and throws NullPointerException with the
     * resource name when a child is missing.
     */
    private fun requireChild(root: View, id: Int): View =
        ChildViews.findById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        @JvmField
        val TAG = "VoipApp." + InCallButtonsView::class.java.simpleName
    }
}
