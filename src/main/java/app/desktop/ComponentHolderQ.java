/*
 * Builds a VceEngine for a given SipCallManager from eight arguments. Seven of them are pulled
 * from the root container's providers on each create call, including the holder objects
 * ComponentHolderU, ComponentHolderH and ComponentHolderI.
 */
package app.desktop;

import app.call.SipCallManager;
import app.settings.SharedPrefsStore;
import app.telephony.ContextLazy;
import app.telephony.VceEngine;
import com.telvafen.syronor.Logger;
import com.telvafen.vce.ICallListener;

public final class ComponentHolderQ implements VceEngineFactory {

    public final ProviderFactory component;

    public ComponentHolderQ(ProviderFactory component) {
        this.component = component;
    }

    /** Index 71 is the engine controller's holder, 77 the raw request one, 78 the counter one, 79 the line listeners. */
    @Override
    public VceEngine create(SipCallManager manager) {
        AppComponent container = component.container;
        // The provider names differ from the cast types: sipMessageFactoryProvider yields
        // ComponentHolderU, connectionFactoryProvider yields ComponentHolderH, and
        // configFactoryProvider yields ComponentHolderI. A provider that returns another type
        // makes its cast throw ClassCastException.
        return new VceEngine(
                manager,
                (Logger) container.loggerProvider.get(),
                (ComponentHolderU) container.sipMessageFactoryProvider.get(),
                (ComponentHolderH) container.connectionFactoryProvider.get(),
                (ContextLazy) container.vceAudioConfigProvider.get(),
                (ICallListener) container.vceCallListenerProvider.get(),
                (ComponentHolderI) container.configFactoryProvider.get(),
                (SharedPrefsStore) container.sharedPrefsStoreProvider.get());
    }
}
