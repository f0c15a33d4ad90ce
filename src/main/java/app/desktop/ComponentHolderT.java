/*
 * Only stores the ProviderFactory it is constructed with; nothing else.
 */
package app.desktop;

public final class ComponentHolderT {

    public final ProviderFactory component;

    public ComponentHolderT(ProviderFactory component) {
        this.component = component;
    }
}
