// Stand-in for RxJava's plain queue interface (the internal SimplePlainQueue, not part of the
// served jar's public API), under the short name the code uses: offer a non-null value, poll one
// (null when none is there), ask whether it is empty, clear it.
package B7;

public interface h<T> {

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
