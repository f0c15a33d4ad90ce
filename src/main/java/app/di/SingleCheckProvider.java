/*
 * Caches a wrapped provider's result without locking. Concurrent first calls may each run the
 * delegate, but once one call stores its result, the delegate is cleared.
 */
package app.di;

public final class SingleCheckProvider implements ProviderSupplier {
    public static final Object UNINITIALIZED;
    public volatile Object instance;
    public volatile ProviderSupplier delegate;

    static {
        UNINITIALIZED = new Object();
    }

    public SingleCheckProvider() {
        super();
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if(result == SingleCheckProvider.UNINITIALIZED) {
            ProviderSupplier provider = this.delegate;
            if(provider == null) {
                // A null delegate means another call already stored the result before clearing the
                // delegate, so the stored value is read again.
                return this.instance;
            }

            result = provider.get();
            this.instance = result;
            this.delegate = null;
        }

        return result;
    }

    public static ProviderSupplier wrap(ProviderSupplier provider) {
        if(provider instanceof SingleCheckProvider || provider instanceof ScopedProvider) {
            return provider;
        }

        SingleCheckProvider wrapper = new SingleCheckProvider();
        // The field starts as null, so without this sentinel get would return null at once and
        // never call the delegate.
        wrapper.instance = SingleCheckProvider.UNINITIALIZED;
        wrapper.delegate = provider;
        return wrapper;
    }
}
