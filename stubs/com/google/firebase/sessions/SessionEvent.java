// Stand-in for com.google.firebase.sessions.SessionEvent (Firebase Sessions, served only from
// Google's repository): one session event, its type and session id.
package com.google.firebase.sessions;

public final class SessionEvent {
    public final String eventType;
    public final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
