// Stand-in for com.google.firebase.components.EventBus (Firebase components, served only from
// Google's repository): the handlers subscribed to events, each run on its own executor. Only the
// calls the code makes are here: subscribers.dispatch(event) and the per-handler step a().
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus {

    public final Subscribers subscribers = new Subscribers();

    /** The handlers and the executor each one runs on. */
    public static final class Subscribers {
        private final Map<EventHandler, Executor> handlers = new ConcurrentHashMap<>();

        public void subscribe(EventHandler handler, Executor executor) {
            handlers.put(handler, executor);
        }

        public void unsubscribe(EventHandler handler) {
            handlers.remove(handler);
        }

        /** Hands the event to every subscribed handler on that handler's executor. */
        public void dispatch(Event event) {
            for (Map.Entry<EventHandler, Executor> entry : handlers.entrySet()) {
                entry.getValue().execute(() -> a(entry, event));
            }
        }
    }

    /** Delivers the event to the handler of one subscription entry. */
    public static void a(Map.Entry<?, ?> entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }
}
