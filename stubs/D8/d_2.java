// Stand-in for kotlinx.coroutines' buffered channel (kotlinx.coroutines.channels.BufferedChannel,
// internal to the library) under the short name the code uses: g(cause, cancel) closes it, r()
// takes the next queued element or gives the j_2 marker when none is left.
package D8;

import java.util.ArrayDeque;

public class d_2 {
    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    private boolean closed;
    private Throwable closeCause;

    /** Queues an element; false once the channel is closed. */
    public synchronized boolean offer(Object element) {
        if (closed) {
            return false;
        }
        queue.add(element);
        return true;
    }

    /** Closes the channel with cause (null for a normal close); false when it was already closed. */
    public synchronized boolean g(Throwable cause, boolean cancel) {
        if (closed) {
            return false;
        }
        closed = true;
        closeCause = cause;
        if (cancel) {
            queue.clear();
        }
        return true;
    }

    /** The next queued element, or the j_2 marker when the queue is empty. */
    public synchronized Object r() {
        Object next = queue.poll();
        return next != null ? next : new j_2(closeCause);
    }
}
