/*
 * Caches the first result of a wrapped provider so every later get returns that same object, even
 * across threads. A sentinel object marks the unset state, so a null result is still cached, and
 * the wrapped provider is dropped once the value is stored.
 */
package app.di;

import java.util.Objects;

import di.UntypedLazy;

public final class ScopedProvider implements ProviderSupplier, UntypedLazy {
    public static final Object UNINITIALIZED;
    public volatile ProviderSupplier provider;
    public volatile Object instance;

    static {
        UNINITIALIZED = new Object();
    }

    public ScopedProvider(ProviderSupplier provider) {
        super();
        this.instance = ScopedProvider.UNINITIALIZED;
        this.provider = provider;
    }

    /**
     * Returns the argument unchanged when it already is an UntypedLazy; otherwise wraps it after
     * rejecting null.
     */
    public static UntypedLazy asLazy(ProviderSupplier provider) {
        if(provider instanceof UntypedLazy) {
            return (UntypedLazy)provider;
        }

        return new ScopedProvider(Objects.requireNonNull(provider));
    }

    public static ProviderSupplier scoped(ProviderSupplier provider) {
        // Avoids wrapping a ScopedProvider twice.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if(result == ScopedProvider.UNINITIALIZED) {
            // Double-checked initialization: the delegate runs at most once.
            synchronized(this) {
                result = this.instance;
                if(result == ScopedProvider.UNINITIALIZED) {
                    // If this call reenters get on the same thread and stores a value, the outer
                    // call sees it here; a differing result means a cycle, and the call throws.
                    result = this.provider.get();
                    Object current = this.instance;
                    if(current != ScopedProvider.UNINITIALIZED && (current != result)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    this.provider = null;
                }
            }
        }

        return result;
    }

}
