// Stand-in for com.google.android.datatransport.Transformer (Google's datatransport, not served
// here): turns an event into what is sent.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T value);
}
