// Stand-in for a camera library's registry of state callbacks (CameraX internals, served only from
// Google's repository) under the name the code gives it: callbacks registered once and kept.
// Only the calls the code makes are here.
package app.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    private static final CopyOnWriteArrayList<Object> CALLBACKS = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static void register(Object callback) {
        CALLBACKS.add(callback);
    }
}
