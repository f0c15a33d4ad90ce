// Stand-in for com.google.firebase.inject.Provider (Firebase components, served only from Google's
// repository): hands out an instance on request.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
