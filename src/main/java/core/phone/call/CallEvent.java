package core.phone.call;

/**
 * An event of the telephony layer about one call, as Telephony.observeEvents and
 * CallInterface.observeEvents emit it: which call, and whether it came, changed or ended.
 */
public final class CallEvent
{
    public enum Type
    {
        ADDED,
        CHANGED,
        REMOVED
    }

    public final Type type;
    public final String callId;

    public CallEvent(Type type, String callId)
    {
        this.type = type;
        this.callId = callId;
    }

    @Override
    public String toString()
    {
        return "CallEvent(" + type + ", callId=" + callId + ')';
    }
}
