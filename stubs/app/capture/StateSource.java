// Stand-in for a camera library's observable camera state (CameraX internals, served only from
// Google's repository) under the name the code gives it: a state that listeners are added to.
// Only the calls the code makes are here.
package app.capture;

import java.util.concurrent.CopyOnWriteArrayList;

public class StateSource {
    private final CopyOnWriteArrayList<SinkType> listeners = new CopyOnWriteArrayList<>();

    /** Adds a listener for later state changes. */
    public void addListener(SinkType listener) {
        listeners.add(listener);
    }
}
