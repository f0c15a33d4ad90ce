package app.desktop;

/**
 * Holds one ProviderFactory reference; the field is final and set once.
 */
public final class ComponentHolderS {

    public final ProviderFactory component;

    public ComponentHolderS(ProviderFactory component) {
        this.component = component;
    }
}
