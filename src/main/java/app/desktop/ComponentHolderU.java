/*
 * Groups providers of the engine wrapper, scheduler, logger and asserts for the VCE engine
 * controller. Each provider reads the root container when get is called, and ktLazyInstance wraps
 * this already-built holder.
 */
package app.desktop;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;
import engine.EngineWrapper;
import javax.inject.Provider;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComponentHolderU {

    public final ProviderFactory component;

    public ComponentHolderU(ProviderFactory component) {
        this.component = component;
    }

    /** What VceEngine reads to build its engine controller: the engine wrapper (72) and the common pieces. */
    public final Lazy<ComponentHolderU> ktLazyInstance = LazyKt.lazyOf(this);
    /**
     * engineControllerProvider's value must be an EngineWrapper. The container is read at get
     * time, so it must be set by then.
     */
    public final Provider<EngineWrapper> engineWrapper = () -> (EngineWrapper) ComponentHolderU.this.component.container.engineControllerProvider.get();
    public final Provider<SchedulerProvider> schedulerProvider = () -> (SchedulerProvider) ComponentHolderU.this.component.container.schedulerProviderProvider.get();
    public final Provider<Logger> logger = () -> (Logger) ComponentHolderU.this.component.container.loggerProvider.get();
    public final Provider<Asserts> asserts = () -> (Asserts) ComponentHolderU.this.component.container.assertsProvider.get();
}
