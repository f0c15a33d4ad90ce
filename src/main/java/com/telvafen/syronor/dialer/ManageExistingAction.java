/*
 * Manage-call action that targets an existing conference by id; two such actions are equal only
 * when their ids match.
 */
package com.telvafen.syronor.dialer;

import app.util.IdFormatter;

public final class ManageExistingAction implements ManageCallAction {
    public final int conferenceId;

    public ManageExistingAction(int conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManageExistingAction)) return false;

        return this.conferenceId == ((ManageExistingAction) o).conferenceId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.conferenceId);
    }

    @Override
    public String toString() {
        // Only the string form passes the id through IdFormatter.format; equals and hashCode use
        // the raw int.
        return "ManageExisting(conferenceId=" + IdFormatter.format(this.conferenceId) + ")";
    }
}
