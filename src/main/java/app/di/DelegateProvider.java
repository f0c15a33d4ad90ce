/*
 * Forwards get to a delegate assigned after construction, and throws IllegalStateException when
 * get is called before one is set.
 */
package app.di;

public final class DelegateProvider implements ProviderSupplier {
    public ProviderSupplier delegate;

    public DelegateProvider() {
        super();
    }

    @Override
    public Object get() {
        ProviderSupplier current = this.delegate;
        if(current == null) {
            throw new IllegalStateException();
        }

        return current.get();
    }
}
