/*
 * Declared as a PickuperFactory, but only stores the ProviderFactory it receives.
 */
package app.desktop;

public final class ComponentHolderN implements PickuperFactory {

    public final ProviderFactory component;

    public ComponentHolderN(ProviderFactory component) {
        this.component = component;
    }
}
