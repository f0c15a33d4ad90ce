package app.call;

/**
 * Hears what happens to calls, each named by its id: state changes (from the call containers),
 * calls added, updated and removed, and the telecom framework's answer, silence and incoming-call
 * screen requests. SipCallManager passes them on to CallManager; every callback but the state
 * change does nothing unless overridden.
 */
public interface CallStateListener {
    void onCallStateChange(String id, CallState2 state);

    default void onCallAdded(String id) {
    }

    default void onCallUpdated(String id) {
    }

    default void onCallRemoved(String id) {
    }

    default void onAnswer(String id) {
    }

    default void onShowIncomingCallUI(String id) {
    }

    default void onSilence(String id) {
    }
}
