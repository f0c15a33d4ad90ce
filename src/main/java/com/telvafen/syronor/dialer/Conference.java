/*
 * Dialer request naming the participants of a conference; two Conference objects are equal when
 * their participant lists are equal element by element.
 */
package com.telvafen.syronor.dialer;

import java.util.List;

public final class Conference implements DialerRequest {
    public final List<String> participants;

    /**
     * The raw List is stored as given, so its elements are not checked to be Strings and later
     * changes to the caller's list show here.
     */
    public Conference(List participants) {
        this.participants = participants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conference)) return false;

        return this.participants.equals(((Conference) o).participants);
    }

    @Override
    public int hashCode() {
        return this.participants.hashCode();
    }

    @Override
    public String toString() {
        return "Conference(participants=" + this.participants + ")";
    }
}
