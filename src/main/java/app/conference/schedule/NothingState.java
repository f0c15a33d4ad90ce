/*
 * Provides one shared NothingState instance; any NothingState compares equal, hashes to one
 * constant and prints as Nothing.
 */
package app.conference.schedule;

public final class NothingState implements ConferenceState2 {
    public static final NothingState instance;

    static {
        instance = new NothingState();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        return o instanceof NothingState ? true : false;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 1932981246;
    }

    @Override
    public String toString() {
        return "Nothing";
    }
}
