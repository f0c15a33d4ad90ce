package core.phone.call;

/**
 * An alert about a call raised while it runs (for example a warning about its media), as
 * CallInterface.observeAlerts emits it: the call it concerns and what the alert says.
 */
public final class CallAlert
{
    public final String callId;
    public final String message;

    public CallAlert(String callId, String message)
    {
        this.callId = callId;
        this.message = message;
    }

    @Override
    public String toString()
    {
        return "CallAlert(callId=" + callId + ", message=" + message + ')';
    }
}
