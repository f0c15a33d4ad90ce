/*
 * Holds a participant id and a mute flag as an immutable value with field-wise equality.
 */
package app.conference.schedule;

public final class MuteRequest {
    public final int participantId;
    public final boolean mute;

    public MuteRequest(int participantId, boolean mute) {
        super();
        this.participantId = participantId;
        this.mute = mute;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof MuteRequest)) {
            return false;
        }

        // Equal only when both the id and the flag match.
        if(this.participantId != ((MuteRequest)o).participantId) {
            return false;
        }

        if(this.mute != ((MuteRequest)o).mute) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the int itself and Boolean.hashCode gives 1231 or 1237, so
        // participant 2 muted hashes to 2*31+1231 = 1293.
        return (Integer.hashCode(this.participantId) * 0x1F + Boolean.hashCode(this.mute));
    }

    @Override
    public String toString() {
        return "MuteRequest(participantId=" + this.participantId + ", mute=" + this.mute + ")";
    }
}
