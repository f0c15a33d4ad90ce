/*
 * Makes a new CallContainers on each create call from the given SipCallManager and the root
 * container's logger, which is read when create runs.
 */
package app.desktop;

import app.call.CallContainers;
import app.call.SipCallManager;
import com.telvafen.syronor.Logger;

public final class ComponentHolderO implements CallContainersFactory {

    public final ProviderFactory component;

    public ComponentHolderO(ProviderFactory component) {
        this.component = component;
    }

    @Override
    public CallContainers create(SipCallManager manager) {
        return new CallContainers(manager, (Logger) component.container.loggerProvider.get());
    }
}
