/*
 * Provider whose get returns a new MainThreadNotifier on every call.
 */
package app.desktop;

import app.di.ProviderSupplier;
import app.threading.MainThreadNotifier;

public final class HandlerSupplier implements ProviderSupplier {

    @Override
    public final MainThreadNotifier get() {
        return new MainThreadNotifier();
    }
}
