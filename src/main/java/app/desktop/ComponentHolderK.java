/*
 * Only stores the ProviderFactory it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderK {

    public final ProviderFactory component;

    public ComponentHolderK(ProviderFactory component) {
        this.component = component;
    }
}
