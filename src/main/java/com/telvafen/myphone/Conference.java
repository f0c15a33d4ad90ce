/*
 * Keeps a mutable list of conference participants in the order they were added.
 * getFreshParticipants returns the list itself, so callers see later adds and removes, and
 * removeParticipant drops only the first equal entry.
 */
package com.telvafen.myphone;

import com.telvafen.myphone.proto.ConferenceParticipant;
import com.telvafen.syronor.Global;

import java.util.ArrayList;
import java.util.List;

public class Conference {
    private static final String TAG = Global.tag("Conference");
    private boolean m_confStarted;
    private List<ConferenceParticipant> m_freshParticipants = new ArrayList<>();

    public void addParticipant(ConferenceParticipant party) {
        m_freshParticipants.add(party);
    }

    public void clear() {
        m_freshParticipants.clear();
    }

    public List<ConferenceParticipant> getFreshParticipants() {
        return m_freshParticipants;
    }

    public void removeParticipant(ConferenceParticipant party) {
        m_freshParticipants.remove(party);
    }
}
