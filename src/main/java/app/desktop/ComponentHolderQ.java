package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderQ {

    public final ProviderFactory component;

    public ComponentHolderQ(ProviderFactory component) {
        this.component = component;
    }
}
