// Stand-in for com.google.firebase.events.Event (Firebase components, served only from Google's
// repository): a payload of some type, published on the components' event bus.
package com.google.firebase.events;

public class Event {
    private final Class<?> type;
    private final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<?> getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
