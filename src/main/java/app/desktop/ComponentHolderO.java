package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderO {

    public final ProviderFactory component;

    public ComponentHolderO(ProviderFactory component) {
        this.component = component;
    }
}
