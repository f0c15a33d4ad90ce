// Stand-in for AndroidX DataStore's update message (androidx.datastore.core.Message.Update, not
// served here) under the short name the code uses: b is the deferred answer of the update, which
// V(state) completes (with a value, or a CompletedExceptionally for a failure).
package P0;

public class P_2 {
    public final Answer b = new Answer();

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
