package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderU {

    public final ProviderFactory component;

    public ComponentHolderU(ProviderFactory component) {
        this.component = component;
    }
}
