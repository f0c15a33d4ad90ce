package app.call

/**
 * What Telecom asks of a call (answer, end, hold, retrieve, show the incoming-call screen,
 * silence), carried to its CallContainer: engine requests go to the container's core Call, the
 * rest to the call listener under the call's id.
 */
class CallContainerConnectionListener(val container: CallContainer) : ConnectionListener {
    private val id: String get() = container.callParams.uuid

    override fun answer() {
        container.callListener.onAnswer(id)
    }

    override fun end(action: DisconnectReason) {
        container.setDisconnected(action)
    }

    override fun hold() {
        container.holdRequestedSubject.onNext(true)
        container.call?.hold()
    }

    override fun unhold() {
        container.holdRequestedSubject.onNext(false)
        container.call?.retrieve()
    }

    override fun showIncomingCallUi() {
        container.callListener.onShowIncomingCallUI(id)
    }

    override fun silence() {
        container.callListener.onSilence(id)
    }
}
