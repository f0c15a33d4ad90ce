// Stand-in for AndroidX DataStore's messages (androidx.datastore.core.Message, not served here),
// of which the code uses the update message (Message.Update): ack is the deferred answer of the
// update, which V(state) completes (with a value, or a CompletedExceptionally for a failure; V is
// the short name the code calls it by).
package androidx.datastore.core;

public abstract class Message {

    public static class Update extends Message {
        public final Answer ack = new Answer();
    }

    public static final class Answer {
        private Object state;
        private boolean completed;

        /** Completes the answer with state; false when it was already completed. */
        public synchronized boolean V(Object state) {
            if (completed) {
                return false;
            }
            this.state = state;
            completed = true;
            return true;
        }

        public synchronized Object state() {
            return state;
        }
    }
}
