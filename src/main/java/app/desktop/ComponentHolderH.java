package app.desktop;

import com.telvafen.syronor.Logger;
import javax.inject.Provider;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderH {

    public final ProviderFactory component;

    public ComponentHolderH(ProviderFactory component) {
        this.component = component;
    }

    /** What VceEngine reads to build its raw request manager: the counter holder (78) and the logger. */
    public final Lazy<ComponentHolderH> ktLazyInstance = LazyKt.lazyOf(this);
    public final Provider<ComponentHolderI> counterHolder = () -> (ComponentHolderI) ComponentHolderH.this.component.container.configFactoryProvider.get();
    public final Provider<Logger> logger = () -> (Logger) ComponentHolderH.this.component.container.loggerProvider.get();
}
