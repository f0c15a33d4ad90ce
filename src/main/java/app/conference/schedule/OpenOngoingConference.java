/*
 * Wraps a conference id as a ConferenceAction value that is compared, hashed and printed by that
 * id alone.
 */
package app.conference.schedule;

import app.dispatch.MiscUtilsKt;
import app.util.IdFormatter;

public final class OpenOngoingConference implements ConferenceAction {
    public final int conferenceId;

    public OpenOngoingConference(int conferenceId) {
        super();
        this.conferenceId = conferenceId;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof OpenOngoingConference)) {
            return false;
        }

        if(this.conferenceId != ((OpenOngoingConference)o).conferenceId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal ids always get equal hashes, as equals requires.
        return this.conferenceId;
    }

    @Override
    public String toString() {
        // The id is passed through IdFormatter.format before being joined with the surrounding
        // text by MiscUtilsKt.concatWithBuilder.
        return MiscUtilsKt.concatWithBuilder("OpenOngoingConference(conferenceId=", IdFormatter.format(this.conferenceId), ")");
    }
}
