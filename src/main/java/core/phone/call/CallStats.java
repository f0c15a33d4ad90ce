package core.phone.call;

/**
 * Media statistics of a call, as CallInterface.getMediaStats and observeStats give them: the
 * quality rating of the incoming and the outgoing stream (1.0 best) with the reliability of each
 * rating, as the SIP engine reports them per stream.
 */
public final class CallStats
{
    public final double incomingQuality;
    public final double incomingReliability;
    public final double outgoingQuality;
    public final double outgoingReliability;

    public CallStats(double incomingQuality, double incomingReliability,
            double outgoingQuality, double outgoingReliability)
    {
        this.incomingQuality = incomingQuality;
        this.incomingReliability = incomingReliability;
        this.outgoingQuality = outgoingQuality;
        this.outgoingReliability = outgoingReliability;
    }

    @Override
    public String toString()
    {
        return "CallStats(in=" + incomingQuality + '/' + incomingReliability
                + ", out=" + outgoingQuality + '/' + outgoingReliability + ')';
    }
}
