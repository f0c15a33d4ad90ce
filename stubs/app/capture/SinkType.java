// Stand-in for a camera library's state listener (CameraX internals, served only from Google's
// repository) under the name the code gives it: the listener that hands a state's changes to its
// owner. Only the calls the code makes are here.
package app.capture;

public final class SinkType {
    private final Object owner;

    public SinkType(Object owner) {
        this.owner = owner;
    }
}
