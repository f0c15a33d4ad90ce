// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a step run with the event store's open database.
package c4;

public interface f_2<T, R> {
    /** The value is taken as a plain object, so a class that is also an RxJava function can serve as both. */
    R apply(Object value);
}
