// Stand-in for com.google.firebase.events.EventHandler (Firebase components, served only from
// Google's repository): receives the events published on the components' event bus.
package com.google.firebase.events;

public interface EventHandler {
    void handle(Event event);
}
