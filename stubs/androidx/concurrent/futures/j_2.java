// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (AndroidX
// concurrent-futures, served only from Google's repository) under the short name the code gives
// it: b sets the future's value, c fails it. CallbackToFutureAdapter.Completer is the one kind.
package androidx.concurrent.futures;

public abstract class j_2<T> {
    j_2() {
    }

    public abstract boolean b(T value);

    public abstract boolean c(Throwable t);
}
