// Stand-in for androidx.lifecycle.LiveData (AndroidX lifecycle-livedata, served only from Google's
// repository): holds a value and delivers each new one to observers whose owner is at least STARTED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;
    private int activeCount = 0;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    private abstract class Wrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        abstract boolean shouldBeActive();

        void detach() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            boolean wasInactive = activeCount == 0;
            activeCount += active ? 1 : -1;
            if (wasInactive && active) onActive();
            if (activeCount == 0 && !active) onInactive();
            if (active) dispatch(this);
        }
    }

    private final class OwnerWrapper extends Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        OwnerWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }
    }

    private final class AlwaysActiveWrapper extends Wrapper {
        AlwaysActiveWrapper(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Wrapper wrapper) {
        if (!wrapper.active || data == NOT_SET) return;
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) return;
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    /**
     * An observer already present is silently ignored here. AndroidX checks for the main thread
     * and throws if the observer is already bound to another owner.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (observers.containsKey(observer)) return;
        OwnerWrapper wrapper = new OwnerWrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    /**
     * AndroidX throws here if the observer is already bound to an owner. This stub keeps the
     * existing binding.
     */
    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        AlwaysActiveWrapper wrapper = new AlwaysActiveWrapper(observer);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper removed = observers.remove(observer);
        if (removed == null) return;
        removed.detach();
        removed.activeStateChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            if (wrapper instanceof LiveData.OwnerWrapper && ((OwnerWrapper) wrapper).owner == owner) {
                removeObserver(wrapper.observer);
            }
        }
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            dispatch(wrapper);
        }
    }

    /**
     * Each post here runs its own setValue, so every posted value is set in turn. AndroidX keeps
     * only the latest value while a post is pending.
     */
    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean isInitialized() {
        return data != NOT_SET;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
