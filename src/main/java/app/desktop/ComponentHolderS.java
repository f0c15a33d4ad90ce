/*
 * Makes a fresh StateTimer on each create call from the given name and timeout callback, taking
 * nothing from the component.
 */
package app.desktop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComponentHolderS implements CallTimerFactory {

    public final ProviderFactory component;

    public ComponentHolderS(ProviderFactory component) {
        this.component = component;
    }

    @Override
    public StateTimer create(String name, Function1<? super String, Unit> onTimeout) {
        return new StateTimer(name, onTimeout);
    }
}
