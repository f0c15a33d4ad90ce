// Stand-in for com.google.firebase.inject.Deferred (Firebase components, served only from Google's
// repository): a dependency that may become available later; handlers run once it is.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
