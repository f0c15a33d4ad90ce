// Stand-in for androidx.lifecycle.Observer (AndroidX lifecycle-livedata, served only from Google's
// repository): receives the values a LiveData delivers.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
