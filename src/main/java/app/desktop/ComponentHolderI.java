/*
 * Gives VCE line code access to the root container's logger and asserts. ktLazyInstance wraps this
 * already-built holder.
 */
package app.desktop;

import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;
import javax.inject.Provider;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComponentHolderI {

    public final ProviderFactory component;

    public ComponentHolderI(ProviderFactory component) {
        this.component = component;
    }

    /** What a VCE line reads for its counters: the logger and the asserts. */
    public final Lazy<ComponentHolderI> ktLazyInstance = LazyKt.lazyOf(this);
    /**
     * Each get reads component.container at call time, so the container must be set by the first
     * get, not by construction.
     */
    public final Provider<Logger> logger = () -> (Logger) ComponentHolderI.this.component.container.loggerProvider.get();
    public final Provider<Asserts> asserts = () -> (Asserts) ComponentHolderI.this.component.container.assertsProvider.get();
}
