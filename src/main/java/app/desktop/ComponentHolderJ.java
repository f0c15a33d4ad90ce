/*
 * Only stores the ProviderFactory it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderJ {

    public final ProviderFactory component;

    public ComponentHolderJ(ProviderFactory component) {
        this.component = component;
    }
}
