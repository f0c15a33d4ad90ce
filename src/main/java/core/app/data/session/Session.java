package core.app.data.session;

/**
 * The session of the current login as the chat file downloads read it: the id sent in the
 * MyPhoneSession header. Made from the connection's {@link app.session.ConnectionData}.
 */
public final class Session {
    public final String sessionId;

    public Session(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The session of [data], or null while logged out. */
    public static Session of(app.session.ConnectionData data) {
        return data != null ? new Session(data.getSessionId()) : null;
    }
}
