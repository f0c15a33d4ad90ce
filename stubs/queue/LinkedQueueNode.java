// Stand-in for the node of RxJava's linked queue (io.reactivex.rxjava3.internal.queue.MpscLinkedQueue's
// LinkedQueueNode, not public in the served jar; kept out of its package so it never hides the
// served class): the node refers to the next node and holds one value.
package queue;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedQueueNode<E> extends AtomicReference<LinkedQueueNode<E>> {

    public E value;
}
