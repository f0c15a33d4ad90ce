/*
 * Closeable lifecycle observer: once registered on a lifecycle, close runs on that lifecycle's
 * destroy event.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.i;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, i {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
