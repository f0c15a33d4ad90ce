// Stand-in for the node of RxJava's linked queue (the internal MpscLinkedQueue.LinkedQueueNode,
// not public in the served jar), under the short name the code uses: the node refers to the next
// node and holds one value in i.
package J7;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2<E> extends AtomicReference<a_2<E>> {

    public E i;
}
