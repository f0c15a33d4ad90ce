/*
 * Builds fourteen dependency providers for a call scope at construction. Each is a
 * SwitchingProvider that receives the root AppComponent, this subcomponent, an index from 0 to 13
 * and a constant 1. Indices 0, 1, 6, 7 and 13 are wrapped by ScopedProvider.scoped, and the rest
 * by SingleCheckProvider.wrap. The car screen factories in ComponentHolderB and ComponentHolderC
 * cast their SwitchingProvider's module field to this class and read these fields. The index, not
 * the field name, decides what each field yields.
 */
package app.desktop;

import app.account.AccountListener;
import app.car.CallState2;
import app.sync2.SyncListener;
import telecom.TelecomCallback;
import app.push.PushListener;
import app.callback.ProviderCallback;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.di.SingleCheckProvider;

public final class CallSubcomponent implements AccountListener, CallState2, SyncListener, TelecomCallback, ServiceListener, PushListener, ProviderCallback {
    /**
     * The root component, which is also handed to every SwitchingProvider built below.
     */
    public final AppComponent parent;
    public final ProviderSupplier sessionProvider;
    public final ProviderSupplier storageProvider;
    public final ProviderSupplier networkProvider;
    public final ProviderSupplier callProvider;
    public final ProviderSupplier audioProvider;
    public final ProviderSupplier dialerProvider;
    public final ProviderSupplier historyProvider;
    public final ProviderSupplier contactsProvider;
    public final ProviderSupplier settingsProvider;
    public final ProviderSupplier videoProvider;
    public final ProviderSupplier dispatcherProvider;
    public final ProviderSupplier notificationProvider;
    public final ProviderSupplier analyticsProvider;
    public final ProviderSupplier clockProvider;

    /**
     * `this` is passed into each SwitchingProvider while the fields are still being assigned, and
     * nothing in this constructor calls get().
     */
    public CallSubcomponent(AppComponent parent) {
        this.parent = parent;
        // The index picks what the provider builds. The car screens read audioProvider (4) and
        // callProvider (3) as presenter factories and historyProvider (6) as a CarPictureService.
        sessionProvider = ScopedProvider.scoped(new SwitchingProvider(parent, this, 0, 1));
        callProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 3, 1));
        audioProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 4, 1));
        dialerProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 5, 1));
        contactsProvider = ScopedProvider.scoped(new SwitchingProvider(parent, this, 7, 1));
        historyProvider = ScopedProvider.scoped(new SwitchingProvider(parent, this, 6, 1));
        settingsProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 8, 1));
        videoProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 9, 1));
        networkProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 2, 1));
        storageProvider = ScopedProvider.scoped(new SwitchingProvider(parent, this, 1, 1));
        notificationProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 11, 1));
        analyticsProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 12, 1));
        dispatcherProvider = SingleCheckProvider.wrap(new SwitchingProvider(parent, this, 10, 1));
        clockProvider = ScopedProvider.scoped(new SwitchingProvider(parent, this, 13, 1));
    }
}
