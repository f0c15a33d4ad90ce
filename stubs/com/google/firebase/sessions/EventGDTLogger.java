// Stand-in for com.google.firebase.sessions.EventGDTLogger (Firebase Sessions, served only from
// Google's repository): a encodes a session event into the bytes the transport sends.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public final class EventGDTLogger {
    public static Object a(EventGDTLogger logger, SessionEvent event) {
        String json = "{\"event_type\":\"" + event.eventType + "\",\"session_id\":\"" + event.sessionId + "\"}";
        return json.getBytes(StandardCharsets.UTF_8);
    }
}
