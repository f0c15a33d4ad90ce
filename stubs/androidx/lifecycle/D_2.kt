// Stand-in for androidx.lifecycle.LiveData (AndroidX, not served here) under the short name the
// code gives it: the live data whose values an observable re-emits (DispatchingCallback kind 16).
package androidx.lifecycle

typealias D_2<T> = LiveData<T>
