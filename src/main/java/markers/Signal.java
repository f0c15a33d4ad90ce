package markers;

/** A value that only signals that something happened (an emission with nothing to carry). */
public final class Signal {
    public static final Signal INSTANCE = new Signal();

    private Signal() {
    }

    @Override
    public String toString() {
        return "Signal";
    }
}
