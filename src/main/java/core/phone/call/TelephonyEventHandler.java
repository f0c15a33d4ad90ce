package core.phone.call;

/**
 * Receives the telephony layer's call events pushed to it (Telephony.setEventHandler), the same
 * events that Telephony.observeEvents emits.
 */
public interface TelephonyEventHandler
{
    void onCallEvent(CallEvent event);
}
