// Stand-in for kotlinx.coroutines' buffered channel (kotlinx.coroutines.channels.BufferedChannel,
// internal to the library, so not callable by name; kept out of its package so it never hides the
// served class): closeOrCancelImpl(cause, cancel) closes it, tryReceive() takes the next queued
// element or gives the D8.j_2 marker when none is left.
package coroutines;

import java.util.ArrayDeque;

import D8.j_2;

public class BufferedChannel {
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
    public synchronized boolean closeOrCancelImpl(Throwable cause, boolean cancel) {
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
    public synchronized Object tryReceive() {
        Object next = queue.poll();
        return next != null ? next : new j_2(closeCause);
    }
}
