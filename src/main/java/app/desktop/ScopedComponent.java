/*
 * Scope-level component holding the parent application component and a handler provider, which is
 * a HandlerSupplier wrapped in ScopedProvider.scoped.
 */
package app.desktop;

import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import internal.FwCallbacks;
import managers.ScopeLifecycle;
import managers.ScopeReset;

public final class ScopedComponent implements
        ScopeLifecycle,
        ScopeReset,
        FwCallbacks {
    public final AppComponent parent;
    public final ProviderSupplier handler;
    public final ScopedComponent self;

    public ScopedComponent(AppComponent appComponent) {
        this.self = this;
        this.parent = appComponent;
        this.handler = ScopedProvider.scoped(new HandlerSupplier());
    }
}
